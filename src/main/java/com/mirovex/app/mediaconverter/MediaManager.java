/*
 * Runs a queue of media conversion tasks one at a time. enqueue adds tasks, and advanceQueue
 * starts the head task on a ConversionThread. FFmpegExecutor then calls back onOutput for each
 * output line and onFinish or onError when it ends. onFinish turns the exit code and error text
 * into a result code and status, and may restart the same task once with changed arguments.
 * Otherwise completeCurrentTask moves or deletes files, reports to an external caller, logs
 * analytics, updates the notification and UI, then removes the task and starts the next. All steps
 * share the static instance and its currentTask, which stays non-null from start until completion
 * clears it.
 */
package com.mirovex.app.mediaconverter;

import media.FileScanner;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.util.IOUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.db.AnalyticsLogger;
import app.db.AppResourceIds;
import common.ConversionLogException;
import app.db.DrawableIds;
import app.db.TimeUtils;

import androidx.documentfile.provider.DocumentFile;

import app.util2.PrefsHelper;
import app.util2.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton that also serves as the executor's listener, so every progress line and finish event
 * for the running task arrives here.
 */
public class MediaManager implements FFmpegExecutor.ExecutionListener {
    /**
     * Set only by init; getInstance returns null until init has been called once.
     */
    private static MediaManager instance;
    /**
     * Context used for notifications, toasts and MainActivity casts; it may be an activity or a
     * service and is swapped by init and detachContext.
     */
    private Context appContext;
    /**
     * Last BaseActivity passed to init; advanceQueue finishes it and clears this field when the
     * queue runs empty.
     */
    private BaseActivity activity;
    /**
     * Application context stored on the first init call, used as the last fallback when sending a
     * result back to a caller.
     */
    private Context applicationContext;
    /**
     * Set when init receives a Service and cleared by detachService; showNotification uses it to
     * leave the foreground state at the end of a task.
     */
    private Service service;
    /**
     * Executor of the latest conversion, replaced by each ConversionThread; cancelTask cancels
     * through it.
     */
    FFmpegExecutor converter;
    /**
     * Optional list adapter, refreshed on progress lines and queue changes when set.
     */
    private BaseAdapter adapter = null;
    /**
     * Created once in showNotification and reused, so each call overwrites the title and text of
     * the previous notification.
     */
    NotificationCompat.Builder progressNotification;
    /**
     * Task being converted, which is also the head of pendingTasks until completion removes it;
     * null means idle, and advanceQueue starts the next task only then.
     */
    public MediaItem currentTask = null;
    /**
     * FIFO queue in which index 0 is the running task while a conversion is active.
     */
    private final List pendingTasks = new ArrayList();
    /**
     * Told the new queue size after enqueue, cancelTask and each completion.
     */
    private QueueListener queueListener;

    /**
     * Receives the number of tasks left in the queue.
     */
    interface QueueListener {
        void onCountChanged(int i);
    }

    /**
     * Builds the intent that returns a conversion result to a calling app. item.callerPackage is the
     * caller's package, and the class name is that package minus ".adfree" plus "." and item.callerActivity.
     * The numeric RESULT extra is 0 on success, -1 on failure and -255 on cancel.
     */
    public static Intent buildResultIntent(MediaItem item) {
        Intent intent = new Intent();
        // Example: callerPackage "a.b.adfree" and callerActivity "Main" give package "a.b.adfree"
        // with class "a.b.Main".
        intent.setClassName(item.callerPackage, item.callerPackage.replace(".adfree", "")
                + "." + item.callerActivity);
        intent.setAction(item.requestAction);
        intent.putExtra("RESULT", item.resultCode);
        // Only failures carry the status name; a cancel carries the fixed text CANCELED and
        // success carries no ERROR extra.
        if (item.resultCode == -1) {
            intent.putExtra("ERROR", item.status.name());
        } else if (item.resultCode == -255) {
            intent.putExtra("ERROR", "CANCELED");
        }
        // An ID of 0 or below is left out of the intent.
        if (item.taskId > 0) {
            intent.putExtra("ID", item.taskId);
        }
        intent.putExtra("CMD", item.commandType);
        if (item.sourcePaths != null) {
            // Each input path is followed by ":", so inputs "x" and "y" give "x:y:".
            String outputStr = "";
            for (String path: item.sourcePaths) {
                outputStr += path + ":";
            }
            intent.putExtra("INPUT", outputStr);
        }
        if (item.outputPath != null) {
            intent.putExtra("OUTPUT", item.outputPath);
        }
        if (item.optionArgs != null) {
            intent.putExtra("OPT", item.optionArgs);
        }
        if (item.metadataArgs != null) {
            intent.putExtra("META", item.metadataArgs);
        }
        intent.putExtra("DEL_INPUT", item.deleteSources);
        // The new task flag lets the intent start from a non-activity context such as the service
        // or application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Breadcrumb is written only when play services are available, and any failure while
        // logging is ignored.
        if (AppConfig.playServicesAvailable) {
            try {
                FirebaseCrashlytics.getInstance().log("result_intent");
            } catch (Exception ignored) {}
        }
        return intent;
    }

    /**
     * Instances come only from init.
     */
    private MediaManager() {
    }

    public static MediaManager getInstance() {
        return instance;
    }

    /**
     * The first call creates the singleton and stores both contexts. Later calls replace
     * appContext only when it is null or a Service, so an activity context is not replaced by a
     * service. Any call also records the context as the service or activity by type and returns
     * the singleton.
     */
    public static MediaManager init(Context context) {
        if (instance == null) {
            instance = new MediaManager();
            instance.appContext = context;
            instance.applicationContext = context.getApplicationContext();
        } else if (instance.appContext == null || instance.appContext instanceof Service) {
            instance.appContext = context;
        }
        if (context instanceof Service) {
            instance.service = (Service) context;
        }
        if (context instanceof BaseActivity) {
            instance.activity = (BaseActivity) context;
        }
        return instance;
    }

    /**
     * With pending true, posts an ongoing progress notification whose tap opens MainActivity with
     * action TASK_DLG. With false, posts the final result notification from a background thread.
     * Both read currentTask, so it must still be set when this runs.
     */
    private void showNotification(boolean pending) {
        // With no stored context, the activity or the service is used; without any of them nothing
        // is shown.
        if (appContext == null) {
            if (activity != null) {
                appContext = activity;
            } else if (service != null) {
                appContext = service;
            } else {
                return;
            }
        }
        Intent intent = new Intent(appContext, MainActivity.class);
        if (pending) {
            intent.setAction("TASK_DLG");
        }
        PendingIntent pIntent;
        // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added there.
        if (Build.VERSION.SDK_INT >= 31) {
            pIntent = PendingIntent.getActivity(appContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (progressNotification == null) {
            progressNotification = new NotificationCompat.Builder(appContext, "progress")
                    .setSmallIcon(DrawableIds.notificationIcon).setTicker("GB ProgressBar").setAutoCancel(true);
        }

        Notification notification;
        Resources resources = appContext.getResources();
        String message;
        // The title is the task's display name; the builder keeps it for the next call.
        NotificationCompat.Builder builder = progressNotification.setContentTitle(currentTask.displayName);

        // A progress of 100 means the task is finished. The result code then picks the message: 0
        // means success, -255 means canceled, and anything else means failure with the status
        // name.
        if (currentTask.progress == 100) {
            if (currentTask.resultCode == 0) {
                message = resources.getString(AppResourceIds.conversionCompleteMsg);
            } else if (currentTask.resultCode != -255) {
                message = resources.getString(AppResourceIds.conversionFailedMsg) + ": " + currentTask.status.name();
            } else {
                message = resources.getString(AppResourceIds.conversionCanceledMsg);
            }
        } else {
            // While running, the text is the progress line built in onOutput.
            message = currentTask.statusText;
        }
        builder.setContentText(message).setContentIntent(pIntent);
        notification = progressNotification.build();

        // Both branches use notification id 1, so the final notice replaces the ongoing progress
        // one.
        if (pending) {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The flags are replaced with the ongoing flag, so the progress notice stays while the
            // task runs.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            manager.notify(1, notification);
        } else {
            // The final notice is posted after a one-second pause and after stopForeground(true)
            // has removed the service's foreground notification, so the final one is posted last.
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                if (service != null) {
                    service.stopForeground(true);
                }
                // appContext is read again after the pause because it may have been cleared in the
                // meantime.
                if (appContext != null) {
                    ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
                }
            }).start();
        }
    }

    /**
     * When the given MainActivity is the current appContext, appContext falls back to the stored
     * activity field, which may be null.
     */
    public static void detachContext(Context context) {
        if (instance != null && context instanceof MainActivity && instance.appContext == context) {
            instance.appContext = instance.activity;
        }
    }

    /**
     * Clears the service only when it is the same one that init stored.
     */
    public static void detachService(Service service) {
        if (instance != null && instance.service == service) {
            instance.service = null;
        }
    }

    /**
     * Restarts the current task for a retry: progress goes back to 0, a new thread runs the
     * updated arguments, and MainActivity shows a retry toast on its UI thread.
     */
    private void startConversion() {
        currentTask.progress = 0;
        new ConversionThread().start();
        if (appContext instanceof MainActivity) {
            ((MainActivity) appContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, appContext.getString(AppResourceIds.retryingMsg), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Asks the media scanner to index the output file, then reloads an adapter once the scan
     * completes. This relies on appContext being a MainActivity and skips the reload while the
     * activity is paused. The audioOutput flag chooses between audioAdapter and videoAdapter.
     */
    private void scanOutputFile() {
        // Copied before the asynchronous scan because currentTask is cleared or replaced before
        // the scan callback runs.
        final boolean audioOutput = currentTask.audioOutput;
        MediaScannerConnection.scanFile(appContext, new String[]{currentTask.outputPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                MainActivity activity = (MainActivity) appContext;
                if (activity != null && !activity.paused) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the adapters are not created yet there is nothing to reload; only
                            // audioAdapter is checked.
                            if ( activity.audioAdapter == null) return;

                            if (audioOutput) {
                                activity.audioAdapter.reload();
                                activity.audioAdapter.notifyDataSetChanged();
                            } else {
                                activity.videoAdapter.reload();
                                activity.videoAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts a list refresh to the UI thread; callers check that appContext is a MainActivity
     * before calling.
     */
    private void refreshAdapter() {
        ((MainActivity)appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Called for each output line, with strArr[i] as the current line. The total duration is read
     * once from a "Duration: " line, then each "size=" line updates progress, status text,
     * notification and list.
     */
    @Override
    public void onOutput(String[] strArr, int i) {
        String message = strArr[i];
        if (currentTask.duration == 0) {
            // The 11 characters after the marker are parsed, for example "Duration: 00:03:25.50,
            // start" yields "00:03:25.50". A marker at position 0 is not used.
            int index = message.indexOf("Duration: ");
            if (index > 0) {
                try {
                    // A parse failure leaves duration at 0, so a later line can try again.
                    currentTask.duration = TimeUtils.parseDuration(message.substring(index + 10, index + 21));
                } catch (NumberFormatException ignored) {}
            }
        }
        int index = message.indexOf("size=");
        if (index >= 0) {
            // Selects which "="-separated field holds the size value. If "size=" starts the line,
            // the value is field 1. Otherwise it is taken to be field 4, assuming earlier keys
            // such as frame=, fps= and q= come first. The next field is read as time, and the one
            // after bitrate as speed.
            index = index == 0 ? 1 : 4;
            try {
                // Example: "frame=  120 fps= 30 q=28.0 size=    512kB time=00:00:04.00
                // bitrate=1048.6kbits/s speed=1.2x" splits into eight fields. Index 4 gives
                // "512kB", index 5 "00:00:04.00" and index 7 "1.2x".
                String[] data = message.split("=");
                String size = data[index].trim().split(" ")[0];
                String duration = data[index + 1].trim().split(" ")[0];
                String speed = data[index + 3].trim().split(" ")[0];
                // Elapsed and total both come from TimeUtils.parseDuration, so they share one
                // unit.
                long elapsed = TimeUtils.parseDuration(duration);
                long total = currentTask.duration;

                // Integer percent: elapsed 30 of total 120 gives 25. A total of 0 gives 0 instead
                // of dividing by zero.
                currentTask.progress = total != 0 ? (int) ((elapsed * 100) / total) : 0;
                // Example result: "00:00:04.00 / <total> (50%), 512kB, 1.2x", where the total is
                // formatted by TimeUtils.formatDuration.
                currentTask.statusText = String.format("%s / %s (%d%%), %s, %s",
                        duration, TimeUtils.formatDuration(total), currentTask.progress, size, speed);
                // Each progress line refreshes the ongoing notification.
                showNotification(true);

                // The list is refreshed only while MainActivity is shown, since refreshAdapter
                // casts appContext to MainActivity.
                if (appContext instanceof MainActivity && !((MainActivity) appContext).paused) {
                    refreshAdapter();
                }
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException ignored) {}
        }
    }

    @Override
    public void onFinish(int returnCode, String errorOutput) {
        if (returnCode == 0) {
            currentTask.resultCode = 0;
            // nextStageArgs holds a deferred second command. When it is set, success means only the
            // first stage finished, so the second stage runs before the task is completed.
            if (currentTask.nextStageArgs != null) {
                currentTask.ffmpegArgs = currentTask.nextStageArgs;
                currentTask.nextStageArgs = null;
                currentTask.progress = 0;
                new ConversionThread().start();
                return;
            }
            // For the WebM recovery, this is the listener that deletes the temporary .ogg; it runs
            // only on this success branch.
            FFmpegExecutor.ExecutionListener listener = currentTask.callback;
            if (listener != null) {
                listener.onFinish(0, null);
            }
        } else if (returnCode == 9) {
            // A cancel keeps the earlier status; only the result code marks it.
            currentTask.resultCode = -255;
        } else if (returnCode == 69 || returnCode == 137) {
            currentTask.resultCode = -1;
            currentTask.status = MediaItem.ConvertStatus.PROCESS_KILLED;
            // A kill is reported only when retried is already set, meaning the retry has also
            // been killed.
            if ((AppConfig.playServicesAvailable) && currentTask.retried) {
                String params = Arrays.toString(currentTask.ffmpegArgs);
                try {
                    FirebaseCrashlytics.getInstance().recordException(new ConversionLogException(returnCode + "," + errorOutput + ", " + params));
                } catch (Exception ignored) {}
            }
        } else {
            currentTask.resultCode = -1;
            // only the errors not recognized below are reported
            boolean reportError = true;
            // The first matching text wins, so the order of these checks decides the status. With
            // null or unmatched text, the status stays as it was.
            if (errorOutput != null) {
                if (errorOutput.contains("No space left on device")) {
                    currentTask.status = MediaItem.ConvertStatus.NO_SPACE;
                    reportError = false;
                } else if (errorOutput.contains("No decoder") || errorOutput.contains("free format output not supported")) {
                    currentTask.status = MediaItem.ConvertStatus.NOT_SUPPORTED;
                    reportError = false;
                } else  if (errorOutput.contains("Permission denied") || errorOutput.endsWith("not permitted")) {
                    currentTask.status = MediaItem.ConvertStatus.PERMISSION_DENIED;
                    reportError = false;
                } else if (errorOutput.contains("No such file or directory")) {
                    currentTask.status = MediaItem.ConvertStatus.NOT_FOUND;
                    reportError = false;
                    // Records in crash data whether any input path is missing, stopping at the
                    // first missing one.
                    boolean nonExist = false;
                    if (AppConfig.playServicesAvailable) {
                        try {
                            for (String outFile: currentTask.sourcePaths) {
                                if (!new File(outFile).exists()) {
                                    nonExist = true;
                                    break;
                                }
                            }
                            FirebaseCrashlytics.getInstance().setCustomKey("f_not_exist",  Boolean.toString(nonExist));
                        } catch (Exception ignored) {}
                    }
                } else if (errorOutput.contains("does not contain any stream")) {
                    currentTask.status = MediaItem.ConvertStatus.NO_AUDIO;
                    reportError = false;
                } else  if (errorOutput.contains("moov atom not found")) {
                    currentTask.status = MediaItem.ConvertStatus.ATOM_NOT_FOUND;
                    reportError = false;
                } else  if (errorOutput.contains("frames left in the queue on closing")) {
                    currentTask.status = MediaItem.ConvertStatus.FRAME_LEFT;
                } else if (errorOutput.contains("Only VP8 or VP9 video and Vorbis or Opus audio")) {
                    currentTask.status = MediaItem.ConvertStatus.WEBM_VIDEO_AUDIO_MISMATCH;
                }
            }
            // Sends a crash report only for unrecognized errors whose status is recoverable, and
            // only when play services are available.
            if (reportError && currentTask.status.isRecoverable() && (AppConfig.playServicesAvailable)) {
                // A WebM mismatch is reported only when the task already has a callback, as after
                // the two-stage recovery below has installed its listener.
                if (currentTask.status != MediaItem.ConvertStatus.WEBM_VIDEO_AUDIO_MISMATCH || currentTask.callback != null) {
                    String params = Arrays.toString(currentTask.ffmpegArgs);
                    try {
                        ConversionLogException exception = new ConversionLogException(returnCode + "," + errorOutput + ", " + params);
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    } catch (Exception ignored) {}
                }
            }
        }
        // Retry guard. The retried flag is set before any retry, so each task gets at most one
        // automatic retry for a fatal status. A second failure falls through to completion.
        if (currentTask.resultCode == -1 && currentTask.status.isFatal() && !currentTask.retried) {
            currentTask.retried = true;
            // WebM mismatch recovery runs in two stages. The first converts sourcePaths[1] to
            // Vorbis .ogg in audioDir. The original command is saved in nextStageArgs with that path
            // swapped for the .ogg, and it runs from onFinish after the first stage succeeds.
            if (currentTask.status == MediaItem.ConvertStatus.WEBM_VIDEO_AUDIO_MISMATCH) {
                // nextStageArgs points to the same array as ffmpegArgs, so the path swap below
                // edits that saved command in place.
                currentTask.nextStageArgs = currentTask.ffmpegArgs;
                // The second source path is the one converted, so this case needs at least two
                // source paths.
                String fname = currentTask.sourcePaths[1];
                File src = new File(fname);
                File ogg = new File(AppConfig.audioDir, src.getName() + ".ogg");
                String bin;
                // The binary location depends on API level: below 26 it is "mediaplay" in the
                // app's private "bin" directory, and otherwise "mediaplay.so" in nativeLibraryDir.
                if (Build.VERSION.SDK_INT < 26) {
                    File execFile = new File(appContext.getDir("bin", 0), "mediaplay");
                    bin = execFile.getAbsolutePath();
                } else {
                    bin = appContext.getApplicationInfo().nativeLibraryDir + "/mediaplay.so";
                }
                // Builds the first-stage command: bin -i <input> -c vorbis -strict -2 -q 5 -y
                // <audioDir/name.ogg>.
                List params = new ArrayList();
                params.add(bin);
                params.add("-i");
                params.add(fname);
                params.add("-c");
                params.add("vorbis");
                params.add("-strict");
                params.add("-2");
                params.add("-q");
                params.add("5");
                params.add("-y");
                params.add(ogg.getAbsolutePath());
                currentTask.ffmpegArgs = (String[]) params.toArray(new String[params.size()]);
                // Only the first argument equal to the input path is swapped for the .ogg path.
                for (int e=0; e < currentTask.nextStageArgs.length; e++) {
                    if (currentTask.nextStageArgs[e].equals(fname)) {
                        currentTask.nextStageArgs[e] = ogg.getAbsolutePath();
                        break;
                    }
                }
                // Replaces any earlier callback. It deletes the .ogg when onFinish reports success
                // after the second stage.
                currentTask.callback = new FFmpegExecutor.ExecutionListener() {
                    @Override
                    public void onFinish(int i, String str) {
                        try {
                            ogg.delete();
                        } catch (Exception ignored) {}
                    }

                    @Override
                    public void onOutput(String[] lines, int i) {}

                    @Override
                    public void onError(Exception exception) {}
                };
            }
            // The same currentTask is run again, and retried stays true, so a further fatal
            // failure goes to completion.
            startConversion();
        } else if (currentTask.resultCode == -1
            && !currentTask.retried && currentTask.outputPath.endsWith(".mp3")) {
            // For a failed .mp3 task not yet retried, the first encoder argument found is swapped
            // between libshine and libmp3lame. Example: "libshine" becomes "libmp3lame" and the
            // loop stops. If neither name is present, retried stays false and the task completes
            // as failed.
            for (int j = 0; j < currentTask.ffmpegArgs.length; j++) {
                if (currentTask.ffmpegArgs[j].equals("libshine")) {
                    currentTask.ffmpegArgs[j] = "libmp3lame";
                    currentTask.retried = true;
                    break;
                }
                if (currentTask.ffmpegArgs[j].equals("libmp3lame")) {
                    currentTask.ffmpegArgs[j] = "libshine";
                    currentTask.retried = true;
                }
            }
            if (currentTask.retried) {
                startConversion();
            } else {
                completeCurrentTask();
            }
        } else {
            // Covers success, cancel, and failures that already used their retry.
            completeCurrentTask();
        }
    }

    /**
     * Finishes the current task: post-processes files on success or deletes the output on failure,
     * then reports to an external caller, logs analytics and updates the UI. It then removes the
     * task from the queue and starts the next one.
     */
    private void completeCurrentTask() {
        // Progress is forced to 100 so showNotification picks the final result message.
        if (currentTask.progress != 100) {
            currentTask.progress = 100;
        }
        if (currentTask.resultCode == 0) {
            try {
                // The deleteSources flag means the inputs in sourcePaths are deleted after success. If
                // a file is not writable through File, it is deleted through the document tree,
                // but only when it lives under the secondary storage volume.
                if (currentTask.deleteSources) {
                    // Failures on one source file are ignored so the remaining sources are still
                    // deleted.
                    for (String path : currentTask.sourcePaths) {
                        try {
                            File file = new File(path);
                            if (file.canWrite()) {
                                file.delete();
                            } else if ((AppConfig.hasSecondaryStorage)
                                    && path.startsWith("/storage/" + AppConfig.storageUuid)) {
                                DocumentFile.fromSingleUri(appContext, StorageUtils.buildTreeUri(AppConfig.storageUuid, path)).delete();
                            }
                        } catch (Exception ignored) {}
                    }
                    // An output name starting with "_" is renamed without its first "_", for
                    // example "_song.mp3" becomes "song.mp3". If that fails, the output is moved
                    // to targetPath through StorageUtils.
                    try {
                        File file = new File(currentTask.outputPath);
                        if (file.getName().startsWith("_")) {
                            String revName = file.getName().replaceFirst("_", "");
                            File revFile = new File(file.getParent(), revName);
                            file.renameTo(revFile);
                            currentTask.outputPath = revFile.getAbsolutePath();
                        }
                    } catch (Exception e2) {
                        if (AppConfig.playServicesAvailable){
                            FirebaseCrashlytics.getInstance().recordException(e2);
                        }
                        StorageUtils.moveFile(new File(currentTask.outputPath),
                                new File(currentTask.targetPath), appContext, AppConfig.storageUuid);
                    }
                }
                // When targetPath is different from the written file, the
                // target is reached through the storage tree URI. The code walks down by folder
                // segment, creates the file if needed, copies the bytes, and deletes the local
                // copy.
                if (currentTask.targetPath != null && !currentTask.outputPath.equals(currentTask.targetPath)) {
                    Uri uri = StorageUtils.buildTreeUri(AppConfig.storageUuid, currentTask.targetPath);
                    DocumentFile file = DocumentFile.fromTreeUri(appContext, uri);
                    if (file != null && file.canWrite()) {
                        // Example: a last path segment "X:Music/Sub/a.mp3" gives segments Music,
                        // Sub and a.mp3. The loop walks into Music, then Sub, and a.mp3 becomes
                        // the file name.
                        String[] segments = uri.getLastPathSegment().split(":")[1].split("/");
                        for (int i = 0; i < segments.length - 1; i++) {
                            // Empty segments, such as from a doubled slash, are skipped.
                            if (segments[i] != null && !segments[i].isEmpty()) {
                                file = file.findFile(segments[i]);
                            }
                        }
                        int p = currentTask.targetPath.lastIndexOf(".");
                        // The extension after the last dot chooses the MIME type for a new
                        // document, for example "mp3" gives "audio/mpeg".
                        String ext = currentTask.targetPath.substring(p + 1);
                        String name = segments[segments.length - 1];
                        // An existing document of the same name is reused and written over.
                        DocumentFile newFile = file.findFile(name);
                        if (newFile == null) {
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                            newFile = file.createFile(mimeType, name);
                        }
                        File inputFile = new File(currentTask.outputPath);
                        // Both streams are closed by try-with-resources before the local copy is
                        // deleted.
                        try (OutputStream os = appContext.getContentResolver().openOutputStream(newFile.getUri());
                             InputStream is = new FileInputStream(inputFile)) {
                            IOUtils.copyStream(is, os);
                        }

                        inputFile.delete();
                        // Later steps such as the scan and the result report then use the target
                        // path.
                        currentTask.outputPath = currentTask.targetPath;
                    }
                }
                // Only a job started in the app (command type 0) is scanned here.
                if (currentTask.commandType == 0) {
                    FileScanner.scanFile(appContext, currentTask.outputPath);
                }
            } catch (Exception e) {
                if (AppConfig.playServicesAvailable){
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        } else {
            try {
                // After a failure or cancel, any partial output file is removed.
                new File(currentTask.outputPath).delete();
            } catch (Exception ignored) {
            }
        }
        // A non-null requestAction means an external app requested the task. The result goes back
        // either as a file in .mc_result or as a result intent.
        if (currentTask.requestAction != null) {
            Context tmpCtx = null;
            Writer writer = null;
            try {
                PackageInfo info = null;
                // Context fallback order: appContext, then activity, then service, then the
                // application context.
                tmpCtx = appContext != null ? appContext : (activity != null ? activity : (service != null ? service : applicationContext));
                try {
                    // If the caller package cannot be found, info stays null and the result goes
                    // back as an intent.
                    info = tmpCtx.getPackageManager().getPackageInfo(currentTask.callerPackage, 0);
                } catch (Exception ignored) {}
                if (AppConfig.playServicesAvailable) {
                    try {
                        FirebaseCrashlytics.getInstance().setCustomKey("tm_ver",
                                info != null ? Integer.toString(info.versionCode) : "na");
                    } catch (Exception ignored) {}
                }
                boolean useResult = false;
                boolean appFolder = false;
                // Only the two caller packages configured in AppConfig can get a result file.
                // Versions at or above 1332 or 814 get it in the Music folder. Versions at or
                // above the configured threshold get it in the storage root, but only below API
                // 30. All others get an intent.
                if (info != null) {
                    if (currentTask.callerPackage.equals(AppConfig.tubemateV3Package)) {
                        if (info.versionCode >= 1332) {
                            appFolder = true;
                            useResult = true;
                        } else if (info.versionCode >= AppConfig.tmResultFileVer
                                && Build.VERSION.SDK_INT < 30)
                            useResult = true;
                    } else if (currentTask.callerPackage.equals(AppConfig.tubemateHomePackage)) {
                        if (info.versionCode >= 814) {
                            appFolder = true;
                            useResult = true;
                        } else if (info.versionCode >= AppConfig.tmResultFileVerV2
                                && Build.VERSION.SDK_INT < 30)
                            useResult = true;
                    }
                }
                if (useResult) {
                    try {
                        String path;
                        if (appFolder)
                            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();
                        else
                            path = Environment.getExternalStorageDirectory().getAbsolutePath();

                        // A hidden ".mc_result" directory is created in the chosen folder if it is
                        // missing.
                        File dir = new File(path + "/.mc_result");
                        if (!dir.exists()) dir.mkdir();
                        // The file is named after the task id, with ".mp3" added in the
                        // Music-folder case.
                        File resultFile = new File(dir, currentTask.taskId + (appFolder ? ".mp3" : ""));

                        // FileWriter replaces any earlier result file with the same name.
                        writer = new FileWriter(resultFile);
                        // Success line: commandType|0|inputs|deleteSources|output. Failure line:
                        // commandType|code|CANCELED or status name.
                        if (currentTask.resultCode == 0) {
                            String files = "";
                            for (String file : currentTask.sourcePaths) {
                                // Example: one input "/a.webm" with output "/out.mp3" and
                                // deleteSources false, plus command type 0, gives
                                // "0|0|/a.webm:|false|/out.mp3".
                                files += file + ":";
                            }
                            writer.write(String.format("%s|%d|%s|%s|%s",
                                    currentTask.commandType,
                                    currentTask.resultCode,
                                    files,
                                    currentTask.deleteSources,
                                    currentTask.outputPath != null ? currentTask.outputPath : ""));
                        } else {
                            writer.write(String.format("%s|%d|%s", currentTask.commandType, currentTask.resultCode,
                                    currentTask.resultCode == -255 ? "CANCELED" : currentTask.status.name()));
                        }
                        writer.flush();
                    } catch (Exception e) {
                        if (AppConfig.playServicesAvailable){
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        tmpCtx.startActivity(buildResultIntent(currentTask));
                    }
                } else {
                    tmpCtx.startActivity(buildResultIntent(currentTask));
                }
            } catch (Exception e) {
                if (AppConfig.playServicesAvailable) {
                    try {
                        FirebaseCrashlytics.getInstance().log("ctx: " + tmpCtx);
                    } catch (Exception ignored) {}
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception ignored) {}
                }
            } finally {
                // Closed in finally so the file handle is released even when writing failed.
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ignored) {}
                }
            }
        }
        // Example: an in-app task with command type -1 and mp3 output gives "d/mp3/mp3". An
        // external m4a task with command type -3 gives "e/remux/aac".
        String metric = currentTask.requestAction == null ? "d" : "e";
        metric = String.format("%s/%s/%s", metric, getFormatCode(currentTask.commandType),
                currentTask.audioOutput ? (
                 currentTask.m4aOutput ? "aac": "mp3") : "mp4");
        // The outcome label is "S" for success, "C" for cancel, or "E_" plus the status, for
        // example "E_NO_SPACE".
        String error = currentTask.resultCode == 0 ? "S"
                : (currentTask.resultCode == -255 ? "C": "E_" + currentTask.status);
        AnalyticsLogger.logAddToCart(metric, error);
        // For in-app tasks shown in MainActivity, queue updates run on the UI thread and the
        // method returns early. Other cases do them on the calling thread below.
        if (appContext instanceof MainActivity && currentTask.requestAction == null) {
            final Resources resources = appContext.getResources();
            String message;
            if (currentTask.resultCode == -255) {
                message = resources.getString(AppResourceIds.conversionCanceledMsg);
            } else if (currentTask.resultCode != -1) {
                message = resources.getString(AppResourceIds.conversionCompleteMsg);
                scanOutputFile();
            } else {
                switch(currentTask.status) {
                    case PERMISSION_DENIED:
                        // Below API 33 only the access-denied message is shown, and no folder is
                        // changed.
                        if (Build.VERSION.SDK_INT < 33) {
                            message = resources.getString(AppResourceIds.accessDeniedMsg);
                        } else {
                            message = resources.getString(AppResourceIds.permissionDeniedMsg);
                            // From API 33 a permission failure moves the default output folder for
                            // audio (when audioOutput is set) or video to the public Music or Movies
                            // folder. That is the public folder on the primary volume, or
                            // /storage/uuid/Music or Movies on secondary storage. The choice is
                            // saved to prefs.
                            if (currentTask.audioOutput) {
                                // Example: with a single storage directory, or an audio folder on
                                // the first volume, the public Music folder is chosen; otherwise
                                // "/storage/<uuid>/Music".
                                AppConfig.audioDir = AppConfig.storageDirs.length == 1
                                        || AppConfig.audioDir.startsWith(AppConfig.storageDirs[0])
                                        ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath()
                                        : String.format("/storage/%s/Music", AppConfig.storageUuid);
                                PrefsHelper.getInstance().putString("mc.dir.audio", AppConfig.audioDir).commit();
                            } else {
                                AppConfig.videoDir = AppConfig.storageDirs.length == 1
                                        || AppConfig.videoDir.startsWith(AppConfig.storageDirs[0])
                                        ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                                        : String.format("/storage/%s/Movies", AppConfig.storageUuid);
                                PrefsHelper.getInstance().putString("mc.dir.video", AppConfig.videoDir).commit();
                            }
                        }
                        break;
                    case NO_SPACE:
                        message = resources.getString(AppResourceIds.noSpaceMsg);
                        break;
                    case NOT_FOUND:
                        message = resources.getString(AppResourceIds.notFoundMsg);
                        break;
                    case NO_AUDIO:
                        message = resources.getString(AppResourceIds.noStreamMsg);
                        break;
                    case ATOM_NOT_FOUND:
                        message = resources.getString(AppResourceIds.atomNotFoundMsg);
                        break;
                    case FRAME_LEFT:
                        message = resources.getString(AppResourceIds.framesLeftMsg);
                        break;
                    case WEBM_VIDEO_AUDIO_MISMATCH:
                        message = resources.getString(AppResourceIds.webmMismatchMsg);
                        break;
                    case NOT_SUPPORTED:
                        message = resources.getString(AppResourceIds.notSupportedMsg);
                        break;
                    default:
                        message = resources.getString(AppResourceIds.genericErrorMsg);
                }
            }
            // Must run before currentTask is cleared, because showNotification reads the task's
            // name and result.
            showNotification(false);
            final String dispMsg = message;
            ((MainActivity)appContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The removal happens on the UI thread, so currentTask stays set until this
                    // runnable runs.
                    pendingTasks.remove(currentTask);
                    currentTask = null;

                    // When the queue is empty the task dialog is dismissed; otherwise the list is
                    // refreshed to drop the finished task.
                    if (pendingTasks.size() == 0) {
                        if (appContext instanceof MainActivity) {
                            Dialog dialog = ((MainActivity) appContext).syncDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    } else if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    if (appContext != null) {
                        Toast.makeText(appContext, dispMsg, Toast.LENGTH_LONG).show();
                    }
                    // currentTask is already null here, which lets advanceQueue start the next
                    // task.
                    advanceQueue();
                    if (queueListener != null) {
                        queueListener.onCountChanged(pendingTasks.size());
                    }
                }
            });
            return;
        }
        showNotification(false);
        // Same queue steps as the UI branch, run directly on the calling thread.
        pendingTasks.remove(currentTask);
        currentTask = null;
        advanceQueue();
        if (queueListener != null) {
            queueListener.onCountChanged(pendingTasks.size());
        }
    }

    /**
     * Does nothing while a task runs. Otherwise it starts the head of the queue, or, when the
     * queue is empty, finishes and clears the stored activity.
     */
    public void advanceQueue() {
        if (currentTask == null) {
            Iterator iterator = pendingTasks.iterator();
            if (iterator.hasNext()) {
                currentTask = (MediaItem)iterator.next();
                // A null entry is not started, and currentTask stays null.
                if (currentTask != null) {
                    currentTask.progress = 0;
                    new ConversionThread().start();
                }
            } else if (activity != null) {
                activity.finish();
                activity = null;
            }
        }
    }

    /**
     * Adds a task unless an equal one is already queued, and starts it right away when idle. With
     * show set and MainActivity as appContext, the task dialog is prepared and shown on the UI
     * thread.
     */
    public void enqueue(MediaItem mediaItem, boolean show) {
        if (!pendingTasks.contains(mediaItem)) {
            pendingTasks.add(mediaItem);
        }
        advanceQueue();

        if (show && (appContext instanceof MainActivity)) {
            ((MainActivity) appContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failure while preparing the dialog is logged, and the dialog is still
                    // shown.
                    try {
                        ((MainActivity) appContext).prepareTaskDialog();
                    } catch (Exception e) {
                        if (AppConfig.playServicesAvailable) {
                            try {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    ((MainActivity) appContext).syncDialog.show();
                }
            });
        }
        if (queueListener != null) {
            queueListener.onCountChanged(pendingTasks.size());
        }
    }

    /**
     * An index at or past the queue size returns null; index 0 is the running task while one runs.
     */
    public MediaItem getTask(int i) {
        return pendingTasks.size() > i ? (MediaItem)pendingTasks.get(i) : null;
    }

    public int getQueueSize() {
        return pendingTasks.size();
    }

    /**
     * Treats an executor error as a failure with the current status and completes the task; it is
     * ignored when no task is current.
     */
    @Override
    public void onError(Exception exception) {
        if (currentTask != null) {
            currentTask.resultCode = -1;
            completeCurrentTask();
        }
    }

    /**
     * Index 0 cancels the running conversion through the executor, and the finish callback then
     * completes it. Other indexes, or index 0 with no executor, are removed from the queue
     * directly.
     */
    public void cancelTask(int i) {
        if (i == 0 && converter != null) {
            converter.cancel();
        } else if (pendingTasks.size() > i) {
            pendingTasks.remove(i);
        }
        if (queueListener != null) {
            queueListener.onCountChanged(pendingTasks.size());
        }
    }

    public void setAdapter(BaseAdapter baseAdapter) {
        this.adapter = baseAdapter;
    }

    public void setQueueListener(QueueListener queueListener2) {
        this.queueListener = queueListener2;
    }

    /**
     * Maps the negative command types to analytics labels. Any other value gives "".
     */
    private String getFormatCode(int commandType) {
        if (commandType == -5) {
            return "mp3_d";
        }
        if (commandType == -4) {
            return "info";
        }
        if (commandType == -1) {
            return "mp3";
        }
        if (commandType == -6) {
            return "info_x";
        }
        if (commandType == -2) {
            return "dash";
        }
        if (commandType == -3) {
            return "remux";
        }
        if (commandType == -7) {
            return "mp3_x";
        }
        return "";
    }

    /**
     * Runs one conversion of currentTask off the UI thread, reporting through this manager's
     * listener methods.
     */
    private class ConversionThread extends Thread {
        ConversionThread() {
        }

        @Override
        public void run() {
            String outPath = currentTask.outputPath;
            // The parent directory is the path before the last "/", for example "/x/y/a.mp3" gives
            // "/x/y"; only that last level is created if missing.
            File outDir = new File(outPath.substring(0, outPath.lastIndexOf("/")));
            if (!outDir.exists()) {
                outDir.mkdir();
            }
            converter = new FFmpegExecutor(5);
            try {
                converter.execute(currentTask.ffmpegArgs, MediaManager.this);
            } catch (UnsatisfiedLinkError e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, AppResourceIds.linkErrorMsg, Toast.LENGTH_LONG).show();
                    }
                });
                onError(null);
            }
        }
    }
}
