/*
 * Holds the integer resource id of the element attribute.
 */
package app.db;

public abstract class AttrIds {
    public static int element = 2130771996;
}
