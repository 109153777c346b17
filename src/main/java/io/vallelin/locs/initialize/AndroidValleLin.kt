package io.vallelin.locs.initialize

import android.content.Context

/** [LIBRARY] The SDK's face to the host app. */
object AndroidValleLin {

    /** True while the SDK runs: not shut down, and on an API level its settings name. */
    fun isEnabled(context: Context) = AndroidValleLinImpl.isEnabled(context)
}
