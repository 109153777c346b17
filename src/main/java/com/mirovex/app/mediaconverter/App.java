/*
 * Application class that initialises Firebase, the app configuration, the tracker, a
 * low-importance progress notification channel and, when enabled, InsightCore at process start. It
 * also serves as the process-wide uncaught-exception handler. Most steps sit in try blocks that
 * swallow any Throwable, so one failing library does not stop the rest. When a crash looks caused
 * by the telephony classes or by InsightCore, uncaughtException stores crTlKey or crUmKey. The
 * next onCreate skips InsightCore while either flag is set, and AppUpgradedReceiver clears both
 * after an update.
 */
package com.mirovex.app.mediaconverter;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.umlaut.crowd.InsightCore;

import app.db.IntegerResourceIds;
import app.db.StringIds;

import compat.NotificationChannelFactory;

import startup.FirebaseInitializer;

import tracking.Tracker;

import app.util2.Logger;

@SuppressLint("DefaultLocale")
public class App extends MultiDexApplication implements Thread.UncaughtExceptionHandler {

    /**
     * Handler that was installed before this one; uncaughtException hands every crash on to it
     * after recording flags, so the usual crash handling still runs.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;

    StringBuffer logBuffer = new StringBuffer();

    /**
     * Create ProgressChannel
     */
    private void createProgressChannel() {
        if (Build.VERSION.SDK_INT >= 26) {

            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            NotificationChannel channel = NotificationChannelFactory.create("progress",
                    "MP3CV", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("MP3 Converter progress");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onCreate() {

        // load firebase for first time
        try {
            // Runs before AppConfig and the tracker; any Throwable is ignored and startup carries
            // on.
            FirebaseInitializer.init(this);
        } catch (Throwable e) {
        }

        try {
            Logger.TAG = "MediaConverter";
            AppConfig.init(this);
            // The Handler binds to the looper of the thread running onCreate, so the posted
            // Tracker.init runs later on that thread, after onCreate has returned.
            Handler handler = new Handler();
            handler.post(() -> Tracker.init(App.this, IntegerResourceIds.trackerConfig, null));
        } catch (Throwable e) {
        }

        // setup default exception handler
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler must be saved first because uncaughtException forwards to it.
        Thread.setDefaultUncaughtExceptionHandler(this);

        // create notification channel
        createProgressChannel();
        if (AppConfig.playServicesAvailable) {
            try {
                FirebaseCrashlytics.getInstance().log("app.onCreate");
            } catch (Throwable e) {
            }
        }

        super.onCreate();

        // check if crash happened
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // InsightCore starts only if enabled and no earlier crash was traced to the telephony
        // classes or to InsightCore; uncaughtException writes these flags.
        if (AppConfig.umlautEnabled && !prefs.getBoolean(AppConfig.crUmKey, false) &&
                !prefs.getBoolean(AppConfig.crTlKey, false)) {
            try {
                // Starts asynchronously; the callback copies InsightCore's GUID into
                // AppConfig.umlautGuid once it is available.
                InsightCore.initAsync(this, StringIds.insightKey,
                        () -> AppConfig.umlautGuid = InsightCore.getGUID());
            } catch (Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void uncaughtException(Thread t, final Throwable e) {

        // Any Exception raised while writing the flags is ignored, so the crash still reaches the
        // saved handler.
        try {
            // a quick check to see if exception is caused by integration library (Phone state)
            if (e instanceof NullPointerException) {
                StackTraceElement st[] = e.getStackTrace();
                String pckg = TelephonyManager.class.getPackage().getName();
                String pckg2 = InsightCore.class.getPackage().getName();
                // Only the first 20 frames are checked, and the first frame whose class begins
                // with either package decides; e.g. a frame in android.telephony at index 2 sets
                // crTlKey and ends the scan.
                for (int i = 0; i < st.length && i < 20; i++) {
                    String cls = st[i].getClassName();
                    if (cls.startsWith(pckg)) {
                        // commit writes synchronously, so the flag is stored before the process
                        // dies; apply might not finish in time.
                        PreferenceManager.getDefaultSharedPreferences
                                (this).edit().putBoolean(AppConfig.crTlKey, true)
                                .commit();
                        break;
                    }
                    if (cls.startsWith(pckg2)) {
                        PreferenceManager.getDefaultSharedPreferences
                                (this).edit().putBoolean(AppConfig.crUmKey, true)
                                .commit();
                        break;
                    }
                }
            } else if (e instanceof NumberFormatException) {
                // Any NumberFormatException, wherever thrown, is treated as an InsightCore crash.
                PreferenceManager.getDefaultSharedPreferences
                        (this).edit().putBoolean(AppConfig.crUmKey, true)
                        .commit();
            }
        } catch (Exception e2) {
        }

        // call the default exception handler
        defaultExceptionHandler.uncaughtException(t, e);
    }
}
