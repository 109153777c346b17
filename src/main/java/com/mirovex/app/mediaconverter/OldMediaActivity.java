/*
 * Screen that previews one audio or video file and then queues an ffmpeg conversion of it. Before
 * converting, the user can trim a range, edit tags or album art, and pick codec and output
 * settings. onCreate reads the launch extras: CMD 0 is a direct launch, anything else a request
 * from another package. onStart loads the shared codec, resolution and preset lists once per
 * process and posts loadMediaInfo, which probes the file with ffmpeg and fills the labels, copy
 * options and seek bar range. Audio-only files play through a MediaPlayer and video through the
 * VideoView; playState goes from 0 to 1 when prepared, then between 3 (playing) and 2 (paused).
 * startConversion turns the UI state into an ffmpeg argument list inside a ConvertJob, hands it to
 * MediaManager and closes the screen.
 */
package com.mirovex.app.mediaconverter;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

import ads.AdListener;
import ads.AdManager;
import artwork.AudioArtLoader;
import banner.BannerHelper;
import app.db.AnalyticsLogger;
import common.AnimIds;
import app.db.DrawableIds;
import app.db.LayoutIds;
import common.MipmapIds;
import common.StringIds;
import common.StyleIds;
import app.db.TimeUtils;
import app.db.ViewIds;
import dom.HtmlElement;
import html.HtmlClient;
import net.HttpClient;
import store.MediaStoreHelper;
import target.LoadTarget;
import tracking.EventTracker;
import transition.LoadTransition;

import app.util2.BitmapUtils;
import app.util2.Logger;
import app.util2.PackageUtils;
import app.util2.PrefsHelper;
import app.util2.StorageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
 * The activity is its own touch, range-bar, prepared, completion and click listener, so onCreate
 * and loadMediaInfo wire these callbacks by passing this.
 */
public class OldMediaActivity extends AppCompatActivity implements android.view.View.OnTouchListener, RangeSeekBar.OnRangeChangeListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, android.view.View.OnClickListener {
	private float touchX = 0f;
	/**
	 * Video position in ms that onResume restores; -1 means there is none. onPause writes it, and
	 * so does every video seek in seekToPosition.
	 */
	private int resumePosition = -1;
	private String inputPath;
	private TextView titleView;
	private ImageView albumArtView;
	/**
	 * Parent frame whose width or height adjustVideoSize uses to fit the video.
	 */
	private FrameLayout videoContainer;
	private VideoView videoView;
	private RangeSeekBar rangeSeekBar;
	/**
	 * Index 0 is the current-time label, 1 the start label and 2 the end label. setTimeLabel looks
	 * labels up by RangeSeekBar thumb id, and startConversion reads indexes 1 and 2, so this order
	 * must match the thumb ids.
	 */
	private Vector timeLabels;
	private ImageView overlayView;
	/**
	 * Created only for audio-only sources; onDestroy releases it and sets it to null.
	 */
	private MediaPlayer audioPlayer;
	/**
	 * 0 until the player is prepared, 1 once prepared, 2 paused with the bar editable, 3 playing;
	 * animateControls, pausePlayback and positionUpdater all branch on it.
	 */
	private int playState = 0;
	/**
	 * True for audio sources. It selects the MediaPlayer path instead of the VideoView, locks the
	 * mode toggle and enables tag and cover writing into the file.
	 */
	private boolean audioOnly;
	/**
	 * Audio output container: true means .m4a encoded as aac, false means .mp3. Every change of
	 * the mode toggle resets it to true.
	 */
	private boolean m4aOutput = true;
	/**
	 * loadMediaInfo sets this and mp3Copyable from the probed audio codec. They decide whether a
	 * stream-copy entry is offered for the format the codec toggle selects.
	 */
	private boolean aacCopyable;
	private boolean mp3Copyable;
	/**
	 * Fifth comma-separated field of the probed audio stream without " (default)", or n/a; it is
	 * shown in the copy entry's label.
	 */
	private String audioInfo;

	/**
	 * Checked means m4a output and unchecked mp3; its listener in onCreate rebuilds the copy entry
	 * at index 0.
	 */
	private SlideButton codecToggle;
	private Spinner resolutionSpinner;
	private Spinner presetSpinner;
	private Spinner fpsSpinner;
	private TextView modeLabel;
	private TextView audioInfoText;
	private TextView videoInfoText;
	private TextView fileText;
	private View loadingView;
	private ViewGroup adContainer;
	private Button convertButton;
	/**
	 * Adapters over the static videoTitles and audioTitles lists. They are notified whenever a
	 * copy entry is inserted or removed at index 0.
	 */
	private ArrayAdapter videoAdapter;
	private ArrayAdapter audioAdapter;
	/**
	 * Mirrors the mode toggle: true converts to audio, false to video. It also chooses which
	 * output directory the settings dialog edits.
	 */
	private boolean audioSelected = true;
	/**
	 * Set after a tag or cover save succeeds; onBackPressed and the tag editor then report result
	 * code 2, and onPause notifies an external caller.
	 */
	private boolean resultModified;
	private BannerHelper bannerHelper;
	private EventTracker analytics;
	private AdManager adManager;
	/**
	 * True while a seek-bar thumb is being dragged. It stops the position poller from posting, and
	 * makes a tap release the current thumb instead of toggling playback.
	 */
	private boolean seeking;
	/**
	 * Becomes true on the first thumb drag; only then does startConversion add -ss/-t trimming.
	 */
	private boolean rangeEdited;
	/**
	 * Set before a picker, permission or access flow starts, so onPause does not finish an
	 * externally launched screen while it is away; onActivityResult clears it.
	 */
	private boolean awaitingResult;
	private AlertDialog albumDialog;
	private boolean externalCaller;
	/**
	 * CMD extra: 0 for direct launches, otherwise an external request whose extras also feed the
	 * ConvertJob.
	 */
	private int commandType;
	/**
	 * These tag values fill the tag editor and become ffmpeg -metadata arguments; for audio files,
	 * loadMediaInfo replaces album and artist with the probed values.
	 */
	private String albumTag = "";
	private String artistTag = "";
	private String titleTag = "";
	/**
	 * Base output file name without extension; uniqueOutputPath appends the extension and, when
	 * needed, a counter.
	 */
	private String outputName;
	private String audioOutputDir;
	private String videoOutputDir;
	/**
	 * Last position reported by the audio player's seek-complete callback.
	 */
	private volatile int seekPosition;
	/**
	 * Image search size code, m or i, persisted under album.img_size and inserted into the search
	 * URL.
	 */
	private String imageSize;
	/**
	 * Cover image to embed after an audio conversion. It comes from the META extra or is saved by
	 * startConversion, and is deleted once embedding has been attempted.
	 */
	private String artworkPath;
	/**
	 * MediaStore row id of inputPath, or -1. It builds the content URI used for audio playback,
	 * cover saving and the saved cover's file name.
	 */
	private long mediaId;
	private long albumId;
	/**
	 * True when the converter host package's version code reaches the preference threshold. Tag
	 * edits that cannot be written directly are then handed over through launchExternalConvert.
	 */
	private boolean newPlayerSupported;

	/**
	 * Loaded once per process from resolution.json in onStart and shared by every instance.
	 * codecList and audioTitles stay index-parallel because copy entries are always added and
	 * removed at index 0 in both lists together.
	 */
	private static ArrayList codecList;
	private static ArrayList resolutionList;
	private static ArrayList presetList;
	private static ArrayList audioTitles;
	private static ArrayList videoTitles;

	private TextView statusText;
	private final ServiceConnection serviceConnection = null;
	private RecyclerView imageGrid;
	private ImageListAdapter imageAdapter;
	private EditText searchEdit;

	/**
	 * Main-thread handler that drives the position poller, the art-load retry and the reload after
	 * an activity result.
	 */
	private final android.os.Handler handler = new android.os.Handler();
	/**
	 * Polls the playing position every 100 ms. It reposts itself only while playState is 3 and no
	 * thumb is being dragged, so pausing or starting a drag ends the loop; resumePlayback and the
	 * seek-complete callback start it again.
	 */
	private final Runnable positionUpdater = new Runnable() {
				@Override
				public void run() {
					if(playState == 3 && !OldMediaActivity.this.seeking) {
						int currentPosition;
						if(OldMediaActivity.this.audioOnly) {
							// onDestroy releases and nulls the player, so a poll that runs later
							// stops here without reposting.
							if(audioPlayer == null) {
								return;
							}

							currentPosition = audioPlayer.getCurrentPosition();
						} else {
							currentPosition = OldMediaActivity.this.videoView.getCurrentPosition();
						}

						long position = currentPosition;
						OldMediaActivity.this.handler.postDelayed(OldMediaActivity.this.positionUpdater, 100L);
						// Moves the progress marker and the current-time label to the polled
						// position in ms.
						rangeSeekBar.setProgress(position);
						updateTimeLabel(RangeSeekBar.Thumb.Current.getId(), position);
					}
				}
	};

	/**
	 * The image load in progress. The http retry reuses it; it is cleared after success or after
	 * the final failure.
	 */
	private AlbumArtTarget albumTarget;

	/**
	 * Glide target for a chosen search image. It crops the bitmap to a square and passes it to
	 * applyAlbumArt, retrying once over plain http when an https load fails.
	 */
	class AlbumArtTarget extends LoadTarget {
		private String imageUrl;

		public AlbumArtTarget(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		@Override
		public void onResourceReady(Object resource, LoadTransition transition) {
			// Glide hands over the resource untyped; loads started with asBitmap deliver a Bitmap
			// here.
			this.onBitmapReady((Bitmap)resource, transition);
		}

		public void onBitmapReady(Bitmap bitmap, LoadTransition transition) {
			Bitmap cropped = BitmapUtils.cropToSquare(bitmap);
			applyAlbumArt(cropped);
			OldMediaActivity.this.albumTarget = null;
		}

		@Override
		public void onLoadFailed(Drawable drawable) {
			// After one retry the URL starts with http rather than https, so a second failure
			// falls through to the toast below and ends the attempt.
			if(this.imageUrl.startsWith("https")) {
				// retry once over plain http
				this.imageUrl = this.imageUrl.replaceFirst("https", "http");
				OldMediaActivity.this.handler.post(() -> {
					try {
						// Reloads into the same object held in albumTarget, so the rewritten
						// imageUrl is what the next failure check sees.
						Glide.with(OldMediaActivity.this).asBitmap().load(this.imageUrl).into(OldMediaActivity.this.albumTarget);
					} catch (Exception loadError) {
						Toast.makeText(OldMediaActivity.this, StringIds.imageUnavailable, Toast.LENGTH_SHORT).show();
						OldMediaActivity.this.albumTarget = null;
					}
				});
				return;
			}

			Toast.makeText(OldMediaActivity.this, StringIds.imageUnavailable, Toast.LENGTH_SHORT).show();
			OldMediaActivity.this.albumTarget = null;
		}

		@Override
		public void onLoadCleared(Drawable drawable) {
			// Glide calls this whenever the target's load is cleared, so this toast can also
			// appear outside an error.
			Toast.makeText(OldMediaActivity.this, StringIds.imageLoadFailed, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Tap handler for the video area. Before the player is prepared it does nothing; while playing
	 * it pauses and shows the paused indicator, otherwise it resumes. Either way it then fades the
	 * play overlay out and hides it when the animation ends.
	 */
	private void animateControls() {
		int state = this.playState;
		if(state == 0) {
			return;
		}

		if(state != 3) {
			loadingView.setVisibility(View.GONE);
			resumePlayback();
		} else {
			loadingView.setVisibility(View.VISIBLE);
			pausePlayback(true);
		}

		Animation animation = AnimationUtils.loadAnimation(this, AnimIds.fadeOut);
		animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation anim) {
						overlayView.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation anim) {}

					@Override
					public void onAnimationStart(Animation anim) {}
		});
		overlayView.startAnimation(animation);
	}

	/**
	 * Shows a preview of the new cover with the album name and, on Save, rewrites the audio file's
	 * album tag and artwork. The file is edited as a copy in the app's files dir and then streamed
	 * back through the MediaStore item URI, or below API 29 through a tree URI. Any failure ends
	 * in a single failure toast.
	 */
	private void applyAlbumArt(final Bitmap bitmap) {
		final File originalFile = new File(inputPath);
		boolean writeExternal = false;
		// Only audio sources need the write check. A file that cannot be written directly either
		// goes through a tree or content URI, or, on a secondary volume without access, triggers
		// the access request and aborts before any dialog.
		if (audioOnly && !originalFile.canWrite()) {
			if (StorageUtils.canWriteExternal(originalFile, this, AppConfig.storageUuid) || android.os.Build.VERSION.SDK_INT == 30) {
				writeExternal = true;
			} else if (AppConfig.hasSecondaryStorage) {
				requestStoragePermission();
				return;
			}
		}

		View layout = getLayoutInflater().inflate(LayoutIds.albumPreview, null);
		ImageView imageView = (ImageView)layout.findViewById(ViewIds.albumPreviewImage);
		imageView.setImageBitmap(bitmap);
		((TextView)layout.findViewById(ViewIds.albumPreviewName)).setText(albumTag);
		final boolean useTreeUri = writeExternal;
		new AlertDialog.Builder(this).setView(layout).setPositiveButton(
		    StringIds.save,
		    new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					try {
						ContentResolver resolver = getApplicationContext().getContentResolver();
						String.valueOf(mediaId);
						new ContentValues().put("album", "Test");
						Uri mediaUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId);
						Uri artFromUri = Uri.parse("content://media/external/audio/albumart");
						int sdkInt = Build.VERSION.SDK_INT;
						String targetPath;
						// Above API 29 the JPEG goes to a file named by the current time in the
						// private files dir and is deleted afterwards. Otherwise it goes to the
						// album-art path that MediaStoreHelper returns for albumId.
						if (sdkInt > 29) {
							targetPath = getFilesDir() + File.separator + System.currentTimeMillis();
						} else {
							targetPath = MediaStoreHelper.getAlbumArtPath(OldMediaActivity.this, albumId);
						}

						final File imageFile = new File(targetPath);
						if (!imageFile.exists()) {
							StorageUtils.createFile(targetPath);
						}

						FileOutputStream imageStream = new FileOutputStream(imageFile);
						// JPEG at quality 90; the stream is closed before the file is used as
						// artwork.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, imageStream);
						imageStream.close();
						// Notifies observers of the album-art content URI once the new image is on
						// disk.
						getContentResolver().notifyChange(artFromUri, null);
						if (sdkInt >= 29) {
							resolver.openFileDescriptor(mediaUri, "rw");
						}

						// Tags are edited on a private copy with the source's name, so the
						// original changes only when the final stream copy runs.
						File editedTag = new File(getFilesDir(), originalFile.getName());
						try {
							StorageUtils.copyFile(originalFile, editedTag);
						} catch (Exception copyException) {
							throw new RuntimeException(copyException);
						}

						try {
							TagOptionSingleton.getInstance().setAndroid(true);
							AudioFile audio = AudioFileIO.read(editedTag);
							Tag mp3Tag = audio.getTag();
							// With no tag yet, MP3 files get a new ID3v2.4 tag and other formats
							// their default tag type.
							if (mp3Tag == null) {
								if (audio.getExt().toLowerCase().equals(SupportedFileFormat.MP3.getFilesuffix())) {
									mp3Tag = new ID3v24Tag();
								} else {
									mp3Tag = audio.createDefaultTag();
								}

								audio.setTag(mp3Tag);
							}

							mp3Tag.setField(FieldKey.ALBUM, albumTag);
							Artwork artwork = ArtworkFactory.getNew();
							artwork.setFromFile(imageFile);
							// Existing artwork is removed first so the new image replaces the
							// earlier pictures instead of joining them.
							mp3Tag.deleteArtworkField();
							mp3Tag.setField(artwork);
							audio.commit();
							albumArtView.setImageBitmap(bitmap);
							// The tree URI is used only with external-storage write access below
							// API 29; every other case writes through the MediaStore item URI for
							// mediaId.
							Uri outputUri = useTreeUri && sdkInt < 29 ? StorageUtils.buildTreeUri(AppConfig.storageUuid, inputPath) : mediaUri;
							OutputStream destinationStream = getContentResolver().openOutputStream(outputUri);
							IOUtils.copyStream(new FileInputStream(editedTag), destinationStream);
							// Rescans the source path so MediaStore reflects the new tags and
							// cover.
							MediaStoreHelper.scanFile(OldMediaActivity.this, inputPath);
							Toast.makeText(OldMediaActivity.this, StringIds.saved, Toast.LENGTH_LONG).show();
							if (AppConfig.playServicesAvailable) {
								try {
									AnalyticsLogger.logAddToCart("art", "S");
								} catch (Exception ignored) {
								}
							}

							if (Build.VERSION.SDK_INT > 29) {
								handler.post(() -> imageFile.delete());
							}
						} catch (Throwable saveException) {
							if (AppConfig.playServicesAvailable) {
								try {
									FirebaseCrashlytics.getInstance().recordException(saveException);
									AnalyticsLogger.logAddToCart("art", "F");
								} catch (Exception ignored) {
								}
							}

							// Rethrown after reporting, so the outer catch shows the failure toast
							// and resultModified stays false.
							throw saveException;
						} finally {
							// The temporary tagged copy is always removed; the JPEG is removed
							// only when it lives in the private dir, above API 29.
							editedTag.delete();
							if (Build.VERSION.SDK_INT > 29) {
								imageFile.delete();
							}
						}

						// Reached only after a successful save: marks the result as modified and
						// also closes the search dialog.
						resultModified = true;
						albumDialog.dismiss();
					} catch (Exception saveError) {
						Toast.makeText(OldMediaActivity.this, StringIds.failed, Toast.LENGTH_LONG).show();
					}
				}
		    }
		).setNegativeButton(
		    android.R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialogInterface.dismiss();
				}
		    }).show();
	}

	/**
	 * Called on a background thread from searchImages. It scrapes the configured primary image
	 * search page for pairs of image source and mapped URL and, if that yields nothing, a second
	 * configurable search page. It returns an empty list when both fail; errors are reported to
	 * crash logging, never thrown.
	 */
	private List searchAlbumImages(String query) {
		ArrayList entries = new ArrayList();
		Map<String, String> idToUrl = new HashMap();
		Map<String, String> srcById = new HashMap();
		Exception lastException;
		try {
			// The URL template can be overridden under album.img_url; its first %s is the size
			// code and its second the UTF-8 encoded query.
			String url = String.format(
			    PrefsHelper.getInstance().getString("album.img_url", "https://www.google.com/search?hl=en&authuser=0&biw=1504&bih=1540&tbs=isz:%s&tbm=isch&sa=1&q=%s"),
			    imageSize, URLEncoder.encode(query, "utf-8")
			);

			HtmlElement document = HtmlClient.connect(url).header("user-agent", AppConfig.userAgent).get();
			ArrayList scripts = document.select("script");
			int idx = 0;

			int size = scripts.size();
			Exception scriptException = null;
			while(idx < size) {
				HtmlElement script = (HtmlElement)scripts.get(idx++);
				String text = script.data();

				// Only data-callback scripts longer than 200 characters hold the result JSON. Two
				// shapes are handled: an object literal with a data array, or a function body
				// whose JSON follows "return " and ends five characters before the end of the
				// script.
				if(text.startsWith("AF_initDataCallback(") && text.length() > 200) {
					try {
						JSONArray data;
						if(text.startsWith("AF_initDataCallback({")) {
							String json1 = text.substring(text.indexOf('{'), text.lastIndexOf('}') + 1);
							data = (new JSONObject(json1)).getJSONArray("data");
						} else {
							String json2 = text.substring(text.indexOf("return") + 7, text.length() - 5);
							data = new JSONArray(json2);
						}

						// Fixed index path into the result array. A missing level throws, and the
						// error is kept in scriptException while the remaining scripts are still
						// parsed.
						JSONArray items = data.getJSONArray(31).getJSONArray(0).getJSONArray(12).getJSONArray(2);

						for(int i = 0; i < items.length(); ++i) {
							// Each item's second element holds the id at [1] and an image URL at
							// [3][0]; idToUrl maps the id to that URL.
							JSONArray item = items.getJSONArray(i).getJSONArray(1);
							String id = item.getString(1);
							String imgUrl = item.getJSONArray(3).getString(0);
							idToUrl.put(id, imgUrl);
						}
					} catch (Exception parseError) {
						scriptException = parseError;
					}
				} else if(text.startsWith("_setImgSrc")) {
					// Inline source scripts have the form _setImgSrc('id','src'). The id runs from
					// after the first quote to just before the closing quote that precedes the
					// comma, and the source from comma+2 to the last quote.
					int comma = text.indexOf(',');
					String id = text.substring(text.indexOf('\'') + 1, comma - 1);
					String src = text.substring(comma + 2, text.lastIndexOf('\''));
					srcById.put(id, src);
				}
			}

			ArrayList imgs = document.select("img");
			int count = imgs.size();
			lastException = scriptException;
			int i = 0;
			while(i < count) {
				HtmlElement img = (HtmlElement)imgs.get(i++);
				String src = img.attr("src");
				String thumbUrl;
				// Sources under 100 characters that do not start with h are not used as they are:
				// the inline source registered for the img's data-iid replaces them, or, without
				// one, the image is dropped.
				if(!src.startsWith("h") && src.length() < 100) {
					String iid = img.attr("data-iid");
					if(iid != null && srcById.containsKey(iid)) {
						src = (String)srcById.get(iid);
					}
					else {
						src = null;
					}
				}
				try {
					if(!idToUrl.isEmpty()) {
						// The mapped URL is looked up by the data-id three ancestors up; if that
						// ancestor chain is shorter, the exception only costs this image its
						// mapping.
						thumbUrl = (String)idToUrl.get(img.parent().parent().parent().attr("data-id"));
					} else {
						thumbUrl = null;
					}
				} catch (Exception mapException) {
					lastException = mapException;
					thumbUrl = null;
				}
				// Without a mapped URL, a source starting with h is used for both fields of the
				// item.
				if(thumbUrl == null && src != null && src.startsWith("h")) {
					thumbUrl = src;
				}

				if(src != null && thumbUrl != null) {
					entries.add(new ImageListAdapter.ImageItem(src, thumbUrl));
				}
			}

		} catch (Exception mainError) {
			lastException = mainError;
		}

		// The fallback runs only when the primary page produced no pair. The last parse error, or
		// a generic exception when there was none, is reported first.
		if(entries.isEmpty()) {
			if(AppConfig.playServicesAvailable) {
				Throwable throwable = lastException;
				if(lastException == null) {
					throwable = new RuntimeException("google image search fail");
				}
				FirebaseCrashlytics.getInstance().recordException(throwable);
			}

			try {
				String bingUrl = String.format(
				    PrefsHelper.getInstance().getString("album.img_url_bing", "https://www.bing.com/images/search?qft=+filterui:imagesize-%s&q=%s&qs=n&form=QBIR"),
				    imageSize.equals("m") ? "medium" : "small",
				    URLEncoder.encode(query, "utf-8")
				);

				HtmlElement bingDocument = HtmlClient.parse(HttpClient.getInstance(1).getString(bingUrl));
				ArrayList scripts = bingDocument.select("script[type=text/javascript]");
				Iterator scriptIterator = scripts.iterator();
				while(scriptIterator.hasNext()) {
					String scriptText = ((HtmlElement)scriptIterator.next()).data();
					// Scripts containing var x=_ge( carry an id and a URL as the 2nd and 4th
					// tokens when split on single quotes.
					if(scriptText.indexOf("var x=_ge(") >= 0) {
						String[] tokens = scriptText.split("'");
						idToUrl.put(tokens[1], tokens[3]);
					}
				}

				ArrayList imgs = bingDocument.select("img.mimg");
				Iterator imgIterator = imgs.iterator();
				while(imgIterator.hasNext()) {
					HtmlElement img = (HtmlElement)imgIterator.next();
					String url;
					// The URL source depends on the class: vimgld uses data-src, rms_img the id
					// map and anything else its src. Null results are skipped, and the same URL
					// fills both item fields.
					if(img.hasClass("vimgld")) {
						url = img.attr("data-src");
					}
					else if(img.hasClass("rms_img")) {
						url = (String)idToUrl.get(img.attr("id"));
					} else {
						url = img.attr("src");
					}
					if(url != null) {
						entries.add(new ImageListAdapter.ImageItem(url, url));
					}
				}
			} catch (Exception bingError) {
				if(AppConfig.playServicesAvailable) {
					FirebaseCrashlytics.getInstance().recordException(bingError);
				}
			}
		}

		return entries;
	}

	/**
	 * Looks up the MediaStore _id whose _data matches path, in the audio or video table. Because
	 * LIKE treats % and _ in the path as wildcards, other rows can match too. Returns -1 when
	 * there is no row or the query throws, including on a null cursor.
	 */
	private long queryMediaId(String path, boolean isAudio) {
		long id = -1L;
		try {
			Cursor cursor = getContentResolver().query(
			    MediaStoreHelper.getContentUri(isAudio),
			    new String[]{"_id"},
			    "_data LIKE ?",
			    new String[]{path},
			    null
			);
			if(cursor.moveToFirst()) {
				id = cursor.getLong(0);
			}
			cursor.close();
		} catch (Exception e) {
		}
		return id;
	}

	/**
	 * Returns the trimmed text between the first and second colon of an ffmpeg metadata line. For
	 * example, "artist : Foo" gives Foo; text after a second colon is cut off, and a line without
	 * a colon gives an empty string.
	 */
	private String extractTagValue(String tagLine) {
		try {
			return tagLine.split(":")[1].trim();
		} catch (IndexOutOfBoundsException e) {
			return "";
		}
	}

	/**
	 * Builds directory/name.ext and, while that file exists, tries "name (1).ext", "name (2).ext"
	 * and so on. It also writes the chosen file name into info.displayName, so the job records the
	 * same name as the path. Example: with song-mc.mp3 already present, outputName song-mc and
	 * extension mp3 yield song-mc (1).mp3.
	 */
	private String uniqueOutputPath(ConvertJob info, String directory, String extension) {
		String baseName = info.displayName;
		info.displayName = info.displayName + "." + extension;
		String outputPath = directory + "/" + info.displayName;
		File outputFile = new File(outputPath);
		for(int count = 1; outputFile.exists(); ++count) {
			String parent = outputFile.getParent();
			String newName = String.format("%s (%d).%s", baseName, count, extension);
			outputFile = new File(parent, newName);
			info.displayName = outputFile.getName();
			outputPath = outputFile.getPath();
		}
		return outputPath;
	}

	/**
	 * Opens the cover search dialog, filled with "album cover <album> <artist> " and searched at
	 * once. When a secondary volume still needs access, it requests that instead; API 30 skips
	 * this check. A grid pick loads the image through AlbumArtTarget, and the neutral button opens
	 * the system image picker with request code 1.
	 */
	private void showAlbumArtPicker() {
		if (AppConfig.playServicesAvailable) {
			try {
				FirebaseCrashlytics.getInstance().log("album_art: " + this.inputPath);
			} catch (Exception e) {
			}
		}

		File inputFile = new File(this.inputPath);
		if (AppConfig.hasSecondaryStorage && android.os.Build.VERSION.SDK_INT != 30 && !StorageUtils.canWriteExternal(inputFile, this, AppConfig.storageUuid)) {
			requestStoragePermission();
		} else {
			View pickerView = this.getLayoutInflater().inflate(LayoutIds.albumPicker, null);
			this.searchEdit = (EditText)pickerView.findViewById(ViewIds.searchInput);
			pickerView.findViewById(ViewIds.searchButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OldMediaActivity.this.searchImages(OldMediaActivity.this.searchEdit.getText().toString());
					InputMethodManager inputMethodManager = (InputMethodManager) OldMediaActivity.this.getSystemService(INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
				}
			});
			statusText = (TextView) pickerView.findViewById(ViewIds.searchStatus);
			imageGrid = (RecyclerView) pickerView.findViewById(ViewIds.imageGrid);
			imageGrid.setHasFixedSize(true);
			imageGrid.setLayoutManager(new GridLayoutManager(OldMediaActivity.this, 3));
			// A new AlbumArtTarget for each pick replaces any load still tracked in albumTarget.
			imageAdapter = new ImageListAdapter(OldMediaActivity.this, new ImageListAdapter.ImageSelectListener() {

				@Override
				public void onImageSelected(String imageUrl) {
					albumTarget = new AlbumArtTarget(imageUrl);
					Glide.with(OldMediaActivity.this).asBitmap().load(imageUrl).into(albumTarget);
				}
			});
			imageGrid.setAdapter(imageAdapter);
			// imageSize must be set before searchImages runs below, because the search URL
			// includes it.
			imageSize = PrefsHelper.getInstance().getString("album.img_size", "m");
			if (imageSize.equals("m")) {
				((RadioButton) pickerView.findViewById(ViewIds.sizeMediumRadio)).setChecked(true);
			} else if (imageSize.equals("i")) {
				((RadioButton) pickerView.findViewById(ViewIds.sizeIconRadio)).setChecked(true);
			}

			// Null or empty tags are skipped, so the query always ends with a space; with neither
			// tag it is just "album cover ".
			StringBuilder queryBuilder = new StringBuilder("album cover ");
			if (albumTag != null && !albumTag.isEmpty()) {
				queryBuilder.append(albumTag);
				queryBuilder.append(" ");
			}

			if (artistTag != null && !artistTag.isEmpty()) {
				queryBuilder.append(artistTag);
				queryBuilder.append(" ");
			}

			String query = queryBuilder.toString();
			searchEdit.setText(query);
			searchImages(query);
			final OldMediaActivity thisActivity = this;
			albumDialog = (new AlertDialog.Builder(this)).setView(pickerView).setNegativeButton(android.R.string.cancel, null).setNeutralButton(StringIds.chooseFromGallery, (dialogInterface, which) -> {
				Intent pickerIntent = new Intent("android.intent.action.GET_CONTENT");
				pickerIntent.setType("image/*");
				pickerIntent.addCategory("android.intent.category.OPENABLE");
				// Set before leaving the screen so onPause keeps an externally launched screen
				// alive while the picker is open.
				thisActivity.awaitingResult = true;
				thisActivity.startActivityForResult(pickerIntent, 1);
			}).show();
		}
	}

	/**
	 * Lets the user edit the output name and the output folder of the current mode. Values are
	 * stored only on confirm; picking a directory just updates the text field.
	 */
	private void showOutputSettingsDialog() {
		// For direct launches, the directories from AppConfig replace the current ones when init
		// reports a reload.
		boolean reloadSettings = AppConfig.init(this, PreferenceManager.getDefaultSharedPreferences(this));
		if (commandType == 0 && reloadSettings) {
			audioOutputDir = AppConfig.audioDir;
			videoOutputDir = AppConfig.videoDir;
		}

		// Converts 300 dp to pixels for the dialog width; the height wraps its content.
		float dialogWidth = TypedValue.applyDimension(
		                        TypedValue.COMPLEX_UNIT_DIP,
		                        300.0F,
		                        getResources().getDisplayMetrics()
		                    );
		final Dialog dialog = new Dialog(this, StyleIds.dialogTheme);
		dialog.setContentView(LayoutIds.outputSettings);
		dialog.getWindow().setLayout((int) dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
		final TextView dirText = (TextView) dialog.findViewById(ViewIds.outputDirText);
		dirText.setText(audioSelected ? audioOutputDir : videoOutputDir);
		dialog.findViewById(ViewIds.chooseDirButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DirectoryChooserFragment.Builder chooser = new DirectoryChooserFragment.Builder(0);
				chooser.initialDirectory(dirText.getText().toString()).allowCreate(true).listener(new DirectoryChooserFragment.OnDirectoryChosenListener() {
					@Override
					public void onSelected(int requestCode, String outputDir, boolean grantedWritable) {
						dirText.setText(outputDir);
						// No warning is shown for folders under the first storage dir or when the
						// third callback argument is false; otherwise the SD-card warning appears.
						if (outputDir.startsWith(AppConfig.storageDirs[0]) || !grantedWritable) {
							return;
						}
						(new AlertDialog.Builder(OldMediaActivity.this)).setMessage(getString(StringIds.sdcardWarning)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
							}
						}).show();
					}

					@Override
					public void onCanceled(int requestCode, String outputDir, boolean readOnly) {
					}
				});
				DirectoryChooserFragment fragment = chooser.build();
				fragment.show(OldMediaActivity.this);
			}
		});
		EditText nameText = (EditText) dialog.findViewById(ViewIds.outputNameEdit);
		nameText.setText(outputName);
		nameText.setSelection(nameText.length());
		((Button) dialog.findViewById(ViewIds.outputConfirmButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EditText nameEdit = (EditText) dialog.findViewById(ViewIds.outputNameEdit);
				outputName = nameEdit.getText().toString();
				// Only the directory of the active mode, as set by audioSelected, is updated.
				if (audioSelected) {
					audioOutputDir = dirText.getText().toString();
				} else {
					videoOutputDir = dirText.getText().toString();
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * Edits title, artist and album, with artist and album autocompletion from MediaStore after
	 * one typed character. For audio sources the change is written into the file through a private
	 * copy; for video only the fields change, and they later become ffmpeg -metadata values.
	 */
	private void showTagEditor() {
		View dialogView = LayoutInflater.from(this).inflate(LayoutIds.tagEditor, null);
		final AlertDialog dialog = (new AlertDialog.Builder(this)).setView(dialogView).create();
		dialog.getWindow().setSoftInputMode(32);
		final EditText titleText = (EditText) dialogView.findViewById(ViewIds.tagTitleEdit);
		final AutoCompleteTextView artistText = (AutoCompleteTextView) dialogView.findViewById(ViewIds.tagArtistEdit);
		final AutoCompleteTextView albumText = (AutoCompleteTextView) dialogView.findViewById(ViewIds.tagAlbumEdit);
		Button confirmButton = (Button) dialogView.findViewById(ViewIds.tagConfirmButton);
		List artistNames = new ArrayList();
		Iterator<MediaStoreHelper.Artist> artistIterator = MediaStoreHelper.getArtists(this).iterator();
		while (artistIterator.hasNext()) {
			artistNames.add(artistIterator.next().name);
		}

		artistText.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, artistNames));
		artistText.setThreshold(1);

		List albumNames = new ArrayList();
		Iterator<MediaStoreHelper.Album> albumIterator = MediaStoreHelper.getAlbums(this).iterator();
		while (albumIterator.hasNext()) {
			albumNames.add(albumIterator.next().name);
		}
		albumText.setThreshold(1);
		albumText.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, albumNames));

		titleText.setText(titleTag);
		titleText.setSelection(titleText.length());
		artistText.setText(artistTag);
		albumText.setText(albumTag);

		final File inputFile = new File(inputPath);
		boolean canWriteInternal = false;
		boolean canWriteExternalStorage = false;
		// Audio sources need write access: a direct file write first, then the external-storage
		// route, and otherwise the access request, in which case the dialog is never shown.
		if (audioOnly) {
			if (inputFile.canWrite()) {
				canWriteInternal = true;
			} else if (StorageUtils.canWriteExternal(inputFile, this, AppConfig.storageUuid)) {
				canWriteExternalStorage = true;
			} else {
				requestStoragePermission();
				return;
			}
		}

		// The button reads Save when a write route exists or the host converter can take over;
		// otherwise it only closes.
		if (canWriteInternal || canWriteExternalStorage || newPlayerSupported) {
			confirmButton.setText(getResources().getString(StringIds.save));
		} else {
			confirmButton.setText(getResources().getString(StringIds.close));
		}

		if (audioOnly && !canWriteInternal && !canWriteExternalStorage && !newPlayerSupported) {
			titleText.setEnabled(false);
			artistText.setEnabled(false);
			albumText.setEnabled(false);
			(new AlertDialog.Builder(this)).setMessage(StringIds.readOnlyWarning).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialog.show();
				}
			}).show();
		} else {
			dialog.show();
		}

		final boolean writableDirectly = canWriteInternal;
		final boolean needsExternalWrite = canWriteExternalStorage;
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String newTitle = titleText.getText().toString();
				String newAlbum = albumText.getText().toString();
				String newArtist = artistText.getText().toString();
				// When nothing changed, all file work is skipped, though the dialog still closes.
				if (!newTitle.equals(titleTag) || !newAlbum.equals(albumTag) || !newArtist.equals(artistTag)) {
					if (audioOnly) {
						File tempFile = new File(getFilesDir(), inputFile.getName());

						try {
							StorageUtils.copyFile(inputFile, tempFile);
						} catch (Exception copyException) {
							Toast.makeText(OldMediaActivity.this, StringIds.failed, Toast.LENGTH_LONG).show();
							return;
						}

						try {
							TagOptionSingleton.getInstance().setAndroid(true);
							// readMagic detects the audio format from the file content rather than
							// from its name.
							AudioFile audio = AudioFileIO.readMagic(tempFile);
							Tag mp3Tag = audio.getTag();
							if (mp3Tag == null) {
								if (audio.getExt().toLowerCase().equals(SupportedFileFormat.MP3.getFilesuffix())) {
									mp3Tag = new ID3v24Tag();
								} else {
									mp3Tag = audio.createDefaultTag();
								}

								audio.setTag(mp3Tag);
							}

							mp3Tag.setField(FieldKey.TITLE, newTitle);
							mp3Tag.setField(FieldKey.ALBUM, newAlbum);
							mp3Tag.setField(FieldKey.ARTIST, newArtist);
							audio.commit();
							// The edited copy goes back by tree URI for external storage, or by a
							// plain file copy when directly writable. When neither applies, it is
							// handed to the host converter.
							if (writableDirectly || needsExternalWrite) {
								if (needsExternalWrite) {
									Uri treeUri = null;
									if (treeUri == null) {
										treeUri = StorageUtils.buildTreeUri(AppConfig.storageUuid, inputPath);
									}

									OutputStream destinationStream = getContentResolver().openOutputStream(treeUri);
									IOUtils.copyStream(new FileInputStream(tempFile), destinationStream);
								} else {
									StorageUtils.copyFile(tempFile, inputFile);
								}

								MediaStoreHelper.scanFile(OldMediaActivity.this, inputPath);
								Toast.makeText(OldMediaActivity.this, StringIds.saved, Toast.LENGTH_LONG).show();
							} else if (newPlayerSupported) {
								launchExternalConvert(tempFile.getAbsolutePath());
							}

							resultModified = true;
						} catch (Exception tagException) {
							Toast.makeText(OldMediaActivity.this, StringIds.failed, Toast.LENGTH_LONG).show();
						} finally {
							tempFile.delete();
						}
					}

					// The fields take the new values even when writing the file failed, so later
					// conversions use them.
					titleTag = newTitle;
					albumTag = newAlbum;
					artistTag = newArtist;
				}

				dialog.dismiss();
				// Reports result code 2 to the caller once an audio file has been modified.
				if (audioOnly && resultModified) {
					setResult(2);
				}

			}
		});

	}

	/**
	 * Opens wheel pickers for hours, minutes, seconds and tenths, starting at the label's time and
	 * limited by the media duration, taken from the seek bar's scale maximum. A wheel is cut to
	 * the duration only when all higher units of the duration are zero. Example: a 95,400 ms file
	 * hides the hour wheel and offers minutes 00–01, seconds 00–59 and tenths 0–9.
	 */
	private void showTimePicker(final TextView timeLabel, final boolean editingStart) {
		// Splits the label's time into units, e.g. 65,400 ms into 0 h, 1 min, 5 s and 400 ms.
		long time = TimeUtils.parseDuration(timeLabel.getText().toString());
		long hours = TimeUnit.MILLISECONDS.toHours(time);
		long minutes = TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(hours);
		long seconds = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes);
		long millis = time - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.SECONDS.toMillis(seconds);
		final long maxTime = (long)rangeSeekBar.getScaleRangeMax();
		long maxHours = TimeUnit.MILLISECONDS.toHours(maxTime);
		long maxMinutes = TimeUnit.MILLISECONDS.toMinutes(maxTime) - TimeUnit.HOURS.toMinutes(maxHours);
		long maxSeconds = TimeUnit.MILLISECONDS.toSeconds(maxTime) - TimeUnit.HOURS.toSeconds(maxHours) - TimeUnit.MINUTES.toSeconds(maxMinutes);
		long maxMillis = maxTime - TimeUnit.HOURS.toMillis(maxHours) - TimeUnit.MINUTES.toMillis(maxMinutes) - TimeUnit.SECONDS.toMillis(maxSeconds);
		View pickerView = ((LayoutInflater)getSystemService("layout_inflater")).inflate(LayoutIds.timePicker, null);
		final WheelPicker hourPicker = (WheelPicker)pickerView.findViewById(ViewIds.hourPicker);
		final WheelPicker minutePicker = (WheelPicker)pickerView.findViewById(ViewIds.minutePicker);
		final WheelPicker secondPicker = (WheelPicker)pickerView.findViewById(ViewIds.secondPicker);
		final WheelPicker tenthPicker = (WheelPicker)pickerView.findViewById(ViewIds.tenthPicker);

		List hourItems = new ArrayList();
		for(int i = 0; i <= maxHours; ++i) {
			hourItems.add(String.format("%02d", Integer.valueOf(i)));
		}

		// the wheels are limited by the media duration when the higher units are zero
		List minuteItems = new ArrayList();
		for(int i = 0; i < (maxHours == 0L ? maxMinutes + 1L : 60L); ++i) {
			minuteItems.add(String.format("%02d", Integer.valueOf(i)));
		}

		List secondItems = new ArrayList();
		for(int i = 0; i < (maxHours == 0L && maxMinutes == 0L ? maxSeconds + 1L : 60L); ++i) {
			secondItems.add(String.format("%02d", Integer.valueOf(i)));
		}

		List tenthItems = new ArrayList();
		for(int i = 0; i < (maxHours == 0L && maxMinutes == 0L && maxSeconds == 0L ? maxMillis + 1L : 10L); ++i) {
			tenthItems.add(String.format("%d", Integer.valueOf(i)));
		}

		minutePicker.setData(minuteItems);
		secondPicker.setData(secondItems);
		tenthPicker.setData(tenthItems);
		// The hour wheel is filled and shown only for media at least one hour long.
		if(maxHours > 0L) {
			pickerView.findViewById(ViewIds.hourLabel).setVisibility(View.VISIBLE);
			hourPicker.setVisibility(View.VISIBLE);
			hourPicker.setData(hourItems);
			hourPicker.setSelectedItemPosition((int)hours);
		}

		minutePicker.setSelectedItemPosition((int)minutes);
		secondPicker.setSelectedItemPosition((int)seconds);
		// Milliseconds are selected in tenths: 400 ms selects position 4.
		tenthPicker.setSelectedItemPosition((int)millis / 100);
		(new AlertDialog.Builder(this)).setTitle((editingStart ? "Start Time" : "End Time") + ":").setView(pickerView).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						// Wheel positions equal their values, so they rebuild an h:m:s.t string
						// for parseDuration; a result past the duration is clamped to it.
						String text = String.format("%s:%s:%s.%s", Integer.valueOf(hourPicker.getCurrentItemPosition()), Integer.valueOf(minutePicker.getCurrentItemPosition()), Integer.valueOf(secondPicker.getCurrentItemPosition()), Integer.valueOf(tenthPicker.getCurrentItemPosition()));
						long value = TimeUtils.parseDuration(text);
						if(value > maxTime) {
							text = TimeUtils.formatDuration(maxTime);
							value = maxTime;
						}

						// Maps ms onto the bar's own scale; e.g. 30,000 ms of a 60,000 ms file on
						// a 0–100 bar gives 50.
						float thumbValue = value * (rangeSeekBar.maxValue - rangeSeekBar.minValue) / maxTime + rangeSeekBar.minValue;
						// The change is marked programmatic before the start or end thumb is moved
						// with notification.
						rangeSeekBar.programmaticChange = true;
						rangeSeekBar.setThumbValueNotify((editingStart ? RangeSeekBar.Thumb.Min : RangeSeekBar.Thumb.Max).getId(), thumbValue);
						timeLabel.setText(text);
					}
				}
		).show();
	}

	/**
	 * Ignored before the player is prepared. For audio it pauses the player and clears flag 128
	 * (FLAG_KEEP_SCREEN_ON); for video it pauses only if playing. With showOverlay the bar
	 * switches to Edit mode and playState to 2.
	 */
	private void pausePlayback(boolean showOverlay) {
		if(playState == 0) {
			return;
		}

		if(audioOnly) {
			audioPlayer.pause();
			getWindow().clearFlags(128);
		} else if(videoView.isPlaying()) {
			videoView.pause();
		}

		overlayView.setEnabled(false);
		if(showOverlay) {
			rangeSeekBar.setMode(RangeSeekBar.Mode.Edit);
			playState = 2;
		}

		// Marquee scrolling of the title is allowed only while paused; resumePlayback switches
		// back to an ellipsis.
		titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	}

	/**
	 * Starts the active player, keeps the screen on for audio, restarts the 100 ms poller and sets
	 * playState 3 with the bar in Hold mode. Errors from the audio start are ignored, and the
	 * state still becomes 3.
	 */
	private void resumePlayback() {
		if(audioOnly) {
			try {
				audioPlayer.start();
			} catch (Exception e) {
			}

			getWindow().addFlags(128);
		} else {
			videoView.start();
		}

		handler.postDelayed(positionUpdater, 100L);
		playState = 3;
		overlayView.setEnabled(true);
		rangeSeekBar.setMode(RangeSeekBar.Mode.Hold);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
	}

	/**
	 * Marks a result as pending so onPause won't finish the screen, then asks for access to the
	 * configured storage volume. onActivityResult's request-code-0 branch persists a granted URI
	 * or repeats the request.
	 */
	private void requestStoragePermission() {
		this.awaitingResult = true;
		StorageUtils.requestStorageAccess(this, AppConfig.storageUuid, false, 0, getString(StringIds.permissionSummary), null);
	}

	/**
	 * Hands an edited temporary file to the converter host app, in a new task, as an
	 * EXTERN_CONVERT intent with CMD -6, RESULT 0, the source as INPUT and the edited copy as
	 * OUTPUT.
	 */
	private void launchExternalConvert(String outputPath) {
		Intent externalIntent = new Intent("EXTERN_CONVERT");
		externalIntent.setClassName(AppConfig.converterHostPackage, AppConfig.converterHostPackage + ".TubeMate");
		externalIntent.putExtra("RESULT", 0);
		externalIntent.putExtra("CMD", -6);
		externalIntent.putExtra("OUTPUT", outputPath);
		externalIntent.putExtra("INPUT", inputPath);
		externalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(externalIntent);
	}

	/**
	 * Moves playback and the current thumb to the start thumb and puts the bar back in Edit mode.
	 * It runs when a range changes and when a video finishes.
	 */
	private void seekToRangeMinimum() {
		float minValue = rangeSeekBar.getThumbValue(RangeSeekBar.Thumb.Min.getId());
		RangeSeekBar.Thumb current = RangeSeekBar.Thumb.Current;
		seekToPosition(current.getId(), (int)minValue);
		rangeSeekBar.setThumbValue(current.getId(), minValue);
		rangeSeekBar.setMode(RangeSeekBar.Mode.Edit);
	}

	/**
	 * Seeks the active player; for video the position is also kept for onResume. Start and end
	 * labels are refreshed here, while the current-time label is left to the poller and seek
	 * callbacks.
	 */
	private void seekToPosition(int thumbId, int position) {
		if(!audioOnly) {
			videoView.seekTo(position);
			resumePosition = position;
		} else {
			audioPlayer.seekTo(position);
		}

		if(!RangeSeekBar.Thumb.Current.matches(thumbId)) {
			updateTimeLabel(thumbId, position);
		}

	}

	/**
	 * Fits the video into its container keeping the aspect ratio: landscape fills the container
	 * width, portrait or square fills its height. Example: a 1920×1080 video in a 1080 px wide
	 * container becomes 1080×607.
	 */
	private void adjustVideoSize(MediaPlayer mp, int width, int height) {
		if (mp == null) {
			return;
		}

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
		if (width > height) {
			layoutParams.width = videoContainer.getWidth();
			layoutParams.height = videoContainer.getWidth() * height / width;
		} else {
			layoutParams.width = videoContainer.getHeight() * width / height;
			layoutParams.height = videoContainer.getHeight();
		}

		videoView.setLayoutParams(layoutParams);
	}

	private void updateTimeLabel(int id, long timeInMillis) {
		setTimeLabel(id, timeInMillis, false);
	}

	/**
	 * Formats ms as h:mm:ss.t, or mm:ss.t under one hour; 3,725,400 ms gives 1:02:05.4 and 65,400
	 * gives 01:05.4. Writes the text to the thumb's label and stores the value on that thumb.
	 * Start and end labels also move to their thumb's offset unless forceUpdate is set.
	 */
	private void setTimeLabel(int id, long timeInMillis, boolean forceUpdate) {
		if(timeLabels.isEmpty()) {
			return;
		}

		long hours = TimeUnit.MILLISECONDS.toHours(timeInMillis);
		long minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMillis) - TimeUnit.HOURS.toMinutes(hours);
		long seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMillis) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes);
		long fraction = timeInMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.SECONDS.toMillis(seconds);
		String formattedTime;
		if(hours > 0L) {
			formattedTime = String.format("%d:%02d:%02d.%01d", new Object[]{hours, minutes, seconds, fraction / 100L});
		} else {
			formattedTime = String.format("%02d:%02d.%01d", new Object[]{minutes, seconds, fraction / 100L});
		}

		TextView timeLabel = (TextView)timeLabels.get(id);
		timeLabel.setText(formattedTime);
		if(!RangeSeekBar.Thumb.Current.matches(id) && !forceUpdate) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)timeLabel.getLayoutParams();
			layoutParams.leftMargin = rangeSeekBar.thumbOffset(id);
			layoutParams.alignWithParent = false;
			// Pins the label to the parent's left edge (rule 9) and clears the right-edge rule at
			// index 11, so leftMargin alone positions it.
			layoutParams.addRule(9);
			layoutParams.getRules()[11] = 0;
			timeLabel.setLayoutParams(layoutParams);
		}

		rangeSeekBar.thumbAt(id).setValue(timeInMillis);
	}

	/**
	 * Saves the displayed cover if needed, builds the ffmpeg argument list for the selected mode
	 * into a ConvertJob, queues it with MediaManager and closes the screen. When external storage
	 * is not mounted, nothing happens.
	 */
	private void startConversion() {
		// With no cover path yet, the album art bitmap is saved as a square PNG under a hidden,
		// mediaId-based name in the video dir; artworkPath is set only if compression succeeds.
		if (artworkPath == null) {
			String imagePath = AppConfig.videoDir + "/." + mediaId + ".jpg";
			Bitmap coverBitmap = null;
			if (albumArtView.getDrawable() != null && albumArtView.getDrawable() instanceof BitmapDrawable) {
				coverBitmap = ((BitmapDrawable) albumArtView.getDrawable()).getBitmap();
			}

			if (coverBitmap != null) {
				FileOutputStream outputStream = null;
				try {
					outputStream = new FileOutputStream(new File(imagePath));
					int minDimension = Math.min(coverBitmap.getWidth(), coverBitmap.getHeight());
					// Requested size is a square of the shorter side, e.g. 400×400 for a 500×400
					// bitmap.
					Bitmap squareBitmap = BitmapUtils.scaleToFit(coverBitmap, minDimension, minDimension, 0, 0, false);
					if (squareBitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)) {
						artworkPath = imagePath;
					}
				} catch (FileNotFoundException fileNotFoundException) {

				} finally {
					if (outputStream != null) {
						try {
							outputStream.close();
						} catch (IOException ignored) {
						}
					}

				}
			}
		}

		if (isStorageMounted()) {
			final ConvertJob batch = new ConvertJob();
			// External requests copy the intent action, CMD and the caller's PKG, ACTIVITY and ID
			// extras into the job fields exactly as assigned here.
			if (commandType != 0) {
				Intent intent = getIntent();
				batch.mimeType = intent.getAction();
				BaseBundle extras = intent.getExtras();
				batch.height = commandType;
				batch.path = extras.getString("PKG");
				batch.ext = extras.getString("ACTIVITY");
				batch.width = extras.getInt("ID", -1);
			}

			batch.outputFiles = new String[]{inputPath};
			batch.displayName = outputName;
			final List arguments = new ArrayList();
			arguments.add("-y");
			// Thumb values are ms. Trimming is added only after a thumb was moved and when the
			// range is positive. Example: thumbs at 0 and 15,000 give -ss 0.05 -t 15.0, since a
			// start of exactly 0.0 is sent as 0.05.
			float startSeconds = rangeSeekBar.getThumbValue(RangeSeekBar.Thumb.Min.getId()) / 1000.0F;
			float endSeconds = rangeSeekBar.getThumbValue(RangeSeekBar.Thumb.Max.getId()) / 1000.0F;
			String startTimeText = String.valueOf(startSeconds);
			if (rangeEdited && !"NaN".equals(startTimeText)) {
				float duration = endSeconds - startSeconds;
				if (duration > 0.0F) {
					arguments.add("-ss");
					if ("0.0".equals(startTimeText)) {
						startTimeText = "0.05";
					}

					arguments.add(startTimeText);
					arguments.add("-t");
					arguments.add(String.valueOf(duration));
				}
			}

			// Trim options come before -i, so ffmpeg applies them to reading the input.
			arguments.add("-i");
			arguments.add(inputPath);
			arguments.add("-metadata");
			arguments.add("title=" + titleTag);
			batch.logText = titleTag;
			if (artistTag != null) {
				arguments.add("-metadata");
				arguments.add("artist=" + artistTag);
				batch.encoder = artistTag;
			}

			if (albumTag != null) {
				arguments.add("-metadata");
				arguments.add("album=" + albumTag);
				batch.format = albumTag;
			}

			// In audio mode this spinner lists the audio codec titles, so its position indexes
			// codecList.
			int selectedResolutionIndex = resolutionSpinner.getSelectedItemPosition();

			if (!audioSelected) {
				// The copy entry exists only for h264 sources, where loadMediaInfo adds it; even
				// then a chosen frame rate forces libx264 re-encoding.
				boolean copyCodec = resolutionSpinner.getSelectedItem().toString().contains("copy");
				String fpsText = (String) fpsSpinner.getSelectedItem();
				arguments.add("-c:v");
				if (copyCodec && fpsText.isEmpty()) {
					arguments.add("copy");
				} else {
					arguments.add("libx264");
				}

				arguments.add("-preset");
				arguments.add((String) presetSpinner.getSelectedItem());
				// Re-encodes pass the selected label as the -s size and use the baseline profile.
				if (!copyCodec) {
					arguments.add("-s");
					arguments.add((String) resolutionSpinner.getSelectedItem());
					arguments.add("-profile:v");
					arguments.add("baseline");
				}

				arguments.add("-c:a");
				// Audio is copied when the source is aac; otherwise it is re-encoded to aac.
				if (aacCopyable) {
					arguments.add("copy");
				} else {
					arguments.add("aac");
				}

				if (!fpsText.isEmpty()) {
					arguments.add("-filter:v");
					arguments.add("fps=fps=" + fpsText);
				}

				String outputPath = uniqueOutputPath(batch, videoOutputDir, "mp4");
				// When the target is on a secondary volume that is not writable, ffmpeg writes to
				// storageDirs[1] and logPath keeps the intended location.
				if (AppConfig.hasSecondaryStorage && !AppConfig.storageWritable && videoOutputDir.startsWith("/storage/" + AppConfig.storageUuid)) {
					File outputFile = new File(videoOutputDir);
					if (!outputFile.canWrite()) {
						batch.outputPath = AppConfig.storageDirs[1] + File.separator + batch.displayName;
						batch.logPath = outputPath;
					} else {
						batch.outputPath = outputPath;
					}
				} else {
					batch.outputPath = outputPath;
				}

				// The output path is the last argument; the full list becomes batch.inputFiles.
				arguments.add(batch.outputPath);
				batch.inputFiles = (String[]) arguments.toArray(new String[arguments.size()]);
			} else {
				batch.m4aOutput = m4aOutput;
				// The video stream is dropped for video sources and for m4a output.
				if (!audioOnly || m4aOutput) {
					arguments.add("-vn");
				}

				arguments.add("-c:a");
				// Each codec entry holds the ffmpeg option in artist and its value in album, as
				// loaded from Cmd and Value; an entry whose artist is copy means stream copy.
				TrackInfo selectedTrack = (TrackInfo) codecList.get(selectedResolutionIndex);
				boolean copy = selectedTrack.artist.equals("copy");

				if (copy) {
					// Copying into mp3 from an mp4 or m4a source is replaced by a CBR encode at
					// -b:a 128K.
					if (!m4aOutput && (inputPath.endsWith(".mp4") || inputPath.endsWith(".m4a"))) {
						selectedTrack = new TrackInfo();
						selectedTrack.artist = "-b:a";
						selectedTrack.album = "128K";
						selectedTrack.title = "CBR";
						copy = false;
					}
				}

				// Codec choice: copy, aac for m4a output, libshine for entries titled CBR,
				// libmp3lame otherwise.
				String codec;
				if (copy) {
					codec = "copy";
				} else if (m4aOutput) {
					codec = "aac";
				} else if (selectedTrack.title.contains("CBR")) {
					codec = "libshine";
				} else {
					codec = "libmp3lame";
				}

				arguments.add(codec);
				// Audio-only sources map only stream 0:0 into the output.
				if (audioOnly) {
					arguments.add("-map");
					arguments.add("0:0");
				}

				if (!copy) {
					arguments.add(selectedTrack.artist);
					arguments.add(selectedTrack.album);
				}

				// Extension follows m4aOutput; uniqueOutputPath also updates batch.displayName.
				String outputPath = uniqueOutputPath(batch, audioOutputDir, m4aOutput ? "m4a" : "mp3");
				if (AppConfig.hasSecondaryStorage && !AppConfig.storageWritable && audioOutputDir.startsWith("/storage/" + AppConfig.storageUuid)) {
					File outputFile = new File(audioOutputDir);
					if (!outputFile.canWrite()) {
						batch.outputPath = AppConfig.storageDirs[1] + File.separator + batch.displayName;
						batch.logPath = outputPath;
					} else {
						batch.outputPath = outputPath;
					}
				} else {
					batch.outputPath = outputPath;
				}

				arguments.add(batch.outputPath);
				batch.inputFiles = (String[]) arguments.toArray(new String[arguments.size()]);
				if (audioSelected && artworkPath != null) {
					// embeds the saved cover into the converted file once ffmpeg has finished
					batch.callback = new FFmpegExecutor.ExecutionListener() {
						@Override
						public void onStart(String[] lines, int returnCode) {
						}

						@Override
						public void onSuccess(int convertedType, String outputFile) {
							// The artwork file is deleted on success and on failure, so each saved
							// cover is used once.
							File artworkFile = new File(artworkPath);

							try {
								Artwork artwork = ArtworkFactory.createArtworkFromFile(artworkFile);
								AudioFile audio = AudioFileIO.read(new File(batch.outputPath));
								Tag tag = audio.getTag();
								if (tag == null) {
									if (audio.getExt().toLowerCase().equals(SupportedFileFormat.MP3.getFilesuffix())) {
										tag = new ID3v24Tag();
									} else {
										tag = audio.createDefaultTag();
									}

									audio.setTag(tag);
								}

								tag.setField(artwork);
								audio.commit();
							} catch (Throwable embedError) {
								try {
									artworkFile.delete();
								} catch (Exception ignored) {
								}
								return;
							}

							try {
								artworkFile.delete();
							} catch (Exception ignored) {
							}
						}

						@Override
						public void onError(Exception error) {
						}
					};
				}

			}

			// batch.cancelled stores audioSelected.
			batch.cancelled = audioSelected;

			// batch.duration gets the end label minus the start label in ms, i.e. the length
			// shown, not a start time.
			long startMillis = TimeUtils.parseDuration(((TextView) timeLabels.get(2)).getText().toString()) - TimeUtils.parseDuration(((TextView) timeLabels.get(1)).getText().toString());
			batch.duration = startMillis;
			MediaManager manager = null;
			// Only direct launches reuse an existing MediaManager; external requests, or a missing
			// instance, go through init.
			if (getIntent().getIntExtra("CMD", 0) == 0) {
				manager = MediaManager.getInstance();
			}
			if (manager == null) {
				manager = MediaManager.init(this);
			}

			manager.enqueue(batch, true);
			if (commandType != 0) {
				Toast.makeText(this, StringIds.convertQueued, Toast.LENGTH_LONG).show();
			}

			// Internal launches go back to BaseActivity with an INTERN_CONVERT intent; external
			// callers just close.
			if (!externalCaller) {
				Intent intent = new Intent("INTERN_CONVERT");
				intent.setClass(this, BaseActivity.class);
				intent.putExtra("external", externalCaller);
				startActivity(intent);
			}

			finish();
		}
	}

	/**
	 * Seeks immediately, then marks a drag in progress so the poller and taps leave the thumbs
	 * alone.
	 */
	private void beginSeek(int thumbId, int position) {
		seekToPosition(thumbId, position);
		seeking = true;
	}

	private void endSeek() {
		seeking = false;
	}

	/**
	 * Shows the status text, runs the search on a background thread and swaps in the results on
	 * the UI thread. If the search throws, the status text stays visible and the grid hidden.
	 */
	private void searchImages(final String query) {
		this.statusText.setVisibility(View.VISIBLE);
		this.imageGrid.setVisibility(View.GONE);
		AsyncTask.execute(new Runnable() {
					@Override
					public void run() {
						try {
							final List result = searchAlbumImages(query);
							runOnUiThread(new Runnable() {
										@Override
										public void run() {
											imageAdapter.setItems(result);
											statusText.setVisibility(View.GONE);
											imageGrid.setVisibility(View.VISIBLE);
										}
							});
						} catch (Exception searchError) {
						}
					}
		});
	}

	/**
	 * Compares the external storage state with the value of Environment.MEDIA_MOUNTED.
	 */
	public boolean isStorageMounted() {
		return "mounted".equals(Environment.getExternalStorageState());
	}

	/**
	 * Probes inputPath with ffmpeg -i and parses the text log. Stream lines give the audio and
	 * video descriptions and copy options, the Duration line sets the range, and metadata lines
	 * give artist and album. It throws IllegalArgumentException for a missing file (cause
	 * FileNotFoundException) or a zero duration; both callers turn it into an error dialog that
	 * finishes the screen.
	 */
	public void loadMediaInfo() {
		if(AppConfig.playServicesAvailable) {
			try {
				FirebaseCrashlytics.getInstance().log("load_media");
			} catch (Exception e) {
			}
		}

		fileText.setText("File: " + inputPath);

		try {
			// If the native library is missing, the unsupported-device toast is shown and loading
			// stops.
			FFmpeg.execute(new String[]{"-hide_banner", "-i", inputPath});
		} catch (UnsatisfiedLinkError linkError) {
			Toast.makeText(this, StringIds.unsupportedDevice, Toast.LENGTH_LONG).show();
			return;
		}

		String output = Config.d();
		Logger.logMessage(output);
		String[] lines = output.split("\n");
		String videoDescription = null;
		String resolution = "";
		String fps = null;
		String bitrate = null;
		String album = null;
		String artist = null;
		String audioDescription = null;
		long duration = 0L;
		for(String rawLine : lines) {
			String line = rawLine.trim();
			if(line.startsWith("Stream #0:")) {
				if(line.contains("Audio:")) {
					// Example: "Audio: mp3, 44100 Hz, stereo, fltp, 192 kb/s" gives audioInfo "192
					// kb/s" and the description "mp3,  44100 Hz,  stereo, 192 kb/s"; fewer than
					// five fields give n/a.
					String[] parts = line.substring(line.indexOf("Audio: ") + 7).split(",");
					audioInfo = parts.length > 4 ? parts[4].trim().replace(" (default)", "") : "n/a";
					audioDescription = parts[0].split(" ")[0] + ", " + parts[1] + ", " + parts[2] + ", " + audioInfo;
				} else if(line.contains("Video:")) {
					String[] parts = line.substring(line.indexOf("Video: ") + 7).split(",");
					String codec = parts[0].split(" ")[0];
					// Example: "Video: h264 (High), yuv420p, 1280x720, 1500 kb/s, 30 fps" gives
					// codec h264 and resolution 1280x720, and keeps the bitrate and fps parts.
					// Values from an earlier video stream carry over when a later stream lacks
					// them.
					for(String part : parts) {
						if(part.trim().matches("^\\d+[x]\\d+.*")) {
							resolution = part.trim().split(" ")[0];
						} else if(part.contains("fps")) {
							fps = part;
						} else if(part.contains("kb/s")) {
							bitrate = part;
						}
					}

					videoDescription = new StringBuilder().append(codec).append(", ").append(resolution).append(bitrate != null ? ", " + bitrate : "")
					        .append(fps != null ? ", " + fps : "").toString();
				}
			} else {
				// Checked only on non-stream lines; wrapping the cause lets the callers tell a
				// missing file from unreadable media.
				if(line.contains("No such file or directory")) {
					throw new IllegalArgumentException(new FileNotFoundException(inputPath));
				}

				if(line.contains("Duration: ")) {
					int index = line.indexOf("Duration: ");
					try {
						// Takes the 11 characters after "Duration: ", e.g. 00:03:25.40. A parse
						// error leaves the duration at 0, which is rejected below.
						duration = TimeUtils.parseDuration(line.substring(index + 10, index + 21));
					} catch (NumberFormatException e) {
					}

					setTimeLabel(RangeSeekBar.Thumb.Min.getId(), 0L, true);
					setTimeLabel(RangeSeekBar.Thumb.Max.getId(), duration, true);
				} else if(line.contains("artist")) {
					artist = extractTagValue(line);
				} else if(line.contains("album")) {
					album = extractTagValue(line);
				}
			}
		}

		// A file without a usable duration is treated as invalid media.
		if(duration == 0L) {
			throw new IllegalArgumentException(inputPath);
		}

		// The shared lists may still hold a copy entry at index 0 from an earlier load; it is
		// removed before deciding again, so entries never pile up.
		if(((String) videoTitles.get(0)).contains("copy")) {
			videoTitles.remove(0);
			videoAdapter.notifyDataSetChanged();
		}

		if(((TrackInfo)codecList.get(0)).artist.equals("copy")) {
			codecList.remove(0);
			audioTitles.remove(0);
			audioAdapter.notifyDataSetChanged();
		}

		if(videoDescription != null) {
			videoInfoText.setText("Video: " + videoDescription);
			if(videoDescription.startsWith("h264")) {
				videoTitles.add(0, "copy (" + resolution + ")");
				videoAdapter.notifyDataSetChanged();
			}
		}

		if(audioDescription != null) {
			audioInfoText.setText("Audio: " + audioDescription);
			// An aac source gets an audio copy entry now; an mp3 source instead has the codec
			// toggle set to mp3 (unchecked).
			aacCopyable = audioDescription.startsWith("aac");
			boolean isMp3 = audioDescription.startsWith("mp3");
			mp3Copyable = isMp3;
			if(isMp3) {
				codecToggle.setChecked(!isMp3);
			} else if(aacCopyable) {
				TrackInfo copyTrack = new TrackInfo();
				copyTrack.artist = "copy";
				codecList.add(0, copyTrack);
				audioTitles.add(0, "copy (" + audioInfo + ")");
				audioAdapter.notifyDataSetChanged();
			}
		}

		// The bar's scale is the duration in ms, so thumb values and labels share that unit.
		rangeSeekBar.setScaleRangeMax(duration);
		setTimeLabel(RangeSeekBar.Thumb.Min.getId(), 0L, true);
		setTimeLabel(RangeSeekBar.Thumb.Max.getId(), duration, true);
		if(audioOnly) {
			albumArtView.setImageResource(MipmapIds.defaultAlbumArt);
			if(album != null) {
				albumTag = album;
			}

			if(artist != null) {
				artistTag = artist;
			}
		}

		new BitmapFactory.Options().inSampleSize = 1;
		if(!audioOnly) {
			// Video plays from a file URI; onPrepared from this activity marks readiness.
			videoView.setVideoPath("file://" + inputPath);
			videoView.requestFocus();
			videoView.setOnPreparedListener(this);
			// When the video finishes, playback returns to the range start.
			videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer player) {
							seekToRangeMinimum();
						}
			});
			((RequestBuilder) Glide.with(this).load(inputPath).l()).into(albumArtView);
		} else {
			try {
				// Errors reading embedded art are ignored; the default art set above stays.
				Bitmap bitmap = AudioArtLoader.loadEmbeddedArt(inputPath, 1);
				if(bitmap != null) {
					albumArtView.setImageBitmap(bitmap);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * During a thumb drag: for video the cover is hidden once, and start followed by pause draws a
	 * frame. It also marks the range edited and seeks live to the thumb's value.
	 */
	@Override
	public void onValueChanging(RangeSeekBar rangeSeekBar, int thumbId, float value) {
		if(!audioOnly && albumArtView.getVisibility() != View.GONE) {
			albumArtView.setVisibility(View.GONE);
			videoView.start();
			videoView.pause();
		}

		rangeEdited = true;
		beginSeek(thumbId, (int)value);
	}

	@Override
	public void onValueChangeStarted(RangeSeekBar rangeSeekBar, int thumbId, float value) {
	}

	/**
	 * Updates the current-time label and thumb value; the seek bar progress only moves when
	 * updateSeekBar is true.
	 */
	public void setPlaybackPosition(long position, boolean updateSeekBar) {
		if(updateSeekBar) {
			rangeSeekBar.setProgress(position);
		}

		updateTimeLabel(RangeSeekBar.Thumb.Current.getId(), position);
	}

	/**
	 * Any range change sends playback back to the new start.
	 */
	@Override
	public void onRangeChanged(RangeSeekBar rangeSeekBar, int thumbId, float value) {
		seekToRangeMinimum();
	}

	@Override
	public void onValueChangeFinished(RangeSeekBar rangeSeekBar, int thumbId, float value) {
		endSeek();
	}

	/**
	 * Request 0 is the storage-access flow: OK persists write permission (flag 2) on the returned
	 * URI, anything else asks again with the retry flag. Request 1 is an image from the gallery
	 * for the cover. Request 2 reloads the media on OK and closes the screen otherwise.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		this.awaitingResult = false;
		if(requestCode == 0) {
			if(resultCode == RESULT_OK) {
				getContentResolver().takePersistableUriPermission(data.getData(), 2);
				return;
			}

			this.awaitingResult = true;
			StorageUtils.requestStorageAccess(this, AppConfig.storageUuid, true, 0, getString(StringIds.permissionSummary), null);
			return;
		}

		if(requestCode == 1) {
			if(resultCode == RESULT_OK) {
				try {
					Bitmap picked = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
					applyAlbumArt(picked);
				} catch (IOException e) {
				}
			}
		} else if(requestCode == 2) {
			this.awaitingResult = false;
			if(resultCode == RESULT_OK) {
				// The reload is posted to the handler; a load error becomes a dialog whose button
				// finishes the screen.
				this.handler.post(() -> {
					try {
						loadMediaInfo();
					} catch (IllegalArgumentException loadError) {
						String message;
						if(loadError.getCause() != null && loadError.getCause() instanceof FileNotFoundException) {
							message = String.format("%s: %s", getString(StringIds.fileNotFound), loadError.getCause().getMessage());
						} else {
							message = String.format("%s: %s", getString(StringIds.invalidMedia), loadError.getMessage());
						}

						AlertDialog.Builder builder = (new AlertDialog.Builder(this)).setMessage(message).setPositiveButton(StringIds.close, new FinishActivityOnOkListener(this));

						try {
							builder.show();
						} catch (Exception e) {
						}
					}
				});
				return;
			}

			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Result code 2 tells the caller that a file was modified.
		if(resultModified) {
			setResult(2);
		}

		super.onBackPressed();
	}

	/**
	 * A click on the start label (index 1) or the end label opens the time picker. For video, an
	 * accuracy warning comes first until it is confirmed with the don't-ask box checked.
	 */
	@Override
	public void onClick(final View view) {
		final boolean isStartTime = view.equals(timeLabels.get(1));
		if(!audioOnly && !PrefsHelper.getInstance().getBoolean("time_inaccuracy_warned", false)) {
			View warningView = ((LayoutInflater)getSystemService("layout_inflater")).inflate(LayoutIds.timeWarning, null);
			((TextView)warningView.findViewById(ViewIds.warningText)).setText(StringIds.timeInaccuracyWarning);
			final CheckBox dontAsk = (CheckBox)warningView.findViewById(ViewIds.dontAskCheck);
			(new AlertDialog.Builder(this)).setView(warningView).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							if(dontAsk.isChecked()) {
								PrefsHelper.getInstance().putBoolean("time_inaccuracy_warned", true).apply();
							}

							showTimePicker((TextView)view, isStartTime);
						}
			}).show();
			return;
		}

		this.showTimePicker((TextView)view, isStartTime);
	}

	/**
	 * Dispatches the screen's buttons by view id to the settings dialog, tag editor, conversion or
	 * cover search.
	 */
	public void onClickView(View view) {
		if(view.getId() == ViewIds.outputSettingsButton) {
			showOutputSettingsDialog();
			return;
		}

		if(view.getId() == ViewIds.tagEditButton) {
			showTagEditor();
			return;
		}

		if(view.getId() == ViewIds.startButton) {
			startConversion();
			return;
		}

		if(view.getId() == ViewIds.albumArtButton) {
			showAlbumArtPicker();
		}
	}

	/**
	 * Audio finished, so the screen may turn off again.
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		getWindow().clearFlags(128);
	}

	/**
	 * Reads the launch extras, wires views and listeners, and for audio sources prepares a
	 * MediaPlayer asynchronously. Missing extras throw IllegalStateException.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activityMedia);
		// The user agent is resolved once per process from a WebView, with a fixed fallback
		// string; the image search sends it.
		if (AppConfig.userAgent == null) {
			try {
				AppConfig.userAgent = new WebView(this).getSettings().getUserAgentString();
			} catch (Exception e) {
				AppConfig.userAgent = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Mobile Safari/537.36";
			}
		}

		WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
		// Removes any dimming behind the window.
		attributes.dimAmount = 0.0F;
		this.getWindow().setAttributes(attributes);
		// Compares the host package's version code with a preference threshold whose default is
		// 1130.
		newPlayerSupported = PackageUtils.getVersionCode(this, AppConfig.converterHostPackage) >= PrefsHelper.getInstance().getInt(AppConfig.albumArtVerKey, 1130);
		Bundle extras = this.getIntent().getExtras();
		if (extras == null) {
			throw new IllegalStateException();
		}

		final Button formatIcon = (Button) this.findViewById(ViewIds.formatIcon);
		this.codecToggle = (SlideButton) this.findViewById(ViewIds.codecToggle);
		this.codecToggle.setOnCheckChangedListner(new SlideButton.OnCheckChangedListener() {
			@Override
			public void onCheckChanged(View view, boolean checked) {
				// Checked means m4a. The old copy entry is always removed, and a new one is added
				// only when the source codec matches the new format, so codecList and audioTitles
				// stay parallel.
				formatIcon.setBackgroundResource(checked ? DrawableIds.m4aIcon : DrawableIds.mp3Icon);
				OldMediaActivity.this.m4aOutput = checked;
				if (((TrackInfo) OldMediaActivity.codecList.get(0)).artist.equals("copy")) {
					OldMediaActivity.codecList.remove(0);
					OldMediaActivity.audioTitles.remove(0);
					OldMediaActivity.this.audioAdapter.notifyDataSetChanged();
				}

				// stream copy is offered only when the source codec matches the chosen format
				if (OldMediaActivity.this.m4aOutput && OldMediaActivity.this.aacCopyable || !OldMediaActivity.this.m4aOutput && OldMediaActivity.this.mp3Copyable) {
					TrackInfo copyTrack = new TrackInfo();
					copyTrack.artist = "copy";
					OldMediaActivity.codecList.add(0, copyTrack);
					OldMediaActivity.audioTitles.add(0, "copy (" + OldMediaActivity.this.audioInfo + ")");
					OldMediaActivity.this.audioAdapter.notifyDataSetChanged();
				}

			}
		});
		this.externalCaller = extras.getBoolean("external", false);
		this.commandType = extras.getInt("CMD", 0);
		// Direct launch extras carry the title, album id, path, output dirs, audio flag and media
		// id; the id is looked up by path when absent.
		if (this.commandType == 0) {
			this.titleTag = extras.getString("tle");
			this.albumId = extras.getLong("aid", -1L);
			this.inputPath = extras.getString("pth");
			this.audioOutputDir = extras.getString("adr", AppConfig.audioDir);
			this.videoOutputDir = extras.getString("vdr", AppConfig.videoDir);
			this.audioOnly = extras.getBoolean("aud", false);
			this.mediaId = extras.getLong("_id", -1L);
			if (this.mediaId == -1L) {
				this.mediaId = this.queryMediaId(this.inputPath, this.audioOnly);
			}
		} else {
			// External request: the output file's name becomes the title and its folder the audio
			// output dir.
			this.inputPath = extras.getString("INPUT");
			String output = extras.getString("OUTPUT");
			this.albumId = MediaStoreHelper.getAlbumId(this, this.inputPath);
			String meta = extras.getString("META", "");
			// The cover path follows art_uri= in the META extra; e.g.
			// "...|-metadata|art_uri=/a/b.jpg" gives /a/b.jpg, and any text after a further = is
			// cut off.
			int artIndex = meta.indexOf("|-metadata|art_uri=");
			if (artIndex >= 0) {
				this.artworkPath = meta.substring(artIndex).split("=")[1];
			}

			File outputFile = new File(output);
			this.titleTag = outputFile.getName();
			this.outputName = this.titleTag;
			this.audioOutputDir = outputFile.getParent();
			this.videoOutputDir = AppConfig.videoDir;
			// 46 is the code of '.'; audio-only is decided by finding the extension as a substring
			// of "mp3,ogg,m4a,aac".
			int dotIndex = this.inputPath.lastIndexOf(46);
			if (dotIndex != -1) {
				this.audioOnly = "mp3,ogg,m4a,aac".contains(this.inputPath.substring(dotIndex + 1).toLowerCase());
			}

			this.mediaId = this.queryMediaId(this.inputPath, this.audioOnly);
			// External requests flip the codec toggle from its initial state.
			this.codecToggle.toggle();
		}

		String fileName = new File(this.inputPath).getName();
		int extensionIndex = fileName.lastIndexOf(".");
		// The default output name replaces any earlier value: song.mp3 gives song-mc, while a name
		// without an extension or starting with a dot gets an mc- prefix.
		this.outputName = extensionIndex > 0 ? fileName.substring(0, extensionIndex) + "-mc" : "mc-" + fileName;

		this.albumArtView = (ImageView) this.findViewById(ViewIds.albumArt);
		this.titleView = (TextView) this.findViewById(ViewIds.titleText);
		this.titleView.setText(this.titleTag);
		this.titleView.setSelected(true);
		this.videoContainer = (FrameLayout) this.findViewById(ViewIds.videoContainer);
		this.videoView = (VideoView) this.findViewById(ViewIds.videoView);
		this.videoView.setOnTouchListener(this);
		this.rangeSeekBar = (RangeSeekBar) this.findViewById(ViewIds.rangeSeekBar);
		this.rangeSeekBar.setListener(this);
		// The order added here fixes the index-to-thumb mapping used by setTimeLabel and
		// startConversion.
		this.timeLabels = new Vector();
		this.timeLabels.add((TextView) this.findViewById(ViewIds.currentTimeLabel));
		this.timeLabels.add((TextView) this.findViewById(ViewIds.startTimeLabel));
		this.timeLabels.add((TextView) this.findViewById(ViewIds.endTimeLabel));
		((TextView)this.timeLabels.get(1)).setOnClickListener(this);
		((TextView)this.timeLabels.get(2)).setOnClickListener(this);
		this.overlayView = (ImageView) this.findViewById(ViewIds.playOverlay);
		// convertButton holds the tag-edit button, which is hidden in video mode.
		this.convertButton = (Button) this.findViewById(ViewIds.tagEditButton);
		final LinearLayout audioOptions = (LinearLayout) this.findViewById(ViewIds.audioOptionsLayout);
		final LinearLayout videoOptions = (LinearLayout) this.findViewById(ViewIds.videoOptionsLayout);
		final LinearLayout videoExtraOptions = (LinearLayout) this.findViewById(ViewIds.videoExtraLayout);
		final Button modeIcon = (Button) this.findViewById(ViewIds.modeIcon);
		SlideButton modeToggle = (SlideButton) this.findViewById(ViewIds.modeToggle);
		modeToggle.setOnCheckChangedListner(new SlideButton.OnCheckChangedListener() {
					// Checked means audio mode: the spinner switches to the audio codec list and
					// the audio options are shown. Either way, output resets to m4a and the codec
					// toggle follows.
					@Override
					public void onCheckChanged(View view, boolean checked) {
						if(checked) {
							modeIcon.setBackgroundResource(DrawableIds.audioModeIcon);
							resolutionSpinner.setAdapter(audioAdapter);
							modeLabel.setText(getResources().getString(StringIds.audioMode));
							audioOptions.setVisibility(View.VISIBLE);
							videoOptions.setVisibility(View.INVISIBLE);
							videoExtraOptions.setVisibility(View.GONE);
							convertButton.setVisibility(View.VISIBLE);
						} else {
							modeIcon.setBackgroundResource(DrawableIds.videoModeIcon);
							resolutionSpinner.setAdapter(videoAdapter);
							modeLabel.setText(getResources().getString(StringIds.videoMode));
							audioOptions.setVisibility(View.GONE);
							videoOptions.setVisibility(View.VISIBLE);
							videoExtraOptions.setVisibility(View.VISIBLE);
							convertButton.setVisibility(View.INVISIBLE);
						}

						OldMediaActivity.this.audioSelected = checked;
						OldMediaActivity.this.m4aOutput = true;
						OldMediaActivity.this.codecToggle.setChecked(OldMediaActivity.this.m4aOutput);
					}
		});
		// Audio sources cannot switch to video mode.
		if(this.audioOnly) {
			modeToggle.lock();
		}

		this.modeLabel = (TextView) this.findViewById(ViewIds.modeLabel);
		this.resolutionSpinner = (Spinner) this.findViewById(ViewIds.resolutionSpinner);
		this.presetSpinner = (Spinner) this.findViewById(ViewIds.presetSpinner);
		this.fpsSpinner = (Spinner) this.findViewById(ViewIds.fpsSpinner);
		this.videoInfoText = (TextView) this.findViewById(ViewIds.videoInfo);
		this.audioInfoText = (TextView) this.findViewById(ViewIds.audioInfo);
		this.fileText = (TextView) this.findViewById(ViewIds.fileInfo);
		this.adContainer = (ViewGroup) this.findViewById(ViewIds.bannerContainer);
		PrefsHelper.init(this);
		this.bannerHelper = new BannerHelper(this, this.adContainer, "media");
		this.seeking = false;
		this.loadingView = this.findViewById(ViewIds.pausedIndicator);
		if(this.audioOnly) {
			this.audioPlayer = new MediaPlayer();
			// Holds a partial wake lock (1) during playback and plays on the music stream (3).
			this.audioPlayer.setWakeMode(this.getApplicationContext(), 1);
			this.audioPlayer.setAudioStreamType(3);
			this.audioPlayer.setOnPreparedListener(this);
			this.audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
						@Override
						public boolean onError(MediaPlayer player, int what, int extra) {
							if(AppConfig.playServicesAvailable) {
								try {
									FirebaseCrashlytics.getInstance().log(String.format("mp.onError, %d, %d", new Object[]{Integer.valueOf(what), Integer.valueOf(extra)}));
								} catch (Exception e) {
								}
							}

							// Returning false lets MediaPlayer also call the completion listener
							// after an error.
							return false;
						}
			});
			this.audioPlayer.setOnCompletionListener(this);
			this.audioPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
						@Override
						public void onSeekComplete(MediaPlayer player) {
							// Updates the current label without moving the bar, then restarts the
							// poller.
							OldMediaActivity.this.seekPosition = player.getCurrentPosition();
							setPlaybackPosition((long)OldMediaActivity.this.seekPosition, false);
							handler.postDelayed(positionUpdater, 100L);
						}
			});

			// Playback prefers the MediaStore URI for mediaId and falls back to the raw path. If
			// both fail, the error is only reported, and playState stays 0, so taps do nothing.
			try {
				Uri mediaUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, this.mediaId);
				this.audioPlayer.setDataSource(this, mediaUri);
				this.audioPlayer.prepareAsync();
			} catch (Exception uriError) {
				try {
					this.audioPlayer.setDataSource(this.inputPath);
					this.audioPlayer.prepareAsync();
				} catch (Exception pathError) {
					if(AppConfig.playServicesAvailable) {
						try {
							FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
							String message = String.format("%s,%s", Long.valueOf(this.mediaId), this.inputPath);
							crashlytics.recordException(new IllegalStateException(message, pathError));
						} catch (Exception e) {
						}
					}
				}
			}
		}

		this.bannerHelper.show(LayoutIds.screenBanner);
		this.analytics = EventTracker.getInstance();
		(new Handler()).postDelayed(new Runnable() {
			@Override
			public void run() {
				adManager = new AdManager(
				    OldMediaActivity.this,
				    (LinearLayout) OldMediaActivity.this.findViewById(ViewIds.adLayout)
				);
				PrefsHelper prefs = PrefsHelper.getInstance();
				adManager.admobBannerId = prefs.getString("ad_admob.bid2", "YOUR_ADMOB_BANNER_ID");
				adManager.smaatoBannerId = prefs.getInt("ad_smaato.nbid2", -1);
				adManager.adcolonyZoneId = prefs.getString("ad_adcolony.bid2", "YOUR_ADCOLONY_ZONE_ID");
				adManager.facebookPlacementId = prefs.getString("ad_facebook.bid2", "YOUR_FACEBOOK_PLACEMENT_ID");
				if (!PrefsHelper.getInstance().getBoolean("ad.disable_fa", false)) {
					adManager.setEventListener(new AdListener() {

						@Override
						public void onAdEvent(AdManager.AdNetwork network, int type, String placement, Object detail) {
							if (analytics != null) {
								String message;
								if (detail instanceof Throwable) {
									message = ((Throwable) detail).getMessage();
								} else if (detail instanceof String) {
									message = (String) detail;
								} else {
									message = null;
								}

								analytics.logAdEvent(network.toString(), AdListener.eventName(type), placement, message);
							}
						}
					});
				}

				adManager.loadAd(PrefsHelper.getInstance().getInt(AppConfig.adDelayKey, AppConfig.adShownCount));
			}
		}, 500L);
		View albumArtButton = this.findViewById(ViewIds.albumArtButton);
		// Cover editing is offered only for audio sources.
		if(this.audioOnly) {
			albumArtButton.setVisibility(View.VISIBLE);
		} else {
			albumArtButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Stops the video if it is playing, or releases the audio player, then tears down ads and the
	 * banner.
	 */
	@Override
	protected void onDestroy() {
		if (AppConfig.playServicesAvailable) {
			try {
				FirebaseCrashlytics.getInstance().log("ma_on_destroy");
			} catch (Exception e) {
			}
		}

		if(!this.audioOnly) {
			if(this.videoView.isPlaying()) {
				this.videoView.stopPlayback();
			}
		} else {
			this.audioPlayer.release();
			this.audioPlayer = null;
		}

		AdManager manager = this.adManager;
		if(manager != null) {
			manager.destroy();
			this.adManager = null;
		}

		this.bannerHelper.destroy();
		super.onDestroy();
	}

	/**
	 * Saves the video position and pauses playback and ads. For external callers, when something
	 * was modified it sends a CMD -4 result intent to the caller's PKG.ACTIVITY. It then finishes
	 * unless a picker or permission result is pending.
	 */
	@Override
	protected void onPause() {
		if(AppConfig.playServicesAvailable) {
			try {
				FirebaseCrashlytics.getInstance().log("ma_on_pause");
			} catch (Exception e) {
			}
		}

		super.onPause();
		// The video position is saved even for audio sources; onResume seeks the VideoView to
		// whatever is stored here.
		this.resumePosition = this.videoView.getCurrentPosition();
		this.pausePlayback(true);
		this.videoView.pause();
		AdManager manager = this.adManager;
		if(manager != null) {
			manager.pause();
		}

		if(this.externalCaller) {
			if(this.resultModified) {
				try {
					Intent intent = this.getIntent();
					String callerPackage = intent.getStringExtra("PKG");
					String callerActivity = intent.getStringExtra("ACTIVITY");
					Intent resultIntent = new Intent("EXTERN_CONVERT");
					resultIntent.setClassName(callerPackage, callerPackage + "." + callerActivity);
					resultIntent.putExtra("CMD", -4);
					resultIntent.putExtra("OUTPUT", this.inputPath);
					resultIntent.putExtra("RESULT", 0);
					this.startActivity(resultIntent);
				} catch (Exception e) {
				}
			}

			if(!this.awaitingResult) {
				this.finish();
			}
		}

	}

	/**
	 * Marks the player prepared (playState 1), which lets taps start playback. For video it also
	 * resizes the view whenever the video reports non-zero dimensions.
	 */
	@Override
	public void onPrepared(MediaPlayer player) {
		if(!this.audioOnly) {
			player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
						@Override
						public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
							if(width != 0 && height != 0) {
								adjustVideoSize(mp, width, height);
							}
						}
			});
		}

		playState = 1;
	}

	/**
	 * Persists the image size code (i or m), then reruns the search with the current query text.
	 */
	public void onRadioButtonClicked(View view) {
		if(view.getId() == ViewIds.sizeIconRadio) {
			PrefsHelper.getInstance().putString("album.img_size", "i").apply();
			this.imageSize = "i";
			this.searchImages(this.searchEdit.getText().toString());
			return;
		}

		if(view.getId() == ViewIds.sizeMediumRadio) {
			PrefsHelper.getInstance().putString("album.img_size", "m").apply();
			this.imageSize = "m";
			this.searchImages(this.searchEdit.getText().toString());
		}

	}

	/**
	 * Restores the saved video position. On devices whose manufacturer string starts with the
	 * prefix checked here, the cover view is shown again.
	 */
	@Override
	protected void onResume() {
		if(AppConfig.playServicesAvailable) {
			try {
				FirebaseCrashlytics.getInstance().log("ma_on_resume");
			} catch (Exception e) {
			}
		}

		super.onResume();
		int position = this.resumePosition;
		if(position != -1) {
			this.videoView.seekTo(position);
			this.videoView.resume();
			if(Build.MANUFACTURER.startsWith("LG")) {
				this.albumArtView.setVisibility(View.VISIBLE);
			}
		}

		AdManager manager = this.adManager;
		if(manager != null) {
			manager.resume();
		}

	}

	/**
	 * On first use, loads resolution.json into the static lists, then builds the spinner adapters
	 * and posts loadMediaInfo. A load failure shows an error dialog that finishes the screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		try {
			// Runs only while codecList is null; read and parse errors are swallowed, leaving the
			// lists unset.
			if(codecList == null) {
				AssetManager.AssetInputStream assetStream = (AssetManager.AssetInputStream)this.getResources().getAssets().open("resolution.json");
				BufferedReader reader = new BufferedReader(new InputStreamReader(assetStream));
				StringBuilder builder = new StringBuilder();

				while(true) {
					String line = reader.readLine();
					if(line == null) {
						break;
					}

					builder.append(line + "\n");
				}

				reader.close();
				JSONObject root = new JSONObject(builder.toString());
				codecList = new ArrayList();
				resolutionList = new ArrayList();
				audioTitles = new ArrayList();
				videoTitles = new ArrayList();
				presetList = new ArrayList();
				JSONArray codecs = root.getJSONArray("Codec");

				for(int i = 0; i < codecs.length(); ++i) {
					JSONObject codecJson = codecs.getJSONObject(i);
					TrackInfo track = new TrackInfo();
					// Codec entries store Title in title, Cmd in artist and Value in album;
					// startConversion relies on this mapping.
					track.title = codecJson.getString("Title");
					track.artist = codecJson.getString("Cmd");
					track.album = codecJson.getString("Value");
					codecList.add(track);
					audioTitles.add(track.title);
				}

				JSONArray resolutions = root.getJSONArray("Resolution");

				for(int i = 0; i < resolutions.length(); ++i) {
					JSONObject resolutionJson = resolutions.getJSONObject(i);
					MediaEntry entry = new MediaEntry();
					entry.title = resolutionJson.getString("Title");
					entry.width = resolutionJson.getInt("Width");
					entry.height = resolutionJson.getInt("Height");
					resolutionList.add(entry);
					videoTitles.add(entry.title);
				}

				JSONArray presets = root.getJSONArray("Preset");

				for(int i = 0; i < presets.length(); ++i) {
					String presetTitle = presets.getJSONObject(i).getString("Title");
					presetList.add(presetTitle);
				}
			}
		} catch (IOException | JSONException e) {
		}

		this.audioAdapter = new ArrayAdapter(this, LayoutIds.spinnerItem, audioTitles);
		this.audioAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.videoAdapter = new ArrayAdapter(this, LayoutIds.spinnerItem, videoTitles);
		this.videoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The resolution spinner starts on the list matching the current mode.
		this.resolutionSpinner.setAdapter(this.audioSelected ? this.audioAdapter : this.videoAdapter);
		ArrayAdapter presetAdapter = new ArrayAdapter(this, LayoutIds.spinnerItem, presetList);
		presetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.presetSpinner.setAdapter(presetAdapter);
		// Frame-rate choices; the empty first entry keeps the source rate and lets a copy entry
		// stay a stream copy.
		ArrayAdapter fpsAdapter = new ArrayAdapter(this, LayoutIds.spinnerItem, Arrays.asList(new String[]{"", "15", "30", "60", "120"}));
		fpsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.fpsSpinner.setAdapter(fpsAdapter);
		// Posted so the probe runs after onStart returns, with the views and adapters already set
		// up.
		new Handler().post(() -> {
			try {
				this.loadMediaInfo();
			} catch (IllegalArgumentException loadError) {
				String message;
				if(loadError.getCause() != null && loadError.getCause() instanceof FileNotFoundException) {
					message = String.format("%s: %s", this.getString(StringIds.fileNotFound), loadError.getCause().getMessage());
				} else {
					message = String.format("%s: %s", getString(StringIds.invalidMedia), loadError.getMessage());
				}

				AlertDialog.Builder builder = (new AlertDialog.Builder(this)).setMessage(message).setPositiveButton(StringIds.close, new FinishActivityListener(this));

				try {
					builder.show();
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Any touch hides the video cover. On the video or art view, ACTION_DOWN (0) records x, and
	 * ACTION_UP (1) or ACTION_CANCEL (3) toggles playback, or releases the current thumb while
	 * seeking. The event is always consumed.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(!this.audioOnly) {
			this.albumArtView.setVisibility(View.GONE);
		}

		float x = event.getX();
		int action = event.getAction();
		if(view.getId() == ViewIds.videoView || view.getId() == ViewIds.albumArt) {
			// 255 masks the action to its base type, dropping the pointer index bits.
			int maskedAction = action & 255;
			if(maskedAction != 0) {
				if(maskedAction == 1 || maskedAction == 3) {
					if(!this.seeking) {
						this.animateControls();
					} else {
						this.rangeSeekBar.releaseThumb(RangeSeekBar.Thumb.Current.getId());
					}
				}
			} else {
				this.touchX = x;
			}
		}

		return true;
	}
}
