package io.vallelin.locs.utils

import android.content.Context
import android.content.SharedPreferences
import io.vallelin.locs.common.storage.provideWorkSchedulingSharedPrefs

/** The preference files in which the SDK's workers note what they enqueued and scheduled. */
object SharedPrefsUtil {
    const val ENQUEUE_ONE_TIME_SHARED_PREFS_FILENAME = "XENQUEUE_ONE_TIME_SHARED_PREFS_FILENAME"

    fun provideEnqueueOneTimeSharedPrefs(context: Context): SharedPreferences =
            context.getSharedPreferences(ENQUEUE_ONE_TIME_SHARED_PREFS_FILENAME, Context.MODE_PRIVATE)

    /** The periodic schedules' file. */
    fun provideSharedPrefs(context: Context): SharedPreferences = provideWorkSchedulingSharedPrefs(context)
}

class SharedPrefsHolder(context: Context) {
    val enqueueOneTimeSharedPrefs: SharedPreferences = SharedPrefsUtil.provideEnqueueOneTimeSharedPrefs(context)
    val enqueuePeriodicSharedPrefs: SharedPreferences = SharedPrefsUtil.provideSharedPrefs(context)

    fun clearAllWorkerSharedPrefs() {
        enqueueOneTimeSharedPrefs.edit().clear().commit()
        enqueuePeriodicSharedPrefs.edit().clear().commit()
    }
}
