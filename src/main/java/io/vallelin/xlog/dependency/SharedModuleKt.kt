/*
 * Top-level factories used by the dependency modules. The two HTTP logging interceptors log
 * headers or full bodies when the debug resource is true, and log nothing otherwise. Every call
 * creates a new object, so callers that need to share one must keep it.
 */
@file:JvmName("SharedModuleKt")

package io.vallelin.xlog.dependency

import android.content.Context
import com.mirovex.app.mediaconverter.R
import io.vallelin.xlog.utils.ExceptionHelper
import io.vallelin.xlog.utils.TimeHelper
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level.BODY
import okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS
import okhttp3.logging.HttpLoggingInterceptor.Level.NONE

fun provideHeaderInterceptor(context: Context) = HttpLoggingInterceptor().apply {
    setLevel(if (isDebug(context)) HEADERS else NONE)
}

fun provideBodyInterceptor(context: Context) = HttpLoggingInterceptor().apply {
    setLevel(if (isDebug(context)) BODY else NONE)
}

fun provideTimeHelper() = TimeHelper()

fun provideExceptionHelper() = ExceptionHelper()

/**
 * Reads the resource again on each call, with no caching.
 */
fun isDebug(context: Context): Boolean = context.resources.getBoolean(R.bool.vallelin_debug)
