package io.vallelin.networkmodule.network.event

import io.reactivex.Observable
import io.vallelin.networkmodule.data.EncEventBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface EventsApi {
    @POST("events")
    fun sendEvents(@Body body: EncEventBody): Observable<Response<Void>>
}
