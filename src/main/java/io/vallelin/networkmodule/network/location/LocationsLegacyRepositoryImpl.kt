package io.vallelin.networkmodule.network.location

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.vallelin.networkmodule.data.EncEventBody
import io.vallelin.networkmodule.utils.doLegacyFallback

/**
 * Sends through the primary API and, when it fails, through the legacy one.
 */
class LocationsLegacyRepositoryImpl(val locationsApi: LocationsApi,
                                             val locationsLegacyApi: LocationsApi?) : LocationRepository {

    override fun sendLocations(body: EncEventBody): Observable<Boolean> =
            send(locationsApi, body).doLegacyFallback(Schedulers.newThread(), Schedulers.newThread(), null) {
                locationsLegacyApi?.let { send(it, body) }
            }

    private fun send(api: LocationsApi, body: EncEventBody): Observable<Boolean> =
            api.sendLocations(body).flatMap {
                if (it.isSuccessful) Observable.just(true) else Observable.error(Throwable(it.toString()))
            }
}
