package io.vallelin.networkmodule.network.ipv4

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET

/** The public-IP service answers with the address as plain text. */
interface Ipv4Api {
    @GET("./")
    fun getIpv4(): Observable<ResponseBody>
}
