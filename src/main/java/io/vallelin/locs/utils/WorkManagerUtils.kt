@file:JvmName("WorkManagerUtils")

package io.vallelin.locs.utils

import android.content.Context
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.common.util.concurrent.ListenableFuture
import io.vallelin.locs.initialize.AndroidValleLinImpl
import io.vallelin.locs.initialize.ValleLinWorkManagerExecutor
import io.vallelin.locs.models.Duration
import io.vallelin.locs.models.IDuration
import io.vallelin.locs.work.event.InitWorkEvent
import io.vallelin.locs.work.event.WorkEvent
import io.vallelin.locs.work.workers.EventEnforcer
import timber.log.Timber as XLog
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

val UNKNOWN_WORK_TYPE : Any? = null

const val WORK_TYPE_KEY = "WorkTag"
const val IS_TEST_KEY = "isTest"

const val BEACON_WORK_INFO_TAG = "bcnworkinfotag"

const val EXTRA_WORK_SPEC_ID = "EXTRA_WORK_SPEC_ID"

/**
 * All three enforcers share the enqueue-one-time shared preferences and are told apart only by the
 * event name. The window is a limit in milliseconds.
 */
fun provideCollectUnknownWithoutThreeCapturesEnforcer(context: Context, window: Long): EventEnforcer {
    val event = WorkEvent.COLLECT_UNKNOWN_WITHOUT_THREE_CAPTURES.name
    return EventEnforcer(
            event,
            enforcerSharedPrefs = SharedPrefsUtil.provideEnqueueOneTimeSharedPrefs(context),
            durationMillis = window
    )
}

fun provideFetchUmmEnforcer(context: Context, window: Long): EventEnforcer {
    val event = WorkEvent.FETCH_UMM.name
    return EventEnforcer(
            event,
            enforcerSharedPrefs = SharedPrefsUtil.provideEnqueueOneTimeSharedPrefs(context),
            durationMillis = window
    )
}

fun provideSendCapturesEnforcer(context: Context, window: Long): EventEnforcer {
    val event = WorkEvent.SEND_CAPT.name
    return EventEnforcer(
            event,
            enforcerSharedPrefs = SharedPrefsUtil.provideEnqueueOneTimeSharedPrefs(context),
            durationMillis = window
    )
}

fun provideUnmeteredConstraints(): Constraints {
    return Constraints.Builder()
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .build()
}

fun inputDataBuilder(workType: String): Data.Builder {
    return Data.Builder()
            .putString(WORK_TYPE_KEY, workType)
}

/**
 * The prefixes keep a one-time work type and a periodic work type with the same name distinct. For
 * example, "INIT" becomes "one_time_INIT" or "periodic_INIT".
 */
fun asOneTimeWorkType(name: String) = "one_time_$name"

fun asPeriodicWorkType(name: String) = "periodic_$name"

fun provideWorkTypeString(data: Data): String? {
    return data.getString(WORK_TYPE_KEY)
}

fun createInputData(workType: String, isTest: Boolean = false): Data {
    return inputDataBuilder(workType)
            .putBoolean(IS_TEST_KEY, isTest)
            .build()
}

fun OneTimeWorkRequest.Builder.addTagIfNotInitialize(workTag: String): OneTimeWorkRequest.Builder {

    // INIT work, whether named bare or with its prefix, never gets "xworkInfoTag".
    // cancelAllValleLinWork collects work by that tag, so INIT is left out of its cancellation.
    if (!(workTag == InitWorkEvent.INIT.name || workTag == asOneTimeWorkType(InitWorkEvent.INIT.name))) {
        addTag("xworkInfoTag")
    }

    return this
}

fun PeriodicWorkRequest.Builder.addTagIfNotInitialize(workTag: String): PeriodicWorkRequest.Builder {

    if (!(workTag == InitWorkEvent.INIT.name || workTag == asPeriodicWorkType(InitWorkEvent.INIT.name))) {
        addTag("xworkInfoTag")
    }

    return this
}

fun provideResultSuccess(): ListenableWorker.Result = ListenableWorker.Result.success()

fun provideResultFailure(): ListenableWorker.Result = ListenableWorker.Result.failure()

fun uniquePeriodicWorkDoesNotExist(periodicUniqueWorkName: String): Boolean {
    return !doesUniquePeriodicWorkExist(periodicUniqueWorkName)
}

fun doesUniquePeriodicWorkExist(
        periodicWorkType : String,
        timeout: IDuration = Duration(20, TimeUnit.SECONDS)
): Boolean {
    // Blocks for up to 20 seconds by default. The lookup counts every state WorkManager still
    // stores, so finished but unpruned work counts as existing.
    return try {
        val workInfos : MutableList<WorkInfo> = WorkManager
                .getInstance()
                .getWorkInfosForUniqueWork(periodicWorkType)
                .get(timeout.duration, timeout.timeUnit)

        workInfos.isNotEmpty()
    } catch (t: Throwable) {
        XLog.w(t)
        false
    }
}

/**
 * Blocking call to get the result of this [ListenableFuture].
 *
 * @param timeout The maximum time to wait.
 * @param timeUnit The time unit of the time argument.
 * @return The result, or null if interrupted, failed or timed out.
 */
fun <T> ListenableFuture<T>.getFutureResultSafely(
        timeout: Long = 10,
        timeUnit: TimeUnit = TimeUnit.SECONDS
): T? {
    // Only interruption, execution failure and timeout become null. Any other exception reaches
    // the caller, unlike getSafely, which catches every Throwable.
    return try {
        get(timeout, timeUnit)
    } catch (ie: InterruptedException) {
        null
    } catch (ee: ExecutionException) {
        null
    } catch (te: TimeoutException) {
        null
    }
}

/**
 * Blocking call to get the result of this [ListenableFuture], or null on any failure.
 *
 * @param duration to timeout attempt to get result.
 * @see Duration
 */
fun <T> ListenableFuture<T>.getSafely(duration: Duration) : T? =
        getSafely(duration.duration, duration.timeUnit)

/**
 * Blocking call to get the result of this [ListenableFuture], or null on any failure.
 *
 * @param timeout The maximum to attempt to retrieve result.
 * @param timeUnit The time unit of the time argument.
 * @return The result.
 */
fun <T> ListenableFuture<T>.getSafely(
        timeout: Long = 30,
        timeUnit: TimeUnit = TimeUnit.SECONDS
): T? {
    return try {
        get(timeout, timeUnit)
    } catch (t: Throwable) {
        null
    }
}

/**
 * Waits for the result of this [Operation] through
 * [AndroidValleLinImpl.handleWorkManagerActionSafely].
 */
fun Operation.getAndHandleSafely() {
    AndroidValleLinImpl.handleWorkManagerActionSafely { result.getFutureResultSafely() }
}

/**
 * Blocking call to get the result of this [Operation], or null on any failure.
 *
 * @param timeout The maximum to attempt to retrieve result.
 * @param timeUnit The time unit of the time argument.
 * @return The result.
 *
 * @see getAndHandleSafely()
 */
fun Operation.getSafely(
        timeout: Long = 30,
        timeUnit: TimeUnit = TimeUnit.SECONDS
): Operation.State.SUCCESS? = result.getSafely(timeout, timeUnit)

/**
 * Blocking call to get the result of this [Operation].
 *
 * @param timeout The maximum time to wait.
 * @param timeUnit The time unit of the time argument.
 *
 * @return The result.
 */
fun Operation.getFutureResultSafely(
        timeout: Long = 30,
        timeUnit: TimeUnit = TimeUnit.SECONDS
): Operation.State.SUCCESS? = result.getFutureResultSafely(timeout, timeUnit)

/**
 * Checks [WorkManager] is initialized by calling getInstance and catching any [Throwable].
 *
 * @return Boolean as to whether we can safely attempt to access it.
 */
fun workManagerIsInitialized() : Boolean =
        try {
            WorkManager.getInstance()
            true
        } catch (t: Throwable) {
            false
        }

/**
 * Checks [WorkManager] is not initialized.
 *
 * @return Boolean as to whether accessing it would fail.
 */
fun workManagerIsNotInitialized() : Boolean =
        !workManagerIsInitialized()

/**
 * Initialises WorkManager with the SDK's executor unless the host app already did: library
 * manifests are not merged into the app's, so WorkManager's own initializer never runs. The app's
 * main process, named after its package, is the one that schedules work.
 */
@Synchronized fun initializeWorkManagerIfNeeded(context: Context) {
    if (workManagerIsNotInitialized()) {
        WorkManager.initialize(context.applicationContext, Configuration.Builder()
                .setExecutor(ValleLinWorkManagerExecutor.valleLinWorkManagerExecutor)
                .setDefaultProcessName(context.packageName)
                .build())
    }
}

fun getAllWorkInfoForTags(
        workManager: WorkManager,
        tags: List<String>,
        duration: Duration
): List<WorkInfo> {

    val workInfos = mutableListOf<WorkInfo>()

    // Tags whose lookup fails or times out are skipped. Each tag can block for the full duration,
    // so n tags can wait up to n × duration. Work carrying several of the tags appears once per
    // tag.
    tags.mapNotNull { tag ->
        workManager.getWorkInfosByTag(tag).getSafely(duration)
    }.also {
        workInfos.addAll(it.flatten())
    }

    return workInfos
}

/**
 * Cancels the work found for the SDK work info tag and for [tagsToAdd] when there are more
 * than [workInfoListSizeMax] of them, then clears the worker shared preferences.
 * Finished work is pruned before and after.
 *
 * @param sharedPrefsHolder to clear the worker shared preferences.
 * @param tagToKeep work having a tag that contains this is not cancelled.
 * @param workInfoListSizeMax work is only cancelled when more work infos than this are found.
 * @param tagsToAdd further tags whose work is cancelled too.
 * @param duration how long we block to get work results.
 * @see Duration
 */
fun cancelAllValleLinWork(
        sharedPrefsHolder: SharedPrefsHolder,
        tagToKeep: String? = null,
        workInfoListSizeMax: Int = 0,
        tagsToAdd: List<String> = emptyList(),
        duration: Duration
) {

    if (workManagerIsInitialized()) {

        val workInfos = mutableListOf<WorkInfo>()
        val wm = WorkManager.getInstance()

        // Pruning first removes finished work, so it is not counted against workInfoListSizeMax or
        // cancelled again.
        wm.pruneWork().result.getSafely(duration)

        val taggedWorkInfos = wm.getWorkInfosByTag("xworkInfoTag")
                .getSafely(duration)
        if (taggedWorkInfos == null || taggedWorkInfos.isEmpty()) {
            XLog.e("WorkInfos are empty for our work info tag. If you recently " +
                    "installed, this is expected. If not, this shouldn't happen.")
        } else {
            workInfos.addAll(taggedWorkInfos)
        }

        // The tagsToAdd results are appended even when the "xworkInfoTag" lookup is empty or null.
        workInfos.addAll(getAllWorkInfoForTags(wm, tagsToAdd, duration))

        // The size check counts work that tagToKeep will exclude later. Once the limit is passed,
        // all collected work is cancelled, not only the excess. For example, with max 3 and 4
        // found, all 4 are cancelled. With the default 0, any found work is cancelled.
        if (workInfos.size > workInfoListSizeMax) {
            if (tagToKeep != null) {
                workInfos.removeAll(workInfos.filter { workInfo ->
                    workInfo.tags.any { it.contains(tagToKeep) }
                })
            }

            workInfos.forEach { workInfo ->
                wm.cancelWorkById(workInfo.id)
                        .result
                        .getSafely(duration)
            }

            // Worker shared preferences are cleared only when the cancellation branch runs.
            sharedPrefsHolder.clearAllWorkerSharedPrefs()

        } else {
            // The logged size covers only the "xworkInfoTag" result, not tagsToAdd.
            XLog.d("There weren't any WorkInfo to cancel. " +
                    "workInfo.size = ${taggedWorkInfos?.size}, workInfoListSizeMax = " +
                    "$workInfoListSizeMax, ")
        }

        // Pruning again removes the work cancelled above, now finished, from WorkManager's
        // database.
        wm.pruneWork().result.getSafely(duration)

    } else XLog.w("WorkManager is not initialized.")
}
