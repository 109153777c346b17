package io.vallelin.networkmodule.utils

/** Told how many API calls (1, or 2 with the legacy fallback) one operation made. */
interface ObservableHelperContract {
    fun onTotalApiCalls(total: Int)
}
