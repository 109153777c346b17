// Stand-in for the telemetry SDK's tracking.Tracker (not served): keeps its state, collects and sends nothing.
package tracking;

import android.content.Context;

public class Tracker {

    private static Tracker instance;

    private final int configRes;
    private boolean started;

    private Tracker(int configRes) {
        this.configRes = configRes;
    }

    /** Creates the tracker once, with the configuration resource configRes. */
    public static synchronized void init(Context context, int configRes, Object listener) {
        if (instance == null) instance = new Tracker(configRes);
    }

    /** The tracker, null before init. */
    public static synchronized Tracker getInstance() {
        return instance;
    }

    public synchronized void start() {
        started = true;
    }
}
