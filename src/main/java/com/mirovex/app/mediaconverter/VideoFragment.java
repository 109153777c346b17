/*
 * Shows videos in a two-column RecyclerView grid backed by VideoAdapter, and reloads the list with
 * the adapter's last query each time the fragment resumes.
 */
package com.mirovex.app.mediaconverter;

import android.os.Bundle;
import android.support.v4.app.g;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class VideoFragment extends g {
	private VideoAdapter m_kAdapter;
	private GridLayoutManager mLayoutManager;
	private int mLastPosition;

	public VideoFragment() {
		// The fragment instance is kept across configuration changes, but onCreateView still
		// builds a new adapter for each new view.
		setRetainInstance(true);
	}

	public static VideoFragment newInstance() {
		VideoFragment fragment = new VideoFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_dummy, container, false);
		setupRecyclerView(recyclerView);
		return recyclerView;
	}
	
	private void setupRecyclerView(RecyclerView recyclerView) {
		mLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
		m_kAdapter = new VideoAdapter(getActivity(), mLayoutManager);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setAdapter(m_kAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// m_kAdapter is set in onCreateView, which the fragment lifecycle runs before onResume.
		m_kAdapter.loadMediaList(m_kAdapter.mLastQuery);
		m_kAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
