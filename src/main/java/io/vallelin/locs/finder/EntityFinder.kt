package io.vallelin.locs.finder

import android.content.Context
import io.vallelin.locs.finder.db.DatabaseEntity
import io.vallelin.locs.utils.MainConfigUtil
import io.vallelin.persistence.AppDatabase
import io.vallelin.xlog.XLogger

/**
 * Holds what the SDK's jobs work with once it started: its database, and its logger set up on it.
 */
object EntityFinder {

    @Volatile private var database: AppDatabase? = null

    val appDatabase: AppDatabase
        get() = database ?: throw IllegalStateException("EntityFinder.init has not run yet.")

    fun isInitialized() = database != null

    @Synchronized
    fun init(context: Context, databaseEntity: DatabaseEntity, onInitialized: () -> Unit = {}) {
        database = databaseEntity.appDatabase
        XLogger.initializeIfNeeded(context.applicationContext, MainConfigUtil.provideXLoggerSettings(
                context.applicationContext, MainConfigUtil.provideMainConfig(context)))
        onInitialized()
    }

    @Synchronized
    fun initIfNeeded(context: Context) {
        if (!isInitialized()) init(context, DatabaseEntity(context))
    }
}
