/*
 * Reads the picture embedded in a media file for the image loader. loadBitmap opens item.c with
 * MediaMetadataRetriever, decodes any embedded picture and returns null when there is none or any
 * step throws; the retriever is released in every case, and a failure while releasing is ignored.
 */
package com.mirovex.app.mediaconverter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.valrolin.f.a_2;

public class AlbumArtLoader extends a_2 {

    public AlbumArtLoader() {
        super(false);
    }

    @Override
    protected Bitmap loadBitmap(a_2.b item) {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(item.c);
            Bitmap bitmap = null;

            BitmapFactory.Options bfo = new BitmapFactory.Options();
            // Decodes at a quarter of each dimension, so 1200x1200 art becomes 300x300.
            bfo.inSampleSize = 4;

            byte[] art = metadataRetriever.getEmbeddedPicture();
            if (art != null) {
                bitmap = BitmapFactory.decodeByteArray(art, 0, art.length, bfo);
            }

            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                metadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
