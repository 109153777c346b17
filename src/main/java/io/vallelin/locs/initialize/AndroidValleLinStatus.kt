package io.vallelin.locs.initialize

enum class AndroidValleLinStatus {
    INITIALIZATION_SUCCESSFUL,
    LOCATION_PERMISSION_MISSING,
    DATA_SENT_SUCCESSFUL,
    DATA_SENT_FAILURE,
    SHUTDOWN_SUCCESSFUL,
    SHUTDOWN_FAILURE
}

/** What the SDK reports of itself to the host app. */
interface AndroidValleLinResult {
    var androidValleLinStatus: AndroidValleLinStatus
    var info: String?
    var throwable: Throwable?
}
