/*
 * Re-runs the consent request from the settings dialog's consent button and then rebuilds ad
 * loading around the new answer. The callback destroys and recreates the activity's AdController.
 * It then either loads ads at once or first shows the privacy options form, whose dismissal
 * ConsentFormListener handles. After that it closes the settings dialog, logs consent vendors, and
 * either asks for location permissions or reports the changed consent. It reads
 * activity.consentInfo, which startConsentFlow's callback assigns, so that callback must have run
 * before this button is used.
 */
package com.mirovex.app.mediaconverter;

import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.db.AnalyticsLogger;
import app.db.ConsentHelper;
import app.db.ConsentManager;

import app.util2.PrefsHelper;

    class ConsentClickListener implements View.OnClickListener {
        final MainActivity activity;
        final Dialog dialog;
        final PrefsHelper prefs;

        ConsentClickListener(MainActivity mainActivity, PrefsHelper prefsHelper, Dialog dialog) {
            this.activity = mainActivity;
            this.prefs = prefsHelper;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            ConsentHelper.requestConsent(this.activity, (changed, consented) -> {
                if (ConsentClickListener.this.activity.adController != null) {
                    ConsentClickListener.this.activity.adController.destroy();
                }
                // The old controller is dropped before initAdController creates a fresh one, so
                // ads are loaded only through a controller built after the new consent answer.
                ConsentClickListener.this.activity.adController = null;
                ConsentClickListener.this.activity.initAdController();
                // Ads load directly unless privacy options are REQUIRED and the stored
                // "l_csnt_juris" value is 2. Only that combination shows the form first; for
                // example, REQUIRED with a stored 1 still loads at once.
                if (ConsentClickListener.this.activity.consentInfo.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED || ConsentClickListener.this.prefs.getInt("l_csnt_juris", 0) != 2) {
                    ConsentClickListener.this.activity.adController.loadAds(PrefsHelper.getInstance().getInt(AppConfig.adDelayKey, AppConfig.adShownCount));
                } else {
                    UserMessagingPlatform.showPrivacyOptionsForm(ConsentClickListener.this.activity, new ConsentFormListener(ConsentClickListener.this));
                }
                ConsentClickListener.this.dialog.cancel();
                AnalyticsLogger.logConsentVendors(ConsentClickListener.this.activity);
                // When location is requested, MainActivity.onRequestPermissionsResult with code 1
                // reports consent as true after a grant; the else branch reports the change
                // itself.
                if (consented && ContextCompat.checkSelfPermission(ConsentClickListener.this.activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    ActivityCompat.requestPermissions(ConsentClickListener.this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1);
                } else if (changed) {
                    ConsentManager.getInstance(ConsentClickListener.this.activity).onConsentChanged(consented);
                }
            }, true);
        }
    }
