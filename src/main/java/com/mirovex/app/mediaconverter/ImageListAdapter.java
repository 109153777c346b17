/*
 * RecyclerView adapter that shows a list of images and reports which one the user taps. Each
 * ImageItem pairs an image source with a key. bindItem draws Base64 data URIs directly and hands
 * other sources to Glide. The view holder's click listener looks up the tapped item's key and
 * passes it to ImageSelectListener, and setItems swaps the whole list and redraws every row.
 */
package com.mirovex.app.mediaconverter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.db.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter {
    private List<ImageItem> items = new ArrayList<>();
    private Context context;
    private ImageSelectListener listener;

    public ImageListAdapter(Context context, ImageSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }
    public interface ImageSelectListener {
        void onImageSelected(String key);
    }
    public static class ImageItem {
        public String source;
        public String key;
        public ImageItem(String source, String key) {
            this.source = source;
            this.key = key;
        }
    }

    /**
     * Decoding happens on the UI thread. The payload is the text after the first comma; with no
     * comma, indexOf gives -1 and the whole string is decoded.
     */
    public void bindItem(ImageViewHolder holder, int position) {
        ImageItem item = items.get(position);
        String source = item.source;
        // Sources starting with "d" are data URIs carrying Base64 image data after the comma
        if (source.startsWith("d")) {
            byte[] image = Base64.decode(source.substring(source.indexOf(',') + 1), Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
            holder.imageView.setImageBitmap(bmp);
        } else {
            Glide.with(context)
                    .load(source)
                    .centerCrop()
                    .into(holder.imageView);
        }
        // Stored so the holder's click listener can find this row's item in the current list.
        holder.position = position;
    }

    @Override
    public ImageListAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView v = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.imageItemLayout, parent, false);
        ImageListAdapter.ImageViewHolder vh = new ImageListAdapter.ImageViewHolder(v);
        return vh;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list appear on the
     * next bind.
     */
    public void setItems(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageViewHolder) holder, position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public int position;

        /**
         * The listener is attached once per holder and reads position at click time, so a recycled
         * holder reports the item it was last bound to.
         */
        public ImageViewHolder(ImageView v) {
            super(v);
            this.imageView = v;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onImageSelected(items.get(position).key);
                }
            });
        }

    }
}
