package io.vallelin.locs.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.vallelin.locs.common.utils.SafeActionUtils
import io.vallelin.locs.contextprovider.ContextProvider

/** A receiver of the SDK: sets the library's context first and never lets its work throw. */
abstract class BaseBroadcastReceiver : BroadcastReceiver() {

    abstract fun doOnReceive(context: Context, intent: Intent)

    override fun onReceive(context: Context, intent: Intent) {
        ContextProvider.initIfNeeded(context)
        SafeActionUtils.tryCatchThrowable { doOnReceive(context, intent) }
    }
}
