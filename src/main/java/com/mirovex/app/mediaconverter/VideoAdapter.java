/*
 * Grid adapter for videos that builds rows from row_video and gives its superclass a
 * ThumbnailLoader.
 */
package com.mirovex.app.mediaconverter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class VideoAdapter extends AbstractMediaAdapter {

	public VideoAdapter(Activity context, GridLayoutManager gridLayoutManager) {
		super(context, gridLayoutManager, false, new ThumbnailLoader(context));
		// The context must be a MainActivity, or this cast throws ClassCastException; the adapter
		// then records itself in that activity's mVideoAdapter.
		MainActivity activity = (MainActivity) context;
		activity.mVideoAdapter = this;
	}

	@Override
	public AbstractMediaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_video, parent, false);
		// mBackground comes from AbstractMediaAdapter.
		view.setBackgroundResource(mBackground);
        return new AbstractMediaAdapter.ViewHolder(view);
    }
}
