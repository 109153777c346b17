/*
 * After an app update, resets stored consent so it is asked again, clears the crash flags that App
 * uses to skip InsightCore, and restarts ConsentManager.
 */
package com.mirovex.app.mediaconverter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.db.ConsentManager;

import app.util2.Logger;

public class AppUpgradedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            // This intent is sent when package {version/users/...} changed. Example: after an update of the app
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefedit = prefs.edit();
            // Only a stored consent state of 1 is removed, so the consent flow runs again; other
            // states are kept.
            int consentState = prefs.getInt("l_csnt_state", 0);
            if (consentState == 1) {
                Logger.logMessage("consent reset");
                prefedit.remove("l_csnt_state");
            }

            String tcstr = prefs.getString("IABTCF_VendorConsents", "");
            // The TC string is dropped when the vendor-consent string is shorter than 755
            // characters, including the empty default, or has '0' at index 754.
            if (tcstr.length() >= 755) {
                char chr = tcstr.charAt(754);
                if (chr == '0') {
                    Logger.logMessage("iab reset");
                    prefedit.remove("IABTCF_TCString");
                }
            }
            else {
                Logger.logMessage("iab reset");
                prefedit.remove("IABTCF_TCString");
            }

            // Clearing these lets App.onCreate start InsightCore again; all removals go out in one
            // apply.
            prefedit.remove(AppConfig.crUmKey).remove(AppConfig.crTlKey).remove(AppConfig.crTlTuKey);
            prefedit.apply();

            // apply updates the in-memory preferences at once, so start2 already sees the cleared
            // values.
            ConsentManager.getInstance(context).start2();
        }
    }
}
