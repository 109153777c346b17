// Stand-in for the crowd-data SDK com.umlaut.crowd.InsightCore (not served): keeps its state, collects and sends nothing.
package com.umlaut.crowd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class InsightCore {

    private static volatile boolean initialized;
    private static volatile boolean consentGiven;
    private static volatile boolean crowdDataCollectionEnabled;
    private static volatile String guid;

    private InsightCore() {
    }

    private static synchronized void start() {
        if (guid == null) guid = UUID.randomUUID().toString();
        initialized = true;
    }

    /** Starts with the key resource keyRes; onInitialized runs on the main thread once started. */
    public static void initAsync(Context context, int keyRes, final Runnable onInitialized) {
        new Handler(Looper.getMainLooper()).post(() -> {
            start();
            if (onInitialized != null) onInitialized.run();
        });
    }

    /** Starts with the configuration resource configRes. */
    public static void init(Context context, int configRes) {
        start();
    }

    public static void consent(boolean given) {
        consentGiven = given;
    }

    public static void setCrowdDataCollectionEnabled(boolean enabled) {
        crowdDataCollectionEnabled = enabled;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The id of this installation, null until started. */
    public static String getGUID() {
        return guid;
    }
}
