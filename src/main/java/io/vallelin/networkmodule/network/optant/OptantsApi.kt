/*
 * Declares the Retrofit endpoints under adid-optant: a GET of country codes as raw JSON, a POST of
 * an EncEventBody that keeps only the HTTP response and no body, and a GET of consent status by
 * advertising id.
 */
package io.vallelin.networkmodule.network.optant

import com.google.gson.JsonObject

import io.reactivex.Observable
import io.vallelin.networkmodule.data.EncEventBody
import io.vallelin.networkmodule.data.GdprBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OptantsApi {

    @GET("adid-optant/country-codes")
    fun getCountryCodes(): Observable<JsonObject>

    @POST("adid-optant")
    fun sendOptInChoice(@Body body: EncEventBody): Observable<Response<Void?>>

    @GET("adid-optant/id/{advertisingId}")
    fun getConsentedStatus(@Path("advertisingId") advertisingId: String): Observable<GdprBody>
}
