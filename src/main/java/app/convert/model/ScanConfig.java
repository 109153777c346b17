/*
 * Immutable scan settings: a UUID list, a start and end time, and two flags.
 */
package app.convert.model;

import java.util.List;

public final class ScanConfig {
    public final List uuids;
    public final long startTime;
    public final long endTime;
    public final boolean active;
    public final boolean forceRescan;

    /**
     * The second argument is discarded; only the list, the two times and the two flags are stored.
     */
    public ScanConfig(List uuids, long ignored, long startTime, long endTime, boolean active, boolean forceRescan) {
        this.uuids = uuids;
        this.startTime = startTime;
        this.endTime = endTime;
        this.active = active;
        this.forceRescan = forceRescan;
    }
}
