/*
 * Dialog showing the conversion queue held by MediaManager, with a progress bar, title and status
 * for each task. onCreate connects the list to a MediaListAdapter and hands the same adapter to
 * the manager. The adapter owns no data: it asks MediaManager.getInstance() for the queue size and
 * each task whenever the list redraws. Tapping a row or its cancel button cancels the task at that
 * position and refreshes the list; the close button dismisses the dialog.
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

import androidx.annotation.NonNull;

import app.db.ViewIds;
import app.db.LayoutIds;

public class MediaListDialog extends Dialog {

    private MediaListAdapter adapter;
    private Context context;

    public MediaListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView listView = findViewById(ViewIds.taskList);
        listView.setAdapter(adapter = new MediaListAdapter());
        final MediaManager manager = MediaManager.init(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                manager.cancelTask(position);
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(ViewIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        manager.setAdapter(adapter);
    }

    public class MediaListAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public MediaListAdapter() {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return MediaManager.getInstance().getQueueSize();
        }

        @Override
        public Object getItem(int position) {
            return MediaManager.getInstance().getTask(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so a task's id changes when a task ahead of it is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parentView) {
            ProgressViewHolder holder;
            View view = convertView;
            // Rows are recycled: the three child views are looked up once and cached in a
            // ProgressViewHolder stored as the view's tag.
            if (convertView == null) {
                view = inflater.inflate(LayoutIds.mediaItemLayout, parentView, false);
                holder = new ProgressViewHolder();
                holder.progressBar = view.findViewById(ViewIds.progressBar);
                holder.titleView = view.findViewById(ViewIds.titleView);
                holder.statusView = view.findViewById(ViewIds.statusView);
                view.setTag(holder);
            } else {
                holder = (ProgressViewHolder) view.getTag();
            }
            MediaItem item = (MediaItem) getItem(position);
            // A null task leaves the recycled row showing its previous content.
            if (item != null) {
                holder.progressBar.setProgress(item.progress);
                holder.titleView.setText(item.displayName);
                holder.statusView.setText(item.statusText);
            }
            ImageButton cancelButton = view.findViewById(ViewIds.cancelButton);
            // The listener is set on every bind so it captures this row's current position.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediaManager.getInstance().cancelTask(position);
                    adapter.notifyDataSetChanged();
                }
            });
            return view;
        }
    }

}
