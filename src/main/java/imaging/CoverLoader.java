package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Decodes the picture embedded in a media file (its album art).
 */
public abstract class CoverLoader {

  /** The embedded picture decoded at 1/sample of each side, or null when the file has none. */
  public static Bitmap loadBitmap(String path, int sample) throws IOException {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(path);
      byte[] art = retriever.getEmbeddedPicture();
      if (art == null) {
        return null;
      }
      BitmapFactory.Options options = new BitmapFactory.Options();
      // inSampleSize values that are not powers of two are rounded down to one by the decoder.
      options.inSampleSize = sample;
      // Null also when the bytes can't be decoded.
      return BitmapFactory.decodeByteArray(art, 0, art.length, options);
    } finally {
      // In finally, so the retriever is released on a missing picture or an error too.
      retriever.release();
    }
  }
}
