/*
 * Groups the place, time, signal and activity parts of one condition.
 */
package io.vallelin.locs.state.data

data class Criterion(
        val geoCircle: GeoCircle,
        val timeWindow: TimeWindow,
        val signalStates: SignalStates,
        val activityRecog: ActivityRecog
)
