/*
 * Hosts the audio list. setRetainInstance(true) in the constructor keeps the fragment across
 * configuration changes; onCreateView inflates a RecyclerView and attaches a new AudioAdapter with
 * a linear layout manager, and onResume reloads the list with the last query and notifies the
 * adapter so changes made elsewhere appear.
 */
package com.mirovex.app.mediaconverter;

import android.os.Bundle;
import android.support.v4.app.g;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AudioFragment extends g {
    private AudioAdapter m_kAdapter;
    private LinearLayoutManager mLayoutManager;

    public AudioFragment() {
        setRetainInstance(true);
    }

    public static AudioFragment newInstance() {
        AudioFragment fragment = new AudioFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_dummy, container, false);
        setupRecyclerView(recyclerView);
        return recyclerView;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        new LinearLayoutManager(getActivity());
        mLayoutManager = new LinearLayoutManager(recyclerView.getContext());

        // The adapter constructor already queries the media store, so with onResume the list is
        // loaded twice when the fragment is first shown.
        m_kAdapter = new AudioAdapter(getActivity(), mLayoutManager);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(m_kAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Relies on onCreateView having created the adapter; the saved mLastQuery keeps any active
        // search.
        m_kAdapter.loadMediaList(m_kAdapter.mLastQuery);
        m_kAdapter.notifyDataSetChanged();
    }
}
