/*
 * Retrofit interface whose GET on sdk-settings yields the encoded settings wrapped in
 * ConfigResponse.
 */
package io.vallelin.networkmodule.network.setting

import io.reactivex.Observable
import io.vallelin.networkmodule.data.ConfigResponse
import retrofit2.http.GET

interface SettingsApi {

    @GET("sdk-settings")
    fun getEncodedSdkSettings(): Observable<ConfigResponse>

}
