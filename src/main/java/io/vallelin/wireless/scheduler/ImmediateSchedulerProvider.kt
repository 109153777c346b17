/*
 * Implements BaseSchedulerProvider by returning a_2.c() from all three accessors, so every kind of
 * work gets that same v.
 */
package io.vallelin.wireless.scheduler

import io.b.j.a_2
import io.b.v

class ImmediateSchedulerProvider: BaseSchedulerProvider {
    override fun io(): v = a_2.c()
    override fun main(): v = a_2.c()
    override fun computation(): v = a_2.c()

}
