package app.db;

/**
 * Integer resource ids. These are fixed values that must match the built resource table.
 */
public abstract class IntegerResourceIds {
    public static int integerId01 = 2132082692;
    public static int integerId02 = 2132082693;
}
