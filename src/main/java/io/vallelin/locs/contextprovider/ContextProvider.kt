package io.vallelin.locs.contextprovider

import android.annotation.SuppressLint
import android.content.ContentProvider
import android.content.Context

/**
 * Holds the application [Context] used throughout the library.
 */
@SuppressLint("StaticFieldLeak")
object ContextProvider {

    @Volatile
    private var context: Context? = null

    @Synchronized
    fun init(contentProvider: ContentProvider): Context {
        init(context = contentProvider.context!!)
        return applicationContext
    }

    @Synchronized
    fun init(context: Context) {
        // Only the application context is kept, so an activity or service passed in is not held by
        // this static field.
        this.context = context.applicationContext
    }

    @Synchronized
    fun initIfNeeded(context: Context) {
        // The first stored context wins; later calls leave it unchanged.
        this.context = this.context ?: context.applicationContext
    }

    @Synchronized
    fun isInitialized() = context != null

    @Synchronized
    fun isNotInitialized() = !isInitialized()

    @get:Synchronized
    val applicationContext: Context
        get() {

            // Read once into a local so the null check and the return see the same value.
            val context = this.context

            if (context == null) {
                throw IllegalStateException(
                        "You must first call ContextProvider" +
                                ".init(contentProvider: ContentProvider)"
                )

            } else {
                return context
            }
        }

}
