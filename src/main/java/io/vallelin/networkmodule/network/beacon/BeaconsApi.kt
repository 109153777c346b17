package io.vallelin.networkmodule.network.beacon

import io.reactivex.Observable
import io.vallelin.persistence.db.entity.BcnKnownEntity
import retrofit2.http.GET

interface BeaconsApi {
    @GET("beacons/known")
    fun getKnownBeacons(): Observable<List<BcnKnownEntity>>
}
