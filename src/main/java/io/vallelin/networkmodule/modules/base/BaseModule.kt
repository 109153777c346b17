/*
 * Builds a Retrofit implementation of the API interface on top of an OkHttp client assembled from
 * shared interceptors and the given timeouts. Lazy properties chain together: the client builder
 * feeds okHttpClient, the subclass supplies the Retrofit builder through provideRetrofitBuilder,
 * and createApi joins both with the class returned by provideApiClassType.
 */
package io.vallelin.networkmodule.modules.base

import com.google.gson.Gson
import io.vallelin.networkmodule.data.OkHttpTimeouts
import io.vallelin.networkmodule.modules.SharedModule
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Base module for networking interfaces
 */
abstract class BaseModule<API>
(
    sharedModule: SharedModule,
    retroFitBaseUrl: String,
    okHttpTimeouts: OkHttpTimeouts,
    val addGzipRequestInterceptor: Boolean,
    gson: Gson?
) {

    /**
     * Evaluated on first access; holds one header carrying the shared API key.
     */
    val apiKeyHeaders: Map<String, String> by lazy {
        mapOf("x-api-key" to sharedModule.apiKeyString)
    }

    open val okHttpClientBuilder: OkHttpClient.Builder by lazy {
        // Application interceptors run in the order they are added: body, then optional gzip, then
        // the shared list, then the header-map one; the header interceptor is a network
        // interceptor and so runs after all of them.
        val okHttpClientBuilder = OkHttpClient.Builder()
            .addInterceptor(sharedModule.provideBodyInterceptor())
            .addNetworkInterceptor(sharedModule.provideHeaderInterceptor())

        if (addGzipRequestInterceptor) {
            okHttpClientBuilder.addInterceptor(sharedModule.gzipInterceptor)
        }

        sharedModule.interceptors.forEach {
            okHttpClientBuilder.addInterceptor(it)
        }

        okHttpClientBuilder.addInterceptor(Interceptor { chain ->
            // Attach the module's headers to every request
            val requestBuilder = chain.request().newBuilder()
            // provideHeaderMap is called on every request, and header() replaces any existing
            // value with the same name, so these headers override ones already set on the request.
            provideHeaderMap().forEach { (name, value) ->
                requestBuilder.header(name, value)
            }
            chain.proceed(requestBuilder.build())
        })
            .connectTimeout(okHttpTimeouts.connectMillis, TimeUnit.MILLISECONDS)
            .readTimeout(okHttpTimeouts.readMillis, TimeUnit.MILLISECONDS)
            .writeTimeout(okHttpTimeouts.writeMillis, TimeUnit.MILLISECONDS)
    }

    /**
     * Built once from okHttpClientBuilder, so changes made to the builder after first access do
     * not reach this client.
     */
    val okHttpClient: OkHttpClient by lazy {
        okHttpClientBuilder.build()
    }

    val defaultRetrofitBuilder: Retrofit.Builder by lazy {
        Retrofit.Builder()
            .baseUrl(retroFitBaseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .addConverterFactory(
                gson?.let {
                    // A supplied Gson controls parsing; with null, the converter uses a default
                    // Gson instance.
                    GsonConverterFactory.create(it)
                } ?: GsonConverterFactory.create()
            )
    }

    val retrofitBuilder: Retrofit.Builder by lazy {
        provideRetrofitBuilder()
    }

    /**
     * Runs in the base constructor, forcing retrofitBuilder and okHttpClient and calling the
     * abstract providers before any subclass property is initialized.
     */
    private val api: API = createApi(retrofitBuilder, okHttpClient)

    /**
     * Create the api
     *
     * @param retrofitBuilder [Retrofit.Builder]
     * @param okHttpClient [OkHttpClient]
     *
     * @return [API]
     */
    fun createApi(retrofitBuilder: Retrofit.Builder,
                  okHttpClient: OkHttpClient): API {
        // client() sets the client on the passed builder itself, so that builder keeps it
        // afterwards.
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(provideApiClassType())
    }

    /**
     * Get the api
     *
     * @return [API]
     */
    fun getApi(): API {
        return api
    }

    /**
     * To be used to filter for specific headers required for the network call
     */
    abstract fun provideHeaderMap(): Map<String, String>

    /**
     * Provide the retrofit builder
     *
     * *Note to not call recursively, instead use [retrofitBuilder]
     */
    abstract fun provideRetrofitBuilder(): Retrofit.Builder

    /**
     * The java class of [API]
     */
    abstract fun provideApiClassType(): Class<API>

}
