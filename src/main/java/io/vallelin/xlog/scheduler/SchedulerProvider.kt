/*
 * Supplies RxJava's shared io thread pool as the scheduler for io work.
 */
package io.vallelin.xlog.scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class SchedulerProvider : BaseSchedulerProvider {

    override fun io(): Scheduler {
        return Schedulers.io()
    }

}
