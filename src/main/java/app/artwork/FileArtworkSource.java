package app.artwork;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

/**
 * The picture embedded in a media file (album art in its tags).
 */
public class FileArtworkSource {
    private final String path;
    private final boolean downsample;

    /**
     * @param downsample decode at a quarter of each side, which is enough for a list thumbnail
     */
    public FileArtworkSource(String path, boolean downsample) {
        this.path = path;
        this.downsample = downsample;
    }

    /**
     * The decoded picture, or null when the file has none or can't be read.
     */
    Bitmap load() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] art = retriever.getEmbeddedPicture();
            if (art == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = downsample ? 4 : 1;
            return BitmapFactory.decodeByteArray(art, 0, art.length, options);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }
}
