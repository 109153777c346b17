package io.vallelin.locs.models

/** Events of the SDK's life that are kept as work reports. */
enum class TrackableEvent { ENTERED_MEMORY }
