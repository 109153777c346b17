// Stand-in for Android's media store provider (authority "media"), which Robolectric lacks: serves the media files of one folder.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The rows of the media store's audio, video and file tables, taken from the audio and video files
 * under one folder (system property {@code media.dir}, default {@code target/media}): path, name,
 * size, dates from the file, duration and title/artist/album tags read with {@code ffprobe}. Each
 * call first brings the rows up to date with the folder (new files are added, gone files dropped),
 * as a media scan would. Queries take the caller's projection, selection and sort order (SQLite,
 * as on a device); updates are kept (IS_RINGTONE, ...); a deleted row deletes its file. Every volume
 * name (external, internal, ...) serves the same rows. URIs: {@code <volume>/audio/media[/id]},
 * {@code <volume>/video/media[/id]}, {@code <volume>/file[/id]}, {@code <volume>/audio/artists},
 * {@code <volume>/audio/albums}.
 * Register it with {@code Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY)}.
 */
public class MediaStoreStandIn extends ContentProvider {

    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
            + " _display_name TEXT, title TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER,"
            + " date_added INTEGER, date_modified INTEGER, duration INTEGER, artist TEXT, artist_id INTEGER,"
            + " album TEXT, album_id INTEGER, album_key TEXT, is_music INTEGER,"
            + " is_ringtone INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0";
    private static final String ARTISTS = "(SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id)"
            + " AS number_of_albums, COUNT(*) AS number_of_tracks FROM files WHERE media_type = 2 GROUP BY artist_id)";
    private static final String ALBUMS = "(SELECT album_id AS _id, album_id, album, album_key, artist,"
            + " COUNT(*) AS numsongs FROM files WHERE media_type = 2 GROUP BY album_id)";

    private SQLiteDatabase db;

    /** The folder whose files are the device's media. */
    public static File folder() {
        return new File(System.getProperty("media.dir", "target/media")).getAbsoluteFile();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (" + COLUMNS + ")");
        return true;
    }

    /** Table (or subquery), the filter it adds and that filter's arguments, for a URI. */
    private static String[] target(Uri uri) {
        // Unlike the media store, where internal and external volumes hold different rows, the
        // volume segment is never read, so every volume serves the same rows.
        List<String> s = uri.getPathSegments();
        String type = s.size() > 1 ? s.get(1) : "";
        String sub = s.size() > 2 ? s.get(2) : "";
        if (type.equals("file")) {
            return s.size() > 2 ? new String[] {"files", "_id = ?", sub} : new String[] {"files", null, null};
        }
        if (type.equals("audio") && sub.equals("artists") && s.size() == 3) {
            return new String[] {ARTISTS, null, null};
        }
        if (type.equals("audio") && sub.equals("albums") && s.size() == 3) {
            return new String[] {ALBUMS, null, null};
        }
        if ((type.equals("audio") || type.equals("video")) && sub.equals("media") && s.size() <= 4) {
            String kind = "media_type = " + (type.equals("audio") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                    : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            return s.size() == 4 ? new String[] {"files", kind + " AND _id = ?", s.get(3)} : new String[] {"files", kind, null};
        }
        throw new IllegalArgumentException("Unknown URL " + uri);
    }

    private static String[] args(String[] t, String[] selectionArgs) {
        if (t[2] == null) return selectionArgs;
        return selectionArgs == null ? new String[] {t[2]} : DatabaseUtils.appendSelectionArgs(new String[] {t[2]}, selectionArgs);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String[] t = target(uri);
        // Unlike the media store, whose scans run apart from queries, every call rescans the
        // folder first, so files copied in show up on the next call.
        scan();
        return db.query(t[0], projection, DatabaseUtils.concatenateWhere(t[1], selection),
                args(t, selectionArgs), null, null, sortOrder);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] t = target(uri);
        scan();
        return db.update(t[0], values, DatabaseUtils.concatenateWhere(t[1], selection), args(t, selectionArgs));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] t = target(uri);
        scan();
        String where = DatabaseUtils.concatenateWhere(t[1], selection);
        String[] whereArgs = args(t, selectionArgs);
        try (Cursor c = db.query(t[0], new String[] {"_data"}, where, whereArgs, null, null, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        return db.delete(t[0], where, whereArgs);
    }

    /**
     * Unlike the media store, which adds a row and returns its URI, this stub ignores the values
     * and always returns null.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // rows come from the folder's files
        return null;
    }

    @Override
    public synchronized String getType(Uri uri) {
        String[] t = target(uri);
        if (t[2] == null) {
            return null;
        }
        try (Cursor c = db.query(t[0], new String[] {"mime_type"}, t[1], new String[] {t[2]}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String[] t = target(uri);
        if (t[2] == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try (Cursor c = db.query(t[0], new String[] {"_data"}, t[1], new String[] {t[2]}, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** Adds the rows of new audio and video files under the folder and drops those of gone files. */
    private void scan() {
        Set<String> known = new HashSet<>();
        try (Cursor c = db.query("files", new String[] {"_data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                known.add(c.getString(0));
            }
        }
        List<File> found = new ArrayList<>();
        list(folder(), found);
        Set<String> present = new HashSet<>();
        for (File f : found) {
            present.add(f.getPath());
            if (!known.contains(f.getPath())) {
                add(f);
            }
        }
        for (String path : known) {
            if (!present.contains(path)) {
                db.delete("files", "_data = ?", new String[] {path});
            }
        }
    }

    private static void list(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                list(f, out);
            } else if (mimeType(f) != null) {
                out.add(f);
            }
        }
    }

    /** The audio or video MIME type of a file by its extension, else null. */
    private static String mimeType(File f) {
        String name = f.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null && (mime.startsWith("audio/") || mime.startsWith("video/")) ? mime : null;
    }

    private void add(File f) {
        String mime = mimeType(f);
        boolean audio = mime.startsWith("audio/");
        Map<String, String> probe = probe(f);
        String name = f.getName();
        String title = probe.get("title");
        ContentValues v = new ContentValues();
        v.put("_data", f.getPath());
        v.put("_display_name", name);
        v.put("title", title != null ? title : name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        v.put("mime_type", mime);
        v.put("media_type", audio ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        v.put("_size", f.length());
        // Unlike the media store, which records when the file was added, date_added here is the
        // file's last-modified time in seconds.
        v.put("date_added", f.lastModified() / 1000);
        v.put("date_modified", f.lastModified() / 1000);
        String duration = probe.get("duration");
        try {
            v.put("duration", duration == null ? 0 : Math.round(Double.parseDouble(duration) * 1000));
        } catch (NumberFormatException e) {
            v.put("duration", 0);
        }
        if (audio) {
            String artist = probe.containsKey("artist") ? probe.get("artist") : MediaStore.UNKNOWN_STRING;
            String album = probe.containsKey("album") ? probe.get("album") : f.getParentFile().getName();
            v.put("artist", artist);
            v.put("artist_id", idOf("artist", artist));
            v.put("album", album);
            v.put("album_id", idOf("album", album));
            v.put("album_key", album.toLowerCase(Locale.ROOT));
            v.put("is_music", 1);
        }
        db.insert("files", null, v);
    }

    /** The artist_id or album_id that rows with this artist or album name have, or a new one. */
    private long idOf(String column, String name) {
        try (Cursor c = db.query("files", new String[] {column + "_id"}, column + " = ?", new String[] {name},
                null, null, null, "1")) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        return DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(" + column + "_id), 0) + 1 FROM files", null);
    }

    /** duration (seconds) and the title, artist and album tags of a file, read with ffprobe. */
    private static Map<String, String> probe(File f) {
        Map<String, String> out = new HashMap<>();
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration:format_tags=title,artist,album", "-of", "default=noprint_wrappers=1",
                    f.getPath()).redirectErrorStream(true).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = r.readLine()) != null) {
                    int eq = line.indexOf('=');
                    if (eq > 0) {
                        String key = line.substring(0, eq).toLowerCase(Locale.ROOT).replace("tag:", "");
                        out.put(key, line.substring(eq + 1));
                    }
                }
            }
            p.waitFor();
        } catch (Exception e) {
            // no ffprobe: the row goes without duration and tags
        }
        return out;
    }
}
