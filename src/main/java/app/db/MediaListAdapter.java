/*
 * Lists audio or video files from MediaStore in a RecyclerView, newest first, and handles per-row
 * actions: opening a file in MediaActivity, sharing, setting or clearing a ringtone, and deleting.
 * load fills items from a query built from the filter and the DCIM preference, and formats each
 * duration. bindItem fills a MediaViewHolder and wires its click handlers, and the holder sends
 * button taps back to onItemClick with its adapter position. audioMode, fixed at construction,
 * chooses the query columns, the artwork path (ArtworkCache or Glide) and the share MIME type. The
 * class is abstract and leaves view-holder creation to subclasses.
 */
package app.db;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirovex.app.mediaconverter.AppConfig;
import com.mirovex.app.mediaconverter.MediaActivity;
import com.mirovex.app.mediaconverter.MediaManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.artwork.ArtworkCache;
import app.artwork.ArtworkRequest;
import app.artwork.ArtworkTarget;
import app.artwork.FileArtworkSource;
import app.media.MediaUris;
import app.util2.PrefsHelper;
import app.util2.StorageUtils;

public abstract class MediaListAdapter extends RecyclerView.Adapter implements ItemClickListener {
  /**
   * Holds the last filter given to load, or null for none; delete reloads with it so the list
   * keeps the current search.
   */
  public String filter;
  /**
   * Raw list of MediaItem objects. load replaces it with a new list each time, so an outside
   * reference to the old list goes stale.
   */
  protected ArrayList items;
  protected Activity activity;
  protected LinearLayoutManager layoutManager;
  /**
   * Fixed at construction. It decides the query columns, the artwork loading, the share MIME type
   * and whether the "aid" extra is sent.
   */
  protected boolean audioMode;
  private final TypedValue typedValue = new TypedValue();
  /**
   * Resource id of the theme's selectableItemBackground, resolved once in the constructor.
   */
  protected int selectableBackground;
  private final ArtworkCache bitmapCache = ArtworkCache.getInstance();

  public MediaListAdapter(Activity activity, RecyclerView lm, boolean audioMode) {
    this.activity = activity;
    // The RecyclerView's layout manager must be a LinearLayoutManager, or this cast throws
    // ClassCastException; if none is set, the field is null.
    this.layoutManager = (LinearLayoutManager) lm.getLayoutManager();
    this.audioMode = audioMode;
    activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.selectableItemBackground, typedValue, true);
    selectableBackground = typedValue.resourceId;
    // The first MediaStore query runs on the calling thread, inside the constructor.
    reload();
  }

  /**
   * Asks before deleting; on success the MediaStore row is removed and the list is reloaded with
   * the current filter.
   */
  private void showDeleteDialog(final MediaItem item) {
    new AlertDialog.Builder(activity)
        .setMessage(AppResourceIds.deleteConfirmMessage)
        .setPositiveButton(AppResourceIds.deleteButtonLabel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            boolean ok = false;
            try {
              String path = item.path;
              File deleted = new File(path);
              // A writable file is deleted directly. Otherwise, with a storage UUID set and write
              // access granted for that volume, it is deleted through a DocumentFile tree URI. If
              // neither applies, ok stays false.
              if (deleted.canWrite()) {
                ok = deleted.delete();
              } else {
                String storageUuid = AppConfig.storageUuid;
                if (storageUuid != null && StorageUtils.canWriteExternal(deleted, activity, storageUuid)) {
                  Uri uri = StorageUtils.buildTreeUri(storageUuid, path);
                  ok = DocumentFile.fromSingleUri(activity, uri).delete();
                }
              }
              if (ok) {
                Uri contentUri = MediaStore.Files.getContentUri("external");
                // Removes the MediaStore row whose _data equals the path, so the reload below no
                // longer returns the deleted file.
                activity.getContentResolver().delete(contentUri, "_data=?", new String[] { path });
                // load replaces items before notifyDataSetChanged asks the RecyclerView to rebind.
                load(filter);
                notifyDataSetChanged();
              }
            } catch (Exception ignore) {}
            // A false return from delete, or an exception thrown before ok became true, ends here
            // with a failure toast.
            if (!ok) {
              Toast.makeText(
                  activity,
                  AppResourceIds.deleteFailed,
                  Toast.LENGTH_SHORT).show();
            }
          }
        })
        .setNegativeButton(AppResourceIds.cancelButtonLabel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        }).show();
  }

  /**
   * When the file is already a ringtone, the message gains a second line and the dialog gets a
   * neutral unset button; otherwise neither appears.
   */
  private void showSetRingtoneDialog(final String path, final long id, final boolean isRingtone) {
    if (AppConfig.playServicesAvailable) {
      try { FirebaseCrashlytics.getInstance().log("set_ringtone"); } catch (Exception ignore) {}
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
        .setMessage(String.format("%s%s",
            activity.getString(AppResourceIds.setRingtoneMessage),
            isRingtone ? "\n" + activity.getString(AppResourceIds.ringtoneAlreadySetNote) : ""))
        .setPositiveButton(
            android.R.string.ok,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int whichButton) {
                Uri uri = updateRingtoneUri(path, true);
                uri = Uri.withAppendedPath(uri, Long.toString(id));
                try {
                  // This needs write-settings access on API 23 and later, which onItemClick checks
                  // before opening this dialog. A failure shows the exception's message and logs
                  // "F" instead of "S".
                  RingtoneManager.setActualDefaultRingtoneUri(
                      activity.getApplicationContext(),
                      RingtoneManager.TYPE_RINGTONE,
                      uri);

                  Toast.makeText(
                      activity,
                      AppResourceIds.ringtoneSet,
                      Toast.LENGTH_LONG).show();
                  AnalyticsLogger.logAddToCart("rt", "S");
                } catch (Exception ex) {
                  Toast.makeText(
                      activity,
                      ex.getLocalizedMessage(),
                      Toast.LENGTH_LONG).show();
                  AnalyticsLogger.logAddToCart("rt", "F");
                }
              }
            }
        )
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {}
        });
    if (isRingtone) {
      builder.setNeutralButton(AppResourceIds.unsetRingtoneLabel, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Unsetting only clears IS_RINGTONE in MediaStore; the system default ringtone is left
          // unchanged.
          updateRingtoneUri(path, false);
          Toast.makeText(
              activity,
              AppResourceIds.ringtoneUnset,
              Toast.LENGTH_LONG).show();
        }
      });
    }
    builder.show();
  }

  /**
   * Sets IS_RINGTONE on the MediaStore row matching the file's absolute path, then returns that
   * volume's audio content URI without a row id. The update count is ignored, so a path with no
   * matching row changes nothing and raises no error.
   */
  private Uri updateRingtoneUri(String path, boolean isRingtone) {
    File file = new File(path);

    ContentValues values = new ContentValues();
    values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, isRingtone);

    Uri mUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

    activity.getContentResolver().update(
        mUri,
        values,
        MediaStore.MediaColumns.DATA + "=?",
        new String[] { file.getAbsolutePath() });

    return mUri;
  }

  @Override
  public void onItemClick(View view, int position) {
    // getAdapterPosition returns -1 while a row has no valid position, and such taps are ignored.
    if (position >= 0) {
      final MediaItem item = (MediaItem) items.get(position);
      int id = view.getId();
      // The tapped view's id selects the action: the ringtone dialog, share, or the more button,
      // which opens the delete dialog.
      if (id == ViewIds.ringtone) {
        boolean canSetRingtone;
        // Below API 23 there is no runtime write-settings check, so the ringtone dialog opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          canSetRingtone = Settings.System.canWrite(activity);
        } else {
          canSetRingtone = true;
        }

        if (canSetRingtone) {
          showSetRingtoneDialog(item.path, item.id, item.isRingtone);
        } else {
          // Without write-settings access, a dialog explains this and opens the system screen for
          // this package. A device without that screen shows a toast instead.
          new AlertDialog.Builder(activity).setMessage(AppResourceIds.writeSettingsPermissionMessage)
              .setPositiveButton(
                  android.R.string.ok,
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                      Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                      intent.setData(Uri.parse("package:com.mirovex.app.mediaconverter"));
                      try {
                        activity.startActivity(intent);
                      } catch (ActivityNotFoundException ignore) {
                        Toast.makeText(
                            activity,
                            AppResourceIds.settingsActivityNotFound,
                            Toast.LENGTH_LONG).show();
                      }
                    }
                  }
              ).show();
        }
      } else if (id == ViewIds.share) {
        try {
          // getUriForFile throws for a path outside the provider's configured roots. That and any
          // other failure is swallowed, so the tap does nothing.
          Uri uri = FileProvider.getUriForFile(
              activity, "com.mirovex.app.mediaconverter.fileprovider", new File(item.path));

          Intent shareIntent = new Intent(Intent.ACTION_SEND);
          shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
          // The MIME type follows the adapter mode, not the file's actual type.
          shareIntent.setType(audioMode ? "audio/*" : "video/*");
          shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
          activity.startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception ignore) {}
      } else if (id == ViewIds.more) {
        showDeleteDialog(item);
      }
    }
  }

  public void clearCache() {
    bitmapCache.clear();
  }

  public void reload() {
    load(null);
  }

  /**
   * Rebuilds items from MediaStore, newest first; a null filter shows everything, and DCIM is
   * excluded unless the preference includes it, with or without a filter.
   */
  public void load(String filter) {
    // The filter is stored before querying, so a later delete reloads with it even if this query
    // fails.
    this.filter = filter;
    items = new ArrayList();
    final String[] projection = audioMode
        ? new String[] {MediaStore.Audio.Media._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Audio.AudioColumns.IS_RINGTONE,
            MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.ALBUM_KEY}
        : new String[] {MediaStore.Video.Media._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DATE_ADDED};
    Cursor cursor;
    boolean excludeDcim = true;
    String selection, sortOrder;
    String[] selectionArgs;

    // "l.include_dcim" defaults to false, so DCIM files are hidden unless that preference is set.
    if (PrefsHelper.getInstance().getBoolean("l.include_dcim", false)) {
      excludeDcim = false;
    }

    // In SQL LIKE, % matches any run of characters, so /storage/emulated/0/DCIM/Camera/a.mp4
    // matches this pattern and is excluded.
    String dcim = "/storage/%/" + Environment.DIRECTORY_DCIM + "/%";
    // Four cases. No filter with exclusion gives "_data NOT LIKE ?"; no filter without exclusion
    // gives no selection; a filter with exclusion gives "title LIKE ? AND _data NOT LIKE ?"; a
    // filter alone gives "title LIKE ?". The arguments below must follow the same placeholder
    // order.
    selection = filter == null
        ? (excludeDcim ? MediaStore.MediaColumns.DATA + " NOT LIKE ?" : null)
        : MediaStore.MediaColumns.TITLE + " LIKE ?"
            + (excludeDcim ? " AND " + MediaStore.MediaColumns.DATA + " NOT LIKE ?" : "");

    // The filter is wrapped in % for a substring match, and any % or _ typed into it also acts as
    // a wildcard.
    selectionArgs = filter == null
        ? (excludeDcim ? new String[] {dcim} : null)
        : (excludeDcim ? new String[] {"%" + filter + "%", dcim} : new String[] {"%" + filter + "%"});

    sortOrder = MediaStore.MediaColumns.DATE_ADDED + " DESC";
    // If the MediaUris URI is rejected with IllegalArgumentException, the query is retried once
    // against the standard external content URI. Any other exception propagates.
    try {
      cursor = activity.getContentResolver().query(
          MediaUris.getContentUri(audioMode), projection, selection, selectionArgs, sortOrder);
    } catch (IllegalArgumentException ae) {
      cursor = activity.getContentResolver().query(
          audioMode
              ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
              : MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
          projection, selection, selectionArgs, sortOrder);
    }
    // An empty or null cursor leaves items empty.
    if (cursor != null && cursor.getCount() > 0) {
      if (cursor.moveToFirst()) {
        // Column indexes are looked up once before the loop; getColumnIndex returns -1 for a
        // column missing from the cursor.
        int idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
        int sizeColumn = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
        int titleColumn = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE);
        int pathColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        int durationColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION);

        while (!cursor.isAfterLast()) {
          MediaItem item = new MediaItem();
          item.id = cursor.getLong(idColumn);
          item.path = cursor.getString(pathColumn);
          item.title = cursor.getString(titleColumn);
          item.size = cursor.getLong(sizeColumn);
          item.durationMs = cursor.getLong(durationColumn);

          if (audioMode) {
            item.isAudio = true;

            long albumId = cursor.getLong(
                cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));

            Uri uri = ContentUris.withAppendedId(
                Uri.parse("content://media/external/audio/albumart"),
                albumId);

            // The bind handler passes the album id on as "aid".
            item.albumId = albumId;
            item.albumArtUri = uri;
            item.album = cursor.getString(
                cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM));
            item.albumKey = cursor.getString(
                cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_KEY));

            // The IS_RINGTONE flag is read in audio mode and stays false for video.
            item.isRingtone = cursor.getInt(
                cursor.getColumnIndex(MediaStore.Audio.AudioColumns.IS_RINGTONE)) == 1;
          }

          // Splits milliseconds into hours, minutes and seconds. For example, 3725000 ms is 1 h 2
          // min 5 s and shows "1:02:05", while 125000 ms shows "02:05".
          TimeUnit timeunit = TimeUnit.MILLISECONDS;
          long hours = timeunit.toHours(item.durationMs);
          long minutes = timeunit.toMinutes(item.durationMs) -
              TimeUnit.HOURS.toMinutes(hours);
          long seconds = timeunit.toSeconds(item.durationMs) -
              TimeUnit.HOURS.toSeconds(hours) -
              TimeUnit.MINUTES.toSeconds(minutes);
          item.durationText =
              hours > 0
                  ? String.format("%d:%02d:%02d", hours, minutes, seconds)
                  : String.format("%02d:%02d", minutes, seconds);

          items.add(item);
          cursor.moveToNext();
        }
      }
    }
    // The cursor is closed after reading, including when it was empty.
    if (cursor != null) {
      cursor.close();
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * The tap handler re-reads items at the bound position when tapped, so it uses the list current
   * at that moment. The long-press handler uses the item captured at bind time.
   */
  public void bindItem(MediaViewHolder holder, final int position) {
    final MediaItem item = (MediaItem) items.get(position);
    ((MediaViewHolder) holder).listener = this;
    ((MediaViewHolder) holder).rootView.setOnClickListener
        (new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // MediaManager is initialized before MediaActivity starts. Its result comes back to
            // the activity with request code 0.
            MediaManager.init(activity);
            MediaItem item = (MediaItem) items.get(position);
            Intent intent = new Intent(activity, MediaActivity.class);
            intent.putExtra("tle", item.title);
            intent.putExtra("pth", item.path);
            intent.putExtra("adr", AppConfig.audioDir);
            intent.putExtra("vdr", AppConfig.videoDir);
            intent.putExtra("_id", item.id);
            if (audioMode) {
              intent.putExtra("aid", item.albumId);
            }

            intent.putExtra("aud", audioMode);
            activity.startActivityForResult(
                intent,
                0);
          }
        });
    ((MediaViewHolder) holder).rootView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        showDeleteDialog(item);
        return true;
      }
    });
    ((MediaViewHolder) holder).titleView.setText(item.title);
    ((MediaViewHolder) holder).durationView.setText(item.durationText);

    if (audioMode) {
      // Audio artwork comes from a cache lookup keyed by the item id, with the file as its source.
      // On a miss, the default drawable is shown immediately.
      FileArtworkSource source = new FileArtworkSource(item.path, true);
      ArtworkTarget target = new ArtworkTarget(
          layoutManager, position, ((MediaViewHolder) holder).artworkView, DrawableIds.defaultArtwork);

      ArtworkRequest request = new ArtworkRequest(Long.toString(item.id), target);
      request.addSource(source);

      Bitmap scaledBitmap = bitmapCache.getBitmap(request);

      if (scaledBitmap != null) {
        ((MediaViewHolder) holder).artworkView.setImageBitmap(scaledBitmap);
      } else {
        ((MediaViewHolder) holder).artworkView.setImageResource(DrawableIds.defaultArtwork);
      }
    } else {
      // Video thumbnails load through Glide from the file path, scaled with fitCenter.
      Glide.with(activity).load(item.path).fitCenter().into(((MediaViewHolder) holder).artworkView);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    bindItem((MediaViewHolder) holder, position);
  }

  /**
   * Holds one row's views and forwards taps on share, more and, if present, the ringtone button to
   * the listener that bindItem sets.
   */
  public static class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View rootView;
    TextView titleView;
    TextView durationView;
    ImageView artworkView;
    ImageView shareButton;
    ImageView ringtoneButton;
    ImageView moreButton;

    ItemClickListener listener;

    public MediaViewHolder(View itemView) {
      super(itemView);
      rootView = itemView;
      titleView = (TextView) itemView.findViewById(ViewIds.title);
      durationView = (TextView) itemView.findViewById(ViewIds.duration);
      ringtoneButton = (ImageView) itemView.findViewById(ViewIds.ringtone);
      shareButton = (ImageView) itemView.findViewById(ViewIds.share);
      artworkView = (ImageView) itemView.findViewById(ViewIds.artwork);
      moreButton = (ImageView) itemView.findViewById(ViewIds.more);

      // The ringtone button may be missing from the layout, so it is null-checked. The share and
      // more buttons must exist, or the constructor throws NullPointerException.
      if (ringtoneButton != null) {
        ringtoneButton.setOnClickListener(this);
      }
      shareButton.setOnClickListener(this);
      moreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // listener stays null until bindItem sets it, so taps before binding are dropped.
      if (listener != null) {
        listener.onItemClick(v, getAdapterPosition());
      }
    }
  }
}
