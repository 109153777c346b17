package com.mirovex.app.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import app.db.AudioListFragment;
import app.db.VideoListFragment;
import app.db.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's video and audio tabs: listing, search, opening a row and the rows' actions.
 * Program.start() starts the location SDK, whose singletons live as long as the sandbox: the
 * graphics mode puts this test in the start test's sandbox, so the SDK's own test starts it afresh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaListsTest {
    /** Path, seconds and title tag of the media files, oldest first. */
    private static final String[][] MEDIA = {{"Music/a.mp3", "2", "Morning Tone"}, {"Movies/clip1.mp4", "2", null},
            {"Music/c.mp3", "4", "Bell"}, {"Movies/clip2.mp4", "3", null}, {"Music/b.mp3", "3", "Evening Tone"}};
    private MainActivity main;
    /** A storage volume the test makes, as a device mounts one under /storage. */
    private File volume;
    private boolean madeStorage;

    @After
    public void tearDown() throws Exception {
        // Cleared so a later test's Program.start() does not pick up this test's media folder.
        System.clearProperty("media.dir");
        // Only a storage volume is removed. Folders under target/ outlive the test, and open()
        // writes only the files that are missing there.
        if (volume != null) {
            try (Stream<Path> files = Files.walk(volume.toPath())) {
                // Deepest paths come first in reverse order, so each directory is already empty
                // when File.delete() reaches it.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
            if (madeStorage) {
                // This deletes /storage only if it is empty and only if this test made it.
                new File("/storage").delete();
            }
        }
    }

    /** The main screen over a media folder of three tones and two clips of known ages. */
    private void open(String name) throws Exception {
        open(new File("target/" + name).getAbsoluteFile());
    }

    private void open(File dir) throws Exception {
        // Each file is 1,000,000 ms newer than the one before, so MEDIA order is age order: a.mp3
        // at 1_600_001_000_000 is oldest and b.mp3 at 1_600_005_000_000 is newest.
        long t = 1_600_000_000_000L;
        for (String[] m : MEDIA) {
            File file = new File(dir, m[0]);
            if (!file.exists() && m[2] == null) {
                Program.clip(file, Integer.parseInt(m[1]));
            } else if (!file.exists()) {
                Program.tone(file, Integer.parseInt(m[1]), m[2]);
            }
            file.setLastModified(t += 1_000_000L);
        }
        // The lists read the folder named here, so it is set before the start and before the
        // screen is built.
        System.setProperty("media.dir", dir.getPath());
        Program.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the lists load before a test reads them.
        Program.idle();
    }

    /**
     * Position 1 is the video tab and 2 the audio tab. Idling lets the page's fragment make its
     * rows.
     */
    private void tab(int position) {
        ((ViewPager) main.findViewById(ViewIds.viewPager)).setCurrentItem(position);
        Program.idle();
    }

    private RecyclerView list(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (RecyclerView) f.getView();
            }
        }
        // Fails with the class name when that tab's fragment has not been made yet.
        throw new AssertionError(type.getSimpleName());
    }

    /** Title and duration of each row shown. */
    private List<String> rows(Class<? extends Fragment> type) {
        RecyclerView list = list(type);
        List<String> out = new ArrayList<>();
        // Counts only the laid-out children, the rows on screen, which is why the test also checks
        // the adapters' item counts.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(ViewIds.title)).getText() + " "
                    + ((TextView) row.findViewById(ViewIds.duration)).getText());
        }
        return out;
    }

    private void search(String text) {
        Toolbar toolbar = main.findViewById(ViewIds.toolbar);
        ((SearchView) toolbar.getMenu().findItem(ViewIds.actionSearch).getActionView()).setQuery(text, false);
        Program.idle();
    }

    @Test
    public void tabsListNewestFirstAndSearchFiltersTheOpenTab() throws Exception {
        // The media folder is a storage volume with a camera clip, which stays out of the video
        // list, searched or not, while "include camera videos" is off.
        madeStorage = new File("/storage").mkdir();
        // Set before any file is written so tearDown removes the volume even if a later step
        // fails.
        volume = new File("/storage/lists-test");
        Program.clip(new File(volume, "DCIM/Camera/clip3.mp4"), 1);
        open(volume);
        tab(1);
        assertEquals(List.of("clip2 00:03", "clip1 00:02"), rows(VideoListFragment.class));
        search("clip");
        // "clip" also matches clip3 by name, yet the camera clip stays out.
        assertEquals(List.of("clip2 00:03", "clip1 00:02"), rows(VideoListFragment.class));
        search("");
        assertEquals(2, main.videoAdapter.getItemCount());
        tab(2);
        assertEquals(List.of("Evening Tone 00:03", "Bell 00:04", "Morning Tone 00:02"), rows(AudioListFragment.class));

        // Matching ignores case: "tone" keeps both Tone titles and drops Bell.
        search("tone");
        assertEquals(List.of("Evening Tone 00:03", "Morning Tone 00:02"), rows(AudioListFragment.class));
        // Searching the audio tab leaves the video adapter at its two items.
        assertEquals(2, main.videoAdapter.getItemCount());
        search("");
        assertEquals(3, main.audioAdapter.getItemCount());

        // A row opens the editor on its file.
        list(AudioListFragment.class).getChildAt(1).performClick();
        // Row 1 of the audio list is Bell, c.mp3, the second newest. The extras keep their short
        // names "pth" and "tle".
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getStringExtra("pth").endsWith("Music/c.mp3"));
        assertEquals("Bell", editor.getStringExtra("tle"));
    }

    /** A finger held on a view for a second, then lifted. */
    private static void hold(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // One second on the main looper passes the long-press timeout, so the long click fires
        // before the finger lifts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The same down time makes this lift end the same gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Program.idle();
    }

    private View button(int row, int id) {
        return list(AudioListFragment.class).getChildAt(row).findViewById(id);
    }

    /** Presses a button of the dialog shown last. */
    private static void press(int button) {
        // Idling first lets the dialog show. Idling after the click lets its action run.
        Program.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Program.idle();
    }

    /** What the user answers in the system's "modify system settings" screen. */
    private void canWrite(int mode) {
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), main.getPackageName(), mode);
    }

    /** A column of the media store's row of a file, -1 without a row. */
    private long row(String path, String column) {
        // Looks the file up by its _data path in the external audio table.
        try (Cursor c = main.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {column}, "_data = ?", new String[] {path}, null)) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    @Test
    public void rowActionsShareSetAndUnsetTheRingtoneAndDelete() throws Exception {
        open("actions-test");
        tab(2);
        // Built from media.dir, like the paths the rows carry. This is the Bell row, row 1.
        String bell = new File(System.getProperty("media.dir"), "Music/c.mp3").getPath();

        // Without WRITE_SETTINGS the ringtone button asks for it in the system settings.
        canWrite(AppOpsManager.MODE_ERRORED);
        button(1, ViewIds.ringtone).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // Without the permission, OK leads to the settings screen instead of setting the tone.
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.getAction());
        // The package: data opens the settings screen on this app.
        assertEquals("package:com.mirovex.app.mediaconverter", ask.getDataString());

        // With it, OK makes the row the default ringtone and marks it.
        canWrite(AppOpsManager.MODE_ALLOWED);
        button(1, ViewIds.ringtone).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        Uri tone = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE);
        // The volume segment may vary, but the id must be Bell's media store _id.
        assertTrue(tone.toString(), tone.toString().matches("content://media/\\w+/audio/media/" + row(bell, "_id")));
        assertEquals(1, row(bell, "is_ringtone"));
        // Once the list is read again, the marked row offers to unset it.
        tab(1);
        tab(2);
        button(1, ViewIds.ringtone).performClick();
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0, row(bell, "is_ringtone"));

        // Share: a chooser of the file through the FileProvider.
        button(1, ViewIds.share).performClick();
        // The started activity is a chooser. The send intent is its EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.mirovex.app.mediaconverter.fileprovider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith(bell));

        // A long press asks to delete and does nothing else: lifting the finger opens no editor.
        shadowOf(main).clearNextStartedActivities();
        hold(list(AudioListFragment.class).getChildAt(1));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Declining leaves the file in place.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(bell).exists());

        // Delete asks first; then the file and its row are gone and the list is read again, still
        // searched.
        search("bell");
        button(0, ViewIds.more).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(bell).exists());
        assertEquals(-1, row(bell, "is_ringtone"));
        // The list is read again under the same search, and its only match is gone.
        assertEquals(List.of(), rows(AudioListFragment.class));
        search("");
        assertEquals(List.of("Evening Tone 00:03", "Morning Tone 00:02"), rows(AudioListFragment.class));
    }

    @Test
    public void refusedMediaPermissionOffersTheAppSettings() throws Exception {
        open("lists-test");
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        tab(1);
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main).clearNextStartedActivities();
        // -1 is PackageManager.PERMISSION_DENIED.
        main.onRequestPermissionsResult(3, new String[] {Manifest.permission.READ_MEDIA_VIDEO}, new int[] {-1});
        press(AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.mirovex.app.mediaconverter", settings.getDataString());
    }
}
