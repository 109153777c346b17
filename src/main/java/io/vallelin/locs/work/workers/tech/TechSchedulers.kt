package io.vallelin.locs.work.workers.tech

import io.b.v

/**
 * Pairs an observe and a subscribe value per scan source and location updater.
 */
internal data class TechSchedulers(
    val btClassicObserve: v,
    val btClassicSubscribe: v,
    val bleObserve: v,
    val bleSubscribe: v,
    val wifiObserve: v,
    val wifiSubscribe: v,
    val locUpdaterSubscribe: v,
    val locUpdaterObserve: v
)
