package app.consent;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mirovex.app.mediaconverter.R;

import java.util.Collections;

import app.db.AsyncLauncher;
import app.db.LayoutIds;
import app.util2.PrefsHelper;

/**
 * Consent dialog: the purposes and vendors to accept or decline where the GDPR applies
 * (jurisdiction 2), the privacy options elsewhere. The choice is saved before the callback runs:
 * state 2 is full consent, 1 a refusal.
 */
public abstract class ConsentDialog {

    public interface Callback {
        /**
         * saved is false only when a forced dialog was closed without a choice.
         */
        void onConsent(boolean saved, boolean consented);
    }

    public static void show(final Activity activity, final Callback callback, final int jurisdiction,
                            String[] purposes, String[] vendors, String text, boolean force) {
        final PrefsHelper prefs = PrefsHelper.getInstance(activity);
        // 0 when the user was never asked.
        final int lastState = prefs.getInt("l_csnt_state", 0);
        final boolean gdpr = jurisdiction == 2;
        View view = activity.getLayoutInflater().inflate(
                gdpr ? LayoutIds.dialogConsentGdpr : LayoutIds.dialogPrivacyOptions, null);
        ((TextView) view.findViewById(R.id.consent_text)).setText(text);
        final CheckBox doNotSell = view.findViewById(R.id.do_not_sell_check);
        // Only a forced dialog can be dismissed without a button, the one path that reports saved
        // as false.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(view).setCancelable(force);
        if (gdpr) {
            ((TextView) view.findViewById(R.id.consent_purposes)).setText(TextUtils.join("\n", purposes));
            ((TextView) view.findViewById(R.id.consent_vendors)).setText(TextUtils.join("\n", vendors));
            builder.setPositiveButton(R.string.accept, (dialog, which) -> save(activity, prefs, callback, jurisdiction, 2))
                    .setNegativeButton(R.string.decline, (dialog, which) -> save(activity, prefs, callback, jurisdiction, 1));
        } else {
            // Starts checked when the last choice was a refusal.
            doNotSell.setChecked(lastState == 1);
            builder.setPositiveButton(android.R.string.ok,
                    (dialog, which) -> save(activity, prefs, callback, jurisdiction, doNotSell.isChecked() ? 1 : 2));
        }
        // Dismissing saves nothing and keeps the earlier choice: consented only if it was 2.
        builder.setOnCancelListener(dialog -> callback.onConsent(false, lastState == 2));
        builder.show();
    }

    private static void save(Activity activity, PrefsHelper prefs, Callback callback, int jurisdiction, int state) {
        // commit writes at once, so the choice is stored before the SDK call and the callback.
        prefs.getEditor()
                .putInt("l_csnt_state", state)
                .putInt("l_csnt_juris", jurisdiction)
                // US privacy string: notice given, and opted out of the sale unless consented.
                .putString("IABUSPrivacy_String", jurisdiction >= 3 ? (state == 2 ? "1YNN" : "1YYN") : "1---")
                .commit();
        // The location SDK keeps the choice too: ConsentHelper asks it first on the next start.
        AsyncLauncher.fetchWithOptions(activity, state, Collections.singletonList(jurisdiction), status -> {
        });
        // Runs right after the send is queued, whether or not the backend takes it.
        callback.onConsent(true, state == 2);
    }
}
