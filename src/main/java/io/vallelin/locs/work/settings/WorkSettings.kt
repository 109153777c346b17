package io.vallelin.locs.work.settings

/**
 * The periods of the SDK's work, from its settings: the constraint work runs every
 * [unconstrainedMillis] on any network and every [unmeteredMillis] on an unmetered one; the empty
 * worker runs only with a period above 0.
 */
data class WorkSettings(val unconstrainedMillis: Long,
                        val unmeteredMillis: Long,
                        val emptyWorkerMillis: Long,
                        val enqueueOneTimeWorkRequests: Boolean) {

    fun emptyWorkerEnabled() = emptyWorkerMillis > 0
}
