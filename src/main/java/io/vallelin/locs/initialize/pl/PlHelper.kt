/*
 * Starts and stops an optional component by passing a class-and-method string to ReflectionHelper,
 * and logs any failure as a warning instead of letting it spread.
 */
package io.vallelin.locs.initialize.pl

import android.content.Context
import io.vallelin.locs.utils.ReflectionHelper
import timber.log.Timber as XLog

internal object PlHelper {

  fun initializePl(context: Context) {
    // Because this catches Throwable, even a missing class or a linkage error is only logged, and
    // the caller never sees an exception from this call.
    try {
      ReflectionHelper.initialize(
          context = context,
          functionName = "io.vallelin.pl.init.PlcedInitializationHelper#initialize"
      )
    } catch (e: Throwable) {
      XLog.w(e)
    }
  }

  fun deactivatePl(context: Context) {
    try {
      ReflectionHelper.deactivate(
          context = context,
          functionName = "io.vallelin.pl.init.PlcedInitializationHelper#deactivate"
      )
    } catch (e: Throwable) {
      XLog.w(e)
    }
  }

}
