/*
 * Audio form of AbstractMediaAdapter: it passes true for audio and an AlbumArtLoader, stores
 * itself in the host MainActivity's mAudioAdapter, and inflates row_audio rows with the themed
 * selectable background.
 */
package com.mirovex.app.mediaconverter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AudioAdapter extends AbstractMediaAdapter {

    /**
     * The activity must be a MainActivity because it is cast here; the super call has already
     * loaded the list.
     */
    public AudioAdapter(Activity activity, LinearLayoutManager layoutManager) {
        super(activity, layoutManager, true, new AlbumArtLoader());
        ((MainActivity) activity).mAudioAdapter = this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_audio, parent, false);
        v.setBackgroundResource(mBackground);
        return new ViewHolder(v);
    }
}
