package io.vallelin.locs.work.event

/** The names double as work-type strings, read back with valueOf. */
enum class InitWorkEvent { INIT, SHUTDOWN }
