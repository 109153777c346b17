/*
 * Audio version of MediaListAdapter: it passes true as the base class flag and inflates each row
 * from the audio item layout.
 */
package app.db;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirovex.app.mediaconverter.MainActivity;

public class AudioAdapter extends MediaListAdapter {

    public AudioAdapter(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView, true);

        // Registers itself on MainActivity, so the list fragment reuses this adapter instead of
        // building another.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).audioAdapter = this;
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.audioItemLayout, parent, false);

        // Each new row gets the base class's selectable background.
        view.setBackgroundResource(selectableBackground);
        return new MediaViewHolder(view);
    }
}
