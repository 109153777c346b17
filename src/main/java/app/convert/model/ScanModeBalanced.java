/*
 * Singleton scan mode with code 1, at index 1 of ScanModeFactory's list.
 */
package app.convert.model;

public final class ScanModeBalanced extends ScanMode {
    public static final ScanModeBalanced INSTANCE = new ScanModeBalanced();

    public ScanModeBalanced() {
        super(1, 0);
    }
}
