package app.artwork;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The artwork of one item: its cache key, where it is read from and which view shows it.
 */
public class ArtworkRequest {
    /**
     * Both the cache key and the map key of requests waiting on the same load.
     */
    final String key;
    final ArtworkTarget target;
    private final List<FileArtworkSource> sources = new ArrayList<>();

    public ArtworkRequest(String key, ArtworkTarget target) {
        this.key = key;
        this.target = target;
    }

    public void addSource(FileArtworkSource source) {
        sources.add(source);
    }

    /**
     * The first picture that a source gives, in the order they were added, or null.
     */
    Bitmap load() {
        // Runs on the cache's loader thread; later sources are read only when earlier ones gave
        // nothing.
        for (FileArtworkSource source : sources) {
            Bitmap bitmap = source.load();
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }
}
