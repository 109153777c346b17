/*
 * Pairs a timestamp with an rssi reading that may be null.
 */
package app.convert.model;

public final class ScanMark {
    public final Integer rssi;
    public final long timestamp;

    public ScanMark(final long timestamp, final Integer rssi) {
        this.timestamp = timestamp;
        this.rssi = rssi;
    }
}
