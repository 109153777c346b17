package io.vallelin.locs.work.event

enum class WorkEvent { COLLECT_UNKNOWN_WITHOUT_THREE_CAPTURES, FETCH_UMM, SEND_CAPT }
