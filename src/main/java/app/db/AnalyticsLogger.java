/*
 * Reports two analytics events, and each does so only when AppConfig.playServicesAvailable is set.
 * logAddToCart builds an add_to_cart bundle from a path and an error code and hands it to Tracker.
 * logConsentVendors samples the CMP vendor string and sends a gdpr event straight to
 * FirebaseAnalytics. Exceptions from either are caught and dropped, so a logging failure never
 * reaches the caller.
 */
package app.db;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirovex.app.mediaconverter.AppConfig;
import com.smaato.soma.cmpconsenttool.storage.CMPStorage;

import tracking.Tracker;

public abstract class AnalyticsLogger {

    public static void logAddToCart(String path, String error_code) {
        if (AppConfig.playServicesAvailable) {
            Bundle bundle2 = new Bundle();
            // The item id joins path and code with a colon, so path "mp3" with code "S" gives
            // "mp3:S".
            bundle2.putString(FirebaseAnalytics.Param.ITEM_ID, new StringBuffer(path).append(":").append(error_code).toString());
            bundle2.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, path);
            // Success is 1 only for the exact code "S"; null or any other code gives 0.
            bundle2.putInt("Success", "S".equals(error_code) ? 1 : 0);
            final String USD = "USD";
            bundle2.putString(FirebaseAnalytics.Param.CURRENCY, USD);
            final long l1 = 1;
            // Quantity, value and price are each the constant 1, in USD.
            bundle2.putLong(FirebaseAnalytics.Param.QUANTITY, l1);
            bundle2.putLong(FirebaseAnalytics.Param.VALUE, l1);
            bundle2.putLong(FirebaseAnalytics.Param.PRICE, l1);
            final String s = "add_to_cart";

            try {
                Tracker.getInstance().logEvent(s, bundle2);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Logs a few vendor consent flags from the CMP storage.
     */
    public static void logConsentVendors(Context app) {

        try {
            if (AppConfig.playServicesAvailable) {

                Bundle bundle = new Bundle();
                String e = CMPStorage.getVendorsString(app);
                // Takes six characters at fixed positions of the vendor string; a string shorter
                // than 345 characters throws, and the outer catch then skips the event.
                bundle.putString("consent", "" + e.charAt(0) + e.charAt(81) + e.charAt(344) + e.charAt(332) + e.charAt(24) + e.charAt(31));
                FirebaseAnalytics.getInstance(app).logEvent("gdpr", bundle);
            }
        } catch (Exception e) {
        }
    }
}
