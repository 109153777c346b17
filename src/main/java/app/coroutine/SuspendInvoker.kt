package app.coroutine

import app.holder.Holder
import app.holder.HolderBase

/**
 * Runs the suspending block held by the owner.
 *
 * @param owner The owner of the block; it is expected to be a [Holder].
 */
class SuspendInvoker(
    private val owner: HolderBase,
) {
    /**
     * Executes the suspending block stored in the owning [Holder].
     */
    suspend fun invokeOwner() {
        // The cast throws ClassCastException when the owner is any other HolderBase subtype.
        val target = (owner as Holder).block
        // Runs in the caller's coroutine, so cancellation and exceptions propagate to the caller.
        target()
    }
}
