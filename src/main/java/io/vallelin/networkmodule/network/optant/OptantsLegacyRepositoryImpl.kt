/*
 * Extends OptantsRepositoryImpl so that each operation first runs the base logic against the
 * primary API and then goes through doLegacyFallback. Each operation passes doLegacyFallback a
 * lambda that reruns the same base logic against legacyOptantsApi, or yields null when there is
 * none. Both paths run the inherited code, so policyCache and countriesCache are filled by
 * whichever API answers. The two schedulers default to new-thread schedulers. They are passed to
 * doLegacyFallback with observableHelperContract, which is volatile and may be assigned after
 * construction.
 */
package io.vallelin.networkmodule.network.optant

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.data.OptChoiceResult
import io.vallelin.networkmodule.data.Policy
import io.vallelin.networkmodule.data.PolicyType
import io.vallelin.networkmodule.utils.EncoderHelper
import io.vallelin.networkmodule.utils.ObservableHelperContract
import io.vallelin.networkmodule.utils.doLegacyFallback

/**
 * legacyOptantsApi may be null, which makes every legacy lambda return null;
 * observableHelperContract is read on each call, so a later assignment affects only calls made
 * after it.
 */
internal class OptantsLegacyRepositoryImpl(
        context: Context,
        optantsApi: OptantsApi,

        val legacyOptantsApi: OptantsApi?,

        sharedPreferences: SharedPreferences,
        encoderHelper: EncoderHelper,
        gson: Gson,
        networkSettings: NetworkSettings,

        val observeOnScheduler: Scheduler = Schedulers.newThread(),
        val subscribeOnScheduler: Scheduler = Schedulers.newThread(),

        @Volatile
        var observableHelperContract: ObservableHelperContract? = null
) : OptantsRepositoryImpl(
        context = context,
        optantsApi = optantsApi,
        sharedPreferences = sharedPreferences,
        encoderHelper = encoderHelper,
        gson = gson,
        networkSettings = networkSettings
) {

    override fun getObservableCountryCodes(): Observable<Set<String>> {
        // getOptantsApi() returns the primary API given to the base class; a non-empty
        // countriesCache is checked at call time, while the network request itself runs only when
        // the result is subscribed.
        return super.getObservableCountryCodes(getOptantsApi())
                .doLegacyFallback(
                        contract = observableHelperContract,
                        observeOnScheduler = observeOnScheduler,
                        subscribeOnScheduler = subscribeOnScheduler
                ) {
                    // Reuses the base fetch on the legacy API, so its response fills the same
                    // countriesCache and preferences entries.
                    legacyOptantsApi?.let {
                        super.getObservableCountryCodes(it)
                    }
                }
    }

    override fun getObservablePolicy(advertiserId: String): Observable<Policy> {
        // The base method blocks until the primary request ends, so the primary result or error is
        // already settled when doLegacyFallback is attached; a cached policy skips the request.
        return super.getObservablePolicy(getOptantsApi(), advertiserId)
                .doLegacyFallback(
                        contract = observableHelperContract,
                        observeOnScheduler = observeOnScheduler,
                        subscribeOnScheduler = subscribeOnScheduler,
                        legacyCall = {
                            legacyOptantsApi?.let {
                                // A successful legacy lookup also fills the shared policyCache, so
                                // later calls return it without touching either API.
                                super.getObservablePolicy(it, advertiserId)
                            }
                        }
                )
    }

    override fun sendObservableOptInChoice(
            consented: Boolean,
            advertiserId: String,
            countryCode: String?,
            policyTypes: Set<PolicyType>
    ): Observable<OptChoiceResult> {
        // The primary send blocks as well and updates policyCache only on a 2xx response.
        return super.sendObservableOptInChoice(getOptantsApi(), consented, advertiserId, countryCode, policyTypes)
                .doLegacyFallback(
                        contract = observableHelperContract,
                        observeOnScheduler = observeOnScheduler,
                        subscribeOnScheduler = subscribeOnScheduler,
                        legacyCall = {
                            legacyOptantsApi?.let {
                                // The legacy send builds its encrypted body again from the same
                                // arguments rather than reusing the primary request's body.
                                super.sendObservableOptInChoice(
                                        it,
                                        consented,
                                        advertiserId,
                                        countryCode,
                                        policyTypes
                                )
                            }
                        }
                )
    }

}
