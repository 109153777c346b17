/*
 * Converts a single media file with FFmpeg. The activity reads the file from its launch extras and
 * probes it to show stream details and duration. It previews the file, lets the user trim it on a
 * RangeSeekBar, and takes format, size, preset, frame rate, output folder and name. It then builds
 * an FFmpeg argument list and queues it with MediaManager. onStart loads the option lists, and the
 * native-loader callback then runs loadMediaInfo, whose probe output fills the labels, the "copy"
 * choices and the player. The stage field (0 unprepared, 1 prepared, 2 paused, 3 playing) gates
 * taps and the progress loop. Tag and cover edits are written to a private copy of an audio file,
 * which is then written back.
 */
package com.mirovex.app.mediaconverter;

import android.Manifest;
import android.app.Dialog;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.util.IOUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valrolin.util.directorychooser.DirectoryChooserFragment;

import adnetwork.AdListener;
import adnetwork.AdManager;
import analytics.AdAnalytics;
import banner.LoadingOverlay;
import app.db.AnalyticsLogger;
import app.db.RecoverableSecurityHelper;
import app.db.RecoverableSecurityCast;
import app.db.SecurityExceptionChecks;
import app.db.TimeUtils;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;
import net.jalvovia.HttpFetcher;
import imaging.CoverLoader;
import media.MediaStoreHelper;
import nativeloader.LoadListener;
import nativeloader.NativeLoader;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.util2.BitmapUtils;
import app.util2.StorageUtils;
import app.util2.PackageUtils;
import app.util2.PrefsHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.SupportedFileFormat;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.id3.ID3v24Tag;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the touch handler of the video view, the RangeSeekBar listener, the
 * prepared/completion listener of the audio player, and the click handler of the start and end
 * time labels.
 */
public class MediaActivity extends AppCompatActivity
    implements View.OnTouchListener
      , RangeSeekBar.Listener
      , MediaPlayer.OnPreparedListener
      , MediaPlayer.OnCompletionListener
      , View.OnClickListener
{

  /**
   * Static lists parsed once per process from resolution.json in onStart and shared by every
   * instance. codecs and audioOptions are kept index-parallel, so the spinner position selects the
   * codec; a "copy" entry may sit at index 0 of both and is removed and re-added as the source or
   * format toggle changes.
   */
  private static ArrayList<MediaEntry> resolutions;
  private static ArrayList<TrackInfo> codecs;

  /**
   * Spinner labels for the video mode; loadMediaInfo inserts a "copy (WxH)" label at index 0 that
   * has no matching entry in resolutions, and startConversion passes the selected label text
   * itself to ffmpeg's -s option.
   */
  private static ArrayList<String> videoOptions;
  private static ArrayList<String> audioOptions;
  private static ArrayList<String> presets;

  private final ServiceConnection connection = null;

  /**
   * Start empty rather than null so the tag editor comparisons and the -metadata arguments in
   * startConversion work before any metadata is read.
   */
  private String title = "";
  private long artId;
  private String album = "";
  private String artist = "";

  private SlideButton slideButton;
  private ImageView overlayImage;
  private FrameLayout frameView;
  private ViewGroup adContainer;
  private VideoView videoView;
  private View controlsView;
  /**
   * Holds the current, start and end time labels in that order; setTimeLabel indexes it with
   * RangeSeekBar.Thumb indices and onClick treats element 1 as the start label, so the order added
   * in onCreate must match those indices.
   */
  private Vector<TextView> timeViews;

  private AdAnalytics analytics;
  private AdManager adManager;
  private LoadingOverlay mediaBanner;
  private PrefsHelper settings;
  private ImageView coverView;
  private TextView fileInfoView;
  private TextView audioInfoView;
  private TextView videoInfoView;
  private TextView titleView;
  private TextView modeLabel;
  /**
   * Set after tags or album art are written back; it makes back navigation and the tag editor
   * return RESULT_FIRST_USER + 1, and for external launches it makes onPause notify the calling
   * app.
   */
  private boolean fileEdited;
  private Button editTagsButton;
  /**
   * 0 means an internal launch using the short extra keys (tle, pth, aid, ...); any other value is
   * an external request using INPUT, OUTPUT and META and is copied into the queued job.
   */
  private int cmd = 0;
  private String inputPath;

  private String outputName;
  private String audioOutputDir;
  private String videoOutputDir;
  private AlertDialog dialog;
  private MediaPlayer audioPlayer;
  /**
   * Written from the seek-complete callback and then passed to seekToTime.
   */
  private volatile int seekPosition;
  private boolean audioOnly;
  /**
   * 0 until a player is prepared, 1 after onPrepared, 2 when paused in edit mode, 3 while playing;
   * fadeOutOverlay, pausePlayback and progressTicker all branch on it.
   */
  private int stage = 0;
  /**
   * True while a range thumb is being dragged; progressTicker stops rescheduling itself and
   * onTouch releases the current thumb instead of toggling playback.
   */
  private boolean dragging;
  /**
   * Only when a thumb has been moved or a time picked does startConversion add -ss and -t, so an
   * untouched range converts the whole file.
   */
  private boolean rangeEdited;
  /**
   * True when the installed partner package reports a version code at or above the threshold read
   * in onCreate; the tag editor then sends edits to that app when it cannot write the file itself.
   */
  private boolean partnerTakesTagUpdates;
  private long mediaId;
  private float touchX = 0;
  private boolean external;
  /**
   * -1 means no saved position; onPause stores the video position and onResume seeks back to it.
   */
  private int resumePosition = -1;
  /**
   * Keeps an externally launched activity from finishing in onPause while a system picker, consent
   * dialog or storage access screen is in front; onActivityResult clears it.
   */
  private boolean awaitingResult;
  boolean pendingSeek;
  boolean pendingReload;
  private EditText searchInput;
  private RecyclerView resultGrid;
  private TextView loadingView;
  private ImageListAdapter albumAdapter;
  /**
   * "m" for medium or "i" for icon size, persisted under album.img_size and substituted into both
   * search URLs.
   */
  private String imageSize;

  /**
   * Created on the main thread, so the ticker and posted retries run there.
   */
  private final Handler handler = new Handler();
  /**
   * Polls playback position every 100 ms while stage is 3 and no thumb is dragged, moving the
   * current thumb and its label.
   */
  private final Runnable progressTicker = new Runnable() {
    public void run() {
      // Returning before the re-post ends the loop by itself once playback pauses or a drag
      // starts; resumePlayback and the seek-complete callback start it again.
      if (stage != 3 || dragging) {
        return;
      }
      long pos;
      if (audioOnly) {
        if (audioPlayer == null) {
          return;
        }
        pos = audioPlayer.getCurrentPosition();
      } else {
        pos = videoView.getCurrentPosition();
      }
      handler.postDelayed(this, 100);
      rangeSeekBar.setPosition(pos);
      refreshTimeLabel(RangeSeekBar.Thumb.Current.index(), pos);
    }
  };

  private RangeSeekBar rangeSeekBar;
  private String artUri;
  private Spinner formatSpinner;
  private Spinner presetSpinner;
  private Spinner fpsSpinner;

  /**
   * Shows the not-found or unsupported message with the input path; the only button finishes the
   * activity.
   */
  private void showErrorDialog(boolean notfound) {
    String msg = String.format("%s: %s"
      , getString(notfound ? R.string.err_fnf : R.string.err_unsupported)
      , inputPath);

    AlertDialog.Builder dlg = new AlertDialog.Builder(this)
        .setMessage(msg)
        .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              finish();
          }
        });

    // Any exception from show() is swallowed, leaving the activity open without the dialog.
    try {
      dlg.show();
    } catch (Exception e) {
    }
  }

  /**
   * Toggles playback and fades out the play overlay.
   */
  private void fadeOutOverlay() {

    // Taps before a player is prepared do nothing.
    if (stage == 0) return;

    // Stages 1 and 2 start playback and hide the controls; stage 3 pauses, which also puts the
    // seek bar back into edit mode, and shows the controls again.
    if (stage != 3) {
      controlsView.setVisibility(View.GONE);
      resumePlayback();
    } else {
      controlsView.setVisibility(View.VISIBLE);
      pausePlayback(true);
    }

    // The overlay is hidden only when the fade ends, so it stays visible for the length of the
    // animation.
    Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadeout);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        overlayImage.setVisibility(View.GONE);
      }
    });

    overlayImage.startAnimation(anim);
  }

  /**
   * Asks the user to confirm a new cover and, on Save, writes the bitmap as a JPEG and embeds it
   * with jaudiotagger into a private copy of the audio file. The edited copy is then streamed back
   * over the original through a content URI and the path is rescanned. When the file is not
   * directly writable, it decides whether the write goes through a storage-access tree URI or the
   * MediaStore track URI, or first asks for access.
   */
  private void saveAlbumArt(Bitmap bitmap) {

    File inputFile = new File(inputPath);

    boolean scopedStorage = false;

    // An unwritable audio file uses the tree-URI route when storage access is already granted or
    // on API 30; otherwise, on devices with secondary storage, access is requested and nothing is
    // saved until the user tries again.
    if (audioOnly && !inputFile.canWrite()) {
      if (StorageUtils.canWriteExternal(inputFile, this, AppConfig.storageUuid)
          || Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {

        scopedStorage = true;
      } else {

        if (AppConfig.hasSecondaryStorage) {
          requestStoragePermission();
          return;
        }
      }
    }

    View view = this.getLayoutInflater().inflate(R.layout.confirm_change_art, null);
    ((ImageView)view.findViewById(R.id.album_art)).setImageBitmap(bitmap);
    ((TextView)view.findViewById(R.id.album_name)).setText(album);

    // Copied into an effectively final local so the click listener can read it.
    boolean finalScopedStorage = scopedStorage;
    new AlertDialog.Builder(this)
        .setView(view)
        .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            try {
              final ContentResolver resolver = getApplicationContext().getContentResolver();
              final long id = mediaId;
              final ContentValues values = new ContentValues();
              values.put(MediaStore.Audio.Media.ALBUM, "Test");

              // Content URI of this track in the audio collection, built from the id found at
              // launch.
              Uri trackUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
              final Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
              final String artPath;

              // Above API 29 the JPEG goes to a timestamp-named file in private storage that is
              // deleted afterwards; otherwise it goes to the path MediaStoreHelper returns for
              // this album id.
              if (Build.VERSION.SDK_INT > 29) {
                artPath = getFilesDir() + File.separator + System.currentTimeMillis();
              } else {
                artPath = MediaStoreHelper.getAlbumArtPath(MediaActivity.this, MediaActivity.this.artId);
              }

              File f = new File(artPath);
              if (!f.exists()) {
                StorageUtils.createFile(artPath);
              }

              FileOutputStream fos = new FileOutputStream(f);
              bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
              fos.close();

              // Tells observers of the album-art URI that images changed.
              getContentResolver().notifyChange(artworkUri, null);

              // If the app lacks write access, this throws RecoverableSecurityException, which the
              // outer catch turns into the system consent request with request code 3.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                /* get write permission on the track's uri */
                ParcelFileDescriptor pfd = resolver.openFileDescriptor(trackUri, "rw");
              }

              // The copy keeps the original file name, so jaudiotagger sees the same extension as
              // the source.
              File targetTempFile = new File(getFilesDir(), inputFile.getName());

              try {
                StorageUtils.copyFile(inputFile, targetTempFile);
              } catch (Exception e) {
                // A copy failure is wrapped and handled by the outer catch, which shows the
                // unable-to-save toast or the consent request.
                throw new RuntimeException(e);
              }

              try {
                // Switches jaudiotagger into its Android mode before the file is read.
                TagOptionSingleton.getInstance().setAndroid(true);
                AudioFile f2 = AudioFileIO.read(targetTempFile);
                Tag audioTag = f2.getTag();
                // A file without a tag gets a new ID3v2.4 tag when its extension is mp3, or the
                // format's default tag otherwise.
                if (audioTag == null) {
                  if (f2.getExt().toLowerCase().equals( SupportedFileFormat.MP3.getFilesuffix())) {
                    audioTag = new ID3v24Tag();
                  } else {
                    audioTag = f2.createDefaultTag();
                  }
                  f2.setTag(audioTag);
                }

                audioTag.setField(FieldKey.ALBUM, album);
                Artwork cover = ArtworkFactory.getNew();
                cover.setFromFile(f);
                // Existing artwork is removed first so the file ends up with only the new picture.
                audioTag.deleteArtworkField();
                audioTag.setField(cover);
                f2.commit();

                coverView.setImageBitmap(bitmap);
                Uri uri = trackUri;
                // Below API 29 the tree-URI route writes through a document URI built from the
                // storage UUID and the input path; every other case writes through the MediaStore
                // track URI.
                if (finalScopedStorage && Build.VERSION.SDK_INT < 29) {
                  uri = StorageUtils.buildTreeUri(AppConfig.storageUuid, inputPath);
                }

                OutputStream outputStream = getContentResolver().openOutputStream(uri);

                // Overwrites the original with the edited private copy.
                IOUtils.copyStream(new FileInputStream(targetTempFile), outputStream);

                // Rescans the path so the media database picks up the new album and artwork.
                MediaStoreHelper.scanFile(MediaActivity.this, inputPath);

                Toast.makeText(MediaActivity.this, R.string.mc_album_art_Set_ok, Toast.LENGTH_LONG).show();

                // Records the outcome with the art category and "S" for success; the failure path
                // below logs "F".
                if (AppConfig.playServicesAvailable) {
                  try {
                    AnalyticsLogger.logAddToCart("art", "S");
                  } catch (Exception ignored) {
                  }
                }

                if (Build.VERSION.SDK_INT > 29) {
                  handler.post(() -> f.delete());
                }
              } catch (Throwable e) {
                if (AppConfig.playServicesAvailable) {
                  try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    AnalyticsLogger.logAddToCart("art", "F");
                  } catch (Exception ignored) {
                  }
                }
                throw e;
              } finally {
                targetTempFile.delete();
                if (Build.VERSION.SDK_INT > 29) {
                  f.delete();
                }
              }

              // Reached only when tagging and the write-back did not throw.
              fileEdited = true;

              // Closes the search dialog stored by showAlbumArtDialog, which is where both the
              // search results and the gallery pick originate.
              MediaActivity.this.dialog.dismiss();
            } catch (Exception e) {
              // On API 29 and above, a recoverable security failure launches the system consent
              // request; any other failure only shows a toast.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                  SecurityExceptionChecks.isRecoverableSecurityException(e)) {

                final IntentSender intentSender = RecoverableSecurityHelper.getRecoveryAction(RecoverableSecurityCast.castRecoverableSecurityException(e))
                    .getActionIntent().getIntentSender();
                try {
                  startIntentSenderForResult(intentSender, 3,
                      null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException ex) {
                }
              } else {
                Toast.makeText(MediaActivity.this, R.string.unable_to_save, Toast.LENGTH_LONG).show();
              }
            }
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
          }
        })
        .show();
  }

  /**
   * Glide target for the full-size image chosen in the search grid. It crops the image to a square
   * and hands it to saveAlbumArt. A failed https load is retried once over http, and the
   * activity's reference to the target is cleared when loading finishes or fails.
   */
  class AlbumArtTarget extends CustomTarget<Bitmap> {

    private String imageUrl;

    public AlbumArtTarget(String url) {
      imageUrl = url;
    }

    public void setCoverBitmap(Bitmap bitmap, Transition transition) {

      final Bitmap bitmap2 = BitmapUtils.cropToSquare(bitmap);
      saveAlbumArt(bitmap2);

      // Drops the activity's reference once the bitmap has been delivered.
      albumArtTarget = null;
    }

    @Override
    public void onLoadCleared(Drawable errorDrawable) {

      Toast.makeText(MediaActivity.this, R.string.message_parse_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition transition) {
      setCoverBitmap((Bitmap) resource, transition);
    }

    @Override
    public void onLoadFailed(Drawable placeholder) {

      if (imageUrl.startsWith("https")) {
        imageUrl = imageUrl.replaceFirst("https", "http");
        MediaActivity.this.handler.post(() -> {
          try {
            // The retry loads into the target held by the activity field, which is this same
            // object because onImageSelected stores it there before loading.
            Glide.with(outerActivity()).asBitmap().load(imageUrl)
                .into(outerActivity().albumArtTarget);
          } catch (Exception e) {
            Toast.makeText(outerActivity(), R.string.message_no_image_selected, Toast.LENGTH_SHORT).show();
            outerActivity().albumArtTarget = null;
          }
        });
      } else {
        Toast.makeText(MediaActivity.this, R.string.message_no_image_selected, Toast.LENGTH_SHORT).show();
        MediaActivity.this.albumArtTarget = null;
      }
    }

    private MediaActivity outerActivity() {
      return MediaActivity.this;
    }
  }

  /**
   * Current Glide target for album art; it is kept so the http retry can reuse it and is cleared
   * when loading ends.
   */
  AlbumArtTarget albumArtTarget;

  /**
   * Runs on a background thread (from searchAlbumArtResults) and scrapes two image-search result
   * pages, returning thumbnail/full-size URL pairs from both in that order. A failure in one
   * source keeps whatever the other produced; err holds the last exception seen.
   */
  private List<ImageListAdapter.ImageItem> searchAlbumArt(String query) {

    List<ImageListAdapter.ImageItem> results = new ArrayList<>();
    Exception err = null;

    int gCount = 0, baCount = 0;

    try {
      // The URL template can be overridden in preferences; its two %s slots receive the size code
      // ("m" or "i") and the URL-encoded query.
      String url = String.format(PrefsHelper.getInstance().getString("album.img_url",
          "https://www.google.com/search?hl=en&authuser=0&biw=1504&bih=1540&tbs=isz:%s&tbm=isch&sa=1&q=%s"), imageSize, URLEncoder.encode(query, "utf-8"));

      String html = HttpFetcher.createDefault().fetchText(url);

      Element doc = Jsoup.parse(html);
      Elements script = doc.select("script");

      JSONObject map = null;

      // Scans script blocks from last to first for the one that starts with the data-map prefix
      // and cuts from the first {" up to ;}). For example, (function(){var m={"k":[1]};})() yields
      // {"k":[1]}, which is parsed as the lookup map.
      for(int i = script.size() - 1; i >= 0; i--) {
        String data = script.get(i).data();
        if (data.startsWith("(function(){var m=")) {
          data = data.substring(data.indexOf("{\""), data.indexOf(";})"));
          map = new JSONObject(data);
          break;
        }
      }

      if (map != null) {
        Elements rcBlock = doc.select(AppConfig.googleArtSelector);

        gCount = rcBlock.size();

        // Each result element's jsdata attribute is split on ';' and part 2 is the map key; e.g.
        // "a;b;K" gives key K. Entry [1] of that key's array holds the thumbnail URL at [2][0] and
        // the full-size URL at [3][0]. Any malformed element ends this loop and keeps the earlier
        // results.
        for (Element e : rcBlock) {

          String key = e.attr("jsdata").split(";")[2];

          JSONArray list = map.getJSONArray(key).getJSONArray(1);

          JSONArray data = list.getJSONArray(2);
          String smallImage = data.getString(0);
          data = list.getJSONArray(3);
          String bigImage = data.getString(0);

          results.add(new ImageListAdapter.ImageItem(smallImage, bigImage));
        }
      }
    } catch (Exception e) {
      err = e;
    }

    try {
      // The second source takes a size word instead of a code: "medium" when imageSize is "m" and
      // "small" for anything else.
      String url = String.format(PrefsHelper.getInstance().getString("album.img_url_bing",
          "https://www.bing.com/images/search?qft=+filterui:imagesize-%s&q=%s&qs=n&form=QBIR")
          , imageSize.equals("m") ? "medium" : "small"
          , URLEncoder.encode(query, "utf-8"));

      String html = HttpFetcher.createWithType(1).fetchText(url);

      Element doc = Jsoup.parse(html);
      Elements rcBlock = doc.select(AppConfig.bingArtSelector);
      baCount = rcBlock.size();

      // Each matched image's src is the thumbnail; its grandparent's m attribute is JSON whose
      // turl field is used as the larger image. Elements without that attribute are skipped.
      for (Element e : rcBlock) {

        String smallImage = e.attr("src");
        Node r = e.parent().parent();

        if (r.hasAttr("m")) {
          String data = r.attr("m");
          JSONObject info = new JSONObject(data);
          String bigImage = info.getString("turl");

          results.add(new ImageListAdapter.ImageItem(smallImage, bigImage));
        }
      }
    } catch (Exception e) {
      err = e;
    }

    // A crash report is sent only when neither source produced a result; it includes the matched
    // element counts for both sources and the query.
    if (AppConfig.playServicesAvailable && results.isEmpty()) {
      FirebaseCrashlytics.getInstance().recordException(
          new RuntimeException(String.format(Locale.getDefault(), "no image, %d/%d , %s",
          gCount, baCount, query), err));
    }

    return results;
  }

  /**
   * Opens the album-art search dialog after making sure the file can be written or that consent
   * has been requested. The dialog holds a query box, a three-column result grid, a size choice
   * and a gallery button. A default search starts immediately.
   */
  private void showAlbumArtDialog() {

    if (AppConfig.playServicesAvailable) {
      try {
        FirebaseCrashlytics.getInstance().log("album_art: " + inputPath);
      } catch (Exception ignored) {
      }
    }

    File inputFile = new File(inputPath);
    // Except on API 30, missing storage access on a device with secondary storage starts the
    // access request and stops; the user has to open the dialog again afterwards.
    if (AppConfig.hasSecondaryStorage
        && (Build.VERSION.SDK_INT != Build.VERSION_CODES.R)
            && !StorageUtils.canWriteExternal(inputFile, this, AppConfig.storageUuid)) {
      requestStoragePermission();
      return;
    }

    // On API 30, opening the track read-write triggers the MediaStore consent request (request
    // code 2), whose result reloads the media info; any other I/O failure aborts silently.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
      final Uri audioUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId);
      try {
        ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(audioUri, "rw");
      } catch (RecoverableSecurityException e) {
        final IntentSender intentSender = RecoverableSecurityHelper.getRecoveryAction(e)
            .getActionIntent().getIntentSender();
        try {
          startIntentSenderForResult(intentSender, 2,
              null, 0, 0, 0, null);
          awaitingResult = true;

        } catch (IntentSender.SendIntentException ex) {
        }
        return;
      } catch (IOException e) {
        return;
      }
    }

    View view = this.getLayoutInflater().inflate(R.layout.select_image, null);

    searchInput = view.findViewById(R.id.input);
    View searchBtn = view.findViewById(R.id.button);
    searchBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        searchAlbumArtResults(searchInput.getText().toString());

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
      }
    });

    loadingView = view.findViewById(R.id.loading_text);
    resultGrid = view.findViewById(R.id.image_grid);
    resultGrid.setHasFixedSize(true);
    resultGrid.setLayoutManager(new GridLayoutManager(this, 3));
    // Picking a grid image starts a Glide load into a new AlbumArtTarget, which leads to
    // saveAlbumArt.
    albumAdapter = new ImageListAdapter(this
        , new ImageListAdapter.ImageSelectListener() {
      public void onImageSelected(String url) {
        albumArtTarget = new AlbumArtTarget(url);
        Glide.with(MediaActivity.this).asBitmap().load(url)
            .into(albumArtTarget);
      }
    });

    resultGrid.setAdapter(albumAdapter);

    // The saved size choice decides which radio button starts checked; other values leave both
    // unchecked.
    imageSize = PrefsHelper.getInstance().getString("album.img_size", "m");

    if (imageSize.equals("m")) {
      ((RadioButton)view.findViewById(R.id.medium)).setChecked(true);
    } else if (imageSize.equals("i")) {
      ((RadioButton)view.findViewById(R.id.icon)).setChecked(true);
    }

    // Empty or null parts are skipped, e.g. album "Blue" and artist "Ann" give "album cover Blue
    // Ann ", and no metadata gives "album cover ".
    StringBuilder queryTxt = new StringBuilder();
    queryTxt.append("album cover ");
    if (album != null && !album.isEmpty()) {
      queryTxt.append(album);
      queryTxt.append(" ");
    }
    if (artist != null && !artist.isEmpty()) {
      queryTxt.append(artist);
      queryTxt.append(" ");
    }

    String query = queryTxt.toString();

    searchInput.setText(query);

    searchAlbumArtResults(query);

    // Stored in the field so saveAlbumArt can dismiss it; the gallery button opens the image
    // picker with request code 1.
    dialog = new AlertDialog.Builder(this)
        .setView(view)
        .setNegativeButton(android.R.string.cancel, null)
        .setNeutralButton(R.string.gallery, (dialog, which) -> {
          Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
          gallery.setType("image/*");
          gallery.addCategory(Intent.CATEGORY_OPENABLE);
          MediaActivity.this.startActivityForResult(gallery, 1);
          MediaActivity.this.awaitingResult = true;
        })
        .show();
  }

  /**
   * Lets the user change the output folder for the current mode and the output base name; both
   * fields change only when OK is pressed. When ensureStorageDirs reports a reset and the launch
   * was internal (cmd 0), both folders first revert to the AppConfig defaults.
   */
  private void showOutputDirDialog() {
    boolean dirsReset = AppConfig.ensureStorageDirs(this, PreferenceManager.getDefaultSharedPreferences(this));

    if (cmd == 0 && dirsReset) {
      audioOutputDir = AppConfig.audioDir;
      videoOutputDir = AppConfig.videoDir;
    }


    // Converts 300 dp to pixels for the dialog width, e.g. 600 px at a density of 2.0.
    float dpWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        300, this.getResources().getDisplayMetrics());
    final Dialog dlg = new Dialog(this, R.style.CustomDialogTheme);
    dlg.setContentView(R.layout.dlg_dst_dir);
    dlg.getWindow().setLayout((int)dpWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    dlg.show();

    final TextView dir = dlg.findViewById(R.id.dir);
    // Shows the audio folder in audio mode and the video folder in video mode; OK writes back to
    // the same one.
    dir.setText(useAudioDirectory ? audioOutputDir : videoOutputDir);



    dlg.findViewById(R.id.browse_btn).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        DirectoryChooserFragment.Builder chooser = new DirectoryChooserFragment.Builder(0);
        chooser.setBaseDir(dir.getText().toString())
            .setWritable(true)
            .setListener(new DirectoryChooserFragment.OnDirectoryChosenListener() {
              @Override
              public void onDirectoryChanged(int id, final String dirPath, boolean isSDcard) {
              }

              @Override
              public void onDirectoryChosen(int id, String dirPath, boolean isSDcard) {
                dir.setText(dirPath);
                // Warns only when the chooser reports an SD card and the path is outside the
                // primary storage root storageDirs[0]; the choice is kept either way.
                if (!dirPath.startsWith(AppConfig.storageDirs[0]) && isSDcard) {
                  new AlertDialog.Builder(MediaActivity.this)
                    .setMessage(MediaActivity.this.getString(R.string.misbehaved_warning))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                      }
                    })
                    .show();
                }
              }
            });

        chooser.build().showDialog(MediaActivity.this);
      }

    });

    final EditText fNameEdt = dlg.findViewById(R.id.name);
    fNameEdt.setText(outputName);
    fNameEdt.setSelection(fNameEdt.length());
    Button ok = dlg.findViewById(R.id.ok_btn);
    ok.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Looks up the same name field again and commits the name and the folder shown in the
        // label.
        EditText fNameEdt = (EditText) dlg.findViewById(R.id.name);
        outputName = fNameEdt.getText().toString();
        if (useAudioDirectory) {
          audioOutputDir = dir.getText().toString();
        } else {
          videoOutputDir = dir.getText().toString();
        }
        dlg.dismiss();

      }

    });
  }

  /**
   * Edits title, artist and album, with artist and album completion from the MediaStore lists. For
   * audio it picks how the change reaches the file: by copying the edited file back when it is
   * directly writable, or through a content URI otherwise. It asks for access and returns before
   * showing anything when neither works. For video the values only update the fields used as
   * -metadata in the conversion.
   */
  private void showTagEditor() {

    View view = LayoutInflater.from(this).inflate(R.layout.edit_tags, null);
    final AlertDialog dialog = new AlertDialog.Builder(this)
        .setView(view)
        .create();

    dialog.getWindow().setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    final EditText titleInput = view.findViewById(R.id.title_input);
    final AutoCompleteTextView artistInput = view.findViewById(R.id.artist_input);
    final AutoCompleteTextView albumInput = view.findViewById(R.id.album_input);
    Button btn = view.findViewById(R.id.done);

    List<String> artists = new ArrayList<>();
    for (MediaStoreHelper.Artist e : (List<MediaStoreHelper.Artist>) MediaStoreHelper.getArtists(this)) {
      artists.add(e.name);
    }
    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
        android.R.layout.simple_spinner_dropdown_item, artists);

    artistInput.setAdapter(adapter1);
    artistInput.setThreshold(1);

    List<String> albums = new ArrayList<>();
    for (MediaStoreHelper.Album e : (List<MediaStoreHelper.Album>) MediaStoreHelper.getAlbums(this)) {
      albums.add(e.name);
    }

    albumInput.setThreshold(1);
    albumInput.setAdapter(new ArrayAdapter<String>(this,
        android.R.layout.simple_spinner_dropdown_item, albums));

    titleInput.setText(title);
    titleInput.setSelection(titleInput.length());
    artistInput.setText(artist);
    albumInput.setText(album);

    File inputFile = new File(inputPath);

    Uri trackUri = null;
    boolean scopedStorage = false;
    boolean saf = false;
    // Here scopedStorage means the file itself is writable and the edited copy is copied straight
    // back over it.
    if (audioOnly) {
      if (inputFile.canWrite()) {
        scopedStorage = true;
      } else {
        // Without storage access, every version except API 30 requests it and returns without
        // opening the editor; API 30 instead probes the MediaStore URI to trigger the consent
        // request.
        if (!StorageUtils.canWriteExternal(inputFile, this, AppConfig.storageUuid)) {
          if (Build.VERSION.SDK_INT != Build.VERSION_CODES.R) {
            requestStoragePermission();
            return;
          }

          final ContentResolver resolver = getContentResolver();
          // audioOnly is always true inside this branch, so the audio collection URI is the one
          // built.
          trackUri = ContentUris.withAppendedId(audioOnly
              ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId);
          try {
            ParcelFileDescriptor pfd = resolver.openFileDescriptor(trackUri, "rw");
          } catch (RecoverableSecurityException e) {
            final IntentSender intentSender = RecoverableSecurityHelper.getRecoveryAction(e)
                .getActionIntent().getIntentSender();
            try {
              startIntentSenderForResult(intentSender, 2,
                  null, 0, 0, 0, null);
              awaitingResult = true;

            } catch (IntentSender.SendIntentException ex) {
            }
            return;
          } catch (IOException e) {
            return;
          }
        }
        // Any unwritable audio file that gets past the checks is written through a content URI:
        // the MediaStore URI when one was built above, otherwise the storage-access tree URI.
        saf = true;
      }
    }

    // With no write route the button reads Close; for video this depends only on the partner flag.
    boolean storageSupport = (scopedStorage || saf || partnerTakesTagUpdates);

    if (!storageSupport) {
      btn.setText(getResources().getString(R.string.close));
    } else {
      btn.setText(getResources().getString(R.string.save));
    }

    // Audio without a write route shows the fields read-only, and the explanation appears before
    // the editor opens.
    if (audioOnly && !storageSupport) {
      titleInput.setEnabled(false);
      artistInput.setEnabled(false);
      albumInput.setEnabled(false);

      new AlertDialog.Builder(this)
          .setMessage(R.string.disabled_tag_editing_dialog)
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int whichButton) {
              dialog.show();
            }
          }).show();
    } else {
      dialog.show();
    }

    final boolean finalScopedStorage = scopedStorage;
    final boolean finalSaf = saf;
    final Uri finalTrackUri = trackUri;
    btn.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {

        String newTitle = titleInput.getText().toString();
        String newAlbum = albumInput.getText().toString();
        String newArtist = artistInput.getText().toString();

        // Nothing is written or changed unless at least one of the three fields differs from the
        // current values.
        if (!newTitle.equals(title)
            || !newAlbum.equals(album)
            || !newArtist.equals(artist)
        ) {

          if (audioOnly) {

            // Tags are edited on a private copy that keeps the file name; if copying fails,
            // nothing else happens besides the toast.
            File targetTempFile = new File(getFilesDir(), inputFile.getName());

            try {
              StorageUtils.copyFile(inputFile, targetTempFile);
            } catch (Exception e) {
              targetTempFile.delete();
              Toast.makeText(MediaActivity.this, R.string.unable_to_save, Toast.LENGTH_LONG).show();
              return;
            }

            try {
              TagOptionSingleton.getInstance().setAndroid(true);
              AudioFile f = AudioFileIO.readMagic(targetTempFile);
              Tag audioTag = f.getTag();
              if (audioTag == null) {
                if (f.getExt().toLowerCase().equals( SupportedFileFormat.MP3.getFilesuffix())) {
                  audioTag = new ID3v24Tag();
                } else {
                  audioTag = f.createDefaultTag();
                }
                f.setTag(audioTag);
              }

              audioTag.setField(FieldKey.TITLE, newTitle);
              audioTag.setField(FieldKey.ALBUM, newAlbum);
              audioTag.setField(FieldKey.ARTIST, newArtist);
              f.commit();

              // With neither local route, the edited copy's path is handed to the partner app when
              // that is enabled, and no toast is shown.
              if (!finalScopedStorage && !finalSaf) {
                if (partnerTakesTagUpdates) {
                  sendTagUpdate(targetTempFile.getAbsolutePath());
                }
              } else {
                if (finalSaf) {
                  Uri uri = finalTrackUri;
                  if (uri == null) {
                    uri = StorageUtils.buildTreeUri(AppConfig.storageUuid, inputPath);
                  }

                  OutputStream outputStream = getContentResolver().openOutputStream(uri);

                  IOUtils.copyStream(new FileInputStream(targetTempFile), outputStream);
                } else {
                  StorageUtils.copyFile(targetTempFile, inputFile);
                }

                // Rescans the original path so the media database shows the new tags.
                MediaStoreHelper.scanFile(MediaActivity.this, inputPath);

                Toast.makeText(MediaActivity.this, R.string.mc_album_art_Set_ok, Toast.LENGTH_LONG).show();
              }

              fileEdited = true;
            } catch (Exception e) {
              Toast.makeText(MediaActivity.this, R.string.unable_to_save, Toast.LENGTH_LONG).show();
            } finally {
              targetTempFile.delete();
            }
          }

          // The fields are updated even if writing the file failed, so a later conversion uses the
          // new text as metadata.
          title = newTitle;
          album = newAlbum;
          artist = newArtist;
        }
        dialog.dismiss();

        // RESULT_FIRST_USER + 1 tells the caller that the file on disk changed.
        if (audioOnly && fileEdited) {
          setResult(RESULT_FIRST_USER + 1);
        }
      }
    });
  }

  /**
   * Opens wheel pickers for hours, minutes, seconds and tenths, preset from the label's current
   * time and limited to the media duration. It then maps the chosen time onto the seek bar scale
   * for the start or end thumb.
   */
  private void showTimePicker(final TextView textView, final boolean isStart) {

    long time = TimeUtils.parseDuration(textView.getText().toString());
    long hour = TimeUnit.MILLISECONDS.toHours(time);
    long min = TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(hour);
    long sec = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.HOURS.toSeconds(hour)
        - TimeUnit.MINUTES.toSeconds(min);
    long msec = time - TimeUnit.HOURS.toMillis(hour)
        - TimeUnit.MINUTES.toMillis(min)
        - TimeUnit.SECONDS.toMillis(sec);

    // For example a duration of 155400 ms splits into 0 h, 2 min, 35 s and 400 ms.
    long rangeMax = (long) rangeSeekBar.getScaleRangeMax();
    long durationHr = TimeUnit.MILLISECONDS.toHours(rangeMax);
    long durationMin = TimeUnit.MILLISECONDS.toMinutes(rangeMax) - TimeUnit.HOURS.toMinutes(durationHr);
    long durationSec = TimeUnit.MILLISECONDS.toSeconds(rangeMax) - TimeUnit.HOURS.toSeconds(durationHr)
      - TimeUnit.MINUTES.toSeconds(durationMin);
    long durationMSec = rangeMax - TimeUnit.HOURS.toMillis(durationHr)
      - TimeUnit.MINUTES.toMillis(durationMin)
      - TimeUnit.SECONDS.toMillis(durationSec);

    final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View view = inflater.inflate(R.layout.wheel_time_picker, null);

    final WheelPicker hrPicker = view.findViewById(R.id.hour_picker);
    final WheelPicker minPicker = view.findViewById(R.id.min_picker);
    final WheelPicker secPicker = view.findViewById(R.id.sec_picker);
    final WheelPicker msecPicker = view.findViewById(R.id.sec10_picker);

    // Hours
    List<String> hours = new ArrayList<>();
    for (int i = 0; i <= durationHr; i++) {
      hours.add(String.format("%02d", i));
    }

    // A limit applies only when every larger unit is zero; with 2:35.4 the minutes run 00–02 while
    // seconds and tenths keep their full 60 and 10 entries, and with 0:45.3 the seconds run 00–45.
    long minLeft = durationHr == 0 ? durationMin + 1 : 60;
    List<String> minutes = new ArrayList<>();
    for (int i = 0; i < minLeft; i++) {
      minutes.add(String.format("%02d", i));
    }

    long secLeft = durationHr == 0 && durationMin == 0 ? durationSec + 1 : 60;
    List<String> seconds = new ArrayList<>();
    for (int i = 0; i < secLeft; i++) {
      seconds.add(String.format("%02d", i));
    }

    long msecLeft = durationHr == 0 && durationMin == 0 && durationSec == 0 ? durationMSec / 100 + 1 : 10;
    List<String> msec10 = new ArrayList<>();
    for (int i = 0; i < msecLeft; i++) {
      msec10.add(String.format("%d", i));
    }

    minPicker.setData(minutes);
    secPicker.setData(seconds);
    msecPicker.setData(msec10);

    // The hour wheel and its label are shown only for media of at least one hour.
    if (durationHr > 0) {
      view.findViewById(R.id.h_label).setVisibility(View.VISIBLE);
      hrPicker.setVisibility(View.VISIBLE);
      hrPicker.setData(hours);
      hrPicker.setSelectedItemPosition((int) hour);
    }

    minPicker.setSelectedItemPosition((int) min);
    secPicker.setSelectedItemPosition((int) sec);
    msecPicker.setSelectedItemPosition((int) msec / 100);


    new AlertDialog.Builder(this)
        .setTitle((isStart ? "Start Time" : "End Time") + ":")
        .setView(view)
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

          public void onClick(DialogInterface dialog, int whichButton) {

            // Wheel positions equal their values because every list starts at 0, so positions 0,
            // 2, 5, 3 give "0:2:5.3".
            String strTime = String.format("%s:%s:%s.%s",
                hrPicker.getCurrentItemPosition(),
                minPicker.getCurrentItemPosition(),
                secPicker.getCurrentItemPosition(),
                msecPicker.getCurrentItemPosition());

            long time = TimeUtils.parseDuration(strTime);

            // Wheel combinations can go past the end, e.g. 2:59 on a 2:35.4 clip, so the time is
            // clamped to the duration.
            if (time > rangeMax) {
              strTime = TimeUtils.formatDuration(rangeMax);
              time = rangeMax;
            }

            // Maps milliseconds linearly onto the seek bar scale; on a 0–1000 scale with a 155400
            // ms duration, 77700 ms gives 500.
            float tickCount = (rangeSeekBar.scaleMax - rangeSeekBar.scaleMin);
            float val2 = rangeSeekBar.scaleMin + (time * tickCount / rangeMax);

            rangeSeekBar.silent = true;
            rangeSeekBar.setValue(
                isStart ? RangeSeekBar.Thumb.Min.index() : RangeSeekBar.Thumb.Max.index(),
                val2);
            // Marks the range as edited so startConversion adds -ss and -t.
            rangeEdited = true;

            textView.setText(strTime);
          }
        }).show();
  }

  /**
   * Request code 0 is storage access, 1 the gallery image pick and 2 the MediaStore write consent;
   * awaitingResult is cleared first because the awaited screen has closed.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
    super.onActivityResult(requestCode, resultCode, resultData);
    awaitingResult = false;

    if (requestCode == 0) {
      if (resultCode == RESULT_OK) {
        // Keeps the granted write access to the chosen tree across restarts.
        Uri uri = resultData.getData();
        getContentResolver().takePersistableUriPermission(uri,
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      } else {
        // A cancelled grant is requested again, and awaitingResult is set again so an external
        // launch is not finished in onPause.
        awaitingResult = true;
        StorageUtils.requestStorageAccess(this, AppConfig.storageUuid, true, 0,
            getString(R.string.message_extstorage_notice), null);
      }
      return;
    } else if (requestCode == 1) {

      if (resultCode == RESULT_OK) {

        try {
          Bitmap bitmap =
              MediaStore.Images.Media.getBitmap(getContentResolver(), resultData.getData());

          // The picked image goes through the same confirmation and save path as a search result;
          // a decode failure is ignored.
          saveAlbumArt(bitmap);
        } catch (IOException e) {
          return;
        }
      }
    } else if (requestCode == 2) {
      awaitingResult = false;
      if (resultCode == RESULT_OK) {
        // Posted so loadMediaInfo runs after this callback returns; a refused consent finishes the
        // activity.
        handler.post(this::loadMediaInfo);
      } else {
        finish();
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Tells the caller the file was modified.
    if (fileEdited) {
      setResult(RESULT_FIRST_USER + 1);
    }
    super.onBackPressed();
  }

  /**
   * Only the start and end labels are registered, so a tap is on the end label whenever it is not
   * on the start label. For video, a notice about time accuracy appears first until the user ticks
   * the box that stops it.
   */
  @Override
  public void onClick(final View button) {
    final boolean start = button.equals(timeViews.get(1));

    if (!audioOnly && (!PrefsHelper.getInstance().getBoolean("time_inaccuracy_warned", false))) {

      LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      final View dialogView = inflater.inflate(R.layout.time_inaccuracy, null);
      TextView textView = dialogView.findViewById(R.id.message2);
      textView.setText(R.string.time_notice_msg2);
      final CheckBox suppressWarning = dialogView.findViewById(R.id.suppress);

      new AlertDialog.Builder(this)
          .setView(dialogView)
          .setPositiveButton("OK",
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                  if (suppressWarning.isChecked()) {
                    // The suppression is stored only when the box is ticked; the picker opens
                    // either way.
                    PrefsHelper.getInstance().putBoolean("time_inaccuracy_warned", true).commit();
                  }
                  showTimePicker((TextView) button, start);
                }
              }).show();
    } else {
      showTimePicker((TextView) button, start);
    }
  }

  /**
   * Dispatches the four action buttons by id; other ids are ignored.
   */
  public void onClickView(final View view) {

    if (view.getId() == R.id.change_dst_dir_btn) {
      showOutputDirDialog();
    } else if (view.getId() == R.id.edit_tags_btn) {
      showTagEditor();
    } else if (view.getId() == R.id.convert_btn) {
      startConversion();
    } else if (view.getId() == R.id.album_art_btn) {
      showAlbumArtDialog();
    }

  }

  /**
   * Registered on the audio player: once playback ends, the screen may turn off again.
   */
  @Override
  public void onCompletion(MediaPlayer arg0) {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  /**
   * Reads the launch extras into the input path, titles, folders, media id and mode, and wires all
   * views and toggles. It also creates the audio player for audio-only files and schedules the ad
   * setup. Media probing happens later, from the native-loader callback posted in onStart.
   */
  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // The user agent is cached in a static field once per process; if creating a WebView fails, a
    // fixed string is used.
    if (AppConfig.userAgent == null) {
      try {
        AppConfig.userAgent = new WebView(this).getSettings().getUserAgentString();
      } catch (Exception e) {
        AppConfig.userAgent = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Mobile Safari/537.36";
      }
    }

    setContentView(R.layout.media);

    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // Stops the window from dimming whatever is behind it.
    layoutParams.dimAmount = 0.0f;
    getWindow().setAttributes(layoutParams);

    settings = PrefsHelper.getInstance();

    // The threshold comes from settings with 1130 as the default.
    partnerTakesTagUpdates = PackageUtils.getVersionCode(this, AppConfig.tubemateV3Package)
        >= settings.getInt(AppConfig.albumArtVerKey, 1130);

    Bundle extras = this.getIntent().getExtras();
    // Without extras there is no input, so the activity closes at once.
    if (extras == null) {
      finish();
      return;
    }

    final Button btn1 = findViewById(R.id.audio_dir);
    slideButton = findViewById(R.id.composite_toggle_button);
    // Posted so the toggle has been laid out and its width is known when the highlight button is
    // sized to half of it.
    slideButton.post(() -> {
      ViewGroup.LayoutParams param = btn1.getLayoutParams();
      param.width = slideButton.getWidth() / 2;
      btn1.setLayoutParams(param);
    });

    // Checked means m4a output, unchecked means mp3. Any "copy" codec is removed first, then
    // re-added when the source stream already matches the target, so AAC into m4a or MP3 into mp3
    // can be copied without re-encoding.
    slideButton.setOnCheckChangedListner(new SlideButton.OnCheckChangedListener() {
      @Override
      public void onCheckChanged(View button, boolean isChecked) {
        btn1.setBackgroundResource(isChecked
            ? R.drawable.slide_button_sel_left
          : R.drawable.slide_button_sel_right);

        useM4a = isChecked;

        // codecs is loaded in onStart, so this assumes the toggle is changed only after that.
        if (codecs.get(0).cmd.equals("copy")) {
          codecs.remove(0);
          audioOptions.remove(0);
          audioAdapter.notifyDataSetChanged();
        }

        if (useM4a && audioAac || !useM4a && audioMp3) {
          TrackInfo tInfo = new TrackInfo();
          tInfo.cmd = "copy";
          codecs.add(0, tInfo);
          audioOptions.add(0, "copy (" + audioBitrate + ")");
          audioAdapter.notifyDataSetChanged();
        }
      }
    });

    external = extras.getBoolean("external", false);

    cmd = extras.getInt("CMD", 0);

    if (cmd == 0) {
      title = extras.getString("tle");
      artId = extras.getLong("aid", -1);
      inputPath = extras.getString("pth");

      audioOutputDir = extras.getString("adr", AppConfig.audioDir);
      videoOutputDir = extras.getString("vdr", AppConfig.videoDir);

      audioOnly = extras.getBoolean("aud", false);

      mediaId = extras.getLong("_id", -1);
      // Launches without an _id look the id up from the path; it stays -1 when no row matches.
      if (mediaId == -1) {
        mediaId = queryMediaId(inputPath, audioOnly);
      }
    } else {
      inputPath = extras.getString("INPUT");
      String outputPath = extras.getString("OUTPUT");

      artId = MediaStoreHelper.getAlbumId(this, inputPath);

      String metadata = extras.getString("META", "");
      // Everything after the first '=' following the marker becomes artUri, e.g.
      // "x|-metadata|art_uri=/p/c.png" gives "/p/c.png".
      int x = metadata.indexOf("|-metadata|art_uri=");
      if (x >= 0) {
        artUri = metadata.substring(x).split("=", 2)[1];
      }

      File file = new File(outputPath);
      outputName = file.getName();
      title = outputName;
      audioOutputDir = file.getParent();
      videoOutputDir = AppConfig.videoDir;

      int x2 = inputPath.lastIndexOf('.');
      if (x2 !=-1 ) {
        // Audio-only is decided from the extension, e.g. "a.m4a" is audio and "a.mp4" is not; a
        // path without a dot keeps false.
        audioOnly = "mp3,ogg,m4a,aac".contains(inputPath.substring(x2 + 1).toLowerCase());
      }
      mediaId = queryMediaId(inputPath, audioOnly);

      slideButton.toggle();
    }


    // Both launch types can leave the path null or empty, which ends the activity.
    if (inputPath == null || inputPath.isEmpty()) {
      finish();
      return;
    }

    File input = new File(inputPath);
    String name = input.getName();
    int dot = name.lastIndexOf(".");
    // Replaces any name taken from OUTPUT; "song.mp3" becomes "song-mc", while a name whose only
    // dot is at position 0, such as ".x", becomes "mc-.x".
    outputName = dot > 0 ? name.substring(0, dot) + "-mc" : "mc-" + name;

    coverView = findViewById(R.id.cover_page);

    titleView = findViewById(R.id.toolbar_title);
    titleView.setText(title);
    titleView.setSelected(true);

    frameView = findViewById(R.id.frame_container);
    videoView = findViewById(R.id.video_view);
    videoView.setOnTouchListener(this);


    rangeSeekBar = findViewById(R.id.rangeSeekBar);
    rangeSeekBar.setListener(this);

    timeViews = new Vector<TextView>();
    timeViews.add((TextView) findViewById(R.id.current_time));
    timeViews.add((TextView) findViewById(R.id.start_time));
    timeViews.add((TextView) findViewById(R.id.end_time));

    timeViews.get(1).setOnClickListener(this);
    timeViews.get(2).setOnClickListener(this);

    overlayImage = findViewById(R.id.overlay);

    editTagsButton = findViewById(R.id.edit_tags_btn);

    final LinearLayout container = findViewById(R.id.container);
    final LinearLayout unsupported2 = findViewById(R.id.unsupported2);
    final LinearLayout unsupported = findViewById(R.id.unsupported);
    final Button button = findViewById(R.id.left_btn);

    // Checked means audio mode: the format spinner switches to audio codecs, tag editing is shown
    // and the unsupported notes are hidden.
    final SlideButton modeToggle = findViewById(R.id.mode_toggle_button);
    modeToggle.post(() -> {
      ViewGroup.LayoutParams param = button.getLayoutParams();
      param.width = modeToggle.getWidth() / 2;
      button.setLayoutParams(param);
    });

    modeToggle.setOnCheckChangedListner(new SlideButton.OnCheckChangedListener() {

      @Override
      public void onCheckChanged(View toggle, boolean isChecked) {
        if (isChecked) {
          button.setBackgroundResource(R.drawable.mode_button_sel_left);
          formatSpinner.setAdapter(audioAdapter);
          modeLabel.setText(getResources().getString(R.string.audio));
          container.setVisibility(View.VISIBLE);
          unsupported2.setVisibility(View.INVISIBLE);
          unsupported.setVisibility(View.GONE);
          editTagsButton.setVisibility(View.VISIBLE);
        } else {
          button.setBackgroundResource(R.drawable.mode_button_sel_right);
          formatSpinner.setAdapter(videoAdapter);
          modeLabel.setText(getResources().getString(R.string.video));
          container.setVisibility(View.GONE);
          unsupported2.setVisibility(View.VISIBLE);
          unsupported.setVisibility(View.VISIBLE);
          editTagsButton.setVisibility(View.INVISIBLE);
        }

        // Switching modes also picks the matching output folder and resets the format toggle to
        // m4a.
        useAudioDirectory = isChecked;
        useM4a = true;
        slideButton.setChecked(useM4a);
      }
    });


    // An audio-only input cannot switch to video mode.
    if (audioOnly) {
      modeToggle.lock();
    }

    modeLabel = findViewById(R.id.mode_label);
    formatSpinner = findViewById(R.id.resolution_spinner);
    presetSpinner = findViewById(R.id.preset_spinner);
    fpsSpinner = findViewById(R.id.fps_spinner);

    videoInfoView = findViewById(R.id.video_info);
    audioInfoView = findViewById(R.id.audio_info);
    fileInfoView = findViewById(R.id.file_info);

    adContainer = findViewById(R.id.ad_fl);

    PrefsHelper.getInstance(this);

    mediaBanner = new LoadingOverlay(this, adContainer, "media");

    dragging = false;
    controlsView = findViewById(R.id.controls);

    // MediaPlayer is used only for audio; video plays through the VideoView and its internal
    // player.
    if (audioOnly) {
      audioPlayer = new MediaPlayer();
      // A partial wake lock keeps the CPU running during audio preview.
      audioPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
      audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      audioPlayer.setOnPreparedListener(this);
      audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          if (AppConfig.playServicesAvailable) {
            try {
              FirebaseCrashlytics.getInstance().log(String.format("mp.onError, %d, %d", what, extra));
            } catch (Exception ignored) { }
          }
          // Returning false lets MediaPlayer go on to call the completion listener after logging
          // the error.
          return false;
        }
      });
      audioPlayer.setOnCompletionListener(this);
      // After an audio seek, the actual position updates the current label without moving the bar,
      // and the progress loop is restarted.
      audioPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer player) {
          seekPosition = player.getCurrentPosition();
          seekToTime(seekPosition, false);
          handler.postDelayed(progressTicker, 100);
        }
      });
    }

    mediaBanner.setLayout(R.layout.media_ads);

    analytics = AdAnalytics.getInstance();

    // Ads are set up 500 ms later, with ids read from settings.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {

        adManager = new AdManager(MediaActivity.this, (LinearLayout)findViewById(R.id.adxSTK) );
        adManager.admobUnitId = settings.getString("ad_admob.bid2", "ca-app-pub-0000000000000000/0000000000");
        adManager.smaatoAdSpaceId = settings.getInt("ad_smaato.nbid2", 0);
        adManager.inmobiPlacementId = settings.getLong("ad_inmobi.bid2", 0L);

        // Ad events go to analytics unless ad.disable_fa is set; the error text comes from a
        // Throwable's message or a String extra.
        if (!settings.getBoolean("ad.disable_fa", false)) {
          adManager.setAdListener(new AdListener() {
            @Override
            public void onAdEvent(AdManager.Slot slot, int networkType1, String networkName,
                Object extra) {
              if (analytics != null) {
                String errCode = null;
                if (extra instanceof Throwable) {
                  errCode = ((Throwable) extra).getMessage();
                } else if (extra instanceof String) {
                  errCode = (String) extra;
                }
                analytics.logAdEvent(slot.toString(), AdListener.networkName(networkType1), networkName, errCode);
              }
            }
          });
        }
        adManager.start(settings.getInt(AppConfig.adDelayKey, AppConfig.adShownCount));
      }
    }, 500);

    // The album-art button exists only for audio files.
    View albumArtView = findViewById(R.id.album_art_btn);

    if (audioOnly) {
      albumArtView.setVisibility(View.VISIBLE);
    } else {
      albumArtView.setVisibility(View.GONE);
    }
  }

  /**
   * Video is stopped only if it is playing; the audio player is released and cleared so later
   * calls see null.
   */
  @Override
  protected void onDestroy() {
    if (AppConfig.playServicesAvailable) {
      try {
        FirebaseCrashlytics.getInstance().log("ma_on_destroy");
      } catch (Exception ignored) { }
    }

    if (!audioOnly) {
      if (videoView != null && videoView.isPlaying()) {
        videoView.stopPlayback();
      }
    } else if (audioPlayer != null) {
      audioPlayer.release();
      audioPlayer = null;
    }

    if (adManager != null) {
      adManager.destroy();
      adManager = null;
    }

    if (mediaBanner != null) {
      mediaBanner.destroy();
    }

    super.onDestroy();
  }

  /**
   * Saves the video position, pauses into edit mode and pauses ads. For external launches it
   * reports an edited file back to the caller and then closes unless a system screen started by
   * this activity is pending.
   */
  @Override
  protected void onPause() {
    super.onPause();

    resumePosition = videoView.getCurrentPosition();

    pausePlayback(true);

    videoView.pause();

    if (adManager != null) {
      adManager.pause();
    }

    if (external) {

      if (fileEdited) {
        try {
          // The caller names its own package and activity, e.g. PKG "a.b" and ACTIVITY "Main" give
          // the class "a.b.Main"; CMD -4 and the input path report the edit, and any failure is
          // ignored.
          final Intent request = this.getIntent();
          final String targetPkg = request.getStringExtra("PKG");
          final String targetActivity = request.getStringExtra("ACTIVITY");
          Intent result = new Intent("EXTERN_CONVERT");
          result.setClassName(targetPkg, targetPkg + "." + targetActivity);
          result.putExtra("CMD", -4);
          result.putExtra("OUTPUT", inputPath);
          result.putExtra("RESULT", 0);
          startActivity(result);

        } catch (Exception e) {

        }
      }

      if (!awaitingResult) {
        finish();
      }
    }
  }

  /**
   * Called for the audio player and, through setOnPreparedListener, for the video view; setting
   * stage 1 is what lets taps start playback.
   */
  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {

    if (!audioOnly) {
      mediaPlayer.setOnVideoSizeChangedListener(
          new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
              // Zero sizes are skipped because resizeVideoView divides by them.
              if (width != 0 && height != 0) {
                resizeVideoView(mp, width, height);
              }
            }
          });
    }

    stage = 1;
  }

  /**
   * Saves the size choice and reruns the search with the text currently in the box.
   */
  public void onRadioButtonClicked(View view) {
    if (view.getId() == R.id.icon) {
      PrefsHelper.getInstance().putString("album.img_size", "i").commit();
      imageSize = "i";
      searchAlbumArtResults(searchInput.getText().toString());
    } else if (view.getId() == R.id.medium) {
      PrefsHelper.getInstance().putString("album.img_size", "m").commit();
      imageSize = "m";
      searchAlbumArtResults(searchInput.getText().toString());
    }
  }

  /**
   * Request 1 is the notification permission asked for in startConversion. A grant restarts the
   * conversion; a refusal offers the app settings screen or converting anyway. Because
   * startConversion stores its asked flag before asking, calling it again does not prompt a second
   * time.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 1: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {

          startConversion();
        } else {

          new AlertDialog.Builder(this)
              .setMessage(R.string.notification_permission)
              .setCancelable(false)
              .setPositiveButton(android.R.string.yes,
                  (dialog, which) -> {
                    final Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    i.setData(Uri.fromParts("package", this.getPackageName(), null));
                    startActivity(i);
                  })
              .setNegativeButton(android.R.string.no, (dialog, which) -> startConversion())
              .show();
        }
        return;
      }
    }
  }

  /**
   * Restores the saved video position. On devices whose manufacturer name starts with the prefix
   * checked here, the cover image is shown again.
   */
  @Override
  protected void onResume() {

    if (AppConfig.playServicesAvailable) {
      try {
        FirebaseCrashlytics.getInstance().log("ma_on_resume");
      } catch (Exception ignored) { }
    }

    super.onResume();

    if (resumePosition != -1) {
      videoView.seekTo(resumePosition);
      videoView.resume();
      if (Build.MANUFACTURER.startsWith("LG")) {
        coverView.setVisibility(View.VISIBLE);
      }
    }

    if (adManager != null) {
      adManager.resume();
    }
  }

  private ArrayAdapter audioAdapter;
  private ArrayAdapter videoAdapter;
  /**
   * Set from the probed audio codec; they decide when a "copy" audio option is offered and whether
   * the video mode copies the audio track.
   */
  private boolean audioAac;
  private boolean audioMp3;
  /**
   * Bitrate text from the probe, e.g. "128 kb/s", shown in the copy entry's label.
   */
  private String audioBitrate;

  /**
   * Builds the static option lists from resolution.json once per process, then creates spinner
   * adapters on each start. It then posts the native library load, whose callback runs
   * loadMediaInfo. Each successful callback probes the file again, which is why loadMediaInfo
   * first removes old "copy" entries.
   */
  @Override
  protected void onStart() {

    super.onStart();

    try {
      if (codecs == null) {
        Resources res = getResources();
        AssetManager am = res.getAssets();
        InputStream is = am.open("resolution.json");
        BufferedReader br = (new BufferedReader(new InputStreamReader(is)));
        StringBuilder sb = new StringBuilder();
        String line;
        while (( line = br.readLine()) != null) {
          sb.append(line + "\n");
        }
        br.close();
        JSONObject obj = new JSONObject(sb.toString());
        codecs = new ArrayList<>();
        resolutions = new ArrayList<>();
        audioOptions = new ArrayList<>();
        videoOptions = new ArrayList<>();
        presets = new ArrayList<>();

        // Each Codec entry supplies a Title for the spinner and a Cmd/Value pair that
        // startConversion passes as an ffmpeg option and its value.
        JSONArray codec = obj.getJSONArray("Codec");
        for (int i = 0; i < codec.length(); i++){
          JSONObject curCodec = codec.getJSONObject(i);
          TrackInfo codecOption =  new TrackInfo();
          codecOption.title =  curCodec.getString("Title");
          codecOption.cmd =  curCodec.getString("Cmd");
          codecOption.value =  curCodec.getString("Value");
          codecs.add(codecOption);
          audioOptions.add(codecOption.title);
        }

        JSONArray resolution = obj.getJSONArray("Resolution");
        for (int i = 0; i < resolution.length(); i++){
          JSONObject res2 = resolution.getJSONObject(i);
          MediaEntry sizeOption =  new MediaEntry();
          sizeOption.label =  res2.getString("Title");
          sizeOption.width =  res2.getInt("Width");
          sizeOption.height =  res2.getInt("Height");
          resolutions.add(sizeOption);
          videoOptions.add(sizeOption.label);
        }

        JSONArray preset = obj.getJSONArray("Preset");
        for (int i = 0; i < preset.length(); i++){
          JSONObject curPreset = preset.getJSONObject(i);
          String title =  curPreset.getString("Title");
          presets.add(title);
        }
      }
    } catch (IOException | JSONException e) {

    }

    audioAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, audioOptions);
    audioAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    videoAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, videoOptions);
    videoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    formatSpinner.setAdapter(useAudioDirectory ? audioAdapter : videoAdapter);

    ArrayAdapter presetsAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, presets);
    presetsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    presetSpinner.setAdapter(presetsAdapter);

    // The empty first entry means keeping the source frame rate; any other value adds an fps
    // filter and forces re-encoding.
    String[] fpsList = new String[] {"", "15", "30", "60", "120"};
    ArrayAdapter fpsAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, Arrays.asList(fpsList));
    fpsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    fpsSpinner.setAdapter(fpsAdapter);

    final MediaActivity self = this;
    new Handler().post(() -> {
      NativeLoader.loadLibrary(self,"mobileffmpeg_abidetect", new FfmpegInitCallback(self));
    });
  }

  @Override
  protected void onStop() {
    super.onStop();

  }

  /**
   * For video, any touch hides the cover image. A finger lifted without a drag toggles playback,
   * while one lifted during a drag releases the current thumb. The event is always consumed.
   */
  @Override
  public boolean onTouch(final View v, final MotionEvent event) {

    if (!audioOnly) {
      coverView.setVisibility(View.GONE);
    }

    float x = event.getX();

    int action = event.getAction();

    if (v.getId() == R.id.video_view
        || v.getId() == R.id.cover_page) {

      switch (action & MotionEvent.ACTION_MASK) {

        case MotionEvent.ACTION_DOWN:

          touchX = x;
          break;


        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          if (!dragging) {
            fadeOutOverlay();
          } else {
            rangeSeekBar.release(RangeSeekBar.Thumb.Current.index());
          }
          break;


      }
    }

    return true;
  }

  public boolean isStorageMounted() {
    String state = Environment.getExternalStorageState();
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      return true;
    }
    return false;
  }

  /**
   * Looks up the MediaStore id whose data column matches the path. The Video.Media constants name
   * columns shared by all MediaStore collections, so they also work for audio. LIKE without
   * wildcards acts as an exact match unless the path contains % or _. It returns -1 when nothing
   * matches or the query throws.
   */
  private long queryMediaId(final String path, final boolean audioOnly) {
    long mediaId = -1;
    try {
      Uri contentUri = MediaStoreHelper.getContentUri(audioOnly);
      String[] projection = { MediaStore.Video.Media._ID };
      String selection = MediaStore.Video.Media.DATA + " LIKE ?";
      String[] selectionArgs = { path };

      Cursor c = getContentResolver()
          .query(contentUri, projection, selection, selectionArgs, null);

      if (c.moveToFirst()) {
        mediaId =  c.getLong(0);
      }

      c.close();
    } catch (Exception e) {
    }
    return mediaId;
  }

  /**
   * Probes the file with ffmpeg and parses the output. It fills the info labels, the duration
   * range, the "copy" choices and the album and artist, then prepares preview playback and the
   * cover image. Above API 30, a file descriptor path from MediaStore is kept as a fallback for
   * when the plain path is refused.
   */
  public void loadMediaInfo() {

    if (AppConfig.playServicesAvailable) {
      try {
        FirebaseCrashlytics.getInstance().log("load_media");
      } catch (Exception ignored) { }
    }

    fileInfoView.setText("File: " + inputPath);


    String path = null;

    try {
      // Only used on API 31 and above with a known media id; otherwise path stays null and no
      // fallback probe is possible.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R
          && mediaId > 0) {

        final ContentResolver resolver = getContentResolver();
        Uri contentUri = ContentUris.withAppendedId(audioOnly
            ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId);
        ParcelFileDescriptor pfd;
        try {
          pfd = resolver.openFileDescriptor(contentUri, "rw");
        } catch (RecoverableSecurityException e) {
          // Refused access starts the consent request (code 2), whose result calls this method
          // again.
          final IntentSender intentSender = RecoverableSecurityHelper.getRecoveryAction(e)
              .getActionIntent().getIntentSender();
          try {
            startIntentSenderForResult(intentSender, 2,
                null, 0, 0, 0, null);
            awaitingResult = true;

          } catch (IntentSender.SendIntentException ex) {
          }
          return;
        } catch (FileNotFoundException e) {
          return;
        }

        // path of the opened descriptor, used when direct file access is denied
        path = "/proc/" + android.os.Process.myPid() + "/fd/" + pfd.dup().getFd();

      }

      // An input-only command makes ffmpeg print the container and stream details, which are read
      // back through Config.getLastCommandOutput.
      FFmpeg.execute(new String[] {
          "-hide_banner", "-i", inputPath
      });

    } catch (IOException e) {
      return;
    }

    if (audioOnly) {

      try {
        // The player is tried with the MediaStore URI first and the file path second; if both
        // fail, onPrepared never runs, stage stays 0 and taps do nothing.
        Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId);
        audioPlayer.setDataSource(this, contentUri);
        audioPlayer.prepareAsync();
      } catch (Exception e) {
        try {
          audioPlayer.setDataSource(inputPath);
          audioPlayer.prepareAsync();
        } catch (Exception e2) {

          if (AppConfig.playServicesAvailable) {
            try {
              FirebaseCrashlytics.getInstance()
                  .recordException(new IllegalStateException(
                      String.format("%s,%s", Long.valueOf(mediaId), inputPath), e2));
            } catch (Exception ignored) { }
          }
        }
      }
    }

    String ffmpegOuput;
    try {
      ffmpegOuput = Config.getLastCommandOutput();

      if (ffmpegOuput == null) {
        return;
      }
    } catch (Throwable e) {
      return;
    }

    // When the probe output ends with a permission refusal, the file is probed again through the
    // descriptor path.
    if (ffmpegOuput.trim().endsWith("denied")
        && path != null) {

      FFmpeg.execute(new String[] {
          "-hide_banner", "-i", path
      });
      ffmpegOuput = Config.getLastCommandOutput();
    }

    String[] ret = ffmpegOuput.split("\n");

    String audio = null;
    String video = null;
    String size = "";
    String fps = null;
    String bitrate = null;

    String meta_album = null;
    String meta_artist = null;

    long durationMSec = 0;

    for (String line : ret) {
      line = line.trim();
      if (line.startsWith("Stream #0:")) {

        // After "Audio: ", comma field 0 gives the codec name (its first word), fields 1 and 2 the
        // sample rate and channels, and field 4 the bitrate with " (default)" removed; fewer than
        // five fields gives "n/a".
        if (line.contains("Audio:")) {
          // Stream #0:1[0x101](und): Audio: aac (LC) (mp4a / 0x6134706D), 48000 Hz, stereo, fltp, 2387 kb/s(default)
          int k = line.indexOf("Audio: ");
          line = line.substring(k + 7);
          String[] vals = line.split(",");
          audioBitrate = vals.length > 4 ? vals[4].trim().replace(" (default)", "") : "n/a";
          audio = vals[0].split(" ")[0] + ", " + vals[1] + ", " + (vals.length > 2 ? vals[2] : "");
          audio += ", " + audioBitrate;
        } else if (line.contains("Video:")) {
          //Stream #0:0[0x100]: Video: h264 (High) (avc1 / 0x31637661), yuv420p(tv, bt709), 608x1080, 18747 kb/s, 59.81 fps, 59.82 tbr, 19k tbn, 119.64 tbc (default)
          int k = line.indexOf("Video: ");
          line = line.substring(k + 7);
          String[] vals = line.split(",");
          // The first word of field 0 is the codec, e.g. "h264". The remaining fields are tested
          // in order: a WxH field gives the size, "fps" the frame rate, "kb/s" the bitrate. With
          // the line above this gives "h264, 608x1080,  18747 kb/s,  59.81 fps", and a later video
          // stream overwrites an earlier one.
          String format = vals[0].split(" ")[0];
          for (String s : vals) {
            if (s.trim().matches("^\\d+[x]\\d+.*")) {
              size = s.trim().split(" ")[0];
            } else if (s.contains("fps")) {
              fps = s;
            } else if (s.contains("kb/s")) {
              bitrate = s;
            }
          }
          video = format + ", " + size + (bitrate != null ? ", " + bitrate : "")
              + (fps != null ? ", " + fps : "");
        }
      } else {

        // A missing file shows the not-found dialog and stops parsing.
        if (line.contains("No such file or directory")) {
          showErrorDialog(true);
          return;
        }

        if (line.contains("Duration: ")) {
          int pos = line.indexOf("Duration: ");
          try {
            // Takes the 11 characters after "Duration: ", e.g. "00:03:25.48"; a parse failure
            // leaves 0, which ends in the unsupported dialog.
            durationMSec = TimeUtils.parseDuration(line.substring(pos + 10, pos + 21));
          } catch (NumberFormatException e) {
          }
          setTimeLabel(RangeSeekBar.Thumb.Min.index(), 0, true);
          setTimeLabel(RangeSeekBar.Thumb.Max.index(), durationMSec, true);
        } else {
          // Metadata lines look like "album     : Name", so the text before the first colon is the
          // key; a later matching line overwrites an earlier one.
          String key = line.split(":")[0].trim();
          if (key.equals("artist")) {
            meta_artist = parseTagValue(line);
          } else if (key.equals("album")) {
            meta_album = parseTagValue(line);
          }
        }
      }
    }

    if (durationMSec == 0) {
      showErrorDialog(false);
      return;
    }

    final long duration = durationMSec;

    // The lists are static and this method can run more than once, so any "copy" entry from an
    // earlier run is removed before a new one is added.
    if (videoOptions.get(0).contains("copy")) {
      videoOptions.remove(0);
      videoAdapter.notifyDataSetChanged();
    }
    if (codecs.get(0).cmd.equals("copy")) {
      codecs.remove(0);
      audioOptions.remove(0);
      audioAdapter.notifyDataSetChanged();
    }


    if (video != null) {
      videoInfoView.setText("Video: " + video);
      // Stream copy of video is offered only for h264 or av1 sources.
      if (video.startsWith("h264") || video.startsWith("av1")) {
        videoOptions.add(0, "copy" + " (" + size + ")");
        videoAdapter.notifyDataSetChanged();
      }
    }

    if (audio != null) {
      audioInfoView.setText("Audio: " + audio);
      audioAac = audio.startsWith("aac");
      audioMp3 = audio.startsWith("mp3");
      // An MP3 source switches the format toggle to its unchecked (mp3) side; an AAC source gets
      // its copy entry here directly because m4a output is the default.
      if (audioMp3) {
        slideButton.setChecked(!audioMp3);
      } else if (audioAac) {
        TrackInfo tInfo = new TrackInfo();
        tInfo.cmd = "copy";
        codecs.add(0, tInfo);
        audioOptions.add(0, "copy (" + audioBitrate + ")");
        audioAdapter.notifyDataSetChanged();
      }
    }

    // The seek bar range is set in milliseconds of the probed duration.
    rangeSeekBar.setScaleRangeMax(duration);
    setTimeLabel(RangeSeekBar.Thumb.Min.index(), 0, true);
    setTimeLabel(RangeSeekBar.Thumb.Max.index(), duration, true);

    if (audioOnly) {
      coverView.setImageResource(R.drawable.placeholder);


      // The probed album and artist replace the current values only for audio files, and only when
      // present.
      if (meta_album != null) {
        album = meta_album;
      }

      if (meta_artist != null) {
        artist = meta_artist;
      }

    }

    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = 1;

    if (!audioOnly) {
      try {
        // Setting the video source can throw IllegalStateException, which is reported and ends
        // setup before any listeners are attached.
        videoView.setVideoPath("file://" + inputPath);
      } catch (IllegalStateException e) {
        Toast.makeText(this, R.string.err_unsupported, Toast.LENGTH_LONG).show();
        FirebaseCrashlytics.getInstance().recordException(new RuntimeException(inputPath));
        return;
      }

      videoView.requestFocus();
      videoView.setOnPreparedListener(this);

      // When the video ends, playback jumps back to the start of the selected range.
      videoView.setOnCompletionListener(
          new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

              seekToRangeStart();
            }
          });

      // Glide loads a frame of the video into the cover view; an IllegalArgumentException is
      // ignored and the cover stays empty.
      try {
        ((RequestBuilder) Glide.with(this)
            .load(inputPath)
            .fitCenter()
        )
            .into(coverView);
      } catch (IllegalArgumentException e) {
      }


    } else {
      try {
        // An audio file's embedded cover replaces the placeholder when CoverLoader returns one;
        // errors keep the placeholder.
        Bitmap bmp = CoverLoader.loadBitmap(inputPath, 1);

        if (bmp != null) {
          coverView.setImageBitmap(bmp);
        }

      } catch (Exception e) {
      }


    }
  }

  /**
   * Returns the text after the first colon, trimmed, e.g. "title : A:B" gives "A:B"; a line
   * without a colon gives "".
   */
  private String parseTagValue(String s) {
    String ret = "";
    try {
      String[] vals = s.split(":", 2);
      ret = vals[1].trim();
    } catch (IndexOutOfBoundsException e) {
    }

    return ret;
  }

  /**
   * Fits the video inside the frame while keeping its aspect ratio. Wide video fills the frame
   * width: a 1920x1080 video in a 1080x800 frame becomes 1080x607. Otherwise it fills the height:
   * 608x1080 in the same frame becomes 450x800. Integer division truncates.
   */
  private void resizeVideoView(MediaPlayer mp, int videoWidth, int videoHeight) {
    if (mp != null) {
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoView.getLayoutParams();
      if (videoWidth > videoHeight) {
        lp.width = frameView.getWidth();
        lp.height = (frameView.getWidth() * videoHeight) / videoWidth;
      } else {
        lp.width = (frameView.getHeight() * videoWidth) / videoHeight;
        lp.height = frameView.getHeight();
      }
      videoView.setLayoutParams(lp);
    }
  }

  @Override
  public void onRangeChanged(final RangeSeekBar rangeSeekBar, int index, float value) {

    // The first drag on a video hides the cover and starts and immediately pauses the video view.
    if (!audioOnly) {
      if (coverView.getVisibility() != View.GONE) {
        coverView.setVisibility(View.GONE);
        videoView.start();
        videoView.pause();
      }
    }

    rangeEdited = true;

    // Seeks to the dragged thumb's value and marks a drag as active, which stops the progress
    // loop.
    beginRangeDrag(index, (int) value);
  }

  @Override
  public void onRangeStart(final RangeSeekBar rangeSeekBar, int index, float value) {

  }

  @Override
  public void onRangeEnd(final RangeSeekBar rangeSeekBar, int index, float value) {
    // Called when the range end is handled, so playback rewinds to the start thumb.
    seekToRangeStart();
  }

  @Override
  public void onRangeStop(final RangeSeekBar rangeSeekBar, int index, float value) {
    endRangeDrag();
  }

  /**
   * With removeLock, the seek bar enters edit mode and stage becomes 2, so the progress loop stops
   * at its next run; every caller in this class passes true. Video is paused only if it is
   * playing.
   */
  private void pausePlayback(boolean removeLock) {
    if (stage == 0) {
      return;
    }

    if (audioOnly) {
      audioPlayer.pause();
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else if (videoView.isPlaying()) {
      videoView.pause();
    }

    overlayImage.setEnabled(false);

    if (removeLock) {
      rangeSeekBar.setMode(RangeSeekBar.Mode.Edit);
      stage = 2;
    }

    titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
  }

  /**
   * Starts the audio player or video view, keeps the screen on for audio, restarts the 100 ms
   * progress loop, and locks the seek bar in hold mode. Exceptions from starting audio are
   * ignored.
   */
  private void resumePlayback() {
    if (audioOnly) {
      try {
      audioPlayer.start();
      } catch (Exception ignored) {
      }
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      videoView.start();
    }

    handler.postDelayed(progressTicker, 100);

    stage = 3;

    overlayImage.setEnabled(true);

    rangeSeekBar.setMode(RangeSeekBar.Mode.Hold);

    titleView.setEllipsize(TextUtils.TruncateAt.END);
  }

  /**
   * Marks a result as pending so an external launch is not closed by onPause while the access
   * request is shown.
   */
  private void requestStoragePermission() {
    awaitingResult = true;
    StorageUtils.requestStorageAccess(this,
        AppConfig.storageUuid, false, 0,
        getString(R.string.message_extstorage_notice), null);
  }

  /**
   * Sends the edited private copy's path (OUTPUT) and the original path (INPUT) to the partner app
   * with CMD -6; NEW_TASK is set on the intent.
   */
  private void sendTagUpdate(String uri) {
    Intent result = new Intent("EXTERN_CONVERT");
    result.setClassName(AppConfig.tubemateV3Package, AppConfig.tubemateV3Package + ".TubeMate");
    result.putExtra("RESULT", 0);
    result.putExtra("CMD", -6);
    result.putExtra("OUTPUT", uri);
    result.putExtra("INPUT", inputPath);
    result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(result);
  }

  /**
   * Shows the loading text, runs the scrape off the main thread, and hands the results to the
   * adapter on the UI thread; if an exception escapes, the loading text stays and the grid stays
   * hidden.
   */
  private void searchAlbumArtResults(final String searchKey) {
    loadingView.setVisibility(View.VISIBLE);
    resultGrid.setVisibility(View.GONE);

    AsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        try {
          final List<ImageListAdapter.ImageItem> items = searchAlbumArt(searchKey);

          runOnUiThread(new Runnable() {
            @Override
            public void run() {

              albumAdapter.setItems(items);
              loadingView.setVisibility(View.GONE);
              resultGrid.setVisibility(View.VISIBLE);
            }
          });

        } catch (Exception e) {

        }
      }
    });
  }

  /**
   * Receives the native library load result for the activity. It expects ret to be a directory
   * path and checks for libffmpegd.so there, e.g. "/d/lib" becomes "/d/lib/libffmpegd.so". A
   * missing file shows a failure dialog, and a null err starts loadMediaInfo on the UI thread;
   * both can happen together.
   */
  private static class FfmpegInitCallback implements LoadListener {
      private final MediaActivity outerActivity;

      public FfmpegInitCallback(MediaActivity activity) {
          outerActivity = activity;
      }

      public void onResult(Object ret, String err) {

          String mFileLoc = (String) ret;
          mFileLoc = new File(mFileLoc, "libffmpegd.so").getPath();

          if (AppConfig.playServicesAvailable) {
              try {
                  final String mFileLoc2 = mFileLoc;
                  FirebaseCrashlytics.getInstance().log("AbiDetectCallback(), " + mFileLoc);
                  // The library path is also recorded as a non-fatal report two seconds later.
                  new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          FirebaseCrashlytics.getInstance().recordException(new RuntimeException(mFileLoc2));
                      }
                  }, 2000);
              } catch (Exception ignored) {
              }
          }

        if (!new File(mFileLoc).exists()) {
            final MediaActivity activity = outerActivity;
            outerActivity.runOnUiThread(
                () ->
                    new AlertDialog.Builder(activity)
                        .setMessage(R.string.device_fail_to_run_mc_dlg)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        })
                        .show()
            );
        }
        if (err == null) {
            outerActivity.runOnUiThread(outerActivity::loadMediaInfo);
        }
        }
    }

  /**
   * Moves the player and the current thumb to the start thumb's value; the values are milliseconds
   * here, as in startConversion, which divides them by 1000.
   */
  private void seekToRangeStart() {

    float value = rangeSeekBar.getValue(RangeSeekBar.Thumb.Min.index());

    this.seekToPosition(RangeSeekBar.Thumb.Current.index(), (int) value);
    rangeSeekBar.setThumbValue(RangeSeekBar.Thumb.Current.index(), value);

    rangeSeekBar.setMode(RangeSeekBar.Mode.Edit);
  }

  private void seekToPosition(int index, int time) {

    // The video position is also stored in resumePosition so a pause and resume return here; an
    // audio seek finishes asynchronously in the seek-complete callback.
    if (!audioOnly) {
      videoView.seekTo(time);
      resumePosition = time;
    } else {
      audioPlayer.seekTo(time);
    }


    // The current thumb's label is updated by the seek-complete callback or the progress loop
    // instead.
    if (!RangeSeekBar.Thumb.Current.isCurrent(index)) {
      this.refreshTimeLabel(index, time);
    }
  }

  private void beginRangeDrag(int index, int time) {

    this.seekToPosition(index, time);

    this.dragging = true;
  }

  private void endRangeDrag() {

    this.dragging = false;
  }

  /**
   * adjustRange also moves the current thumb; the seek-complete callback passes false because the
   * bar is already there.
   */
  public void seekToTime(long tmsec, boolean adjustRange) {
    if (adjustRange) {
      rangeSeekBar.setPosition(tmsec);
    }
    refreshTimeLabel(RangeSeekBar.Thumb.Current.index(), tmsec);
  }

  private void refreshTimeLabel(int index, long tmsec) {
    this.setTimeLabel(index, tmsec, false);
  }

  /**
   * Formats the time with tenths (truncated), e.g. 3725400 ms gives "1:02:05.4" and 65400 ms gives
   * "01:05.4", then moves the thumb's time marker. Start and end labels are also moved under their
   * thumb unless calcFieldSize is true, as when loadMediaInfo sets initial values.
   */
  private void setTimeLabel(final int index, long tmsec, boolean calcFieldSize) {

    if (timeViews.isEmpty()) {
      return;
    }

    String label;

    long hrs = TimeUnit.MILLISECONDS.toHours(tmsec);
    long mins = TimeUnit.MILLISECONDS.toMinutes(tmsec) - TimeUnit.HOURS.toMinutes(hrs);
    long secs = TimeUnit.MILLISECONDS.toSeconds(tmsec) - TimeUnit.HOURS.toSeconds(hrs)
            - TimeUnit.MINUTES.toSeconds(mins);
    long msecs = tmsec - TimeUnit.HOURS.toMillis(hrs)
            - TimeUnit.MINUTES.toMillis(mins)
            - TimeUnit.SECONDS.toMillis(secs);

    if (hrs > 0) {
      label = String.format("%d:%02d:%02d.%01d", hrs, mins, secs,msecs / 100);
    } else {
      label = String.format("%02d:%02d.%01d", mins, secs,msecs / 100);
    }


    TextView view = (TextView) timeViews.get(index);
    view.setText(label);

    if (!RangeSeekBar.Thumb.Current.isCurrent(index) && !calcFieldSize) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
      params.leftMargin = rangeSeekBar.getPixelOffset(index);
      params.alignWithParent = false;
      params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT] = 0;

      view.setLayoutParams(params);
    }


    rangeSeekBar.getThumbView(index).setTime(tmsec);

  }

  /**
   * True means audio mode: the audio output folder and codec list are used.
   */
  private boolean useAudioDirectory = true;
  /**
   * True means m4a output with aac; false means mp3 output.
   */
  private boolean useM4a = true;

  /**
   * Builds the conversion job and its ffmpeg arguments from the range, metadata, mode and spinner
   * choices, then queues it. It first saves the cover image for later embedding. On API 33 and
   * above, the first call may only ask for notification permission, with
   * onRequestPermissionsResult calling back in. Unless launched externally, it opens the job list,
   * and in every path past the prompt it finishes.
   */
  public void startConversion() {

    if (Build.VERSION.SDK_INT >= 33
        && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
        != PackageManager.PERMISSION_GRANTED
        && !settings.getBoolean(AppConfig.nAkdKey, false)) {

      new AlertDialog.Builder(this)
          .setMessage(R.string.notification_permission_request)
          .setCancelable(false)
          .setPositiveButton(android.R.string.ok,
              (dialog, which) -> {
                ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
              })
          .show();

      // The flag is stored before the answer arrives, so the prompt appears at most once and a
      // later call goes straight to conversion.
      settings.putBoolean(AppConfig.nAkdKey, true)
          .commit();

      return;
    }

    // Without a caller-supplied art URI, the cover view's bitmap is saved as a hidden file named
    // by media id, e.g. ".42.jpg" in the video folder. scaleToFit brings it to a square whose side
    // is the shorter edge, e.g. 640x480 becomes 480x480.
    final String path = AppConfig.videoDir + "/." + mediaId + ".jpg";
    if (artUri == null) {

      Bitmap bitmap = null;
      if (coverView.getDrawable() != null && coverView.getDrawable() instanceof BitmapDrawable) {
        bitmap = ((BitmapDrawable)coverView.getDrawable()).getBitmap();
      }

      if (bitmap != null) {

        FileOutputStream out = null;

        try {
          out = new FileOutputStream(new File(path));
          Bitmap cropped = BitmapUtils.scaleToFit(bitmap,
              Math.min(bitmap.getWidth(), bitmap.getHeight()), Math.min(bitmap.getWidth(), bitmap.getHeight()), 0, 0, false);

          // artUri is set only when the image was fully written, which is what enables art
          // embedding for audio output.
          if (cropped.compress(Bitmap.CompressFormat.PNG, 90, out)) {
            artUri = path;
          }

        } catch (FileNotFoundException e) {
        } finally {
          try {
            if (out != null) {
              out.close();
            }
          } catch (IOException e) {
          }
        }
      }
    }

    // Without mounted external storage, nothing is queued and the activity stays open.
    if (!isStorageMounted()) {
      return;
    }

    MediaManager self = null;

    MediaItem job = new MediaItem();

    // External requests carry the caller's package, activity and task id so the job can report
    // back to it.
    if (cmd != 0) {
      Intent request = this.getIntent();

      job.requestAction = request.getAction();

      Bundle extras = request.getExtras();
      job.commandType = cmd;
      job.callerPackage = extras.getString("PKG");
      job.callerActivity = extras.getString("ACTIVITY");
      job.taskId = extras.getInt("ID", -1);
    }

    job.sourcePaths = new String[] { inputPath };
    job.displayName = outputName;

    List<String> ffmpegOptions = new ArrayList<>();

    ffmpegOptions.add("-y");

    // Seek bar values are milliseconds, e.g. 12500 and 30000 give "-ss 12.5 -t 17.5"; a start of
    // exactly 0 is sent as 0.05.
    float ss = rangeSeekBar.getValue(RangeSeekBar.Thumb.Min.index()) / 1000.0f;
    float to = rangeSeekBar.getValue(RangeSeekBar.Thumb.Max.index()) / 1000.0f;

    String strStart = String.valueOf(ss);

    if (rangeEdited
        && !"NaN".equals(strStart)
        && to - ss > 0) {

      ffmpegOptions.add("-ss");
      ffmpegOptions.add("0.0".equals(strStart) ? "0.05" : strStart);
      ffmpegOptions.add("-t");
      ffmpegOptions.add(String.valueOf(to - ss));
    }

    ffmpegOptions.add("-i");
    ffmpegOptions.add(inputPath);

    ffmpegOptions.add("-metadata");
    ffmpegOptions.add("title=" + title );

    // The title is always added as metadata; artist and album are added when non-null.
    job.titleTag = title;
    if (artist != null) {
      ffmpegOptions.add("-metadata");
      ffmpegOptions.add("artist=" + artist);
      job.artistTag = artist;
    }

    if (album != null) {
      ffmpegOptions.add("-metadata");
      ffmpegOptions.add("album=" + album);
      job.albumTag = album;
    }

    // In audio mode this index selects from codecs, which stays parallel with audioOptions.
    int sel = formatSpinner.getSelectedItemPosition();

    if (!useAudioDirectory) {

      // Video is copied only when the "copy" entry is chosen and no frame rate is set; picking a
      // frame rate with copy re-encodes with libx264 at the source size, because -s is added only
      // for non-copy choices.
      boolean copyVideo = formatSpinner.getSelectedItem().toString().contains("copy");
      String fps = (String) fpsSpinner.getSelectedItem();

      ffmpegOptions.add("-c:v");
      ffmpegOptions.add((copyVideo && fps.isEmpty()) ? "copy" : "libx264");
      ffmpegOptions.add("-preset");
      ffmpegOptions.add((String) presetSpinner.getSelectedItem());
      if (!copyVideo) {
        ffmpegOptions.add("-s");
        ffmpegOptions.add((String) formatSpinner.getSelectedItem());
      }

      ffmpegOptions.add("-c:a");
      // The audio track is copied for AAC sources and re-encoded to aac otherwise.
      ffmpegOptions.add(audioAac ? "copy" : "aac");

      if (!fps.isEmpty()) {
        ffmpegOptions.add("-filter:v");
        ffmpegOptions.add("fps=fps=" + fps);
      }

      // buildOutputPath also appends the extension to job.displayName, so the temporary name below
      // matches the final file name.
      String outputPath = buildOutputPath(job, videoOutputDir, "mp4");

      // When the chosen folder is on a secondary volume that cannot be written directly, ffmpeg
      // writes into storageDirs[1] and the intended path is kept in targetPath.
      if (AppConfig.hasSecondaryStorage && !AppConfig.storageWritable
          && videoOutputDir.startsWith("/storage/" + AppConfig.storageUuid)
          && !new File(videoOutputDir).canWrite()) {

        job.outputPath = AppConfig.storageDirs[1] + File.separator + job.displayName;
        job.targetPath = outputPath;
      } else {
        job.outputPath = outputPath;
      }

      ffmpegOptions.add(job.outputPath);

      job.ffmpegArgs = ffmpegOptions.toArray(new String[ffmpegOptions.size()]);
    } else {

      job.m4aOutput = useM4a;

      // The video stream is dropped for every non-audio-only input and for m4a output.
      if (!audioOnly || useM4a) {
        ffmpegOptions.add("-vn");
      }
      ffmpegOptions.add("-c:a");

      TrackInfo codec = codecs.get(sel);
      boolean copy = codec.cmd.equals("copy");

      // A "copy" choice with mp3 output from an mp4 or m4a input is replaced by CBR 128K, which
      // then selects libshine.
      if (copy && !useM4a && (inputPath.endsWith(".mp4") || inputPath.endsWith(".m4a"))) {
        codec = new TrackInfo();
        codec.cmd = "-b:a";
        codec.value = "128K";
        codec.title = "CBR";
        copy = false;
      }

      String encoder;
      // copy → "copy"; m4a → aac; mp3 with a CBR title → libshine; any other mp3 choice →
      // libmp3lame.
      if (copy) {
        encoder = "copy";
      } else {
        if (useM4a) {
          encoder = "aac";
        } else {
          if (codec.title.contains("CBR")) {
            encoder = "libshine";
          } else {
            encoder = "libmp3lame";
          }
        }
      }

      ffmpegOptions.add(encoder);


      // For audio-only inputs, only stream 0:0 is mapped to the output.
      if (audioOnly) {
        ffmpegOptions.add("-map");
        ffmpegOptions.add("0:0");
      }

      // The codec's option pair from resolution.json follows the encoder, e.g. "-b:a" "128K".
      if (!copy) {
        ffmpegOptions.add(codec.cmd);
        ffmpegOptions.add(codec.value);
      }

      String outputPath = buildOutputPath(job, audioOutputDir, useM4a ? "m4a" : "mp3");

      if (AppConfig.hasSecondaryStorage && !AppConfig.storageWritable
          && audioOutputDir.startsWith("/storage/" + AppConfig.storageUuid)
          && !new File(audioOutputDir).canWrite()) {

        job.outputPath = AppConfig.storageDirs[1] + File.separator + job.displayName;
        job.targetPath = outputPath;
      } else {
        job.outputPath = outputPath;
      }

      ffmpegOptions.add(job.outputPath);
      job.ffmpegArgs = ffmpegOptions.toArray(new String[ffmpegOptions.size()]);


      // In audio mode with a saved cover, the cover is embedded after ffmpeg finishes, whatever
      // the exit code. Errors are ignored, and the file artUri names is deleted afterwards,
      // including one passed in through META.
      if (useAudioDirectory && artUri != null) {
        job.callback = new FFmpegExecutor.ExecutionListener() {
          @Override
          public void onOutput(String[] cmd, int rc) {

          }

          @Override
          public void onFinish(int rc, String output) {
            File artFile = new File(artUri);
            try {
              Artwork artwork = ArtworkFactory.createArtworkFromFile(artFile);
              AudioFile f2 = AudioFileIO.read(new File(job.outputPath));
              Tag audioTag = f2.getTag();
              if (audioTag == null) {
                if (f2.getExt().toLowerCase().equals( SupportedFileFormat.MP3.getFilesuffix())) {
                  audioTag = new ID3v24Tag();
                } else {
                  audioTag = f2.createDefaultTag();
                }
                f2.setTag(audioTag);
              }

              audioTag.setField(artwork);
              f2.commit();
            } catch (Throwable ignored) {
            } finally {
              try {
                artFile.delete();
              } catch (Exception e) {
              }
            }
          }

          @Override
          public void onError(Exception e) {

          }
        };
      }
    }


    job.audioOutput = useAudioDirectory;


    // Duration in milliseconds of the selected range, taken as the end label minus the start
    // label.
    job.duration = TimeUtils.parseDuration(timeViews.get(2).getText().toString())
      - TimeUtils.parseDuration(timeViews.get(1).getText().toString());

    // Internal launches reuse an existing manager instance; external ones, or an internal one with
    // no instance yet, create it with init.
    int cmdCode = getIntent().getIntExtra("CMD", 0);
    if (cmdCode == 0) {
      self = MediaManager.getInstance();
    }

    MediaManager service = self;
    if (service == null) {
      service = MediaManager.init(this);
    }
    service.enqueue(job, true);

    if (cmd != 0) {
      Toast.makeText(this, R.string.queued_successfully, Toast.LENGTH_LONG).show();
    }

    // Internal launches continue to the main screen showing the queue; external callers get only
    // the toast.
    if (!external) {
      Intent frontendIntent = new Intent("INTERN_CONVERT");
      frontendIntent.setClass(this, BaseActivity.class);
      frontendIntent.putExtra("external", external);
      startActivity(frontendIntent);
    }

    this.finish();
  }

  /**
   * Appends ext to the job's display name and adds a counter until the path is free. For example,
   * when "song-mc.mp3" and "song-mc (1).mp3" exist, the result is "song-mc (2).mp3" and
   * displayName becomes that file name. Because the extension is appended in place, it must run
   * once per job.
   */
  private String buildOutputPath(MediaItem mediaItem, String dir, String ext) {

    String baseName = mediaItem.displayName;
    int version = 1;
    mediaItem.displayName += "." + ext;
    String outputPath = dir + "/" + mediaItem.displayName;
    File outFile = new File(outputPath);
    while (outFile.exists()) {
      String parent = outFile.getParent();
      String name = String.format("%s (%d).%s", baseName, version++, ext);
      outFile = new File(parent, name);
      mediaItem.displayName = outFile.getName();
      outputPath = outFile.getPath();
    }
    return outputPath;
  }
}
