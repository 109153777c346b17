/*
 * Implements BaseSchedulerProvider with a separate a_2 call per accessor, taking main from the
 * io.b.a.b package instead.
 */
package io.vallelin.wireless.scheduler

import io.b.j.a_2
import io.b.v

class SchedulerProvider: BaseSchedulerProvider {
    override fun io(): v = a_2.b()
    override fun main(): v =  io.b.a.b.a_2.a()
    override fun computation(): v = a_2.a()

}
