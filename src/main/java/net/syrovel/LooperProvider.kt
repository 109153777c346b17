/*
 * On every invocation, returns the looper of the handler thread that
 * HandlerThreads.createHandlerThread gives for MainThreadSetup.instance.
 */
package net.syrovel

import android.os.Looper
import threading.HandlerThreads
import threading.MainThreadSetup

internal object LooperProvider : () -> Looper {
    override fun invoke(): Looper =
        HandlerThreads.createHandlerThread(MainThreadSetup.instance).looper
}
