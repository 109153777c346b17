/*
 * Sends two kinds of analytics event, each only while Env.mGoogleAPIEnabled is true. One reports a
 * job's type string and outcome flag. The other reports six characters taken from the vendor
 * string that CMPStorage returns. Both build a Bundle of parameters and hand it on, and the
 * consent method swallows any exception.
 */
package com.mirovex.app.mediaconverter;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.smaato.soma.cmpconsenttool.storage.CMPStorage;
import com.valrolin.e.a_2;

public class ConverterTracker {

    // Firebase Analytics
    static public void logConvertingJob(final String strType, final String success) {
        if ( Env.mGoogleAPIEnabled ) {
            Bundle item = new Bundle();

            // ITEM_ID joins the two arguments with a colon, so "A" and "S" give "A:S"; a null
            // strType makes the StringBuffer constructor throw NullPointerException.
            item.putString(FirebaseAnalytics.Param.ITEM_ID, new StringBuffer(strType).append(":").append(success).toString());
            item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, strType);
            // "S".equals is null-safe: only the exact string "S" gives 1, and null or any other
            // value gives 0.
            item.putInt("Success", "S".equals(success) ? 1 : 0);
            // Currency, quantity, value and price are fixed constants, so every event carries the
            // same amounts.
            item.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            item.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
            item.putLong(FirebaseAnalytics.Param.VALUE, 1);
            item.putLong(FirebaseAnalytics.Param.PRICE, 1);

            a_2.a().b(FirebaseAnalytics.Event.ADD_TO_CART, item);
        }
    }

    // Firebase Analytics
    static public void logGdprConsent(final Context context) {
        try {
            if ( Env.mGoogleAPIEnabled ) {
                Bundle item = new Bundle();

                String strPurpose = CMPStorage.getVendorsString(context);
                // The code reads indexes up to 344, so a vendor string shorter than 345
                // characters, or a null one, throws here; the empty catch then drops the event
                // without logging anything.
                item.putString("consent", new StringBuilder().append(strPurpose.charAt(0)).append(strPurpose.charAt(81)).append(strPurpose.charAt(344)).append(strPurpose.charAt(332)).append(strPurpose.charAt(24)).append(strPurpose.charAt(31)).toString());
                FirebaseAnalytics.getInstance(context).a("gdpr", item);
            }
        }
        catch (Exception e) {
        }
    }
}
