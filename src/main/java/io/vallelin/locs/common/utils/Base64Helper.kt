@file:JvmName("Base64Helper")

package io.vallelin.locs.common.utils

import android.util.Base64

/**
 * Converts a string into a Base 64 encoded String using the UTF8 charset.
 *
 * @param flags will allow for the manipulation of the encoding.
 */
fun String.encodeToBase64(flags: Int = Base64.NO_WRAP): String =
        Base64.encodeToString(this.toByteArray(Charsets.UTF_8), flags)

/**
 * Converts a sequence of bytes into a Base 64 encoded String.
 *
 * @param flags will allow for the manipulation of the encoding.
 */
fun ByteArray.encodeToBase64(flags: Int = Base64.NO_WRAP): String =
        Base64.encodeToString(this, flags)


/**
 * Converts a Base 64 encoded String to a ByteArray after it first converts the string into a UTF8 sequence of bytes.
 *
 * @param flags will allow for the manipulation of the decoding.
 */
fun String.decodeBase64(flags: Int = Base64.NO_WRAP): ByteArray =
        Base64.decode(this.toByteArray(Charsets.UTF_8), flags)
