// Stand-in for the ad SDK's event reporter analytics.AdAnalytics (not served): writes ad events to the log, sends nothing.
package analytics;

import android.util.Log;

public class AdAnalytics {

    private static final AdAnalytics INSTANCE = new AdAnalytics();

    private AdAnalytics() {
    }

    public static AdAnalytics getInstance() {
        return INSTANCE;
    }

    public void logAdEvent(String slot, String network, String networkName, String error) {
        Log.d("AdAnalytics", slot + " " + network + " " + networkName + (error == null ? "" : ": " + error));
    }
}
