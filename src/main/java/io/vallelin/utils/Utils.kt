/*
 * Top-level helpers, exposed to Java as Utils, that compare the device SDK level with fixed
 * thresholds, plus a private name-to-enum lookup.
 */
@file:JvmName("Utils")

package io.vallelin.utils

import android.os.Build

/**
 * Gives null for a null name or one matching no constant, instead of throwing.
 */
private inline fun <reified Target: Enum<Target>> asEnumValueOf(
    name: String?): Target? =
    try {
        name?.let {
            enumValueOf<Target>(it)
        }
    } catch (e: IllegalArgumentException) {
        null
    }


fun isBelowApi18(): Boolean {
    return Build.VERSION.SDK_INT < 18
}

fun is18Through20(): Boolean {
    return Build.VERSION.SDK_INT >= 18 && Build.VERSION.SDK_INT < 21
}

fun is21AndAbove(): Boolean {
    return Build.VERSION.SDK_INT >= 21
}

fun is23AndAbove(): Boolean {
    return Build.VERSION.SDK_INT >= 23
}

fun is18AndAbove(): Boolean {
    return Build.VERSION.SDK_INT >= 18
}

fun isAtLeastJellyBeanMr1(): Boolean {
    return Build.VERSION.SDK_INT >= 17
}
