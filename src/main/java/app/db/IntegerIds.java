/*
 * Holds integer resource ids for the default and tablet span counts and the default preferences
 * version.
 */
package app.db;

public abstract class IntegerIds {
    public static int spanCountDefault = 2131361795;
    public static int defaultPrefsVersion = 2131361799;
    public static int spanCountTablet = 2131361804;
}
