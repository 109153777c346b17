/*
 * Builds a ShutdownCallback from a lambda, passing each onShutdown status to it.
 */
package io.vallelin.locs.work.workers.init

fun ShutdownCallback(onShutdown: (ShutdownCallback.Status) -> Unit): ShutdownCallback = object : ShutdownCallback {
    override fun onShutdown(status: ShutdownCallback.Status) = onShutdown.invoke(status)
}
