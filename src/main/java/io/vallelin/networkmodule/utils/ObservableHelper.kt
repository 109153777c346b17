package io.vallelin.networkmodule.utils

import io.reactivex.Observable
import io.reactivex.Scheduler
import timber.log.Timber as XLog

const val ONE = 1
const val TWO = 2

/**
 * Runs the main call to completion on the calling thread and runs the legacy call only if the main
 * call errors. Returns an already-finished Observable with the last outcome and reports 1 or 2
 * calls to the contract.
 */
internal fun <T> Observable<T>.doLegacyFallback(observeOnScheduler: Scheduler,
                                                subscribeOnScheduler: Scheduler,
                                                contract: ObservableHelperContract?,
                                                legacyCall: ((Observable<T>) -> Observable<T>?)?): Observable<T> {

    // Without a fallback the main call is returned as is and counts as the only call
    if (legacyCall == null) {
        contract?.onTotalApiCalls(ONE)
        return this
    }

    // The resulting Observable
    var result: Observable<T>? = null
    var totalCalls = 0

    // Execute our main api call using blockingSubscribe to allow for pseudo chaining
    this.observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .blockingSubscribe(
                    {
                        // If the main call emits several items, only the last one is kept.
                        result = Observable.just(it)
                        totalCalls = ONE
                    },
                    { error ->
                        XLog.w(error)
                        // Kept when legacyCall returns null, so the main error is what callers
                        // see.
                        result = Observable.error(error)
                        totalCalls = ONE

                        // main api call threw so try legacyCall
                        legacyCall(this)?.let { observable ->
                            observable.observeOn(observeOnScheduler)
                                    .subscribeOn(subscribeOnScheduler)
                                    .blockingSubscribe(
                                            { t -> result = Observable.just(t) },
                                            { legacyError -> result = Observable.error(legacyError) }
                                    )
                            // Counts as two calls whether the legacy call succeeded or failed.
                            totalCalls = TWO
                        }
                    }
            )

    // report back how many api calls we had to execute
    contract?.onTotalApiCalls(totalCalls)

    // If we got here should be impossible for result to be null.
    // It should have a valid item or errored out.
    // If we should reach this point just return an error
    return result
            ?: Observable.error(Throwable("There was an unknown error. We shouldn't see this."))

}
