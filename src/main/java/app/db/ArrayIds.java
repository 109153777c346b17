/*
 * Holds integer resource ids for the consent purpose and vendor string arrays.
 */
package app.db;

public abstract class ArrayIds {
    public static int consentPurposeNames = 2130903042;
    public static int consentVendorNames = 2130903043;
}
