/*
 * Singleton scan mode with code 0, at index 0 of ScanModeFactory's list.
 */
package app.convert.model;

public final class ScanModeLowPower extends ScanMode {
    public static final ScanModeLowPower INSTANCE = new ScanModeLowPower();

    public ScanModeLowPower() {
        super(0, 0);
    }
}
