package importer;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * Copies a picked or shared file into a local file that FFmpeg can open, keeping its name and
 * extension. The copy runs off the UI thread and stops when the callback reports a cancel.
 */
public abstract class UriImporter {

    public interface Callback {
        boolean isCancelled();

        void onStart();

        void onComplete(String outputPath, Exception error);
    }

    private static File importDir(Context context) {
        // Falls back to internal cache when external storage is unavailable.
        return new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "import");
    }

    public static void importUri(final Activity activity, final Uri uri, final Callback callback) {
        callback.onStart();
        new Thread(() -> {
            File file = null;
            try {
                File dir = importDir(activity);
                // The result is ignored; if the directory can't be made, opening the file fails
                // and the import reports that error.
                dir.mkdirs();
                // A later import with the same name overwrites this copy.
                file = new File(dir, displayName(activity, uri));
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    // Cancel is checked after each 64 KiB read, so a cancel stops the copy within
                    // one chunk.
                    byte[] buffer = new byte[65536];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (callback.isCancelled()) {
                            throw new InterruptedIOException("import cancelled");
                        }
                        out.write(buffer, 0, read);
                    }
                }
                // Checked again so that a cancel during the last chunk is not reported as done.
                if (callback.isCancelled()) {
                    throw new InterruptedIOException("import cancelled");
                }
                callback.onComplete(file.getAbsolutePath(), null);
            } catch (Exception e) {
                // A partial or cancelled copy is deleted. onComplete is called exactly once, on
                // this worker thread.
                if (file != null) {
                    file.delete();
                }
                callback.onComplete(null, e);
            }
        }).start();
    }

    private static String displayName(Context context, Uri uri) throws IOException {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            throw new IOException("no file name: " + uri);
        }
        // Keeps the part after the last '/': "a/b/song.mp3" becomes "song.mp3".
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * Deletes the copies made by earlier imports.
     */
    public static void cleanup(Activity activity) {
        File[] files = importDir(activity).listFiles();
        // null when the directory does not exist yet.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
