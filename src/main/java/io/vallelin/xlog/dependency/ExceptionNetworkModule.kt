/*
 * Builds the client objects for sending exception logs, all lazily and once per module. The
 * Retrofit builder gets a base URL that depends on the environment, plus RxJava2 call adapters and
 * Gson conversion. The OkHttp client is assembled by a helper. Reading exceptionApi joins the two
 * and creates the API proxy, so it is the entry point that forces the other two.
 */
package io.vallelin.xlog.dependency

import android.content.Context
import com.mirovex.app.mediaconverter.R
import io.vallelin.xlog.config.RemoteConfig
import io.vallelin.xlog.network.exception.ExceptionApi
import io.vallelin.xlog.utils.OkHttpClientHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ExceptionNetworkModule(private val context: Context, private val remoteConfig: RemoteConfig) {

    val exceptionRetrofitBuilder: Retrofit.Builder by lazy {
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url, remoteConfig.environment))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
    }

    val exceptionOkHttpClient: OkHttpClient by lazy {
        OkHttpClientHelper.buildOkHttpClient(
            headerLoggingInterceptor = provideHeaderInterceptor(context),
            bodyLoggingInterceptor = provideBodyInterceptor(context),
            remoteConfig = remoteConfig,
            interceptorList = listOf(remoteConfig.configSettings.gzipInterceptor),
            apiKey = remoteConfig.configSettings.exceptionApiKey
        )

    }

    /**
     * The result is cached by lazy, so client() runs on the shared builder only once.
     */
    val exceptionApi: ExceptionApi by lazy {
        exceptionRetrofitBuilder
            .client(exceptionOkHttpClient)
            .build()
            .create(ExceptionApi::class.java)
    }
}
