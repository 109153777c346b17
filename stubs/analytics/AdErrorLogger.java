// Stand-in for the ad SDK's error reporter analytics.AdErrorLogger (not served): writes ad errors to the log, sends nothing.
package analytics;

import android.util.Log;

public class AdErrorLogger {

    private static final AdErrorLogger INSTANCE = new AdErrorLogger();

    private AdErrorLogger() {
    }

    public static AdErrorLogger getInstance() {
        return INSTANCE;
    }

    public void logError(String format, String errorName, String message, String error) {
        Log.d("AdErrorLogger", format + " " + errorName + ": " + message + (error == null ? "" : " (" + error + ")"));
    }
}
