package com.mirovex.app.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aigestudio.wheelpicker.WheelPicker;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.db.AppResourceIds;
import app.db.ViewIds;
import app.util2.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Convert in the editor: the job goes through the queue, FFmpeg and BaseActivity to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    private Application app;
    private MainActivity main;
    /**
     * The test media are written to the public Downloads folder of Robolectric's external storage.
     */
    private final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    @Before
    public void mainScreen() throws Exception {
        app = Program.start();
        // With a state already stored, the consent dialog is not shown. commit() writes it before
        // the screen starts.
        PrefsHelper.getInstance(app).putInt("l_csnt_state", 1).commit(); // consent given on an earlier start
        // This runs before the new screen is built, so the old screen leaves the queue first.
        forgetEarlierScreens();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Bound before any convert so that BaseActivity receives a working binder.
        bindService(app);
    }

    /** The main screen of an earlier test is gone: it leaves the queue as its onDestroy would. */
    static void forgetEarlierScreens() {
        // These static fields outlive a test. The last main screen would otherwise still be
        // attached to the queue and listening to it.
        if (MainActivity.instance != null && MediaManager.getInstance() != null) {
            MediaManager.detachContext(MainActivity.instance);
            MediaManager.getInstance().setQueueListener(null);
        }
    }

    /**
     * Android creates the service that BaseActivity binds and hands its local binder to the connection.
     * (Not create(): its onCreate asks for Crashlytics, whose component no merged manifest registers here.)
     */
    static ConvertService bindService(Application app) {
        // get() only constructs the service, so onCreate never runs.
        ConvertService service = Robolectric.buildService(ConvertService.class).get();
        // Every bind to this component receives this one binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ConvertService.class),
                service.onBind(new Intent(app, ConvertService.class)));
        return service;
    }

    @Test
    public void convertsAToneToM4aAndMp3() throws Exception {
        // The tone's own title tag is x. The intent sets Tone A, which is the title the outputs
        // must carry.
        File tone = Program.tone(new File(downloads, "tone.wav"), 3, "x");
        MediaActivity editor = editor(tone, true);
        // The first convert passes through BaseActivity, which starts the main screen with
        // INTERN_CONVERT.
        convert(editor);
        // BaseActivity binds the service, which takes the request, and shows the main screen.
        Intent next = shadowOf((BaseActivity) Program.follow(shadowOf(editor).getNextStartedActivity())).getNextStartedActivity();
        assertEquals("INTERN_CONVERT " + MainActivity.class.getName(), next.getAction() + " " + next.getComponent().getClassName());

        // A second editor opens the same tone, this time with mp3 output.
        editor = editor(tone, true);
        editor.findViewById(R.id.audio_dir).performClick(); // M4A / MP3 switch to mp3
        // Advances the main looper by a second so that work the switch posts, including delayed
        // work, can run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        convert(editor);
        // Both jobs must finish before the outputs are probed.
        drain();
        // Each output is named after its source with -mc appended and is saved in the chosen
        // folder.
        assertMedia(new File(AppConfig.audioDir, "tone-mc.m4a"), 3.0, "Tone A");
        assertMedia(new File(AppConfig.audioDir, "tone-mc.mp3"), 3.0, "Tone A");
        assertEquals(app.getString(AppResourceIds.conversionCompleteMsg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trimsAClipToMp4() throws Exception {
        ActivityController<MediaActivity> opened = Robolectric.buildActivity(MediaActivity.class,
                request(Program.clip(new File(downloads, "clip.mp4"), 4), false)).setup();
        Program.idle();
        MediaActivity editor = opened.get();
        editor.findViewById(R.id.left_btn).performClick(); // Audio / Video switch to video
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Another app comes to the front and the user comes back: the editor stays in video mode.
        opened.pause().stop().restart().resume();
        Program.idle();
        // A trim from 1 s to 3 s gives the 2-second output checked below.
        pickTime(editor.findViewById(R.id.start_time), 1);
        pickTime(editor.findViewById(R.id.end_time), 3);
        ((Spinner) editor.findViewById(R.id.resolution_spinner)).setSelection(3); // 640x360, after "copy"
        convert(editor);
        drain();
        assertTrue(assertMedia(new File(AppConfig.videoDir, "clip-mc.mp4"), 2.0, "Tone A").contains("width=640\nheight=360"));
    }

    /** A long job runs while the next one waits; cancelled in the task dialog, it leaves no output. */
    @Test
    public void aCancelledJobLeavesNoOutputAndTheNextWaits() throws Exception {
        // A 120 s clip at 1080p runs long enough to be cancelled partway through.
        MediaActivity first = editor(Program.clip(new File(downloads, "long.mp4"), 120), false);
        first.findViewById(R.id.left_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((Spinner) first.findViewById(R.id.resolution_spinner)).setSelection(4); // 1920x1080: a long job
        convert(first);
        // This job queues behind the first and must not start while the first is running.
        convert(editor(Program.tone(new File(downloads, "short.wav"), 2, "x"), true));
        MediaManager manager = MediaManager.getInstance();
        // Progress above zero shows that FFmpeg has started the first job.
        Program.await(() -> manager.getTask(0).progress > 0);
        // Its progress (time, size, speed) shows in the task dialog and the notification; the count on the task button.
        ListView tasks = main.syncDialog.findViewById(ViewIds.taskList);
        // Robolectric's ListView has no child rows until it is populated.
        shadowOf(tasks).populateItems();
        // For example "00:00:12.34 / 00:02:00 (10%), 1.2MB, 3.5x": 12.34 of 120 s is 10%.
        String progress = "[0-9:.]+ / 00:02:00 \\(\\d+%\\), \\S+B, [0-9.]+x";
        assertTrue(((TextView) tasks.getChildAt(0).findViewById(ViewIds.statusView)).getText().toString().matches(progress));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Notification id 1 carries the same progress text.
        assertTrue(shadowOf(notifications).getNotification(1).extras.getString("android.text").matches(progress));
        Program.idle();
        // The badge counts both tasks, the running one and the waiting one.
        assertEquals("2", ((TextView) main.findViewById(com.mikepenz.actionitembadge.library.R.id.menu_badge)).getText());
        File secondOut = new File(AppConfig.audioDir, "short-mc.m4a");
        assertFalse(secondOut.exists());
        assertEquals(0, manager.getTask(1).progress);

        // Cancelling the first row removes its partial output and lets the queue move on.
        tasks.getChildAt(0).findViewById(ViewIds.cancelButton).performClick();
        drain();
        assertFalse(new File(AppConfig.videoDir, "long-mc.mp4").exists());
        // The waiting job then runs in full.
        assertMedia(secondOut, 2.0, "Tone A");
    }

    @Test
    public void aFailingCommandShowsItsMessage() throws Exception {
        File tone = Program.tone(new File(downloads, "gone.wav"), 2, "x");
        MediaActivity editor = editor(tone, true);
        // The file is deleted after the editor probed it, so the command fails on a missing input.
        assertTrue(tone.delete()); // removed after it was opened
        convert(editor);
        drain();
        assertEquals(app.getString(AppResourceIds.notFoundMsg), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(AppConfig.audioDir, "gone-mc.m4a").exists());
    }

    /** The editor as a list row or MainActivity.openMediaFile opens it, once its probe has run. */
    private MediaActivity editor(File file, boolean audio) throws Exception {
        return Program.follow(request(file, audio));
    }

    private Intent request(File file, boolean audio) {
        // The extras are the ones a list row passes, and the title extra becomes the output's
        // title tag.
        return new Intent(main, MediaActivity.class).putExtra("tle", "Tone A")
                .putExtra("pth", file.getPath()).putExtra("adr", AppConfig.audioDir)
                .putExtra("vdr", AppConfig.videoDir).putExtra("aud", audio);
    }

    private static void convert(MediaActivity editor) {
        editor.findViewById(R.id.convert_btn).performClick();
    }

    /** Sets a trim time with the editor's time picker, after its one-time warning. */
    private static void pickTime(TextView label, int seconds) {
        label.performClick();
        // Only while this flag is unset does the warning dialog come before the picker.
        if (!PrefsHelper.getInstance().getBoolean("time_inaccuracy_warned", false)) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Program.idle();
        }
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((WheelPicker) picker.findViewById(R.id.sec_picker)).setSelectedItemPosition(seconds);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Program.idle();
    }

    /** Waits until the queue has run (the main screen ends each job on its UI thread). */
    static void drain() throws Exception {
        // A queue size of 0 means every job has ended, whether it finished, failed or was
        // cancelled.
        Program.await(() -> MediaManager.getInstance().getQueueSize() == 0);
    }

    /** Checks the file's duration (within 0.2 s) and title tag (unless null) with ffprobe; returns what it read. */
    static String assertMedia(File file, double seconds, String title) throws Exception {
        // Needs ffprobe on the PATH. nw=1 prints plain key=value lines without section wrappers.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:format_tags=title:stream=width,height",
                "-of", "default=nw=1", file.getPath()).redirectErrorStream(true).start();
        String out = new String(probe.getInputStream().readAllBytes());
        assertTrue(file + ": " + out, title == null || out.contains("TAG:title=" + title + "\n"));
        // (?s) lets .* cross newlines, and only one duration= line is requested.
        double duration = Double.parseDouble(out.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
        // With a delta of 0.2, an expected 3.0 accepts anything from 2.8 to 3.2.
        assertEquals(file + ": " + out, seconds, duration, 0.2);
        return out;
    }
}
