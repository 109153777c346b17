package app.db;

import android.net.Uri;

public class MediaItem {

    public Uri albumArtUri;

    public String albumKey;

    public String album;

    /**
     * Numeric fields default to 0 and the optional strings to null until they are filled in.
     */
    public long id = 0L;

    public long size = 0L;

    public String path = null;

    public long albumId;

    public boolean isRingtone;

    public String title = null;

    public String albumName = null;

    public long durationMs = 0L;

    public String durationText;

    /**
     * True for a row of the audio list; false until it is set.
     */
    public boolean isAudio;
}
