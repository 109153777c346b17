package media;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Hands a new or changed file to the media scanner, so the media store lists it.
 */
public abstract class FileScanner {
    public static void scanFile(Context context, String path) {
        // No MIME types and no callback are passed, so nothing reports when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
