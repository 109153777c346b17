package io.vallelin.wireless.utils

import android.util.Log
import io.b.p

const val RX_UTILS = "RxUtils"

fun <T> p<T>.tryOnNext(value: T) {

    try {

        // Nothing is delivered once disposed, and a throwing a(value) is logged, never rethrown.
        if (!isDisposed) a(value)

    } catch(thr: Throwable) {

        Log.e(RX_UTILS, "tryOnNext: $thr")
    }
}

fun <T> p<T>.tryCatchOnError(throwable: Throwable) {

    try {

        // Errors are delivered only while not disposed, and any exception is swallowed after
        // logging.
        if (!isDisposed) this.a(throwable)

    } catch (thr: Throwable) {

        Log.e(RX_UTILS, "tryCatchOnError: $thr")
    }
}
