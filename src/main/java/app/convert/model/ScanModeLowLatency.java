/*
 * Singleton scan mode with code 2, at index 2 of ScanModeFactory's list.
 */
package app.convert.model;

public final class ScanModeLowLatency extends ScanMode {
    public static final ScanModeLowLatency INSTANCE = new ScanModeLowLatency();

    public ScanModeLowLatency() {
        super(2, 0);
    }
}
