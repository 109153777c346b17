/*
 * Decides whether the consent dialog must be shown. requestConsent starts an async config fetch
 * and blocks the calling thread while it polls for the result. It then takes a state and a
 * jurisdiction from an IntPair result, or falls back to values stored in preferences. When forced,
 * or when the jurisdiction is not 20 and the state is zero or below, it shows the dialog and
 * passes its answer on. Otherwise it saves the state, writes a US privacy string once, and calls
 * the callback at once.
 */
package app.db;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.umlaut.crowd.InsightCore;

import app.consent.ConsentDialog;
import app.util2.PrefsHelper;
import com.mirovex.app.mediaconverter.AppConfig;

/**
 * Loads the consent state and shows the consent dialog when it is still needed.
 */
abstract public class ConsentHelper {

    public static void requestConsent(final Activity context, final ConsentDialog.Callback callback, final boolean force) {
        final PrefsHelper pref = PrefsHelper.getInstance();
        final int last_csnt_state = pref.getInt("l_csnt_state", 0);
        kotlinx.coroutines.Deferred consentConfig = null;
        Throwable lastError = null;

        // Number of 500 ms polls, so the default of 4 waits about two seconds at most.
        final int wait_timeout = pref.getInt("wait_timeout", 4);


        try {
            consentConfig = AsyncLauncher.fetchConfig(context);

            // Poll every 500 ms until the config is ready or the attempts run out
            for (int i = 0; i < wait_timeout; i++) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }

                // Stops early once the deferred finishes; an interrupt only cuts one sleep short.
                if (consentConfig.isCompleted())
                    break;
            }
        } catch (Throwable error) {
            // A failure while starting or polling the fetch is kept and reported below rather than
            // thrown.
            lastError = error;
        }

        if (lastError != null && AppConfig.playServicesAvailable)
            FirebaseCrashlytics.getInstance().recordException(lastError);

        SealedBase configResult = null;

        // The result is read only if the fetch finished; a fetch still running leaves configResult
        // null and takes the timeout path.
        if (consentConfig != null && consentConfig.isCompleted()) {
            configResult = (SealedBase) consentConfig.getCompleted();
        }

        int config_state;
        final int jurisdiction;

        // An IntPair carries the state first and the jurisdiction second.
        if (configResult != null && configResult instanceof IntPair) {
            IntPair pair = (IntPair) configResult;

            jurisdiction = pair.getSecond();
            config_state = pair.getFirst();
        } else {
            config_state = last_csnt_state;

            // A ConsentError goes to Crashlytics; a null or any other result is logged as
            // ol_timeout.
            if (configResult != null && configResult instanceof ConsentError) {
                if (AppConfig.playServicesAvailable)
                    FirebaseCrashlytics.getInstance().recordException(((ConsentError) configResult).getError());
            } else {
                if (AppConfig.playServicesAvailable)
                    FirebaseAnalytics.getInstance(context).logEvent("ol_timeout", null);
            }

            String in_eu = pref.getString("gdpr.subject", "0");

            // A stored gdpr.subject of "1" maps to jurisdiction 2, and any other value to 1.
            jurisdiction = in_eu.equals("1") ? 2 : 1;
        }

        // && binds tighter than ||, so force alone shows the dialog; jurisdiction 2 with state 0
        // shows it, while state 2 skips it.
        if (force || jurisdiction != 20 && config_state <= 0) {
            ConsentDialog.show(context, new ConsentDialog.Callback() {
                @Override
                public void onConsent(boolean p, boolean f) {
                    // Insight consent is granted before the caller hears back, and only when GDPR
                    // handling is on and the second answer is true.
                    if (AppConfig.gdprEnabled && f) {
                        InsightCore.consent(true);
                        pref.putBoolean(AppConfig.insightConsentKey, true).commit();
                    }

                    callback.onConsent(p, f);
                }
            }, jurisdiction, context.getResources().getStringArray(ArrayIds.consentPurposeNames), context.getResources().getStringArray(ArrayIds.consentVendorNames), context.getResources().getString(AppResourceIds.consentDialogText), force);
        } else {
            // State 2 turns Insight consent on once; the stored flag stops it from repeating.
            if (AppConfig.gdprEnabled && !pref.getBoolean(AppConfig.insightConsentKey, false) && config_state == 2) {
                InsightCore.consent(true);
                pref.putBoolean(AppConfig.insightConsentKey, true).commit();
            }

            // Saving both values lets a later call fall back to them when the fetch times out; the
            // dialog path does not save them.
            pref.getEditor()
                    .putInt("l_csnt_state", config_state)
                    .putInt("l_csnt_juris", jurisdiction)
                    .commit();

            // Written only when no value is stored, so an existing string is never replaced.
            if (pref.getString("IABUSPrivacy_String", null) == null) {
                String new_privacy = "1---";

                // Jurisdiction 3 or above gets "1YNN" for state 2 and "1YYN" otherwise; lower
                // values keep "1---".
                if (jurisdiction >= 3) {
                    new_privacy = config_state == 2 ? "1YNN" : "1YYN";
                }

                pref.putString("IABUSPrivacy_String", new_privacy).commit();
            }

            // On this path the first flag is always true and the second is true only for state 2.
            callback.onConsent(true, config_state == 2);
        }
    }
}
