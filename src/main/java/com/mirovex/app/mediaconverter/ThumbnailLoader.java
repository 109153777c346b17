/*
 * Supplies video thumbnail bitmaps from MediaStore, reading the request's a field as the video id.
 */
package com.mirovex.app.mediaconverter;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.valrolin.f.a_2;

public class ThumbnailLoader extends a_2{

    private Context mContext;

    public ThumbnailLoader(Context context) {
        super(false);
        mContext = context;
    }

    @Override
    protected Bitmap loadBitmap(b request) {
        final ContentResolver cr = mContext.getContentResolver();

        final BitmapFactory.Options opt = new BitmapFactory.Options();
        // A sample size of 2 halves each side, so a 512x384 mini thumbnail decodes to 256x192.
        opt.inSampleSize = 2;
        // request.a must be a decimal number, or parseLong throws NumberFormatException.
        return MediaStore.Video.Thumbnails.getThumbnail(cr, Long.parseLong(request.a), MediaStore.Images.Thumbnails.MINI_KIND, opt);
    }
}
