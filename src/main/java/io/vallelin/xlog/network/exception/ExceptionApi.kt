/*
 * Retrofit endpoint that POSTs an exception body to sdk-logs and emits the raw response with no
 * parsed body.
 */
package io.vallelin.xlog.network.exception

import io.vallelin.xlog.data.ExceptionBody
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ExceptionApi {

    @POST("sdk-logs")
    fun sendExceptions(@Body exceptionBody: ExceptionBody): Observable<Response<Void>>

}
