package io.vallelin.locs.contextprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import io.vallelin.locs.common.config.MainConfig
import io.vallelin.locs.finder.EntityFinder
import io.vallelin.locs.finder.db.DatabaseEntity
import io.vallelin.locs.finder.network.NetworkEntity
import io.vallelin.locs.initialize.AndroidValleLinImpl
import io.vallelin.locs.location.InMemLocationUpdater
import io.vallelin.locs.models.TrackableEvent
import io.vallelin.locs.utils.MainConfigUtil
import io.vallelin.locs.utils.SharedPrefsHolder
import io.vallelin.locs.utils.ThreadUtils
import io.vallelin.locs.utils.isNotBuildConfigDebug
import io.vallelin.locs.utils.isReleaseBuildConfig
import io.vallelin.locs.utils.runIfNotInDebug
import io.vallelin.locs.work.workers.constraint.ConstraintWorkCoordinator
import io.vallelin.persistence.db.dao.WorkReportDao
import io.vallelin.persistence.db.entity.WorkReportEntity
import io.vallelin.xlog.CrashManager
import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.utils.RxJavaPluginsHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Internal Content Provider that provides the library with the
 * application's context and initializes the SDK automatically.
 */
class ValleLinProvider: ContentProvider() {

    /**
     * Shorthand for calling on [doOnCreate].
     *
     * @see doOnCreate
     */
    override fun onCreate(): Boolean {
        // The default argument calls ContextProvider.init(this), so the shared context is set
        // before any other startup work.
        doOnCreate()
        return true // needs to be true, to notify the system that it's ready
    }

    /**
     * Performs the initialization work on the [applicationContext]:
     *
     *  - Sets up crash protection if enabled and not in a debug build.
     *  - Initializes WorkManager on the main thread if needed, then
     *  initializes the SDK if it's enabled and runs [doAsynchronousWork],
     *  cancelling previously scheduled SDK work first if needed.
     */
    fun doOnCreate(
            applicationContext: Context = ContextProvider.init(contentProvider = this),
            enableCrashProtection: Boolean = true,
            actionAsyncWorkComplete: () -> Unit = {}
    ) {

        // Crash protection is set up only when requested and outside debug builds.
        if (enableCrashProtection) {
            if (isNotBuildConfigDebug()) {
                setupCrashProtection(applicationContext)
            }
        }

        // SDK initialization and the background work run in this callback. The cancelledJobs value
        // is handed on so the cancel step can use it.
        AndroidValleLinImpl.initializeWorkManagerOnMainThreadIfNeeded(applicationContext) { cancelledJobs ->
            AndroidValleLinImpl.initializeIfEnabledAndWorkManagerInitialized(applicationContext)
            doAsynchronousWork(
                    applicationContext,
                    actionBefore = {
                        AndroidValleLinImpl.cancelAllValleLinWorkIfNeeded(
                                applicationContext,
                                cancelledJobs = cancelledJobs
                        )
                    }, actionAfter = actionAsyncWorkComplete
            )
        }
    }

    /**
     * Initializes the crash manager and the RxJava error handler with [configSettings].
     */
    fun setupCrashProtection(
            applicationContext: Context,
            // Built from a default `MainConfig()`
            configSettings: ConfigSettings = MainConfigUtil.provideXLoggerSettings(
                    applicationContext = applicationContext,
                    mainConfig = MainConfig()
            )
    ) {
        CrashManager.ensureInitialization(configSettings, null)
        RxJavaPluginsHelper.setupRxJavaErrorHandler(configSettings)
    }

    /**
     * Runs the startup work on a background thread: ensures the network
     * service, refreshes the config, initializes [EntityFinder] (recording a
     * work report), coordinates constraint work, starts in-memory location
     * updates outside debug builds and waits for WorkManager before
     * initializing the SDK.
     */
    fun doAsynchronousWork(
            context: Context,
            sharedPrefsHolder: SharedPrefsHolder = SharedPrefsHolder(context),
            actionBefore: () -> Unit,
            actionAfter: () -> Unit = {}
    ) {
        // Everything below runs inside this block in order: actionBefore first, actionAfter last.
        ThreadUtils.execute(7) {

            // Runs before any other work
            actionBefore()

            AndroidValleLinImpl.provideMetaDataFeedbackThroughLog(context)

            // The network service is ensured before the config refresh, which may re-initialize
            // it.
            NetworkEntity.ensureNetworkServiceInitialization(context)
            val databaseEntity = DatabaseEntity(context)

            MainConfigUtil.refreshConfigAndReInitNetworkServiceIfEligible(context, sharedPrefsHolder)


            // The ENTERED_MEMORY report is written from init's callback, using
            // EntityFinder.appDatabase.
            EntityFinder.init(context, databaseEntity) {

                val workReportDao = EntityFinder.appDatabase.workReportDao()
                insertReport(workReportDao)
            }

            // The release-build flag is passed explicitly so the coordinator can act differently
            // in debug builds.
            ConstraintWorkCoordinator.doWork(context, isReleaseBuildConfig())


            // Location updates read EntityFinder.appDatabase, so they are started only after
            // EntityFinder.init. They never start in debug builds.
            runIfNotInDebug {
                InMemLocationUpdater.startLocationUpdatesIfEligible(
                        context,
                        EntityFinder.appDatabase
                )
            }

            // This call can block this background thread for a long time, so actionAfter runs only
            // after it returns.
            ValleLinProviderHelper.waitForWorkManagerThenInitialize(context)

            // Runs after all other work
            actionAfter()
        }
    }

    /**
     * Stores one ENTERED_MEMORY report stamped with the current time and a day string derived from
     * that same time.
     */
    fun insertReport(workReportDao: WorkReportDao) {
        WorkReportEntity(System.currentTimeMillis(), TrackableEvent.ENTERED_MEMORY.name).apply {

            // `time` is the entity's own timestamp, so the string matches the stored millis. The
            // pattern gives a zero-padded day and month and a four-digit year, in the default time
            // zone. A new formatter is built on each call because SimpleDateFormat instances are
            // not thread-safe.
            val dayMonthYear = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    .format(Date(time))

            this.dayMonthYear = dayMonthYear

            workReportDao.insert(this)
        }
    }

    /** Not supported; always returns 0. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    /** Not supported; always returns null. */
    override fun getType(uri: Uri): String? = null

    /** Not supported; always returns null. */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    /** Not supported; always returns null. */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    /** Not supported; always returns 0. */
    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<String>?) = 0
}
