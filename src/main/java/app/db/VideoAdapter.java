/*
 * Video version of MediaListAdapter: it passes false as the base class flag and inflates each row
 * from the video item layout.
 */
package app.db;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirovex.app.mediaconverter.MainActivity;

public class VideoAdapter extends MediaListAdapter {
    public VideoAdapter(final Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView, false);

        // Registers itself on MainActivity, so VideoListFragment reuses this adapter instead of
        // building another.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).videoAdapter = this;
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.videoItemLayout, parent, false);

        // Each new row gets the base class's selectable background.
        view.setBackgroundResource(selectableBackground);
        return new MediaViewHolder(view);
    }
}
