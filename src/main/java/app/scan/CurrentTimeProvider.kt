/*
 * Supplies current wall-clock time in epoch milliseconds as a function value.
 */
package app.scan

internal object CurrentTimeProvider : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
