/*
 * Runs the eligible constraint work at most once per throttle window, no matter how many callers
 * ask. The first doWork returns 0 unless the SDK is enabled. Otherwise it prepares the entity
 * finder and work settings, picks UNMETERED when on Wi‑Fi and not roaming or UNCONSTRAINED
 * otherwise, and hands off to the second doWork. That one compares the time since lastRun with the
 * event's shortest duration, runs ConstraintWork.doAllEligibleWork inside tryCatchThrowable, then
 * stamps lastRun. Both methods are synchronized on the object, so two runs never overlap.
 */
package io.vallelin.locs.work.workers.constraint

import android.content.Context
import io.vallelin.locs.common.utils.ConnMngrHelper
import io.vallelin.locs.common.utils.tryCatchThrowable
import io.vallelin.locs.finder.EntityFinder
import io.vallelin.locs.initialize.AndroidValleLinImpl
import io.vallelin.locs.utils.provideWorkSettings
import io.vallelin.locs.work.WorkEventInfo
import io.vallelin.locs.work.settings.WorkSettings
import io.vallelin.persistence.AppDatabase
import timber.log.Timber as XLog

internal object ConstraintWorkCoordinator {

    /**
     * Wall-clock millis of the last attempted run; 0 means nothing has run yet, which skips the
     * throttle check entirely.
     */
    @Volatile var lastRun: Long = 0

    @Synchronized fun doWork(context: Context, shouldRunConstraintWorkActions: Boolean = true): Long {
        if (AndroidValleLinImpl.isEnabled(context)) {
            // Must happen before EntityFinder.appDatabase is read in either branch below.
            EntityFinder.initIfNeeded(context)
            val workSettings: WorkSettings = provideWorkSettings(context)
            val workEventInfo = WorkEventInfo(workSettings)

            // The same settings and event info are passed on either way; only the event differs.
            return if (ConnMngrHelper.isConnectedToWiFiAndNotRoamingSafely(context)) {
                doWork(
                        context = context.applicationContext,
                        constraintWorkerEvent = ConstraintWorkerEvent.UNMETERED,
                        workSettings = workSettings,
                        workEventInfo = workEventInfo,
                        db = EntityFinder.appDatabase,
                        shouldRunConstraintWorkActions = shouldRunConstraintWorkActions
                )
            } else {
                doWork(
                        context = context.applicationContext,
                        constraintWorkerEvent = ConstraintWorkerEvent.UNCONSTRAINED,
                        workSettings = workSettings,
                        workEventInfo = workEventInfo,
                        db = EntityFinder.appDatabase,
                        shouldRunConstraintWorkActions = shouldRunConstraintWorkActions
                )
            }
        } else {
            return 0
        }
    }

    @Synchronized fun doWork(context: Context,
                             constraintWorkerEvent: ConstraintWorkerEvent,
                             workSettings: WorkSettings,
                             workEventInfo: WorkEventInfo,
                             db: AppDatabase,
                             shouldRunConstraintWorkActions: Boolean,
                             actionAfter: () -> Unit = {}
    ): Long {
        val start = System.currentTimeMillis()
        var timeToDoWork: Long? = null

        // The throttle window is the shortest duration of the event being handled.
        val minTriggerTimeMillis = workEventInfo.provideShortestDuration(constraintWorkerEvent)
        val timeSinceLastRun = System.currentTimeMillis() - lastRun

        // Example: shortest duration 15 minutes and last run 10 minutes ago gives 600000 <=
        // 900000, so the run is skipped. A skip leaves lastRun alone, so the window keeps counting
        // from the last real run.
        if (lastRun != 0L && timeSinceLastRun <= minTriggerTimeMillis) {
            XLog.i("will NOT run")
        } else {
            XLog.i("will run")
            tryCatchThrowable(priority = 7) {
                val start = System.currentTimeMillis()
                ConstraintWork.doAllEligibleWork(
                        ConstraintWork(
                                context = context.applicationContext,
                                db = db,
                                workSettings = workSettings,
                                constraintWorkerEvent = constraintWorkerEvent,
                                workEventInfo = workEventInfo
                        ),
                        shouldRunConstraintWorkActions = shouldRunConstraintWorkActions
                )
                timeToDoWork = System.currentTimeMillis() - start
            }
            // Stamped once the guarded block returns, whether or not it reached the line that sets
            // timeToDoWork.
            lastRun = System.currentTimeMillis()
        }

        // Called whether the work ran or was throttled.
        actionAfter.invoke()
        // If the work ran to completion, this is the work's own duration; otherwise it is the time
        // spent in this call, which is near zero on a throttled skip.
        return timeToDoWork ?: (System.currentTimeMillis() - start)
    }
}
