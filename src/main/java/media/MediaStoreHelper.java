package media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.media.MediaUris;

/**
 * Media store look-ups of the editor: the artists and albums of the audio files, a file's album
 * and its art path, and the scan of a changed file.
 */
public abstract class MediaStoreHelper {

  public static class Artist {
    public String name;
  }

  public static class Album {
    public String name;
  }

  public static Uri getContentUri(boolean audio) {
    return MediaUris.getContentUri(audio);
  }

  /**
   * Gives one Artist per distinct, non-empty artist. A failed query gives an empty list.
   */
  public static List<Artist> getArtists(Context context) {
    List<Artist> list = new ArrayList<>();
    for (String name : queryNames(context, MediaStore.Audio.AudioColumns.ARTIST)) {
      Artist artist = new Artist();
      artist.name = name;
      list.add(artist);
    }
    return list;
  }

  public static List<Album> getAlbums(Context context) {
    List<Album> list = new ArrayList<>();
    for (String name : queryNames(context, MediaStore.Audio.AudioColumns.ALBUM)) {
      Album album = new Album();
      album.name = name;
      list.add(album);
    }
    return list;
  }

  /** The distinct, non-empty values of one column over the audio files, in name order. */
  private static Set<String> queryNames(Context context, String column) {
    // LinkedHashSet drops repeats and keeps the sorted order of the rows.
    Set<String> names = new LinkedHashSet<>();
    try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        new String[] {column}, null, null, column + " ASC")) {
      // The query may return null, and then the set stays empty.
      while (c != null && c.moveToNext()) {
        String name = c.getString(0);
        if (name != null && !name.isEmpty()) {
          names.add(name);
        }
      }
    } catch (RuntimeException ignored) {
    }
    return names;
  }

  /** The album id of the audio file at path, or -1. */
  public static long getAlbumId(Context context, String path) {
    // Matches the file by its path in the DATA column, and only the first row is read.
    try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        new String[] {MediaStore.Audio.AudioColumns.ALBUM_ID},
        MediaStore.MediaColumns.DATA + " = ?", new String[] {path}, null)) {
      // No matching row, or a query that throws, gives -1.
      if (c != null && c.moveToFirst()) {
        return c.getLong(0);
      }
    } catch (RuntimeException ignored) {
    }
    return -1;
  }

  /** The file that holds the album's art; a file in the cache folder when the album has none. */
  public static String getAlbumArtPath(Context context, long albumId) {
    try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
        new String[] {MediaStore.Audio.AlbumColumns.ALBUM_ART},
        MediaStore.Audio.Albums._ID + " = ?", new String[] {String.valueOf(albumId)}, null)) {
      // An album row whose art path is null falls through to the cache path.
      if (c != null && c.moveToFirst() && c.getString(0) != null) {
        return c.getString(0);
      }
    } catch (RuntimeException ignored) {
    }
    // For example, album 12 gives <cache>/albumart_12.jpg. Only the path is built here, and no
    // file is written.
    return new File(context.getCacheDir(), "albumart_" + albumId + ".jpg").getPath();
  }

  public static void scanFile(Context context, String path) {
    FileScanner.scanFile(context, path);
  }
}
