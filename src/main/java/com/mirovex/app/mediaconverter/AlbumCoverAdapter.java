/*
 * Shows candidate cover images in a RecyclerView and reports the one the user taps. setImageUrls
 * swaps in a new list and redraws; each item displays its imageSrc, either decoded inline or
 * loaded from a URL, while a tap hands that item's imageUrl, not imageSrc, to the
 * ImageChooseListener.
 */
package com.mirovex.app.mediaconverter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.e_2;

import java.util.ArrayList;
import java.util.List;

public class AlbumCoverAdapter extends RecyclerView.a_2<AlbumCoverAdapter.ViewHolder> {
    private List<ImageSearchItem> imageUrls = new ArrayList<>();
    private Context context;
    private ImageChooseListener listener;

    public AlbumCoverAdapter(Context context, ImageChooseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView v = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_image_view, parent, false);
        return new AlbumCoverAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String imageSrc = imageUrls.get(position).imageSrc;
        // Any imageSrc starting with "d" is treated as inline data: the text after the first comma
        // is Base64-decoded into a bitmap, and without a comma indexOf gives -1 so the whole
        // string is decoded. Other values go to the image request.
        if (imageSrc.startsWith("d")) {
            final byte[] decodedString = Base64.decode(imageSrc.substring(imageSrc.indexOf(',') + 1), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.imageView.setImageBitmap(decodedByte);
        } else {
            e_2.c(context).load_4(imageSrc).centerCrop().into(holder.imageView);
        }
        // Stores the position so this holder's click listener reads the item it is currently
        // showing.
        holder.index = position;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public void setImageUrls(List<ImageSearchItem> urls) {
        // The caller's list is kept by reference, so later changes to it by the caller show
        // through after the next redraw.
        this.imageUrls = urls;
        notifyDataSetChanged();
    }

    /**
     * Not static, so the click listener can reach the adapter's imageUrls and listener.
     */
    public class ViewHolder extends RecyclerView.x {

        public ImageView imageView;
        public int index;

        public ViewHolder(ImageView v) {
            super(v);
            imageView = v;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelected(imageUrls.get(index).imageUrl);
                }
            });
        }
    }

    public static class ImageSearchItem {
        public String imageSrc;
        public String imageUrl;

        public ImageSearchItem(String imageSrc, String imageUrl) {
            this.imageSrc = imageSrc;
            this.imageUrl = imageUrl;
        }
    }

    public interface ImageChooseListener {
        void onSelected(String imageUrl);
    }
}
