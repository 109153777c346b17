/*
 * Gives callers one place to open the app's private SharedPreferences files by fixed name, so
 * every reader and writer of a file agrees on it.
 */
@file:JvmName("SharedPrefsHelper")

package io.vallelin.locs.common.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The same string as SDKVersionPrefsKeys_FILENAME, so sdkVersionPrefs opens the file that that
 * constant names.
 */
const val sdkVersionSharedPrefsKey = "sdkVersionSharedPrefsKey"
const val SCHEDULING_SHARED_PREFS_FILENAME = "XSCHEDULING_SHARED_PREFS_FILENAME"
const val WORK_INFO_TAG = "xworkInfoTag"
const val SDKVersionPrefsKeys_FILENAME = "sdkVersionSharedPrefsKey"


fun sdkVersionPrefs(context: Context): SharedPreferences {
    return context.getSharedPreferences(sdkVersionSharedPrefsKey,
        Context.MODE_PRIVATE
    )
}


fun provideCustomSharedPrefs(context: Context): SharedPreferences {
    return CustomPreferenceManager.getDefaultSharedPreferences(context)
}

/**
 * Uses MODE_PRIVATE, so only this app can read the scheduling file.
 */
fun provideWorkSchedulingSharedPrefs(context: Context): SharedPreferences {
    return context.getSharedPreferences(SCHEDULING_SHARED_PREFS_FILENAME, Context.MODE_PRIVATE)
}
