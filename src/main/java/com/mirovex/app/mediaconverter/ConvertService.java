/*
 * Runs media conversion requests as a background IntentService. onHandleIntent either deletes a
 * file along with its media-store row, or, when storage permission allows, passes the intent to
 * handleConvertIntent. That method removes a duplicate from the queue, may start a cover-art
 * download, and then calls buildJob, which turns the intent extras into an ffmpeg argument array
 * and enqueues it on MediaManager. Bound clients register tasks with setTaskName and report their
 * end status with startConversion. The pendingIds list links those two calls: the first
 * registration raises the progress notification or opens an activity, and the last completion
 * schedules stopForeground and posts a final notification.
 */
package com.mirovex.app.mediaconverter;

import media.FileScanner;

import android.Manifest;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.db.AppResourceIds;
import app.db.ConsentManager;
import app.db.DrawableIds;
import app.db.IntegerIds;

import app.util2.BitmapUtils;
import app.util2.Logger;
import app.util2.StorageUtils;

import startup.FirebaseInitializer;
import compat.NotificationChannelFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.SupportedFileFormat;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.id3.ID3v24Tag;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.images.ArtworkFactory;

/**
 * A {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 * <p>
 */
public class ConvertService extends IntentService {
  /**
   * Returned from onBind when the bind intent has no action, so in-process clients can reach the
   * service instance directly.
   */
  public class LocalBinder extends Binder {
    ConvertService getService() {
      return ConvertService.this;
    }
  }

  /**
   * Shared by showProgressNotification and the completion path in startConversion, and created
   * lazily by whichever runs first. It is always posted under notification id 1, so each post
   * replaces the previous one.
   */
  private NotificationCompat.Builder notification;
  /**
   * Set on the first setTaskName call while it is still zero; nothing in this class resets it.
   */
  private long startTime;

  private final IBinder binder = new LocalBinder();

  /**
   * Starts at 1; onBind increments it and onUnbind decrements it.
   */
  int bindCount = 1;

  /**
   * Holds the boxed Long ids added by setTaskName and removed by startConversion. Whether it is
   * empty decides when the notification is raised and when stopForeground is scheduled.
   */
  List pendingIds = new ArrayList();
  /**
   * Handed to clients whose bind intent carries an action.
   */
  private final IConvertService.ConvertServiceStub callback = new IConvertService.ConvertServiceStub() {
    // Created during field initialisation, so it is bound to the looper of the thread that
    // constructs the service.
    private final Handler handler = new Handler();
    // Posted after the last task ends. It checks pendingIds again when it runs, so a task
    // registered during the delay keeps the service in the foreground. stopForeground(false)
    // leaves the notification visible.
    private final Runnable stopForegroundTask = new Runnable() {
      @Override
      public void run() {
        if (pendingIds.isEmpty()) {
          Logger.logMessage("stop foreground");
          stopForeground(false);
        }
      }
    };

    // Used when no notification is raised (Android 14+) or when setTaskName fails.
    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
    private void openActivity() {
      try {
        Intent pageIntent = new Intent("DUMMY_CONVERT", null, ConvertService.this, BaseActivity.class);
        pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(pageIntent);
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    }

    // Copies an executable asset to external storage and returns the copy's path. It picks the
    // first device ABI that is also in AppConfig.supportedAbis, and maps both arm64-v8a and "no
    // match" to armeabi-v7a. For example, SUPPORTED_ABIS {arm64-v8a, armeabi-v7a} first matches
    // arm64-v8a, which is then mapped to armeabi-v7a.
    @Override
    public String getStatusMessage() {
      final String[] rawCpuabis = android.os.Build.SUPPORTED_ABIS;
      String currentAbi = null;
      for (final String abi : rawCpuabis) {
        if (AppConfig.supportedAbis.contains(abi)) {
          currentAbi = abi;
          break;
        }
      }
      if (currentAbi == null) {
        currentAbi = "";
      }
      if ("arm64-v8a".equals(currentAbi) || currentAbi.isEmpty()) {
        currentAbi = "armeabi-v7a";
      }

      String assetName = currentAbi + "/mediaplay";

      File outFile;
      // Above API 29 the copy goes to the public Downloads directory; otherwise it goes to the
      // app's external files directory.
      if (android.os.Build.VERSION.SDK_INT > 29) {
        outFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mediaplay");
      } else {
        outFile = new File(getExternalFilesDir(null), "mediaplay");
      }
      InputStream is = null;
      FileOutputStream fos = null;
      try {
        // If the asset cannot be opened, a file of the same name in the app-private "bin"
        // directory is read instead.
        try {
          is = getAssets().open(assetName);
        } catch (Exception e) {
          File binDir = getDir("bin", MODE_PRIVATE);
          is = new FileInputStream(new File(binDir, "mediaplay"));
        }
        // A previous copy is removed first; a failure here is only recorded, and the write below
        // still proceeds.
        if (outFile.exists()) {
          try {
            outFile.delete();
          } catch (Exception e) {
            if (AppConfig.playServicesAvailable) {
              FirebaseCrashlytics.getInstance().recordException(e);
            }
          }
        }

        fos = new FileOutputStream(outFile);
        int r = 0;
        byte[] data = new byte[1024];
        // Copies in 1 KB chunks until read signals end of stream.
        while ((r = is.read(data)) > 0) {
          fos.write(data, 0, r);
        }
      } catch (Exception e) {
        if (AppConfig.playServicesAvailable) {
          FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Any failure to open or copy reaches the caller as an IllegalStateException naming the
        // asset path.
        throw new IllegalStateException(assetName + ": " + e.getMessage());
      } finally {
        // Each stream is closed in its own try, so a failure closing one does not stop the other
        // from closing.
        try {
          if (fos != null) {
            fos.close();
          }
        } catch (Exception e) {
        }
        try {
          if (is != null) {
            is.close();
          }
        } catch (Exception e) {
        }
      }

      return outFile.getPath();
    }

    // Returns an integer resource. On API 23 to 32 it throws IllegalStateException when
    // WRITE_EXTERNAL_STORAGE is not granted, so callers must handle that.
    @Override
    public int getActiveCount() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        if (ContextCompat.checkSelfPermission(ConvertService.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          throw new IllegalStateException();
        }
      }
      return getResources().getInteger(IntegerIds.spanCountTablet);
    }

    // Registers a task id as pending. The notification is only surfaced when no task was pending
    // before: Android 14+ opens an activity, while older versions show the progress notification
    // in the foreground and start ConsentManager once. Any exception in this path falls back to
    // openActivity.
    @Override
    public void setTaskName(long id, String title) {
      try {
        if (pendingIds.isEmpty()) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            openActivity();
          } else {
            showProgressNotification(getString(AppResourceIds.progressText));
            if (!ConsentManager.started) {
              ConsentManager.getInstance(ConvertService.this).start2();
            }
          }
        }
        if (startTime == 0) {
          startTime = System.currentTimeMillis();
        }
        // The id is added after the emptiness check, so only the first of several tasks triggers
        // the notification.
        pendingIds.add(id);
      } catch (Exception e) {
        openActivity();
      }
    }

    // When a status ends a task and the list becomes empty, this restarts the delayed foreground
    // stop and replaces the progress text with an error message (1), a cancelled message (7) or a
    // done message (any other value).
    @Override
    public void startConversion(long id, int type, final String path, int count) {
      // every status except 8 ends the task
      if (type != 8) {
        // The long id cannot narrow to int, so it is boxed and resolves to remove(Object). This
        // drops the matching Long rather than removing by index.
        pendingIds.remove(id);
        if (pendingIds.isEmpty()) {
          try {
            // Cancels an earlier pending stop so only one is queued, and the delay restarts.
            handler.removeCallbacks(stopForegroundTask);
            handler.postDelayed(stopForegroundTask, AppConfig.foregroundStopDelay);

            if (notification == null) {
              // Same lazy creation as in showProgressNotification; it is needed when no progress
              // notification was built earlier, for example on Android 14+.
              notification = new NotificationCompat.Builder(ConvertService.this, "progress").setSmallIcon(DrawableIds.notificationIcon);
            }
            PendingIntent pendingIntent;
            // Android 12+ needs an explicit mutability flag. Older versions open BaseActivity with
            // ACTION_MAIN instead of MainActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
              pendingIntent = PendingIntent.getActivity(ConvertService.this, 0, new Intent(ConvertService.this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
              pendingIntent = PendingIntent.getActivity(ConvertService.this, 0, new Intent(Intent.ACTION_MAIN, null, ConvertService.this, BaseActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

            }
            notification.setContentIntent(pendingIntent);
            notification.setContentText(getString(type == 1 ? AppResourceIds.convertErrorText : (type == 7 ? AppResourceIds.convertCancelledText : AppResourceIds.convertDoneText)));
            // Makes the final notification dismissible; id 1 replaces the progress notification in
            // place.
            notification.setOngoing(false);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1, notification.build());
          } catch (Exception e) {
            if (AppConfig.playServicesAvailable) {
              FirebaseCrashlytics.getInstance().recordException(e);
            }
          }
        }
      }
    }
  };

  public ConvertService() {
    super("ConvertService");
  }

  /**
   * Embeds the image file as cover art in item.outputPath. If the file has no tag, an ID3v2.4 tag
   * is created for mp3 files and the format's default tag for others. Errors are swallowed, and
   * the image file is deleted in every case.
   */
  private void applyArtwork(File img, MediaItem item) {
    try {
      Artwork artwork = ArtworkFactory.createArtworkFromFile(img);
      AudioFile f = AudioFileIO.read(new File(item.outputPath));
      Tag tag = f.getTag();
      if (tag == null) {
        if (f.getExt().toLowerCase().equals(SupportedFileFormat.MP3.getFilesuffix())) {
          tag = new ID3v24Tag();
        } else {
          tag = f.createDefaultTag();
        }
        f.setTag(tag);
      }
      tag.setField(artwork);
      f.commit();
    } catch (Throwable e) {
    } finally {
      try {
        img.delete();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Writes one "file '<path>'" line per source, the list format read by ffmpeg's concat demuxer,
   * into a fixed ".segments" file under the first storage directory. The file is truncated on each
   * call. A single quote is closed, escaped and reopened: a'b becomes file 'a'\''b'.
   */
  private String writeConcatList(MediaItem item) throws IOException {
    String segmentFile = AppConfig.storageDirs[0] + "/.segments";
    File file = StorageUtils.createFile(segmentFile);
    FileOutputStream fos = new FileOutputStream(file);
    for (String inputFile : item.sourcePaths) {
      StringBuilder sb = new StringBuilder();
      sb.append(String.format("file '%s'", inputFile.replaceAll("\\'", "\\'\\\\'\\'")));
      fos.write(sb.toString().getBytes());
      fos.write("\n".getBytes());
    }
    fos.close();
    return segmentFile;
  }

  /**
   * Prepares in-place conversion: the output goes to a "_"-prefixed sibling of the first source,
   * the target is the source itself, and sources are marked for deletion. For example, /m/song.m4a
   * gives output /m/_song.m4a. Returns true.
   */
  private boolean setupOutputPath(MediaItem item) {
    item.deleteSources = true;
    File f = new File(item.sourcePaths[0]);
    item.outputPath = f.getParent() + "/_" + f.getName();
    item.targetPath = item.sourcePaths[0];
    return true;
  }

  /**
   * Checks WRITE_EXTERNAL_STORAGE only; onHandleIntent calls this from API 23 onward.
   */
  private boolean hasStoragePermission() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Turns a convert intent into a MediaItem with an ffmpeg argument array and enqueues it. The
   * caller can supply the whole list in FFMPEG_ARGS, whose last entry is the output path.
   * Otherwise the list is built here from the metadata options and the CMD mode. Some paths report
   * a result and return without enqueueing anything.
   */
  private void buildJob(final Intent intent, int taskId, String args, final String artPath) {
    MediaItem item = new MediaItem();
    item.audioOutput = true;
    item.requestAction = intent.getAction();
    item.taskId = taskId;
    item.commandType = intent.getIntExtra("CMD", 0);
    // INPUT holds one or more source paths separated by ':'; names are derived from the first.
    item.sourcePaths = intent.getStringExtra("INPUT").split(":");
    // outputPath and targetPath start equal; the in-place modes later redirect outputPath to a
    // temporary file while targetPath keeps the source.
    item.targetPath = item.outputPath = intent.getStringExtra("OUTPUT");
    item.optionArgs = intent.getStringExtra("OPT");
    item.metadataArgs = args;
    item.deleteSources = intent.getBooleanExtra("DEL_INPUT", true);
    item.callerPackage = intent.getStringExtra("PKG");
    item.callerActivity = intent.getStringExtra("ACTIVITY");

    List<String> commands = intent.getStringArrayListExtra("FFMPEG_ARGS");
    final boolean useShine = intent.getBooleanExtra("USE_SHINE", true);
    String sourcePath = item.sourcePaths[0];
    int nameStart = sourcePath.lastIndexOf("/") + 1;
    // A dot counts as the extension only if it comes after the last slash. For example, /a.b/song
    // gives "song", and /x/song.flac gives "song".
    int extIndex = sourcePath.lastIndexOf(".");
    // converted name
    item.displayName = extIndex > nameStart ? sourcePath.substring(nameStart, extIndex) : sourcePath.substring(nameStart);

    if (commands != null) {
      final String callerPackage = intent.getPackage();
      item.m4aOutput = item.commandType == -3;
      // The display name becomes the file name of the last argument, including its extension.
      item.displayName = item.outputPath = commands.get(commands.size() - 1);
      item.displayName = item.displayName.substring(item.displayName.lastIndexOf("/") + 1);
      String outputFilePath = item.outputPath;
      if (!outputFilePath.startsWith(Environment.getExternalStorageDirectory().toString())) {
        outputFilePath = outputFilePath.replace(callerPackage, getApplicationContext().getPackageName());
      }
    } else {
      commands = new ArrayList();

      String title = null, album = null, artist = null, album_artist = null;
      // OPT comes before META when both are present; otherwise whichever one is non-null is used.
      String metadata = item.metadataArgs != null ? (item.optionArgs != null ? (item.optionArgs + item.metadataArgs) : item.metadataArgs) : item.optionArgs;
      if (metadata != null) {
        // Splits on the literal "|-metadata|" separator, and each non-empty piece becomes a
        // "-metadata" pair. For example, "|-metadata|title=A|-metadata|artist=B" yields -metadata
        // title=A -metadata artist=B. The title, album, artist and albumArtist values are also
        // kept for mode -4.
        String cmdLine = metadata.replace("|-metadata|", "\t");
        StringTokenizer tokenizer = new StringTokenizer(cmdLine, "\t");
        while (tokenizer.hasMoreTokens()) {
          commands.add("-metadata");
          String token = tokenizer.nextToken();
          commands.add(token);
          if (token.startsWith("title=")) {
            title = token.substring(6);
          } else if (token.startsWith("album=")) {
            album = token.substring(6);
          } else if (token.startsWith("artist=")) {
            artist = token.substring(7);
          } else if (token.startsWith("albumArtist=")) {
            album_artist = token.substring(12);
          }
        }
      }
      // -5 falls through into -1 and -8 falls through into -2. -4 never runs ffmpeg. Values not
      // listed add no codec options.
      switch (item.commandType) {
        // There is no break: after the in-place setup and the art listener, execution continues
        // into case -1 for the encoder options and the .mp3 name.
        case -5:
          if (!setupOutputPath(item)) {
            return;
          }
          if (artPath != null) {
            final File img = new File(artPath);
            // When ffmpeg finishes, the listener waits once for 2 seconds if the downloaded art
            // file is not there yet. If the file still does not exist, no art is embedded.
            item.callback = new FFmpegExecutor.ExecutionListener() {
              @Override
              public void onOutput(String[] outputItems, int total) {
              }

              @Override
              public void onFinish(int status, String statusMessage) {
                if (img.exists()) {
                  applyArtwork(img, item);
                } else {
                  try {
                    Thread.sleep(2000);
                  } catch (InterruptedException e) {
                  }
                  if (img.exists()) {
                    applyArtwork(img, item);
                  }
                }
              }

              @Override
              public void onError(Exception exception) {
                try {
                  if (img.exists()) {
                    img.delete();
                  }
                } catch (Exception e) {
                }
              }
            };
          }
        case -1:
          // With libshine, BITRATE is the bitrate (default 128k). With libmp3lame, a present
          // BITRATE selects quality 0 and an absent one selects 5. Only stream 0:0 is mapped.
          String bitrate = intent.getStringExtra("BITRATE");
          commands.add("-c:a");
          if (useShine) {
            commands.add("libshine");
            commands.add("-map");
            commands.add("0:0");
            commands.add("-b:a");
            commands.add(bitrate != null ? bitrate : "128k");
          } else {
            commands.add("libmp3lame");
            commands.add("-map");
            commands.add("0:0");
            commands.add("-q:a");
            commands.add(bitrate != null ? "0" : "5");
          }
          item.displayName = item.displayName + ".mp3";

          break;

        case -3:
          // -vn drops video, and the audio stream is copied unchanged.
          commands.add("-vn");
          item.m4aOutput = true;
          item.displayName = item.displayName + ".m4a";

          if (!setupOutputPath(item)) {
            return;
          }
          commands.add("-c:a");
          commands.add("copy");
          if (artPath != null) {
            final File img = new File(artPath);
            item.callback = new FFmpegExecutor.ExecutionListener() {
              @Override
              public void onOutput(String[] outputItems, int total) {
              }

              @Override
              public void onFinish(int status, String statusMessage) {
                if (img.exists()) {
                  applyArtwork(img, item);
                } else {
                  try {
                    Thread.sleep(2000);
                  } catch (InterruptedException e) {
                  }
                  if (img.exists()) {
                    applyArtwork(img, item);
                  }
                }
              }

              @Override
              public void onError(Exception exception) {
                if (img.exists()) {
                  try {
                    img.delete();
                  } catch (Exception e) {
                  }
                }
              }
            };
            // When art was requested, enqueueing is delayed by one second on the worker thread.
            try {
              Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
          }

          break;
        case -9:
          commands.add("-c");
          commands.add("copy");
          break;
        case -8:
          // On success, execution falls through to case -2 for stream copy and the default mp4
          // path. An IOException while writing the list reports NO_SPACE and ends without
          // enqueueing.
          try {
            String concat = writeConcatList(item);
            // the concat input comes first, before the -metadata options
            commands.add(0, "-f");
            commands.add(1, "concat");
            commands.add(2, "-safe");
            commands.add(3, "0");
            commands.add(4, "-i");
            commands.add(5, concat);
            commands.add("-bsf:a");
            commands.add("aac_adtstoasc");
          } catch (IOException e) {
            item.resultCode = -1;
            item.status = MediaItem.ConvertStatus.NO_SPACE;
            startActivity(MediaManager.buildResultIntent(item));
            stopForeground(true);
            return;
          }
        case -2:
          commands.add("-c");
          commands.add("copy");
          // Without an OUTPUT extra, the file goes to the public Movies directory as
          // <displayName>.mp4.
          if (item.outputPath == null) {
            item.targetPath = item.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + item.displayName + ".mp4";
          }
          break;
        // Writes the parsed tag values directly with the tag library, reports the result and
        // returns, so ffmpeg is not run.
        case -4:
          try {
            File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            File toFile = null;
            boolean moved = false;
            // A source outside primary external storage is copied into the public Music directory
            // and tagged there; other sources are tagged in place.
            if (!sourcePath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
              String fileName = sourcePath.substring(sourcePath.lastIndexOf("/"));
              toFile = new File(music, fileName);
              File fromFile = new File(sourcePath);
              copyFile(fromFile, toFile);
              item.outputPath = toFile.getAbsolutePath();
              moved = true;
            } else {
              item.outputPath = sourcePath;
            }
            TagOptionSingleton.getInstance().setAndroid(true);
            AudioFile f = AudioFileIO.read(new File(item.outputPath));
            Tag tag = f.getTag();
            if (tag == null) {
              if (f.getExt().toLowerCase().equals(SupportedFileFormat.MP3.getFilesuffix())) {
                tag = new ID3v24Tag();
              } else {
                tag = f.createDefaultTag();
              }
              f.setTag(tag);
            }

            //Now we insert metadata
            if (title != null) {
              tag.setField(FieldKey.TITLE, title);
            }
            if (album != null) {
              tag.setField(FieldKey.ALBUM, album);
            }
            if (album_artist != null) {
              tag.setField(FieldKey.ALBUM_ARTIST, album_artist);
            }
            if (artist != null) {
              tag.setField(FieldKey.ARTIST, artist);
            }

            f.commit();

            FileScanner.scanFile(this, item.outputPath);
            if (moved) {
              try {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                  @Override

                  public void run() {
                    Toast.makeText(ConvertService.this, String.format("%s (%s)", getString(AppResourceIds.savedToText), music.getAbsolutePath()), Toast.LENGTH_LONG).show();
                  }

                });
              } catch (Exception e) {
                Logger.logError(e);
              }
              // Only reached when moved is true, so the copied-from source gets marked for
              // deletion.
              item.deleteSources = moved;
            }
          } catch (Throwable e) {
            // Any failure, including an unsupported format, reports NOT_SUPPORTED.
            Logger.logError(e);
            item.resultCode = -1;
            item.status = MediaItem.ConvertStatus.NOT_SUPPORTED;
          }
          // The result is reported on both success and failure.
          startActivity(MediaManager.buildResultIntent(item));
          return;
      }

      // -y lets ffmpeg overwrite an existing output.
      commands.add("-y");
      if (item.commandType != -8) {
        // Each input is inserted at the front, so the sources end up in reverse order before all
        // other options. For example, sources a and b give -i b -i a. Mode -8 skips this because
        // its input is the concat list.
        for (String inputFile : item.sourcePaths) {
          commands.add(0, "-i");
          commands.add(1, inputFile);
          // A missing input aborts the job. For mode -2 an existing output counts as success
          // (resultCode 0); otherwise the status is INPUT_NOT_FOUND.
          if (!new File(inputFile).exists()) {
            try {
              if (item.commandType == -2 && new File(item.outputPath).exists()) {
                item.resultCode = 0;
              } else {
                item.resultCode = -1;
                item.status = MediaItem.ConvertStatus.INPUT_NOT_FOUND;
              }
              startActivity(MediaManager.buildResultIntent(item));
            } catch (Exception e) {
              if (AppConfig.playServicesAvailable) {
                FirebaseCrashlytics.getInstance().recordException(e);
              }
            }
            stopForeground(true);
            return;
          }
        }
      }

      if (item.outputPath == null) {
        // The name carries an extension only for the modes that appended one.
        item.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString() + "/" + item.displayName;
      } else {
        // The output is moved into the app's external media directory on API 31+. It is also moved
        // when secondary storage exists but is not writable and the path lies outside primary
        // storage. The second directory is preferred when more than one exists, and only the file
        // name is kept.
        if ((AppConfig.hasSecondaryStorage && !AppConfig.storageWritable &&
            !item.outputPath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) || Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
          File[] externalMediaDirs = getExternalMediaDirs();
          if (externalMediaDirs != null) {
            List<File> dirs = new ArrayList();
            for (int i = 0; i < externalMediaDirs.length; i++) {
              if (externalMediaDirs[i] != null && externalMediaDirs[i].exists()) {
                dirs.add(externalMediaDirs[i]);
              }

            }
            File mediaDir = dirs.get(dirs.size() > 1 ? 1 : 0);
            String output = mediaDir.getAbsolutePath() + "/" + new File(item.outputPath).getName();
            String oldOut = item.outputPath;
            item.outputPath = output;
            // A subtitle file next to the original output, with the same base name and a .smi
            // extension.
            final File sub = new File(oldOut.substring(0, oldOut.lastIndexOf(".")) + ".smi");
            if (item.commandType == -2 && sub.exists()) {
              String origOut = item.outputPath;
              // For mode -2 jobs with such a subtitle, the file is copied beside the redirected
              // output once ffmpeg finishes; copy errors are ignored.
              item.callback = new FFmpegExecutor.ExecutionListener() {
                @Override
                public void onOutput(String[] outputItems, int total) {
                }

                @Override
                public void onFinish(int status, String statusMessage) {
                  File smi = new File(origOut.substring(0, origOut.lastIndexOf(".")) + ".smi");
                  try {
                    copyFile(sub, smi);
                  } catch (Exception e) {
                  }
                }

                @Override
                public void onError(Exception exception) {

                }
              };
            }
          }
        }
      }
      // The output path is the last argument, matching the FFMPEG_ARGS convention above.
      commands.add(item.outputPath);
    }

    item.ffmpegArgs = commands.toArray(new String[commands.size()]);
    MediaManager.init(this).enqueue(item, false);
  }

  /**
   * Builds the notification once. Title, text, tap intent and category are updated only when text
   * is non-null; null reposts the current content. The "progress" channel is created at minimum
   * importance on Android 8+ if it is missing. Android 14+ posts a plain notification, while older
   * versions make the service foreground with it.
   */
  private void showProgressNotification(String text) {
    if (notification == null) {
      notification = new NotificationCompat.Builder(ConvertService.this, "progress").setSmallIcon(DrawableIds.notificationIcon);
    }
    if (text != null) {
      notification.setContentTitle(getString(AppResourceIds.notificationTitle));
      notification.setContentText(text);
      PendingIntent pendingIntent;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
      } else {
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
      }
      notification.setContentIntent(pendingIntent);
      notification.setCategory(Notification.CATEGORY_PROGRESS);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
      NotificationChannel channel = mNotificationManager.getNotificationChannel("progress");
      if (channel == null) {
        channel = NotificationChannelFactory.create("progress", "MP3CV", NotificationManager.IMPORTANCE_MIN);
        channel.setDescription("MP3 Converter progress");
        mNotificationManager.createNotificationChannel(channel);
      }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.notify(1, notification.build());
    } else {
      startForeground(1, notification.build());
    }
  }

  /**
   * The destination is created or truncated. Errors on open, read or write propagate, while close
   * errors are swallowed, including on a stream that never opened.
   */
  public void copyFile(File fromFile, File toFile) throws IOException {
    FileInputStream i = null;
    FileOutputStream o = null;
    try {
      i = new FileInputStream(fromFile);
      o = new FileOutputStream(toFile);
      int r = 0;
      byte[] data = new byte[1024];
      while ((r = i.read(data)) > 0) {
        o.write(data, 0, r);
      }
    } finally {
      try {
        i.close();
      } catch (Exception e) {
      }
      try {
        o.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Shows the notification without changing its text, then deduplicates by ID. If that task is
   * already running, the method returns; if it is queued, the queued copy is cancelled and
   * replaced. Errors while inspecting the queue are ignored.
   */
  public void handleConvertIntent(final Intent intent) {

    if (intent != null) {
      showProgressNotification(null);
      MediaManager _queue = MediaManager.init(this);
      final int taskId = intent.getIntExtra("ID", -1);
      try {
        if (_queue.currentTask.taskId == taskId) {
          return;
        }
        for (int i2 = 0; i2 < _queue.getQueueSize(); i2++) {
          if (_queue.getTask(i2).taskId == taskId) {
            _queue.cancelTask(i2);
            break;
          }
        }
      } catch (Exception e) {
      }

      if ("EXTERN_CONVERT".equals(intent.getAction())) {
        String args = intent.getStringExtra("META");
        // The art source is the last "|-metadata|art_uri=" segment of META, and it is cut off
        // before the rest becomes metadata. s > 0 means a marker at index 0 is not treated as art.
        final int s = args != null ? args.lastIndexOf("|-metadata|art_uri=") : -1;
        if (s > 0) {
          final String artUrl = args.substring(s).split("=", 2)[1];
          args = args.substring(0, s);
          if (artUrl.startsWith("http")) {
            // The file is hidden and named after the task id plus the URL's extension. For
            // example, task 7 with .../a.png gives <root>/.7.png.
            final String artPath = AppConfig.storageRoot + "/." + taskId + artUrl.substring(artUrl.lastIndexOf("."));
            final File img = new File(artPath);
            try {
              String artUrl_http = artUrl;
              // For URLs containing this host, the default-size image path is swapped for the
              // hqdefault one.
              if (artUrl.contains("ytimg.com")) {
                artUrl_http = artUrl.replace("/default.jpg", "/hqdefault.jpg");
              }

              // The download runs asynchronously. Its callback crops the image to a square and
              // writes a JPEG at quality 90. buildJob runs right away in finally, so the file may
              // appear later; the art listeners wait for it.
              Glide.with(this).asBitmap().load(artUrl_http).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                  Bitmap bmp = BitmapUtils.cropToSquare(bitmap);
                  if (img.exists()) {
                    try {
                      img.createNewFile();
                    } catch (Exception e) {
                    }
                  }
                  try {
                    FileOutputStream fOut = new FileOutputStream(img);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                    fOut.close();
                  } catch (IOException e) {
                  }

                }

              });
            } catch (Exception e) {
              Logger.logError(e);
            } finally {
              // Runs whether or not the download could be started.
              buildJob(intent, taskId, args, artPath);
            }
          } else {
            // A non-HTTP art value is passed through as a local file path.
            buildJob(intent, taskId, args, artUrl);
          }
        } else {
          buildJob(intent, taskId, args, null);
        }
      } else {
        // Actions other than EXTERN_CONVERT only initialise MediaManager.
        MediaManager.init(this);
      }
    }
  }

  /**
   * Action-less binds get the LocalBinder, and all others get the callback stub.
   */
  @Override
  public IBinder onBind(final Intent intent) {
    bindCount++;
    if (intent.getAction() == null) {
      return binder;
    }
    return callback;
  }

  /**
   * If FirebaseCrashlytics.getInstance throws IllegalStateException, FirebaseInitializer runs
   * before super.onCreate.
   */
  @Override
  public void onCreate() {
    if (!AppConfig.initialized) {
      AppConfig.init(this);
    }
    try {
      FirebaseCrashlytics.getInstance();
    } catch (IllegalStateException e) {
      FirebaseInitializer.init(this);
    }
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    MediaManager.detachService(this);
    super.onDestroy();
  }

  /**
   * DELETE_FILE removes the file. Only if that deletion succeeds does it delete the MediaStore row
   * matching _data and a sibling .smi file. Other actions go to handleConvertIntent, unless
   * storage permission is missing on API 23+, in which case the same intent is sent on to
   * BaseActivity.
   */
  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent != null) {
      final String action = intent.getAction();
      if ("DELETE_FILE".equals(action)) {
        String path = intent.getStringExtra("FILE");
        File target = new File(path);
        if (target.delete()) {
          Uri uri = MediaStore.Files.getContentUri("external");
          ContentResolver contentResolver = getContentResolver();
          contentResolver.delete(uri, "_data=?", new String[]{path});
          target = new File(path.substring(0, path.lastIndexOf(".")) + ".smi");
          target.delete();
        }
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermission()) {
          intent.setClass(getApplicationContext(), BaseActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        } else {
          handleConvertIntent(intent);
        }
      }
    }
  }

  @Override
  public void onRebind(Intent intent) {
    super.onRebind(intent);
  }

  @Override
  public void onStart(Intent intent, int startId) {
    super.onStart(intent, startId);
  }

  /**
   * Returning true makes the system call onRebind for later binds.
   */
  @Override
  public boolean onUnbind(final Intent intent) {
    bindCount--;
    return true;
  }
}
