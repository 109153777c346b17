/*
 * Shows the video list as a grid in a retained fragment. onCreateView inflates a RecyclerView,
 * picks a span count from orientation and screen width, and attaches the adapter held on
 * MainActivity, creating it on first use. onResume reloads that adapter with its current filter
 * and redraws it. The host must be MainActivity, or the casts fail.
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

public class VideoListFragment extends Fragment {

    public VideoListFragment() {
        setRetainInstance(true);
    }

    @SuppressWarnings("unused")
    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        MainActivity activity = (MainActivity) getActivity();

        {
            final Configuration configuration = getResources().getConfiguration();
            final int orientation = configuration.orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                final DisplayMetrics met = getResources().getDisplayMetrics();
                final float dp = met.widthPixels / met.density;
                final int columnWidthDp = (int) (getResources().getDimension(DimenIds.gridSpacing) / met.density);

                // Columns are the screen width in dp divided by the gridSpacing dimension in dp,
                // truncated; a width of 600 dp over 150 dp gives 4.
                int span_count = (int) (dp / columnWidthDp);

                // At least two columns are kept in landscape, so a narrow screen never drops to
                // one or zero.
                if (span_count < 2)
                    span_count = 2;

                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), span_count));
            } else {
                // Portrait always uses two columns, unlike the audio list, which reads its column
                // count from a resource.
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
            }
        }

        // The adapter lives on the activity, so a recreated view reuses it and the data it already
        // loaded.
        if (activity.videoAdapter == null) {
            activity.videoAdapter = new VideoAdapter(getActivity(), recyclerView);
        }

        recyclerView.setAdapter(activity.videoAdapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a RecyclerView for this cast.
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

        if ((adapter = activity.videoAdapter) != null) {
            // Reloading with the filter already set lets the list pick up files that changed while
            // the fragment was paused.
            adapter.load(adapter.filter);
            activity.videoAdapter.notifyDataSetChanged();
        }
    }
}
