/*
 * Reports the user's consent choice to Firebase Analytics and switches two optional
 * data-collection paths on or off, each gated by an AppConfig flag. getInstance keeps one instance
 * built from the first Context passed, and its PrefsHelper supplies the stored consent state and
 * opt-out flags. onConsentChanged and start2 both lead into fetchJurisdiction and initUmlaut.
 * fetchJurisdiction starts an async request, then blocks for up to three seconds polling for a
 * GUID. initUmlaut initializes InsightCore once and enables crowd collection. start2 sets the
 * static started flag on every call.
 */
package app.db;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mirovex.app.mediaconverter.AppConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.umlaut.crowd.InsightCore;

import java.util.Collections;

import app.async.StatusResult;
import app.util2.Logger;
import app.util2.PrefsHelper;

public class ConsentManager {
  /**
   * Set to true at the end of every start2 call, even when both background tasks are skipped.
   */
  public static boolean started = false;
  private final Context context;
  private final PrefsHelper preferences;
  private static ConsentManager instance;

  private ConsentManager(Context context) {
    this.context = context;
    preferences = PrefsHelper.getInstance(context);
  }

  /**
   * Creates the single instance lazily; later calls return it and ignore their Context, so the
   * instance keeps the first Context it was given.
   */
  public static ConsentManager getInstance(Context context) {
    if (instance == null) {
      instance = new ConsentManager(context);
    }

    return instance;
  }

  private boolean hasLocationPermission() {
    return androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }

  public void onConsentChanged(boolean value) {
    if (AppConfig.playServicesAvailable) {
      Bundle bundle = new Bundle();
      // The consent value is appended to the country, so a country of "US" with consent false
      // gives "US-false".
      bundle.putString("country", AppConfig.getCountry(context) + "-" + value);
      bundle.putInt("consent", value ? 1 : 0);
      FirebaseAnalytics.getInstance(context).logEvent("consent_change", bundle);
    }

    // fetchJurisdiction runs on the calling thread here, so this call can block for up to three
    // seconds while it polls.
    if (AppConfig.dtsEnabled) {
      fetchJurisdiction(value);
    }

    if (AppConfig.umlautEnabled) {
      // With consent, InsightCore is told yes and initialized if needed with collection on.
      // Without it, InsightCore is told no and collection is disabled, but the SDK stays
      // initialized.
      if (value) {
        InsightCore.consent(true);
        initUmlaut();
      } else {
        InsightCore.consent(false);
        InsightCore.setCrowdDataCollectionEnabled(false);
      }
    }
  }

  public void fetchJurisdiction(boolean consent) {
    // The stored "l_csnt_juris" value (default 1) is passed as a one-element list, and the mode
    // argument is 2 with consent and 1 without.
    int previousValue = preferences.getInt("l_csnt_juris", 1);
    AsyncLauncher.fetchWithOptions(context, consent ? 2 : 1, Collections.singletonList(previousValue), status -> {
      // The callback logs the "ol" event only when Play services are present and the status equals
      // 5. Any failure while building or logging the event is swallowed.
      if (AppConfig.playServicesAvailable && status == 5) {
        Bundle bundle = new Bundle();
        bundle.putString("country", AppConfig.getCountry(context));
        try {
          bundle.putInt("location", hasLocationPermission() ? 1 : 0);
          FirebaseAnalytics.getInstance(context).logEvent("ol", bundle);
        } catch (Throwable ignore) {}
      }
    });

    try {
      StatusResult result = AsyncLauncher.fetchStatus(context);
      // Poll the result for up to three seconds
      for (int i = 0; i < 6; i++) {
        try {
          // An interrupt is swallowed, so a shortened sleep still uses up one of the six rounds.
          Thread.sleep(500);
        } catch (InterruptedException ignore) {}
        // If none of the six checks finds the result done, outlogicGuid keeps its previous value
        // and no error is raised.
        if (result.isDone()) {
          // The cast assumes the result is a String; a ClassCastException falls to the catch
          // below.
          AppConfig.outlogicGuid = (String) result.getResult();
          break;
        }
      }
    } catch (Throwable t) {
      // A failure from fetchStatus or the cast is sent to Crashlytics only when Play services are
      // available; otherwise it is dropped.
      if (AppConfig.playServicesAvailable) {
        FirebaseCrashlytics.getInstance().recordException(t);
      }
    }
  }

  public void start2() {
    // Both tasks start only when "l_csnt_state" is not 1 (default 0). Each runs on its own new
    // thread, so start2 returns at once and the three-second poll never blocks the caller.
    if (preferences.getInt("l_csnt_state", 0) != 1) {
      if (AppConfig.dtsEnabled) {
        new Thread(() -> {
          try {
            fetchJurisdiction(true);
          } catch (Throwable t) {
            Logger.logError(t);
          }
        }).start();
      }

      // InsightCore starts only if neither preference named by AppConfig.crUmKey or
      // AppConfig.crTlKey is set; both default to false.
      if (AppConfig.umlautEnabled && !preferences.getBoolean(AppConfig.crUmKey, false) && !preferences.getBoolean(AppConfig.crTlKey, false)) {
        new Thread(() -> {
          try {
            initUmlaut();
          } catch (Throwable t) {
            Logger.logError(t);
          }
        }).start();
      }
    }

    started = true;
  }

  public void initUmlaut() {
    try {
      // Initialization runs once per process, and umlautGuid is set only at that point. Later
      // calls skip straight to re-enabling collection.
      if (!InsightCore.isInitialized()) {
        Logger.logMessage("initializing umlaut");

        InsightCore.init(context.getApplicationContext(), RawIds.insightConfig);
        AppConfig.umlautGuid = InsightCore.getGUID();
      }

      InsightCore.setCrowdDataCollectionEnabled(true);

      if (AppConfig.playServicesAvailable) {
        Bundle bundle = new Bundle();
        bundle.putString("country", AppConfig.getCountry(context));
        // success reads isInitialized after the init attempt, so an init that returns without
        // initializing is logged as 0.
        bundle.putInt("success", InsightCore.isInitialized() ? 1 : 0);
        bundle.putInt("location", hasLocationPermission() ? 1 : 0);

        FirebaseAnalytics.getInstance(context).logEvent("umlaut", bundle);
      }
    } catch (Throwable t) {
      if (AppConfig.playServicesAvailable) {
        // The Crashlytics report wraps the cause with the stored
        // "P3INS_PFK_CONNECTIVITY_TEST_ENABLED" value for context.
        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("umlaut enabled: " + preferences.getBoolean("P3INS_PFK_CONNECTIVITY_TEST_ENABLED", false), t));
      }
    }
  }
}
