/*
 * Kinds of constraint run: unconstrained, or unmetered when on Wi‑Fi without roaming.
 */
package io.vallelin.locs.work.workers.constraint

enum class ConstraintWorkerEvent {

    UNCONSTRAINED, UNMETERED;

    companion object {
        internal const val TAG = "ConstraintWorkerEvent"
    }
}
