/*
 * Holds the identity of a scheduled JobInfo (service component, job id, work spec id, and
 * optionally a worker name and interval) in an annotated data class. create copies those values
 * out of the JobInfo. It fills the worker name by looking up the work spec id through the q API
 * and waits up to 45 seconds. Any exception in that lookup is logged and leaves the name null.
 */
package io.vallelin.locs.initialize

import android.app.job.JobInfo
import androidx.work.q
import com.google.b.a.c
import io.vallelin.locs.utils.WorkManagerUtils
import timber.log.Timber as XLog
import java.util.UUID
import java.util.concurrent.TimeUnit

internal data class JobInformation(

        /** Class name of the component/service for this Job. */
        @c(a = "service")
        val service: String,

        /** Job ID */
        @c(a = "jobId")
        val jobId: Int,

        /** Work identifier */
        @c(a = "workSpecId")
        val workSpecId: String?,

        /** Name of Worker */
        @c(a = "workName")
        var workName: String? = null,

        /** Interval in millis */
        @c(a = "intervalMillis")
        var intervalMillis: Long? = null) {

    override fun toString(): String {
        return "JobInformation(service='$service', jobId=$jobId, workSpecId=$workSpecId, workName=$workName, intervalMillis=$intervalMillis)"
    }

    companion object {

        const val TAG: String = "JobInformation"

        fun create(jobInfo: JobInfo): JobInformation {
            // workSpecId is null when the job's extras lack the EXTRA_WORK_SPEC_ID key.
            val workSpecId = jobInfo.extras.getString("EXTRA_WORK_SPEC_ID", null)
            val service = jobInfo.service.flattenToString()
            val jobId = jobInfo.id
            val workerName = getNameFromWorkSpecId(workSpecId)
            val intervalMillis = jobInfo.intervalMillis

            return JobInformation(service, jobId, workSpecId, workerName, intervalMillis)
        }

        /**
         * Returns null in any of these cases: workSpecId is null, WorkManager is not initialized,
         * the string is not a valid UUID (UUID.fromString throws and the catch logs it), or no
         * WorkTag value is found.
         */
        fun getNameFromWorkSpecId(workSpecId: String?): String? {
            var nameOfWorker: String? = null

            if (workSpecId != null) {
                try {
                    if (WorkManagerUtils.workManagerIsInitialized()) {
                        val operationFuture = q.a().b(UUID.fromString(workSpecId))
                        val workInfo = WorkManagerUtils.getSafely(operationFuture, 45, TimeUnit.SECONDS)

                        nameOfWorker = workInfo?.b()?.a("WorkTag")
                    }
                }
                catch (throwable: Throwable) {
                    XLog.Forest.w(throwable)
                }
            }

            return nameOfWorker
        }

    }

}
