/*
 * Converts duration strings such as "[[h:]m:]s[.fraction]" to milliseconds, and milliseconds back
 * to "HH:MM:SS".
 */
package app.db;

import java.util.concurrent.TimeUnit;

public abstract class TimeUtils {
  /**
   * Indexes 0, 1 and 2 hold milliseconds per second, minute and hour. parseDuration picks them
   * from the right, so in "5:07" the 5 is minutes and the 7 is seconds.
   */
  private static int[] UNIT_MULTIPLIERS = new int[] {
      (int) TimeUnit.SECONDS.toMillis(1),
      (int) TimeUnit.MINUTES.toMillis(1),
      (int) TimeUnit.HOURS.toMillis(1)
  };

  public static long parseDuration(String time) {
    int millis = 0;
    if (time.contains(".")) {
      try {
        String fraction = time.substring(time.lastIndexOf(".") + 1);
        // The fraction is scaled to milliseconds: ".5" gives 500 and ".25" gives 250. More than
        // three digits, or an unparsable fraction, leaves 0.
        millis = Integer.parseInt(fraction) * (int) Math.pow(10, 3 - fraction.length());
      } catch (Exception ignore) {}
      time = time.substring(0, time.lastIndexOf("."));
    }
    String[] durations = time.split(":");
    long milliseconds = 0;
    for (int i = 0; i < durations.length; i++) {
      // Example: "01:02:03.5" gives 3600000 + 120000 + 3000 + 500 = 3723500.
      milliseconds += Long.parseLong(durations[i]) * UNIT_MULTIPLIERS[durations.length - i - 1];
    }
    milliseconds += (long) millis;
    return milliseconds;
  }

  public static String formatDuration(long milliseconds) {
    // Hours do not wrap, so 90000000 ms formats as "25:00:00".
    return String.format("%02d:%02d:%02d",
        TimeUnit.MILLISECONDS.toHours(milliseconds),
        TimeUnit.MILLISECONDS.toMinutes(milliseconds) %
            TimeUnit.HOURS.toMinutes(1),
        TimeUnit.MILLISECONDS.toSeconds(milliseconds) %
            TimeUnit.MINUTES.toSeconds(1));
  }
}
