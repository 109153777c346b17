/*
 * Three fixed numeric ids held as mutable static ints, with no link to R.
 */
package app.db;

public abstract class StringResourceIds {
    public static int stringId01 = 2131951934;
    public static int stringId02 = 2131952030;
    public static int stringId03 = 2131952184;
}
