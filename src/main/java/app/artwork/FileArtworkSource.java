package app.artwork;

import android.graphics.Bitmap;

import imaging.CoverLoader;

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
        try {
            // Sample 4 decodes a quarter of each side, so 1000x1000 becomes 250x250, a sixteenth
            // of the pixels.
            return CoverLoader.loadBitmap(path, downsample ? 4 : 1);
        } catch (Exception e) {
            // A failure counts as no picture, so the request tries its next source.
            return null;
        }
    }
}
