/*
 * Sends RxJava plugin errors to XLogger.println and then on to the error handler that was
 * configured before; a null throwable is ignored.
 */
package io.vallelin.xlog

import android.util.Log
import io.reactivex.functions.Consumer
import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.utils.RxJavaPluginsHelper

/**
 * Handler for errors caught by RxJava components.
 * @param configSettings the logging configuration.
 */
class ValleLinRxJavaPluginsErrorHandler(
        val configSettings: ConfigSettings,
        val existingErrorHandler: Consumer<in Throwable>? = RxJavaPluginsHelper.getNonValleLinErrorHandler()
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        throwable?.let {
            XLogger.println(Log.ERROR, "XLog Swallowing: ", it.localizedMessage)
            try {
                // Skipping another handler of this class keeps an error from being passed between
                // instances; anything the forwarded handler throws is caught and dropped.
                if (existingErrorHandler !is ValleLinRxJavaPluginsErrorHandler) {
                    existingErrorHandler?.accept(throwable)
                }
            } catch (e: Throwable) {}
        }
    }

}
