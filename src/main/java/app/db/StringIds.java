package app.db;

public abstract class StringIds {
    /**
     * String resource IDs; each value must match the generated resource table.
     */
    public static int consentPurposes = 2131820546;
    public static int consentVendors = 2131820547;
}
