/*
 * Shows directory name strings in a RecyclerView, one inflated row per entry with the name in its
 * text view. Row clicks go to the adapter itself, which asks the stored RecyclerView for the row's
 * adapter position and passes it to the registered listener. A listener must be set before rows
 * are created, because onCreateViewHolder attaches the click handler only when one exists.
 * setItems swaps in a new list and refreshes the view, and release empties the list and drops both
 * references.
 */
package com.valrolin.util.directorychooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import folderchooser.FolderChooserIds;
import folderchooser.FolderChooserLayouts;

import java.util.ArrayList;

class DirectoryAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Raw list whose entries are read back as Strings in getItem and bindItem, so it must hold
     * only Strings.
     */
    ArrayList items;
    private OnItemClickListener itemClickListener;
    private RecyclerView recyclerView;


    public DirectoryAdapter(RecyclerView view, ArrayList items) {
        this.items = items;
        this.recyclerView = view;
    }
    public String getItem(int i) {
        return (String) items.get(i);
    }
    public void bindItem(ViewHolder holder, int position) {
        String s = (String) items.get(position);
        holder.titleView.setText(s
                + "                                                      ");        // pad with trailing spaces
    }
    public DirectoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(FolderChooserLayouts.directoryItem, viewGroup, false);
        // Rows inflated before setOnItemClickListener is called never get a click handler, even if
        // a listener is set later.
        if (itemClickListener != null) v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public void release() {

        if (items != null) {
            items.clear();
            items = null;
        }

        recyclerView = null;
    }

    public void setItems(ArrayList items) {
        // Clears the old list before replacing it, so this must not run after release(), which
        // sets items to null.
        this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(DirectoryAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }
    public int getItemCount() {
        return items.size();
    }
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((DirectoryAdapter.ViewHolder) holder, i);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The position comes from the RecyclerView rather than the holder, so it matches the
            // current data set at click time.
            int position = recyclerView.getChildAdapterPosition(v);
            itemClickListener.onItemClick(v, position);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(FolderChooserIds.itemText);
        }
    }

}
