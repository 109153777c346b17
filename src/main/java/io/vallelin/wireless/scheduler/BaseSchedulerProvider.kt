/*
 * Declares three accessors, io, main and computation, each returning a v, so callers can swap
 * implementations.
 */
package io.vallelin.wireless.scheduler

import io.b.v

interface BaseSchedulerProvider {

    fun io(): v
    fun main(): v
    fun computation(): v

}
