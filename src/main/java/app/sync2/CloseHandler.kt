/*
 * Closes the held OkHttp response whenever invoked, ignoring the throwable.
 */
package app.sync2

import okhttp3.Response

class CloseHandler(private val resource: Response) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        resource.close()
    }
}
