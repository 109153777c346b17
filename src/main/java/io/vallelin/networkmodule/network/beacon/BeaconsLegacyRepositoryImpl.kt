package io.vallelin.networkmodule.network.beacon

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.vallelin.networkmodule.utils.doLegacyFallback
import io.vallelin.persistence.db.entity.BcnKnownEntity

internal class BeaconsLegacyRepositoryImpl(val beaconsApi: BeaconsApi,
                                           val beaconsLegacyApi: BeaconsApi?) : BeaconRepository {

    override fun getKnownBeacons(): Observable<List<BcnKnownEntity>> =
            beaconsApi.getKnownBeacons().doLegacyFallback(Schedulers.newThread(), Schedulers.newThread(), null) {
                beaconsLegacyApi?.getKnownBeacons()
            }
}
