package app.media;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * Content URIs of the media store's tables.
 */
public final class MediaUris {

    /**
     * Only static helpers; never instantiated.
     */
    private MediaUris() {
    }

    /**
     * The audio or the video table of all external volumes.
     */
    public static Uri getContentUri(boolean audio) {
        // true gives the audio table, false the video table.
        return audio
                ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }
}
