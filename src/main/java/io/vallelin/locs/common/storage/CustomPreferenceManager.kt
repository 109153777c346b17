package io.vallelin.locs.common.storage

import android.content.Context
import android.content.SharedPreferences

/** The SDK's own default preferences, apart from the host app's. */
object CustomPreferenceManager {
    const val DEFAULT_PREFS_FILENAME = "vallelin_default_prefs"

    fun getDefaultSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(DEFAULT_PREFS_FILENAME, Context.MODE_PRIVATE)
}
