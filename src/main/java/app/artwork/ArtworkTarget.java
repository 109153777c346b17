package app.artwork;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The image view of a list row that waits for its artwork. A recycled view shows only the artwork
 * of the row it was bound to last.
 */
public class ArtworkTarget {
    private final LinearLayoutManager layoutManager;
    private final int position;
    private final ImageView imageView;
    private final int placeholder;

    public ArtworkTarget(LinearLayoutManager layoutManager, int position, ImageView imageView, int placeholder) {
        this.layoutManager = layoutManager;
        this.position = position;
        this.imageView = imageView;
        this.placeholder = placeholder;
        // The tag names the view's current owner. A target made later for the same view replaces
        // it, so older loads are dropped in onLoaded.
        imageView.setTag(this);
    }

    /**
     * Whether the row is on screen or within two rows of it, so that rows scrolled past are not
     * loaded.
     */
    boolean isNearVisible() {
        try {
            int first = layoutManager.findFirstVisibleItemPosition();
            // Nothing laid out yet: count as near, so the first screen loads.
            if (first == RecyclerView.NO_POSITION) {
                return true;
            }
            // Two rows of margin each side: with rows 10 to 15 shown, positions 8 to 17 load.
            return position >= first - 2 && position <= layoutManager.findLastVisibleItemPosition() + 2;
        } catch (Exception e) {
            // When the layout can't be asked, load anyway.
            return true;
        }
    }

    /**
     * Shows the artwork, or the placeholder when there is none, if the view still shows this row.
     */
    void onLoaded(Bitmap bitmap) {
        // Identity check: only the target that last bound this view may change it.
        if (imageView.getTag() != this) {
            return;
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(placeholder);
        }
    }
}
