package io.vallelin.networkmodule.network.beacon

import io.reactivex.Observable
import io.vallelin.persistence.db.entity.BcnKnownEntity

interface BeaconRepository {
    fun getKnownBeacons(): Observable<List<BcnKnownEntity>>
}
