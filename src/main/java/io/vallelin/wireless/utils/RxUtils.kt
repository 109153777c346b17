package io.vallelin.wireless.utils

import android.util.Log
import io.reactivex.ObservableEmitter

const val RX_UTILS = "RxUtils"

fun <T : Any> ObservableEmitter<T>.tryOnNext(value: T) {

    try {

        // Nothing is delivered once disposed, and a throwing onNext(value) is logged, never rethrown.
        if (!isDisposed) onNext(value)

    } catch(thr: Throwable) {

        Log.e(RX_UTILS, "tryOnNext: $thr")
    }
}

fun <T> ObservableEmitter<T>.tryCatchOnError(throwable: Throwable) {

    try {

        // Errors are delivered only while not disposed, and any exception is swallowed after
        // logging.
        if (!isDisposed) this.onError(throwable)

    } catch (thr: Throwable) {

        Log.e(RX_UTILS, "tryCatchOnError: $thr")
    }
}
