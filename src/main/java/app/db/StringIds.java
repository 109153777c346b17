/*
 * Holds string resource ids for consent purposes, consent vendors and the Insight key.
 */
package app.db;

import com.mirovex.app.mediaconverter.R;

public abstract class StringIds {
    public static int consentPurposes = 2131820546;
    public static int consentVendors = 2131820547;
    public static int insightKey = R.string.insight_key;
}
