/*
 * Holds shared interceptor instances that are created lazily, the interceptor list handed out to
 * callers, and the metered-network check that ApiCallEntityInterceptor uses.
 */
package io.vallelin.locs.interceptors

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.net.ConnectivityManagerCompat
import okhttp3.Interceptor

internal object InterceptorsManager {

  val apiCallEntityInterceptor: ApiCallEntityInterceptor by lazy { ApiCallEntityInterceptor() }
  val gzipRequestInterceptor: GzipRequestInterceptor by lazy { GzipRequestInterceptor() }

  internal fun isActiveNetworkMetered(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager)
  }

  /**
   * The list holds only the API-call recorder. The gzip interceptor is created separately, on
   * first access.
   */
  val interceptors: List<Interceptor> by lazy {
    listOf(
        apiCallEntityInterceptor
    )
  }

}
