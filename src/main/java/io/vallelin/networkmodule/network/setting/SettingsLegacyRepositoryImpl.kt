/*
 * Settings repository that tries the main api first and, if it errors, runs the same
 * decode-and-save chain against an optional legacy api, blocking until both are done.
 */
package io.vallelin.networkmodule.network.setting

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.utils.ObservableHelperContract
import io.vallelin.networkmodule.utils.doLegacyFallback

class SettingsLegacyRepositoryImpl(val settingsApi: SettingsApi,
                                   val legacySettingsApi: SettingsApi?,
                                   sharedPreferences: SharedPreferences,
                                   networkSettings: NetworkSettings,
                                   val observeOnScheduler: Scheduler = Schedulers.newThread(),
                                   val subscribeOnScheduler: Scheduler = Schedulers.newThread(),
                                   @Volatile var observableHelperContract: ObservableHelperContract? = null)
    : SettingRepositoryImpl(settingsApi, sharedPreferences, networkSettings) {

    /**
     * Runs both calls eagerly on the given schedulers while blocking the caller, then returns a
     * ready Observable holding the value or the last error; with a null legacy api only one call
     * is made and reported.
     */
    override fun getEncodedSdkSettings(): Observable<String> {

        return super.getEncodedSdkSettings(settingsApi)
                .doLegacyFallback(observeOnScheduler, subscribeOnScheduler, observableHelperContract) {
                    legacySettingsApi?.let { super.getEncodedSdkSettings(it) }
                }

    }

}
