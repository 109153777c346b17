package io.vallelin.locs.work.workers.tech

/**
 * The default is always checked along with any extra values, e.g.
 * 7936.nullIfDefault(BT_CLASS_DEFAULT_INT, BT_CLASS_USELESS_VALUE) returns null.
 */
internal fun Int.nullIfDefault(default: Int = DEFAULT_INT, vararg defaults: Int): Int? {
    return if (defaults.plus(default).contains(this)) null else this
}

internal fun Long.nullIfDefault(default: Long = DEFAULT_LONG.toLong()): Long? {
    return if (this == default) null else this
}

/**
 * Returns the receiver itself when it is not empty.
 */
internal fun <T : Any> Collection<T>.nullIfEmpty(): Collection<T>? {
    return if (this.isEmpty()) null else this
}

internal fun String.nullIfEmpty(): String? {
    return if (this.isEmpty()) null else this
}

/**
 * An empty class type (int) provided by [android.bluetooth.BluetoothClass.getDeviceClass]
 */
internal const val BT_CLASS_DEFAULT_INT = 0

/**
 * A class type (int) provided by [android.bluetooth.BluetoothClass.getDeviceClass] that holds no
 * useful meaning.
 */
internal const val BT_CLASS_USELESS_VALUE = 7936

internal const val DEFAULT_INT = -1

internal const val DEFAULT_LONG = -1L
