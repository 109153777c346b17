package io.vallelin.locs.models

import java.util.concurrent.TimeUnit

interface IDuration {
    val duration: Long
    val timeUnit: TimeUnit
}

data class Duration(override val duration: Long, override val timeUnit: TimeUnit) : IDuration
