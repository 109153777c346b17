package app.artwork;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Album art by key, kept in memory; what is not cached yet is read on a background thread and
 * handed to the request's target. Used from the main thread.
 */
public class ArtworkCache {
    private static ArtworkCache instance;

    /**
     * The limit is a byte budget because sizeOf counts bytes: a 256 MB heap allows 16 MB of
     * artwork.
     */
    private final LruCache<String, Bitmap> bitmaps =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /** Keys being loaded, and keys whose items have no artwork. */
    private final Set<String> loadingOrMissing = new HashSet<>();
    /** Further requests for keys being loaded, to be given the artwork when it arrives. */
    private final Map<String, List<ArtworkRequest>> waiting = new HashMap<>();
    /**
     * One thread, so files are read one at a time, in the order they were asked for.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ArtworkCache getInstance() {
        if (instance == null) {
            instance = new ArtworkCache();
        }
        return instance;
    }

    /**
     * The cached artwork of the request's key, or null; on a miss the artwork is loaded and given
     * to the request's target, once the row is near the screen.
     */
    public Bitmap getBitmap(final ArtworkRequest request) {
        Bitmap bitmap = bitmaps.get(request.key);
        // add is false while the key loads or after it gave no picture. The request then joins the
        // waiting list if a load runs. A missing key has no list, so it just gets null.
        if (bitmap != null || !loadingOrMissing.add(request.key)) {
            List<ArtworkRequest> pending = bitmap == null ? waiting.get(request.key) : null;
            if (pending != null) {
                pending.add(request);
            }
            return bitmap;
        }
        // Registered before the load is queued, so requests for the same key that come meanwhile
        // wait for this load.
        waiting.put(request.key, new ArrayList<ArtworkRequest>());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A row scrolled away before the thread reached it is skipped, not read.
                final boolean wanted = request.target.isNearVisible();
                final Bitmap loaded = wanted ? request.load() : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result is posted so that the set and the map are only ever touched
                        // on the main thread.
                        final List<ArtworkRequest> others = waiting.remove(request.key);
                        if (!wanted) {
                            // scrolled past: loaded on its next bind
                            loadingOrMissing.remove(request.key);
                            if (others != null) {
                                for (ArtworkRequest other : others) {
                                    // The first of these starts a new load, since the key was just
                                    // freed; the others join it.
                                    getBitmap(other);
                                }
                            }
                            return;
                        }
                        // A null picture leaves the key in the set, marking it missing until
                        // clear().
                        if (loaded != null) {
                            loadingOrMissing.remove(request.key);
                            bitmaps.put(request.key, loaded);
                        }
                        request.target.onLoaded(loaded);
                        if (others != null) {
                            for (ArtworkRequest other : others) {
                                other.target.onLoaded(loaded);
                            }
                        }
                    }
                });
            }
        });
        return null;
    }

    /**
     * Forgets all artwork, so that changed pictures are read again.
     */
    public void clear() {
        bitmaps.evictAll();
        // Also forgets keys marked missing, so their files are read again.
        loadingOrMissing.clear();
    }
}
