/*
 * Fetches SDK settings through a SettingsApi, decodes the base64 payload into a string with the
 * platform default charset and stores it in SharedPreferences before passing it on.
 */
package io.vallelin.networkmodule.network.setting

import android.annotation.SuppressLint
import android.content.SharedPreferences
import io.reactivex.Observable
import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.utils.encode.decodeBase64
import java.nio.charset.Charset

open class SettingRepositoryImpl(private val settingsApi: SettingsApi,
                                 private val sharedPreferences: SharedPreferences,
                                 private val networkSettings: NetworkSettings) : SettingRepository {

    override fun getEncodedSdkSettings(): Observable<String> {
        return getEncodedSdkSettings(settingsApi)
    }

    /**
     * Takes the api as a parameter so subclasses can run the same decode-and-save chain against
     * another endpoint.
     */
    override fun getEncodedSdkSettings(settingsApi: SettingsApi): Observable<String> {
        return settingsApi
                .getEncodedSdkSettings()
                .flatMap {
                    val decodedBase64 = it.data.decodeBase64()
                    Observable.just(
                            String(decodedBase64, Charset.defaultCharset()))
                }
                .doOnNext(this::saveConfig)
    }

    @SuppressLint("ApplySharedPref")
    override fun saveConfig(mainConfigString: String) {
        // commit() writes synchronously on the calling thread; its boolean result is ignored.
        sharedPreferences.edit().putString(networkSettings.sharedPrefsMainConfigKey,
                mainConfigString).commit()
    }

}
