/*
 * A (Throwable) -> Unit singleton whose empty body drops every exception passed in.
 */
package app.flow2

// Ignore failure
object IgnoreFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
