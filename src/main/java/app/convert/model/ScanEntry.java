/*
 * Abstract Entity base that passes 0 to the Entity constructor. Subclasses must report a
 * timestamp, device name, settings, result kind and window end; the int constructor ignores its
 * argument.
 */
package app.convert.model;

import app.entity.Entity;
import app.media.MediaType;
import app.settings.ScanSettings;

public abstract class ScanEntry extends Entity {
    public ScanEntry() {
        super(0);
    }

    public ScanEntry(int marker) {
        this();
    }

    public abstract long getTimestampMillis();

    public abstract String getDeviceName();

    public abstract ScanSettings getSettings();

    public abstract MediaType getResultKind();

    public abstract long getWindowEnd();
}
