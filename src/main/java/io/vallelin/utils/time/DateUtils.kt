package io.vallelin.utils.time

import java.text.SimpleDateFormat
import java.util.Locale

object DateUtils {

    /** The simple date format. */
    const val DAY_MONTH_YEAR_FORMAT: String = "dd/MM/yyyy"

    /**
     * Format day month year string.
     *
     * @param time the time
     * @return the string
     */
    @JvmStatic
    fun formatDayMonthYear(time: Long): String {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe. It
        // uses the device's default locale and time zone.
        return SimpleDateFormat(DAY_MONTH_YEAR_FORMAT, Locale.getDefault()).format(time)
    }

}
