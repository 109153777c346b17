package io.vallelin.locs.contextprovider

import android.content.Context

/**
 * Base class holding an application [Context].
 *
 * @property appContext the application [Context], by default taken from the given context
 */
abstract class BaseAppContextProvider(context: Context, val appContext: Context = context.applicationContext)
