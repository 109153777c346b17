// Stand-in for the Smaato consent tool's storage com.smaato.soma.cmpconsenttool.storage.CMPStorage (not served): reads the IAB consent values from the default preferences.
package com.smaato.soma.cmpconsenttool.storage;

import android.content.Context;
import android.preference.PreferenceManager;

public class CMPStorage {

    /** The key of the parsed vendor consents ("0"/"1" per vendor) in the IAB consent framework (v1). */
    private static final String VENDORS_KEY = "IABConsent_ParsedVendorConsents";

    private CMPStorage() {
    }

    /** The vendor consent string, null when none is stored. */
    public static String getVendorsString(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(VENDORS_KEY, null);
    }
}
