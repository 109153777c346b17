/*
 * Bundles the RxJava subscribe and observe schedulers for Bluetooth classic, BLE, Wi-Fi and
 * location updates, one pair each.
 */
package io.vallelin.locs.work.workers.tech

import io.reactivex.Scheduler

internal data class TechSchedulers(
    val btClassicObserve: Scheduler,
    val btClassicSubscribe: Scheduler,
    val bleObserve: Scheduler,
    val bleSubscribe: Scheduler,
    val wifiObserve: Scheduler,
    val wifiSubscribe: Scheduler,
    val locUpdaterSubscribe: Scheduler,
    val locUpdaterObserve: Scheduler
)
