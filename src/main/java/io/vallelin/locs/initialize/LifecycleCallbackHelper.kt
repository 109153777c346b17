/*
 * Tracks whether the app is in the foreground through activity lifecycle callbacks. Once the
 * callbacks are registered with an Application, create, start and resume events set the flag true,
 * and pause, stop, destroy and save-state events set it false. The latest event wins.
 */
package io.vallelin.locs.initialize

import android.app.Activity
import android.app.Application
import android.os.Bundle

object LifecycleCallbackHelper {

    @Volatile var inForeground: Boolean? = null

    val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            setNotInForeground()
        }

        override fun onActivityDestroyed(activity: Activity) {
            setNotInForeground()
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            setNotInForeground()
        }

        override fun onActivityStopped(activity: Activity) {
            setNotInForeground()
        }

        override fun onActivityResumed(activity: Activity) {
            setInForeground()
        }

        override fun onActivityStarted(activity: Activity) {
            setInForeground()
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            setInForeground()
        }
    }

    fun setInForeground() {
        inForeground = true
    }

    fun setNotInForeground() {
        inForeground = false
    }

}
