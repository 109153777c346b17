package io.vallelin.xlog.scheduler

import io.reactivex.Scheduler

/**
 * This class provides different types of schedulers and
 * is useful to inject while unit testing the app.
 */
interface BaseSchedulerProvider {

    /**
     * Scheduler for disk and network work; swap implementations to change threading.
     */
    fun io(): Scheduler

}
