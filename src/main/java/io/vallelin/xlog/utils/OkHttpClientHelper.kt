/*
 * Builds an OkHttp client. Application interceptors run in this order: the body logger, the
 * remote-config interceptors, the caller's interceptors, and last one that adds the API key and
 * encryption-flag headers. The header logger and the caller's network interceptors sit on the
 * network layer. Timeouts and retry on connection failure come from the remote config.
 */
package io.vallelin.xlog.utils

import io.vallelin.xlog.config.RemoteConfig
import io.vallelin.xlog.data.TimeoutSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal object OkHttpClientHelper {

    private const val KEY_API: String = "x-api-key"
    private const val KEY_DATA_ENC: String = "x-data-enc"

    fun buildOkHttpClient(
        headerLoggingInterceptor: HttpLoggingInterceptor,
        bodyLoggingInterceptor: HttpLoggingInterceptor,
        remoteConfig: RemoteConfig,
        interceptorList: List<Interceptor> = emptyList(),
        networkInterceptorList: List<Interceptor> = emptyList(),
        apiKey: String,
        isDataEncrypted: Boolean = false
    ): OkHttpClient {
        with(OkHttpClient.Builder()) {

            // Always use the correct body/header interceptor; never any from variable
            addInterceptor(bodyLoggingInterceptor)
            // As a network interceptor it runs after every application interceptor, so the logged
            // headers include x-api-key and x-data-enc.
            addNetworkInterceptor(headerLoggingInterceptor)

            // Add any interceptors from remote to clients
            addInterceptorList(list = remoteConfig.configSettings.interceptors, add = { addInterceptor(it) })

            // Add custom interceptors
            addInterceptorList(list = interceptorList, add = { addInterceptor(it) })
            addInterceptorList(list = networkInterceptorList, add = { addNetworkInterceptor(it) })

            // Add timeout fields
            addRemoteTimeoutFields(builder = this, remoteConfig = remoteConfig)

            // Add our own interceptor to modify headers - add last!
            return addInterceptor { chain ->
                chain.proceed(
                    with(chain.request().newBuilder()) {
                        // addHeader appends rather than replaces, so a request that already
                        // carries x-api-key is sent with both values.
                        addHeader(KEY_API, apiKey)
                        // Sent as the string true or false.
                        addHeader(KEY_DATA_ENC, isDataEncrypted.toString())
                        build()
                    }
                )
            }.retryOnConnectionFailure(remoteConfig.configSettings.retryEnabled).build()
        }
    }

    /**
     * The add lambda chooses the layer, calling either addInterceptor or addNetworkInterceptor on
     * the same builder.
     */
    fun addInterceptorList(
        list: List<Interceptor>,
        add: (Interceptor) -> OkHttpClient.Builder
    ) {
        if (list.isNotEmpty()) {
            list.forEach {
                add(it)
            }
        }
    }

    fun addRemoteTimeoutFields(builder: OkHttpClient.Builder, remoteConfig: RemoteConfig) {
        // If the settings object is null, or any one of its fields is null, OkHttp's default stays
        // in place for that timeout; all three timeouts share one timeUnit.
        val timeoutSettings: TimeoutSettings? = remoteConfig.configSettings.timeoutSettings
        timeoutSettings?.let { settings ->
            settings.readTimeout?.let { builder.readTimeout(it, settings.timeUnit) }
            settings.writeTimeout?.let { builder.writeTimeout(it, settings.timeUnit) }
            settings.connectTimeout?.let { builder.connectTimeout(it, settings.timeUnit) }
        }
    }

}
