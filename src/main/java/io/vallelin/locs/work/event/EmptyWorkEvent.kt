package io.vallelin.locs.work.event

enum class EmptyWorkEvent { EMPTY }
