/*
 * Chooses a job id and schedules a periodic job for a service class. The job is tagged with an
 * extra keyed by FormatsService's class name. findOrCollectJobIds reuses the id of any pending
 * tagged job; otherwise it draws a random id that no pending job uses. scheduleJob cancels
 * whatever holds that id before scheduling, and falls back to a non-persisted job when persistence
 * is refused.
 */
package coroutine

import android.Manifest
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.mirovex.app.mediaconverter.services.FormatsService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield

internal class JobSchedulerHelper(private val context: Context) {
  /**
   * Null when the system service is missing or is not a JobScheduler; getJobScheduler then throws
   * on its first use.
   */
  private val jobScheduler: JobScheduler? by lazy {
    context.applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
  }

  private fun collectExistingJobIds(): ArrayList<Int> =
    getJobScheduler().allPendingJobs.mapTo(arrayListOf()) { it.id }

  public companion object {
    /**
     * Returns the id of the first pending job that carries the tag written by scheduleJob, or null
     * when there is none.
     */
    @JvmStatic
    public fun findExistingJobId(helper: JobSchedulerHelper): Int? =
      helper.getJobScheduler().allPendingJobs.firstOrNull { job ->
        job.extras.getString(
          FormatsService::class.java.name,
          null
        ) != null
      }?.id
  }

  public suspend fun rescheduleMissing(existingJobIds: ArrayList<Int>): Int {
    // The range includes both 0 and Int.MAX_VALUE. A draw is kept only when no pending job already
    // uses it.
    val random = (0..Int.MAX_VALUE).random()
    if (existingJobIds.isNotEmpty() && random in existingJobIds) {
      val deferred = CompletableDeferred<Int>()
      // Redraws until an id not in existingJobIds comes up, yielding between draws so that
      // cancellation can interrupt the loop.
      coroutineScope {
        while (this.isActive) {
          val i = (0..Int.MAX_VALUE).random()
          if (i !in existingJobIds) {
            deferred.complete(i)
            break
          }
          yield()
        }
      }
      return deferred.await()
    }
    return random
  }

  private fun getJobScheduler(): JobScheduler = jobScheduler!!

  public suspend fun findOrCollectJobIds(): Int {
    findExistingJobId(this)?.let {
      return it
    }
    val collectExistingJobIds = collectExistingJobIds()
    return rescheduleMissing(collectExistingJobIds)
  }

  public fun cancelJob(jobId: Int) {
    getJobScheduler().cancel(jobId)
  }

  public fun scheduleJob(jobId: Int, intervalMillis: Long, serviceClass: Class<*>): Boolean {
    val jobBuilder =
      JobInfo.Builder(jobId, ComponentName(context.applicationContext, serviceClass))
        .setExtras(
          PersistableBundle().apply {
            putString(FormatsService::class.java.name, FormatsService::class.java.name)
          }
        ).setPersisted(true)
        .setPeriodic(intervalMillis)

    // Cancelling first replaces any job holding the same id. The result is true only when the
    // scheduler returns RESULT_SUCCESS.
    return runCatching {
      getJobScheduler().cancel(jobId)
      getJobScheduler().schedule(jobBuilder.build()) == JobScheduler.RESULT_SUCCESS
    }.recoverCatching { throwable ->
      // Without the boot-completed permission a persisted job is rejected; retry as non-persisted
      if (
        throwable is IllegalArgumentException &&
        throwable.message.orEmpty().contains(Manifest.permission.RECEIVE_BOOT_COMPLETED.substringAfterLast("."))
      ) {
        getJobScheduler().cancel(jobId)
        getJobScheduler().schedule(
          jobBuilder.setPersisted(false).build()
        ) == JobScheduler.RESULT_SUCCESS
      } else {
        throw throwable
      }
    }.getOrThrow()
  }
}
