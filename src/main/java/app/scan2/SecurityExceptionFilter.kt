/*
 * Predicate telling whether a throwable is a SecurityException; scans use it to swallow permission
 * failures.
 */
package app.scan2

internal object SecurityExceptionFilter : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean = throwable is SecurityException
}
