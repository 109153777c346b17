/*
 * Loads ads once the privacy options form opened by ConsentClickListener is dismissed, using the
 * same delay setting as the direct path and ignoring any FormError.
 */
package com.mirovex.app.mediaconverter;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.util2.PrefsHelper;

    class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
        final ConsentClickListener listener;

        ConsentFormListener(ConsentClickListener consentClickListener) {
            this.listener = consentClickListener;
        }

        @Override
        public void onConsentFormDismissed(FormError formError) {
            this.listener.activity.adController.loadAds(PrefsHelper.getInstance().getInt(AppConfig.adDelayKey, AppConfig.adShownCount));
        }
    }
