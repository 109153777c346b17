package io.vallelin.locs.finder.db

import android.content.Context
import io.vallelin.persistence.AppDatabase

/** The SDK's database, opened for the app's context. */
class DatabaseEntity(context: Context) {
    val appDatabase: AppDatabase = AppDatabase.getInstance(context.applicationContext)
}
