/*
 * Runs io work synchronously on the calling thread through the trampoline scheduler.
 */
package io.vallelin.xlog.scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class ImmediateSchedulerProvider : BaseSchedulerProvider {

    override fun io(): Scheduler {
        return Schedulers.trampoline()
    }

}
