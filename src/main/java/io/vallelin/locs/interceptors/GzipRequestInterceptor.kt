/*
 * Gzip-compresses request bodies. A request with no body, or with a Content-Encoding header
 * already set, passes through as it is. Otherwise the beforeCompression hook sees the uncompressed
 * body, gzip wraps it in a compressing body of unknown length, and forceContentLength buffers that
 * result. The final request then has an exact length and the header Content-Encoding: gzip.
 */
package io.vallelin.locs.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.Okio

class GzipRequestInterceptor(
  val beforeCompression: (RequestBody?) -> Unit = {}
) : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    // Checking for an existing header keeps a body from being compressed twice.
    if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
      return chain.proceed(originalRequest)
    }

    val originalRequestBody = originalRequest.body()
    beforeCompression(originalRequestBody)

    val compressedRequest = originalRequest.newBuilder()
        .header("Content-Encoding", "gzip")
        .method(originalRequest.method(), forceContentLength(gzip(originalRequestBody)))
        .build()

    return chain.proceed(compressedRequest)
  }

  @Throws(IOException::class)
  internal fun forceContentLength(inputRequestBody: RequestBody?): RequestBody {
    // The whole body, already compressed by this point, is held in memory so its size can be
    // reported, and a large body costs that much heap.
    val buffer = Buffer()
    inputRequestBody?.let { it.writeTo(buffer) }

    return object : RequestBody() {

      override fun contentType(): MediaType? {
        return inputRequestBody?.run { contentType() }
      }

      override fun contentLength() = buffer.size()

      override fun writeTo(sink: BufferedSink) {
        // snapshot() copies the bytes without draining the buffer, so the body can be written
        // again, for example on a retry.
        sink.write(buffer.snapshot())
      }
    }
  }

  internal fun gzip(inputRequestBody: RequestBody?): RequestBody {
    return object : RequestBody() {
      override fun contentType(): MediaType? {
        return inputRequestBody?.run { contentType() }
      }

      override fun contentLength(): Long {
        return -1 // We don't know the compressed length in advance!
      }

      @Throws(IOException::class)
      override fun writeTo(sink: BufferedSink) {
        // A null input writes nothing, which gives an empty body.
        inputRequestBody?.let { input ->
          val gzipSink: BufferedSink = Okio.buffer(GzipSink(sink))
          input.writeTo(gzipSink)
          // Closing flushes the rest of the compressed data and the gzip trailer.
          gzipSink.close()
        }
      }
    }
  }
}
