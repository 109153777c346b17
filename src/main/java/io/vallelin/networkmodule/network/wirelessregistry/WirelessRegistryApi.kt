/*
 * Retrofit interface posting a batch of observations as the request body, with the Content-Type
 * header supplied by the caller, returning the raw response.
 */
package io.vallelin.networkmodule.network.wirelessregistry

import io.reactivex.Observable
import io.vallelin.networkmodule.data.BatchObs
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface WirelessRegistryApi {
    @POST("observation/")
    fun sendObservations(
            @Header("Content-Type") contentType: String,
            @Body batchObs: BatchObs
    ): Observable<Response<Void>>
}
