/*
 * Shows the jobs held by the MediaManager singleton in a list and lets the user remove them. The
 * adapter keeps no copy of the jobs: it reads the count and each row from MediaManager every time,
 * so after a removal notifyDataSetChanged redraws from the manager's current state. Tapping a row
 * or its cancel button removes the job at that position, and the close button dismisses the
 * dialog.
 */
package com.mirovex.app.mediaconverter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 현재 진행중인 작업리스트를 보여주는 창
 * @see MediaManager
 */
public class TaskDialog extends Dialog {
	private Context mContext;
	private TaskAdapter mAdapter;
	public TaskDialog(Context context, int theme) {
		super(context,theme);
		mContext = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listTask = (ListView) findViewById(R.id.listTask);
		mAdapter = new TaskAdapter();
		listTask.setAdapter(mAdapter);
		final MediaManager instance = MediaManager.getInstance(mContext);

		listTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list position is passed straight to removeAsset, so it must still match the
				// manager's order.
				instance.removeAsset(position);
				mAdapter.notifyDataSetChanged();
			}
		});

		findViewById(R.id.btnCloseTaskList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
		
		instance.setAdapter(mAdapter);
	}
	
	public class TaskAdapter extends BaseAdapter
	{
		private ArrayList<ClipItem> m_kList;
		private LayoutInflater m_kInfl;

		public TaskAdapter() 
		{
			m_kInfl = LayoutInflater.from(mContext);
		}
		
		public int getCount() 
		{
			return MediaManager.getInstance().getCount();
		}

		public Object getItem(int position) 
		{
			return MediaManager.getInstance().getAsset(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) 
		{
            View view;
            TaskHolder holder;
            // Rows are recycled: a new view gets a TaskHolder as its tag, and a reused view reads
            // it back to skip findViewById.
            if( convertView==null )
            {
                view = m_kInfl.inflate(R.layout.row_task, parent, false);
                holder = new TaskHolder();
                holder.mTaskBar = (ProgressBar)view.findViewById(R.id.ctrTaskbar);
                holder.mTitle = (TextView)view.findViewById(R.id.txtTaskTitle);
                holder.mContent = (TextView)view.findViewById(R.id.txtTaskContent);
                view.setTag(holder);
            }
            else
            {

            	view = convertView;
                holder = (TaskHolder)view.getTag();
            }

			MediaAsset asset = (MediaAsset) getItem(position);
			// A null asset leaves a recycled row showing the previous job's values.
			if(asset != null) {
				holder.mTaskBar.setProgress(asset.m_iProgress);
				holder.mTitle.setText(asset.mOutputFileName);
				holder.mContent.setText(asset.progressText);
			}

			ImageButton btnCancel = (ImageButton) view.findViewById(R.id.btnCancelTask);
			// The listener is set again on every bind so it captures this row's current position.
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MediaManager.getInstance().removeAsset(position);
					mAdapter.notifyDataSetChanged();
				}
			});
            return view;
		}
	}
}
