/*
 * Base64 helpers over android.util.Base64 defaulting to NO_WRAP, which leaves out line breaks.
 */
@file:JvmName("Base64EncodeUtils")

package io.vallelin.utils.encode

import android.util.Base64

fun String.encodeToBase64(flags: Int = Base64.NO_WRAP): String {
    // String input is taken as UTF-8 bytes.
    return Base64.encodeToString(this.toByteArray(), flags)
}

fun ByteArray.encodeToBase64(flags: Int = Base64.NO_WRAP): String {
    return Base64.encodeToString(this, flags)
}

fun String.decodeBase64(flags: Int = Base64.NO_WRAP): ByteArray {
    return Base64.decode(this.toByteArray(), flags)
}
