/*
 * Holds a single ScanJsonKeys reference in a final field.
 */
package app.convert.model;

import app.tracking.ScanJsonKeys;

public final class ScanKeysHolder {
    public final ScanJsonKeys keys;

    public ScanKeysHolder(final ScanJsonKeys keys) {
        this.keys = keys;
    }
}
