/*
 * Converts text to gzip bytes or Base64 text and back; each Base64 function only wraps its byte
 * counterpart, and Kotlin's default UTF-8 charset is used both ways.
 */
@file:JvmName("XGzipHelper")

package io.vallelin.locs.utils

import io.vallelin.locs.common.utils.decodeBase64
import io.vallelin.locs.common.utils.encodeToBase64
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@Throws(IOException::class)
fun gzip(content: String): ByteArray {
    val bos = ByteArrayOutputStream()
    // use closes the gzip stream, which writes its trailer before bos is read; reading earlier
    // gives truncated data.
    GZIPOutputStream(bos).bufferedWriter().use { it.write(content) }
    return bos.toByteArray()
}

@Throws(IOException::class)
fun gzipAsBase64String(content: String): String {
    return gzip(content).encodeToBase64()
}

@Throws(IOException::class)
fun gunzip(content: ByteArray): String =
        GZIPInputStream(content.inputStream()).bufferedReader().use { it.readText() }

@Throws(IOException::class)
fun gunzipFromBase64String(base64String: String): String {
    return gunzip(base64String.decodeBase64())
}
