/*
 * Shows the audio list as a grid in a retained fragment. onCreateView inflates a RecyclerView,
 * picks a span count from orientation and screen width, and attaches the adapter held on
 * MainActivity, creating it on first use. onResume reloads that adapter with its current filter
 * and redraws it. The host must be MainActivity, or the casts in both methods fail.
 */
package app.db;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovex.app.mediaconverter.MainActivity;

public class AudioListFragment extends Fragment {

    public AudioListFragment() {
        setRetainInstance(true);
    }

    @SuppressWarnings("unused")
    public static AudioListFragment newInstance() {
        return new AudioListFragment();
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        MainActivity activity = (MainActivity) getActivity();

        {
            final Configuration configuration = getResources().getConfiguration();
            final int orientation = configuration.orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                final DisplayMetrics met = getResources().getDisplayMetrics();
                final float dp = met.widthPixels / met.density;
                final int columnWidthDp = (int) (getResources().getDimension(DimenIds.gridItemWidth) / met.density);

                // Columns are the screen width in dp divided by the item width in dp, truncated; a
                // width of 800 dp with 180 dp items gives 4.
                int span_count = (int) (dp / columnWidthDp);

                // A narrow screen or a wide item can give 0, which GridLayoutManager rejects, so
                // at least one column is kept.
                if (span_count < 1)
                    span_count = 1;

                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), span_count));
            } else {
                //orientation != ORIENTATION_LANDSCAPE
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), getResources().getInteger(IntegerIds.spanCountDefault)));
            }
        }

        // The adapter lives on the activity, so a recreated view reuses the existing adapter and
        // the data it already loaded.
        if (activity.audioAdapter == null) {
            activity.audioAdapter = new AudioAdapter(getActivity(), recyclerView);
        }

        recyclerView.setAdapter(activity.audioAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the shared video list layout, whose root must be a RecyclerView for this cast to
        // succeed.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(
                LayoutIds.videoListLayout, container, false);

        setupRecyclerView(recyclerView);
        return recyclerView;
    }


    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = (MainActivity) getActivity();
        MediaListAdapter adapter;

        if ((adapter = activity.audioAdapter) != null) {
            // Reloading with the filter already set lets the list pick up files that changed while
            // the fragment was paused.
            adapter.load(adapter.filter);
            activity.audioAdapter.notifyDataSetChanged();
        }
    }
}
