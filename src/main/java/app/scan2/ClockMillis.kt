/*
 * Supplies the current wall-clock time in milliseconds as a callable function object.
 */
package app.scan2

internal object ClockMillis : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
