/*
 * Holds the integer resource id of the accent colour.
 */
package app.db;

public abstract class ColorIds {
    public static int colorAccent = 2131623936;
}
