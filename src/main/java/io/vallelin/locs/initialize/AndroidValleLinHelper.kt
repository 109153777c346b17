/*
 * Sets up the library's background work through WorkManager. initialize enables the SDK and may
 * cancel queued work when too much is pending. It then enqueues one-time constraint work,
 * schedules periodic work, and runs a status callback. The companion helpers check each request
 * against its enforcer or schedule before enqueuing it. They write the run or schedule to shared
 * prefs only inside the also block of a returned operation. The instance methods share
 * sharedPrefsHolder and isTest, and pass them into every enforcer, schedule and request builder.
 */
package io.vallelin.locs.initialize

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.Worker
import io.vallelin.locs.common.utils.SafeActionUtils
import io.vallelin.locs.contextprovider.BaseAppContextProvider
import io.vallelin.locs.models.Duration
import io.vallelin.locs.models.IDuration
import io.vallelin.locs.utils.InitializationUtils
import io.vallelin.locs.utils.MainConfigUtil
import io.vallelin.locs.utils.SharedPrefsHolder
import io.vallelin.locs.utils.cancelAllValleLinWork
import io.vallelin.locs.work.WorkEventInfo
import io.vallelin.locs.work.event.EmptyWorkEvent
import io.vallelin.locs.work.event.InitWorkEvent
import io.vallelin.locs.work.settings.WorkSettings
import io.vallelin.locs.work.workers.EventEnforcer
import io.vallelin.locs.work.workers.PeriodicSchedule
import io.vallelin.locs.work.workers.constraint.ConstraintWork
import io.vallelin.locs.work.workers.constraint.ConstraintWorkerEvent
import io.vallelin.locs.work.workers.constraint.ConstraintWorkerEventEnforcer
import io.vallelin.locs.work.workers.empty.EmptyWorker
import timber.log.Timber as XLog
import java.util.concurrent.TimeUnit

/**
 * The one-time helpers read and write sharedPrefsHolder.enqueueOneTimeSharedPrefs, and the
 * periodic helpers use enqueuePeriodicSharedPrefs. isTest is forwarded unchanged to each request.
 */
class AndroidValleLinHelper(context: Context,
                         val sharedPrefsHolder: SharedPrefsHolder = SharedPrefsHolder(context),
                         val isTest: Boolean = false) : BaseAppContextProvider(context) {

    /**
     * These helpers take everything they need as arguments and get WorkManager through
     * getInstance(), so they can be called without a helper instance.
     */
    companion object {

        /**
         *
         * Maximum amount of pending work allowed: twice the combined number of
         * [ConstraintWorkerEvent] and [InitWorkEvent] values.
         *
         */
        val maxAllowedPendingWork: Int by lazy {
            (ConstraintWorkerEvent.values().size + InitWorkEvent.values().size) * 2
        }

        /***
         * Attempt to schedule a period work operation within the try/catch.
         *
         * @param schedule - PeriodicSchedule that describes the intended work
         * @param isTest - true if we should run in WorkManager TestMode
         *
         */
        fun scheduleWorkIfNecessary(schedule: PeriodicSchedule,
                                    isTest: Boolean = false): Operation? {

            // This stays null unless enqueueUniquePeriodicWork returns and its also block runs. A
            // null result therefore means the work was skipped or the enqueue block did not
            // finish.
            var operation: Operation? = null

            XLog.i("scheduleWorkIfNecessary, ${schedule.description()}")

            // The schedule decides for itself whether to enqueue. The else branch logs the case
            // where the same period is already scheduled.
            if (schedule.shouldScheduleUniquePeriodicWork()) {
                SafeActionUtils.tryCatchThrowable(priority = 7) {
                    // With REPLACE, periodic work already queued under periodicWorkType is swapped
                    // for this request rather than kept.
                    WorkManager.getInstance().enqueueUniquePeriodicWork(schedule.periodicWorkType,
                            ExistingPeriodicWorkPolicy.REPLACE,
                            schedule.periodicWorkRequest(isTest = isTest)).also {
                        operation = it
                        // Saving happens inside also, so the prefs record a schedule only after
                        // WorkManager has returned an operation for it.
                        schedule.saveSchedulingToSharedPrefs()
                    }
                }
            } else {
                XLog.d("We're not going to schedule ${schedule.description()} " +
                        "because it's already scheduled with the same period.")
            }

            return operation
        }

        /***
         *
         * Enqueue a one time work request for a specific worker type (usually a [ConstraintWork] impl)
         *
         * @param constraintWorkerEventOneTimeEnforcer - a subclass of [EventEnforcer] that also
         *        provides the worker class to run.
         *
         * @param duration - Specifies a time in the future to run the worker
         * @param existingWorkPolicy - policy applied when work with the same name already exists
         * @param isTest - true if we should run in WorkManager TestMode
         * @param actionBefore - Should indicate an action to perform when run is allowed
         *
         */
        fun enqueueOneTimeWorkIfShouldRun(constraintWorkerEventOneTimeEnforcer: ConstraintWorkerEventEnforcer,
                                          duration: IDuration? = null,
                                          existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE,
                                          isTest: Boolean = false,
                                          actionBefore: () -> Unit = {}): Operation? {

            // Delegates to the general overload, taking the worker class from the enforcer itself.
            return enqueueOneTimeWorkIfShouldRun(enforcer = constraintWorkerEventOneTimeEnforcer,
                    worker = constraintWorkerEventOneTimeEnforcer.worker,
                    duration = duration,
                    existingWorkPolicy = existingWorkPolicy,
                    isTest = isTest,
                    actionBefore = actionBefore)
        }

        /**
         * This is the general form for any EventEnforcer, with the worker class passed in
         * separately.
         */
        fun enqueueOneTimeWorkIfShouldRun(enforcer: EventEnforcer,
                                          duration: IDuration? = null,
                                          worker: Class<out Worker>,
                                          existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE,
                                          isTest: Boolean = false,
                                          actionBefore: () -> Unit = {}): Operation? {

            var operation: Operation? = null

            XLog.i("enqueueOneTimeWorkIfShouldRun, ${enforcer.description()}")

            // actionBefore runs on every call, before shouldRun is checked, so it also runs when
            // no work is enqueued.
            actionBefore()

            // The enforcer alone decides whether this one-time event may run now.
            if (enforcer.shouldRun()) {
                SafeActionUtils.tryCatchThrowable(priority = 7) {
                    // The work is unique by oneTimeWorkName. With the default REPLACE policy, a
                    // pending request of the same name is replaced by this one.
                    WorkManager.getInstance()
                            .enqueueUniqueWork(enforcer.oneTimeWorkName,
                                    existingWorkPolicy,
                                    enforcer.oneTimeWorkRequest(worker, duration, isTest))
                            .also {
                                operation = it
                                // The run time is stored only once enqueueUniqueWork has returned
                                // an operation. If that call does not complete, no time is saved.
                                enforcer.saveTimeOfRun()
                            }
                }
            } else {
                XLog.i("Won't enqueue onetime work for ${enforcer.eventName}")
            }
            return operation
        }

        /**
         *
         * Cancel all work if too much work is already queued.
         *
         */
        fun cancelAllWorkIfNeeded(context: Context,
                                  initWorkEventName: String = InitWorkEvent.INIT.name,
                                  emptyWorkerEnabled: Boolean = false,
                                  sharedPrefsHolder: SharedPrefsHolder = SharedPrefsHolder(context)) {

            // The limit grows by one slot per EmptyWorkEvent value when the empty worker is on.
            // For example, with 2 constraint events and 1 init event, the base is (2 + 1) * 2 = 6,
            // and one empty event would raise it to 7.
            val max = if (emptyWorkerEnabled) {
                maxAllowedPendingWork + EmptyWorkEvent.values().size
            } else {
                maxAllowedPendingWork
            }

            // The init event's name is passed as the tag to keep, together with a 30-second
            // duration and the same prefs holder.
            cancelAllValleLinWork(workInfoListSizeMax = max,
                    tagToKeep = initWorkEventName,
                    duration = Duration(30, TimeUnit.SECONDS),
                    sharedPrefsHolder = sharedPrefsHolder)
        }

    }

    /**
     *
     * Completes the following tasks:
     *
     *     1. Queue up one-time work (ie, [enqueueAllOneTimeWork])
     *     2. Schedule PeriodicWork (ie, [scheduleAllWork])
     *     3. [sendStatusAction]
     * We return both the WorkManager operations that enqueue and schedule the work, as a single list.
     *
     */
    @Suppress("unused")
    fun initialize(initWorkEvent: InitWorkEvent,
                   workSettings: WorkSettings = MainConfigUtil.provideWorkSettings(appContext),
                   workEventInfo: WorkEventInfo = WorkEventInfo(workSettings),
                   sendStatusAction: () -> Unit = {
                       AndroidValleLinImpl.sendAndroidValleLinStatus(AndroidValleLinResultImpl(
                               AndroidValleLinStatus.INITIALIZATION_SUCCESSFUL, "We've scheduled all recurring work."))
                   }): List<Operation?> {
        XLog.d("androidValleLinHelper.initialize()")

        // The SDK is enabled before any cancellation or scheduling takes place.
        InitializationUtils.enableSDK(appContext)

        // This runs before any new request is made, so the pending-work check is done against work
        // queued earlier.
        cancelAllWorkIfNeeded(appContext, initWorkEvent.name, workSettings.emptyWorkerEnabled())

        // Flattening puts one-time operations first and periodic ones after. That gives 3 entries
        // when one-time requests are disabled and 5 when enabled. Skipped or failed requests
        // appear as null entries.
        return listOf(
                enqueueAllOneTimeWork(workSettings, workEventInfo),
                scheduleAllWork(workSettings, workEventInfo)
        ).flatten().also {
            // The status action runs after both steps no matter how many operations are null. By
            // default it reports INITIALIZATION_SUCCESSFUL.
            sendStatusAction()
        }
    }

    /**
     *
     * Queue up unmetered and unconstrained one-time work, if enabled in [WorkSettings].
     *
     */
    fun enqueueAllOneTimeWork(workSettings: WorkSettings, workEventInfo: WorkEventInfo): List<Operation?> {
        val oneTimeOperationsScheduled = mutableListOf<Operation?>()

        XLog.i("enqueueAllOneTimeWork")

        // When this flag is false, an empty list is returned and no enforcer is created.
        if (workSettings.enqueueOneTimeWorkRequests) {
            // Unmetered work is enqueued first, then unconstrained. Both enforcers share the same
            // one-time prefs.
            oneTimeOperationsScheduled.addAll(listOf(
                    // Unmetered
                    enqueueOneTimeWorkIfShouldRun(
                            constraintWorkerEventOneTimeEnforcer = ConstraintWork
                                    .provideConstraintOneTimeEnforcer(workEventInfo,
                                            ConstraintWorkerEvent.UNMETERED,
                                            sharedPrefsHolder.enqueueOneTimeSharedPrefs),
                            isTest = isTest),

                    // Unconstrained
                    enqueueOneTimeWorkIfShouldRun(
                            constraintWorkerEventOneTimeEnforcer = ConstraintWork
                                    .provideConstraintOneTimeEnforcer(workEventInfo,
                                            ConstraintWorkerEvent.UNCONSTRAINED,
                                            sharedPrefsHolder.enqueueOneTimeSharedPrefs),
                            isTest = isTest)))
        }

        return oneTimeOperationsScheduled
    }

    /**
     *
     * Schedule unconstrained and unmetered periodic work, plus empty work if enabled.
     *
     */
    fun scheduleAllWork(workSettings: WorkSettings, workEventInfo: WorkEventInfo): List<Operation?> {
        XLog.i("scheduleAllWork")
        // The order is unconstrained, unmetered, then empty, so the list always has three entries.
        // Each cast throws ClassCastException if the provider returns another type, and it throws
        // here, before scheduleWorkIfNecessary is called.
        return listOf(
                // Unconstrained
                scheduleWorkIfNecessary(
                        schedule = ConstraintWork
                                .provideConstraintPeriodicSchedule(workEventInfo,
                                        ConstraintWorkerEvent.UNCONSTRAINED,
                                        sharedPrefsHolder.enqueuePeriodicSharedPrefs) as PeriodicSchedule,
                        isTest = isTest),

                // Unmetered
                scheduleWorkIfNecessary(
                        schedule = ConstraintWork
                                .provideConstraintPeriodicSchedule(workEventInfo,
                                        ConstraintWorkerEvent.UNMETERED,
                                        sharedPrefsHolder.enqueuePeriodicSharedPrefs) as PeriodicSchedule,
                        isTest = isTest),

                // Empty work, if valid
                scheduleEmptyWorkerIfValidMinutes(workSettings)
        )
    }

    /**
     * Returns the operation for the periodic empty worker, or null when the empty worker is
     * disabled.
     */
    fun scheduleEmptyWorkerIfValidMinutes(workSettings: WorkSettings): Operation? {
        XLog.i("scheduleEmptyWorkerIfValidMinutes")
        // Returning null instead of skipping keeps the third slot in scheduleAllWork's list.
        return if (workSettings.emptyWorkerEnabled()) {
            // The period comes from emptyWorkerMillis. The schedule is stored in the shared
            // periodic prefs under the EMPTY event name.
            scheduleWorkIfNecessary(
                    schedule = PeriodicSchedule(
                            workName = EmptyWorkEvent.EMPTY.name,
                            durationMillis = workSettings.emptyWorkerMillis,
                            worker = EmptyWorker::class.java,
                            enqueuePeriodicSharedPrefs = sharedPrefsHolder.enqueuePeriodicSharedPrefs),
                    isTest = isTest)
        } else null
    }

}
