/*
 * Lists the device's audio or video clips from the media store in a RecyclerView and handles the
 * actions on each row. The constructor resolves the theme's selectable background and calls
 * loadMediaList, which queries the external audio or video table, turns each row into a ClipItem
 * with a formatted duration and replaces m_kList. onBindViewHolder fills a row, opens
 * MediaActivity on tap and the delete prompt on long press, while the ViewHolder forwards share,
 * ringtone and delete button taps to onClick with the adapter position. Subclasses create the view
 * holders and pass the image loader; a caller that runs loadMediaList directly must still call
 * notifyDataSetChanged.
 */
package com.mirovex.app.mediaconverter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.c;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f.a.i;
import com.bumptech.glide.f.g;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.b.q;
import com.valrolin.c.b;
import com.valrolin.f.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class AbstractMediaAdapter extends RecyclerView.a_2<AbstractMediaAdapter.ViewHolder> implements ItemOnClickListener {
    /**
     * Replaced by a new list on every loadMediaList and never edited in place; bind and click
     * positions index into whichever list is current.
     */
    protected ArrayList<ClipItem> m_kList;
    protected Activity mActivity;
    /**
     * Title filter last passed to loadMediaList, or null for the unfiltered list, so a later
     * reload can repeat the same search.
     */
    public String mLastQuery;
    protected LinearLayoutManager mLayoutManager;
    protected boolean mIsAudio;
    /**
     * Resource id of the theme's selectableItemBackground, resolved once in the constructor for
     * subclasses to set on row views.
     */
    protected int mBackground;
    /**
     * Read in onBindViewHolder only for audio rows on Q and later whose albumArtUri is null.
     */
    protected a_2 mImageLoader;
    public int albumUpdateIndex = 0;
    private final TypedValue mTypedValue = new TypedValue();
    /**
     * Album id to art URL, refreshed at the start of each loadMediaList and read for audio
     * thumbnails below Q.
     */
    private Map<Long, String> albumArtMap = new HashMap<>();

    public AbstractMediaAdapter(Activity activity, LinearLayoutManager layoutManager, boolean isAudio, a_2 imageLoader) {
        mActivity = activity;
        mLayoutManager = layoutManager;
        mIsAudio = isAudio;
        mImageLoader = imageLoader;
        // Passing true resolves attribute references, so resourceId holds a usable drawable id.
        activity.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        // Loading here means m_kList is non-null before the RecyclerView first asks for
        // getItemCount.
        loadMediaList();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ClipItem kClip = m_kList.get(position);
        holder.mOnClickListener = this;
        // Tapping a row opens MediaActivity with the clip's title, path, id, audio flag, ringtone
        // flag and the two Env folders.
        holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaManager.getInstance(mActivity);
                    // The clip is looked up again from the current m_kList at tap time, using the
                    // position captured at bind.
                    ClipItem kClip = m_kList.get(position);

                    Intent kNextActivity = new Intent(mActivity, MediaActivity.class);

                    String title = kClip.m_strTitle;
                    String filePath = kClip.m_strPath;
                    kNextActivity.putExtra("Title", title);
                    kNextActivity.putExtra("Path", filePath);
                    kNextActivity.putExtra("AudioDir", Env.DIR_AUDIO);
                    kNextActivity.putExtra("VideoDir", Env.DIR_VIDEO);
                    kNextActivity.putExtra("id", kClip.m_lId);
                    // Only audio clips carry an album id, so this extra is added just for them.
                    if (mIsAudio) {
                        kNextActivity.putExtra("album_id", kClip.albumId);
                    }
                    kNextActivity.putExtra("audio", mIsAudio);
                    kNextActivity.putExtra("ringtone", kClip.isRingtone);
                    // Request code 0; the host activity receives the result in its
                    // onActivityResult.
                    mActivity.startActivityForResult(kNextActivity, 0);
                }
        });
        holder.mView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press leads to the same confirmation as the delete button.
                createDeleteDialog(kClip.m_strPath);
                // Returning true consumes the long press, so the row click does not also fire.
                return true;
            }
        });

        holder.m_kTitle.setText(kClip.m_strTitle);
        holder.m_kTime.setText(kClip.m_strTime);
        if (mIsAudio) {
            // From Q on, audio thumbnails are decoded here from albumArtUri, or fetched through
            // mImageLoader when that Uri is null; below Q the album art URL from albumArtMap goes
            // to the image request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Bitmap bm = null;
                try {
                    if (kClip.albumArtUri != null) {
                        bm = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), kClip.albumArtUri);
                    } else {
                        // A non-null returned bitmap is shown at once, and onImageLoaded also sets
                        // a bitmap on this holder when that callback fires.
                        bm = mImageLoader.loadImage(kClip.m_strPath, Long.toString(kClip.m_lId), kClip.m_strPath, new a_2.a_3() {
                            @Override
                            public boolean shouldLoadImage() {
                                try {
                                    int firstVisible = mLayoutManager.m();
                                    // Without a known first visible item, always load
                                    if (firstVisible == RecyclerView.NO_POSITION) {
                                        return true;
                                    }
                                    int firstIndex = firstVisible - 2;
                                    if (position < firstIndex || position > mLayoutManager.n() + 2) {
                                        return false;
                                    }
                                    return true;
                                } catch (Exception e) {
                                    return true;
                                }
                            }

                            @Override
                            public void onImageFailedPermanently(String url) {

                            }

                            @Override
                            public void onImageLoaded(Bitmap bitmap) {
                                holder.m_kThum.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {

                }
                if (bm != null) {
                    holder.m_kThum.setImageBitmap(bm);
                } else {
                    // mIsAudio is always true in this branch, so the audio placeholder is the one
                    // chosen.
                    holder.m_kThum.setImageResource(mIsAudio ? R.drawable.ic_audio_unselected : R.drawable.blank);
                }
            } else {
                // albumId is boxed to Long for the lookup; an album with no entry gets the
                // placeholder and no request is made.
                String artUrl = albumArtMap.get(kClip.albumId);
                if (artUrl == null) {
                    holder.m_kThum.setImageResource(R.drawable.ic_audio_unselected);
                } else {
                    // Memory caching is skipped and disk caching set to j.b; on failure the
                    // listener sets the placeholder and returns true so the request's own failure
                    // handling is not applied, while returning false from onResourceReady lets the
                    // image be set on the view as usual.
                    e_2.a(mActivity).load_4(artUrl).diskCacheStrategy(j.b).skipMemoryCache(true).fitCenter().addListener(new g<Drawable>() {
                        @Override
                        public boolean onLoadFailed(q e, Object model, i<Drawable> target, boolean isFirstResource) {
                            holder.m_kThum.setImageResource(R.drawable.ic_audio_unselected);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, i<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(holder.m_kThum);
                }
            }
        } else {
            // Video rows hand the file path directly to the image request, fitted to center.
            e_2.a(mActivity).load_4(kClip.m_strPath).fitCenter().into(holder.m_kThum);
        }
    }

    @Override
    public int getItemCount() {
        return m_kList.size();
    }

    /**
     * Reloads without a title filter, which also clears mLastQuery.
     */
    public void loadMediaList() {
        loadMediaList(null);
    }

    /**
     * Rebuilds m_kList from the media store, newest DATE_ADDED first. With a query, only titles
     * containing it match and the DCIM exclusion is not applied; without one, paths under a
     * /storage volume's DCIM folder are left out unless the include_dcim setting is on. The list
     * stays empty if the cursor is null or has no rows, and the adapter is not notified here.
     */
    public void loadMediaList(String query) {
        albumArtMap = com.valrolin.d.a_2.a(mActivity);

        mLastQuery = query;

        m_kList = new ArrayList<>();
        // The audio constants for DATE_ADDED and SIZE come from MediaColumns, so the same column
        // names work on the video table.
        String order = MediaStore.Audio.Media.DATE_ADDED + " DESC";
        String[] proj;
        if (mIsAudio) {
            proj = new String[]{
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.DATE_ADDED,
                    MediaStore.Audio.Media.IS_RINGTONE,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ALBUM_KEY,
            };
        } else {
            proj = new String[]{
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.DATE_ADDED,
            };
        }

        // Boolean setting stored under "l.include_dcim", false when unset.
        boolean includeDCIM = com.valrolin.c.g.a().a("l.include_dcim", false);
        String selection = query == null ? (includeDCIM ? null : MediaStore.MediaColumns.DATA + " NOT LIKE ?") : MediaStore.Audio.Media.TITLE + " LIKE ?";
        // The query is wrapped in % wildcards, so "rock" matches any title containing it; in the
        // DCIM pattern the first % stands for any text between /storage/ and the DCIM folder.
        String[] selectionArgs = query == null ? (includeDCIM ? null : new String[]{"/storage/%/" + Environment.DIRECTORY_DCIM + "/%"}) : new String[]{"%" + query + "%"};
        Cursor kCursor = mActivity.getContentResolver().query(mIsAudio ?
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI :
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                proj, selection, selectionArgs, order);
        if (kCursor != null && kCursor.getCount() > 0) {
            if (kCursor.moveToFirst()) {
                // Shared column indexes are looked up once before the loop; the audio-only columns
                // are looked up per row.
                int colIDIndex = kCursor.getColumnIndex(mIsAudio ? MediaStore.Audio.Media._ID : MediaStore.Video.Media._ID);
                int colSizeIndex = kCursor.getColumnIndex(mIsAudio ? MediaStore.Audio.Media.SIZE : MediaStore.Video.Media.SIZE);
                int colTitleIndex = kCursor.getColumnIndex(mIsAudio ? MediaStore.Audio.Media.TITLE : MediaStore.Video.Media.TITLE);
                int colPathIndex = kCursor.getColumnIndex(mIsAudio ? MediaStore.Audio.Media.DATA : MediaStore.Video.Media.DATA);
                int colDurationIndex = kCursor.getColumnIndex(mIsAudio ? MediaStore.Audio.Media.DURATION : MediaStore.Video.Media.DURATION);

                while (!kCursor.isAfterLast()) {
                    ClipItem kClip = new ClipItem();
                    kClip.m_lId = kCursor.getLong(colIDIndex);
                    kClip.m_strPath = kCursor.getString(colPathIndex);
                    kClip.m_strTitle = kCursor.getString(colTitleIndex);
                    kClip.m_lSize = kCursor.getLong(colSizeIndex);
                    kClip.m_lDuration = kCursor.getLong(colDurationIndex);

                    if (mIsAudio) {
                        long albumId = kCursor.getLong(kCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                        Uri sArtworkUri = Uri
                                .parse("content://media/external/audio/albumart");

                        Uri albumArtUri = ContentUris.withAppendedId(sArtworkUri, albumId);
                        kClip.albumId = albumId;
                        kClip.albumArtUri = albumArtUri;
                        kClip.album = kCursor.getString(kCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        kClip.albumKey = kCursor.getString(kCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_KEY));
                        // The column holds 1 for ringtones, so any other value counts as false.
                        kClip.isRingtone = kCursor.getInt(kCursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE)) == 1;
                    }

                    // Splits the duration into parts: 3,725,000 ms gives 1 hour, 62 − 60 = 2
                    // minutes and 3725 − 3600 − 120 = 5 seconds, shown as 1:02:05; 65,000 ms has
                    // no hours and shows as 01:05, and 0 shows as 00:00.
                    long hours = TimeUnit.MILLISECONDS.toHours(kClip.m_lDuration);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(kClip.m_lDuration)
                            - TimeUnit.HOURS.toMinutes(hours);
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(kClip.m_lDuration)
                            - TimeUnit.HOURS.toSeconds(hours)
                            - TimeUnit.MINUTES.toSeconds(minutes);

                    if (hours > 0) {
                        kClip.m_strTime = String.format("%d:%02d:%02d", hours, minutes, seconds);
                    } else {
                        kClip.m_strTime = String.format("%02d:%02d", minutes, seconds);
                    }

                    m_kList.add(kClip);

                    kCursor.moveToNext();
                }
            }
        }
        // Closed even when it held no rows.
        if (kCursor != null) {
            kCursor.close();
        }
    }

    /**
     * Handles the share, ringtone and delete buttons forwarded from ViewHolder. A negative
     * position, which getAdapterPosition returns for a holder that is no longer bound, is ignored.
     */
    @Override
    public void onClick(final View view, int position) {
        if (position < 0) return;

        ClipItem kClip = m_kList.get(position);
        switch (view.getId()) {
            case R.id.btnShare:
                try {
                    // Any exception while building the Uri or starting the chooser is swallowed,
                    // so the user sees nothing in that case.
                    Uri uri = FileProvider.a(mActivity, "com.mirovex.app.mediaconverter.provider", new File(kClip.m_strPath));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.addCategory(Intent.CATEGORY_DEFAULT);
                    share.setType(mIsAudio ? "audio/*" : "video/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    mActivity.startActivity(Intent.createChooser(share, "Share"));
                } catch (Exception ioe) {

                }
                break;
            case R.id.btnRingtone:
                // From M on, changing the default ringtone needs the write-settings grant; without
                // it the prompt sends the user to this package's write-settings screen, falls back
                // to a toast when no activity handles that screen, and this tap sets no ringtone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(mActivity)) {
                    c.a_2 builder = new c.a_2(mActivity).b(R.string.need_write_settings).a(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:com.mirovex.app.mediaconverter"));
                            try {
                                mActivity.startActivity(intent);
                            } catch (ActivityNotFoundException anf) {
                                Toast.makeText(mActivity, R.string.write_settings_manually, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    builder.c();
                } else {
                    setRingtone(kClip.m_strPath, kClip.m_lId, kClip.isRingtone);
                }
                break;
            case R.id.btnDelete:
                createDeleteDialog(kClip.m_strPath);
                break;
        }
    }

    /**
     * Asks for confirmation before making the clip the default ringtone. Confirming marks its
     * media store row as a ringtone and points the default ringtone at the audio table Uri plus
     * the clip id; when the clip is already marked, an extra button only clears the ringtone flag
     * and leaves the default ringtone setting as it is.
     */
    private void setRingtone(final String path, final long id, final boolean isRingtoneSet) {
        if (Env.mGoogleAPIEnabled) {
            // Any exception from this call is ignored so the dialog still opens.
            try {
                com.crashlytics.android.a_2.a("set_ringtone");
            } catch (Exception e) {
            }
        }
        c.a_2 dialog = new c.a_2(mActivity).b(String.format("%s%s",
                mActivity.getString(R.string.change_ringtone), isRingtoneSet ? "\n" + mActivity.getString(R.string.remove_ringtone_also) : ""))
                .a(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri base = updateContentIsRingtone(path, true);
                        Uri uri = Uri.withAppendedPath(base, Long.toString(id));
                        RingtoneManager.setActualDefaultRingtoneUri(
                                mActivity.getApplicationContext(),
                                RingtoneManager.TYPE_RINGTONE,
                                uri
                        );
                        Toast.makeText(mActivity, R.string.ringtone_changed, Toast.LENGTH_LONG).show();

                        ConverterTracker.logConvertingJob("rt", "S");
                    }
                }).b(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        if (isRingtoneSet) {
            dialog.c(R.string.remove_ringtone, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    updateContentIsRingtone(path, false);
                    Toast.makeText(mActivity, R.string.ringtone_removed, Toast.LENGTH_LONG).show();
                }
            });
        }

        dialog.c();
    }

    /**
     * Sets IS_RINGTONE on the rows whose DATA equals the absolute path, in the audio table that
     * getContentUriForPath picks for that path, and returns that table Uri whether or not any row
     * was updated.
     */
    private Uri updateContentIsRingtone(String path, boolean isRingtone) {
        File f = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.IS_RINGTONE, isRingtone);
        Uri base = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
        mActivity.getContentResolver().update(base, values, MediaStore.MediaColumns.DATA + "=?", new String[] { f.getAbsolutePath() });
        return base;
    }

    /**
     * Confirms deleting the file at path. A writable file is deleted directly; otherwise, when
     * Env.externalStorageId is set and b.a accepts the file, the second route is tried. Only on
     * success is the media store Files row removed and the list reloaded and redrawn; a false
     * result, or an exception while result is still false, shows the w_failed toast.
     */
    private void createDeleteDialog(final String path) {
        new c.a_2(mActivity).b(R.string.w_delete_media).a(R.string.w_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean result = false;
                try {
                    File deleteFile = new File(path);
                    if (deleteFile.canWrite()) {
                        result = deleteFile.delete();
                    } else if (Env.externalStorageId != null && b.a(deleteFile, mActivity, Env.externalStorageId)) {
                        result = android.support.v4.d.a_2.a(mActivity, b.a(Env.externalStorageId, path)).e();
                    }
                    if (result) {
                        Uri uri = MediaStore.Files.getContentUri("external");
                        mActivity.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { path });
                        loadMediaList();
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Ignore
                }

                if (!result) {
                    Toast.makeText(mActivity, R.string.w_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }).b(R.string.w_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).c();
    }

    /**
     * Row views for a clip; mRingtone may be missing from a row layout and is null-checked, but
     * btnShare and btnDelete must exist because their listeners are set unconditionally.
     */
    public static class ViewHolder extends RecyclerView.x implements View.OnClickListener {
        public final View mView;

        TextView m_kTitle;
        TextView m_kTime;
        ImageView m_kShare;
        ImageView mRingtone;
        ImageView mDelete;
        ImageView m_kThum;
        /**
         * Set to the adapter on every bind; button taps before that are dropped.
         */
        ItemOnClickListener mOnClickListener;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            m_kTitle = (TextView) view.findViewById(R.id.txtTitle);
            m_kTime = (TextView) view.findViewById(R.id.txtTime);
            mRingtone = (ImageView) view.findViewById(R.id.btnRingtone);
            m_kShare = (ImageView) view.findViewById(R.id.btnShare);
            m_kThum = (ImageView) view.findViewById(R.id.imgClip);
            mDelete = (ImageView) view.findViewById(R.id.btnDelete);

            if (mRingtone != null) {
                mRingtone.setOnClickListener(this);
            }
            m_kShare.setOnClickListener(this);
            mDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v, getAdapterPosition());
            }
        }
    }
}
