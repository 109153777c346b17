/*
 * Runs the block and hands any thrown exception to onFailure instead of rethrowing it.
 */
package app.flow2

class SafeRunner(
    private val block: () -> Any?,
    private val onFailure: (Throwable) -> Unit
) : () -> Unit {
    override fun invoke() {
        runCatching { block() }.onFailure(onFailure)
    }
}
