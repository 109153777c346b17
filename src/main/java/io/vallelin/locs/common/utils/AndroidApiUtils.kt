package io.vallelin.locs.common.utils

import android.os.Build

object AndroidApiUtils {
    fun isLollipopAndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
