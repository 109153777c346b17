/*
 * Redeclares the three OptantsApi calls with the same signatures in a module-internal interface,
 * adding no members and none of the HTTP annotations.
 */
package io.vallelin.networkmodule.network.optant

import com.google.gson.JsonObject

import io.reactivex.Observable
import io.vallelin.networkmodule.data.EncEventBody
import io.vallelin.networkmodule.data.GdprBody

import retrofit2.Response

internal interface OptantsContract : OptantsApi {

    override fun getCountryCodes(): Observable<JsonObject>

    override fun sendOptInChoice(body: EncEventBody): Observable<Response<Void?>>

    override fun getConsentedStatus(advertisingId: String): Observable<GdprBody>

}
