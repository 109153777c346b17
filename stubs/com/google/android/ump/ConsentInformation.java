// Stand-in for the UMP SDK's ConsentInformation (com.google.android.ump, not served): the consent state comes from the IAB TCF values stored in the default preferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

/**
 * No consent server is reached. GDPR applies where the stored IABTCF_gdprApplies is 1; then ads
 * may be requested once a TC string is stored, and the privacy options are required. Elsewhere
 * consent is not required.
 */
public class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    public interface OnConsentInfoUpdateSuccessListener {

        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {

        void onConsentInfoUpdateFailure(FormError error);
    }

    private final Context context;
    private volatile boolean updated;

    ConsentInformation(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private boolean gdprApplies() {
        return prefs().getInt("IABTCF_gdprApplies", 0) == 1;
    }

    /** The update reads the stored state; it succeeds, and the listener hears so on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            final OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Unlike the UMP SDK, which asks a consent server, this stub ignores the parameters and
        // never calls onFailure.
        updated = true;
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        if (!gdprApplies()) return true;
        String tcString = prefs().getString("IABTCF_TCString", null);
        return tcString != null && !tcString.isEmpty();
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        if (!updated) return PrivacyOptionsRequirementStatus.UNKNOWN;
        return gdprApplies() ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}
