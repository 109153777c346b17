/*
 * Keeps a random installation ID in its own private preferences file. It creates the ID on first
 * demand and returns the stored value on every later call.
 */
@file:JvmName("InstallationIdUtils")

package io.vallelin.locs.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * Serves both as the preferences file name and as the key inside that file.
 */
const val INSTALL_ID_KEY = "vallelin.installId"

fun provideInstallationSharedPrefs(context: Context): SharedPreferences {
    return context.getSharedPreferences(INSTALL_ID_KEY, Context.MODE_PRIVATE)
}

fun currentInstallId(context: Context, sharedPreferences: SharedPreferences = provideInstallationSharedPrefs(context)) : String? {
    return sharedPreferences.getString(INSTALL_ID_KEY, null)
}

@SuppressLint("ApplySharedPref")
fun currentInstallIdAndGenerateIfNeeded(context: Context) : String {
    val sharedPreferences = provideInstallationSharedPrefs(context)
    return currentInstallId(context, sharedPreferences) ?: UUID.randomUUID().toString().also {
        // commit writes synchronously, so the new ID is on disk before it is returned.
        sharedPreferences.edit().putString(INSTALL_ID_KEY, it).commit()
    }
}
