/*
 * Contract for fetching the SDK settings as a decoded string and persisting it.
 */
package io.vallelin.networkmodule.network.setting

import io.reactivex.Observable

interface SettingRepository {
    fun getEncodedSdkSettings(): Observable<String>
    fun getEncodedSdkSettings(settingsApi: SettingsApi): Observable<String>
    fun saveConfig(mainConfigString: String)
}
