package io.vallelin.locs.work

import io.vallelin.locs.work.settings.WorkSettings
import io.vallelin.locs.work.workers.constraint.ConstraintWorkerEvent

/** The period of each work event; unmetered work also runs when the unconstrained work is due. */
class WorkEventInfo(val workSettings: WorkSettings) {

    fun provideShortestDuration(event: ConstraintWorkerEvent): Long = when (event) {
        ConstraintWorkerEvent.UNCONSTRAINED -> workSettings.unconstrainedMillis
        ConstraintWorkerEvent.UNMETERED -> Math.min(workSettings.unmeteredMillis, workSettings.unconstrainedMillis)
    }
}
