/*
 * Decides whether the FormatsService job is due and, if so, schedules it and records the time in a
 * preference store under the key given by lazyPrefix. The job is due when no run is recorded or
 * when intervalMillis has passed since the last run. cancelAlarm cancels the AlarmScheduler
 * pending intent and, on API 23 and up, the tagged job.
 */
package coroutine

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import app.preload.AlarmScheduler
import app.preload.PreferenceStore
import app.wiring.holders.WorkInfoHolder
import com.mirovex.app.mediaconverter.services.FormatsService

internal class ServiceRescheduler(
  private val context: Context,
  private val intervalMillis: Long,
  private val store: WorkInfoHolder,
) {
  public suspend fun rescheduleIfDue(periodMillis: Long): Boolean {
    val jobSchedulerHelper = JobSchedulerHelper(context)
    val jobId = jobSchedulerHelper.findOrCollectJobIds()
    // Long.MAX_VALUE means no run has been recorded yet
    val lastExecution = (store.workSpec as PreferenceStore).let { preferenceStore ->
      preferenceStore.preferences.getLong(
        preferenceStore.lazyPrefix.value,
        Long.MAX_VALUE
      )
    }.takeIf { it != Long.MAX_VALUE }
    // The time is stored only after scheduling succeeds, so a failed attempt leaves the job due on
    // the next call. periodMillis sets the job period and is separate from intervalMillis.
    if (isIntervalElapsed(lastExecution) && 
          jobSchedulerHelper.scheduleJob(jobId, periodMillis, FormatsService::class.java)) {
      (store.workSpec as PreferenceStore).let { preferenceStore -> 
        preferenceStore.putLong2(preferenceStore.lazyPrefix.value, System.currentTimeMillis()) 
      }
      return true
    }
    return false
  }

  public fun cancelAlarm() {
    val alarmScheduler = AlarmScheduler(context)
    // Failures while cancelling the alarm are swallowed, so the job cancellation below still runs.
    runCatching {
      val alarmManager =
        context.applicationContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
          ?: return@runCatching
      alarmManager.cancel(alarmScheduler.createPendingIntent())
    }
    if (isAtLeastMarshmallow()) {
      val jobSchedulerHelper = JobSchedulerHelper(context)
      JobSchedulerHelper.findExistingJobId(jobSchedulerHelper)?.let { it ->
        jobSchedulerHelper.cancelJob(it)
      }
    }
  }
  /**
   * With intervalMillis of 60000 and a last run 30000 ms ago, this returns false. A null value,
   * meaning no recorded run, returns true.
   */
  private fun isIntervalElapsed(lastExecution: Long?): Boolean {
    if (lastExecution != null && 
          System.currentTimeMillis() - lastExecution < intervalMillis
    ) {
      return false
    }
    return true
  }

  companion object {
    @JvmStatic
    fun isAtLeastMarshmallow(): Boolean = 
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
  }
}
