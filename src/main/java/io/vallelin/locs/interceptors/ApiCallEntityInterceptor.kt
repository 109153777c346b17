/*
 * Records each outgoing request in the ApiCallDao table: its URL, a timestamp, and its body size
 * filed as metered or unmetered. The database write runs through ThreadUtils.execute, while the
 * request itself goes on at once and unchanged on the calling thread.
 */
package io.vallelin.locs.interceptors

import io.vallelin.locs.contextprovider.ContextProvider
import io.vallelin.locs.utils.DbHelper
import io.vallelin.locs.utils.ThreadUtils
import io.vallelin.persistence.db.dao.ApiCallDao
import io.vallelin.persistence.db.entity.ApiCallEntity
import java.io.IOException
import java.util.Calendar
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

internal class ApiCallEntityInterceptor : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {

    // Records the request size in the background, split by whether the active network is metered.
    ThreadUtils.execute {
      with(ContextProvider.applicationContext) {
        val request: Request = chain.request()

        val body: RequestBody? = request.body()

        // Only one counter is set and the other stays 0. Both stay 0 for a request with no body,
        // such as a GET.
        var requestMetered = 0L
        var requestUnmetered = 0L

        if (body != null) {
          if (InterceptorsManager.isActiveNetworkMetered(this)) {
            // contentLength() gives -1 when the body's size is unknown, so -1 can be stored.
            requestMetered = body.contentLength()
          } else {
            requestUnmetered = body.contentLength()
          }
        }

        val apiCallDao: ApiCallDao = DbHelper.getInstance(context = this)
            .apiCallDao()

        // The timestamp is read when the background task runs, which can be later than when the
        // request was sent.
        apiCallDao.insert(
            ApiCallEntity(
                request.url().toString(), Calendar.getInstance().timeInMillis,
                requestMetered, requestUnmetered
            )
        )
      }
    }

    // The response comes back untouched, and response sizes are not recorded here.
    val response = chain.proceed(chain.request())

    return response
  }

}
