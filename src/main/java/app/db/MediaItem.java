package app.db;

import android.net.Uri;

public class MediaItem {

    public Uri contentUri;

    public String displayName;

    public String mimeType;

    /**
     * Numeric fields default to 0 and the optional strings to null until they are filled in.
     */
    public long sizeBytes = 0L;

    public long dateAdded = 0L;

    public String path = null;

    public long durationMs;

    public boolean isVideo;

    public String thumbnailPath = null;

    public String albumName = null;

    public long lastModified = 0L;

    public String title;

    /**
     * Selection state for the list UI; false until it is set.
     */
    public boolean isSelected;
}
