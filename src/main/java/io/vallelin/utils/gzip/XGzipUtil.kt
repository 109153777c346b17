@file:JvmName("XGzipUtil")

package io.vallelin.utils.gzip

import io.vallelin.utils.encode.decodeBase64
import io.vallelin.utils.encode.encodeToBase64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/*
 * Provide Gzip or Gunzip on [String] and [ByteArray].
 */

/**
 * Provide Gzip on [String].
 *
 * @param content the String to input to [GZIPOutputStream]
 * @return the gzipped [ByteArray]
 * @see [ByteArrayOutputStream]
 */
fun gzip(content: String) : ByteArray {

    val outputStream = ByteArrayOutputStream()

    // Closing the writer also closes the GZIPOutputStream, which writes the gzip trailer. The
    // bytes must be read only after use returns, or the output is truncated.
    GZIPOutputStream(outputStream).bufferedWriter(Charsets.UTF_8).use { it.write(content) }
    return outputStream.toByteArray()
}

/**
 * Provide Gzip as String.
 *
 * @param content the String to input to [gzip]
 * @return the base64 encoded & gzipped [String]
 * @see [gzip]
 */
fun gzipAsBase64String(content: String) = gzip(content).encodeToBase64()

/**
 * Provide Gunzip on [ByteArray].
 *
 * @param content the gzipped ByteArray input to [GZIPInputStream]
 * @return the gunzipped [String]
 * @see [ByteArrayInputStream]
 */
@Throws(IOException::class, IllegalAccessException::class, InvocationTargetException::class)
fun gunzip(content: ByteArray): String {

    // The reader is closed even though return exits from inside use. Input that is not gzip,
    // including an empty array, throws IOException.
    GZIPInputStream(ByteArrayInputStream(content)).bufferedReader(Charsets.UTF_8).use { return it.readText() }
}

/**
 * Provide Gunzip on [String].
 *
 * @param base64String the String input to decode as Base64
 * @return the gunzipped [String]
 * @see [ByteArrayInputStream]
 */
@Throws(IOException::class, IllegalAccessException::class, InvocationTargetException::class)
fun gunzipFromBase64String(base64String: String) = gunzip(base64String.decodeBase64())
