/*
 * Converts between time text and milliseconds. getMilliseconds parses colon-separated fields with
 * an optional fraction after the last dot, and getTimeString formats a count as hours, minutes and
 * seconds.
 */
package com.mirovex.app.mediaconverter;

import java.util.concurrent.TimeUnit;

public class FormatUtil {
    /**
     * Milliseconds per field, counted from the right: index 0 is seconds, index 1 is minutes and
     * index 2 is hours.
     */
    private static int[] TIME_MISC_SCALE = new int[] {1000, 60 * 1000, 60 * 60 * 1000};

    /**
     * Example: "01:02:03.5" gives a fraction of 5·10²=500 and fields 3600000+120000+3000, for a
     * total of 3723500. A fraction of more than three digits adds 0, because the scale truncates
     * to 0. More than three fields overflow the scale array, and empty or non-numeric fields
     * throw.
     */
    public static long getMilliseconds(final String value) {
        String strVal = value;
        boolean strVal_has_dot = strVal.contains(".");
        int dotVal = 0;

        if (strVal_has_dot) {
            try {
                String dotStr = strVal.substring(strVal.lastIndexOf(".") + 1);
                dotVal = Integer.parseInt(dotStr);
                dotVal = dotVal * (int)Math.pow(10.0, 3 - dotStr.length());
            }
            catch (Exception ignored) {
            }

            strVal = strVal.substring(0, strVal.lastIndexOf("."));
        }

        String[] timeFields = strVal.split(":");

        long millis = 0;

        for (int s = 0; s < timeFields.length; s++) {
            millis += (TIME_MISC_SCALE[timeFields.length - s - 1] * Long.parseLong(timeFields[s]));
        }

        if (strVal_has_dot) {
            millis += dotVal;
        }

        return millis;
    }

    /**
     * Hours are not wrapped at 24, so 90000000 gives "25:00:00"; leftover milliseconds are
     * dropped.
     */
    public static String getTimeString(final long lDuration) {
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(lDuration), TimeUnit.MILLISECONDS.toMinutes(lDuration) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(lDuration) % TimeUnit.MINUTES.toSeconds(1));
    }
}
