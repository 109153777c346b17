/*
 * Returns the ScanMode whose code equals the given list index: 0, 1 or 2.
 */
package app.convert.model;

import java.util.List;

public final class ScanModeFactory {
    public static ScanMode modeFor(final int code) {
        final List scanModes = kotlin.collections.CollectionsKt.listOf(new ScanMode[]{ScanModeLowPower.INSTANCE, ScanModeBalanced.INSTANCE, ScanModeLowLatency.INSTANCE});
        // Any other code throws IndexOutOfBoundsException.
        return (ScanMode) scanModes.get(code);
    }
}
