package io.vallelin.networkmodule.network.location

import io.reactivex.Observable
import io.vallelin.networkmodule.data.EncEventBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LocationsApi {
    @POST("locations")
    fun sendLocations(@Body body: EncEventBody): Observable<Response<Void>>
}
