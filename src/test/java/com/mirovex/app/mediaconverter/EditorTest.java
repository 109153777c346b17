package com.mirovex.app.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aigestudio.wheelpicker.WheelPicker;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import app.util2.PrefsHelper;
import imagesearch.ImageSearchServer;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The editor: a file opened from a list row, from the file picker and from a share (the last two
 * copied in by the importer), its preview and trim, and the tags and album art written into it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The path is relative to the working directory, and media.dir points the program at it.
     */
    static final File MEDIA = new File("target/editor-media");
    File tone;
    File clip;
    File tagged;
    MainActivity main;

    @Before
    public void start() throws Exception {
        // Set before the files are made and before the program starts, which reads the folder it
        // names.
        System.setProperty("media.dir", MEDIA.getPath());
        tone = Program.tone(new File(MEDIA, "Music/tone.mp3"), 3, "Tone");
        clip = Program.clip(new File(MEDIA, "Movies/clip.mp4"), 2);
        // The artist and album artist differ and the album holds a colon, and both of these are
        // checked later.
        tagged = Program.tone(new File(MEDIA, "Music/tagged.mp3"), 3, "Tagged", "artist=Mia Stone",
                "album_artist=Various Artists", "album=Live: Night One");
        Program.start();
        main = Program.follow(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @After
    public void reset() {
        // Cleared so that this folder does not leak into the next test.
        System.clearProperty("media.dir");
    }

    @Test
    public void opensARowAPickedAndASharedFile() throws Exception {
        for (File file : new File[] {tone, clip}) {
            boolean audio = file == tone;
            // A tone has no video stream, so its video line starts empty. Durations show as
            // mm:ss.t.
            String[] shown = audio ? new String[] {"", "Audio: mp3", "00:03.0"}
                    : new String[] {"Video: h264, 160x120", "Audio: aac", "00:02.0"};
            // Tab 2 lists audio and tab 1 video. The tone's row shows its title tag, and the
            // clip's row shows its file name.
            shows(row(audio ? 2 : 1, audio ? "Tone" : "clip"), file, shown);

            // Tab 0 holds the file chooser.
            tab(0);
            click(main.getWindow().getDecorView(), "Choose a video or audio file");
            Intent pick = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // A content URI with no file behind it, so the importer has to copy the stream.
            Uri picked = provide("content://docs/document/" + file.getName(), () -> open(file));
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            // The import runs in the background, and next() waits for it to start the editor.
            shows(Program.follow(next(main)), file, shown);

            // The sender's startActivity puts the shared stream into the intent's ClipData, as on a device.
            Uri shared = provide("content://sender/files/" + file.getName(), () -> open(file));
            // A plain activity acts as the sender, so startActivity fills in the ClipData the way
            // a real sender would.
            Activity sender = Robolectric.setupActivity(Activity.class);
            sender.startActivity(new Intent(Intent.ACTION_SEND).setType(audio ? "audio/mpeg" : "video/mp4")
                    .putExtra(Intent.EXTRA_STREAM, shared).setClassName(main, MainActivity.class.getName()));
            MainActivity target = Program.follow(shadowOf(sender).getNextStartedActivity());
            shows(Program.follow(next(target)), file, shown);
        }
    }

    @Test
    public void aCancelledOrRefusedImportOpensNothing() throws Exception {
        // blocked fires once the copy is inside its second read, and cancelled fires once cancel
        // is pressed.
        CountDownLatch blocked = new CountDownLatch(1);
        CountDownLatch cancelled = new CountDownLatch(1);
        Uri slow = provide("content://docs/document/slow.mp3", () -> new InputStream() {
            int reads;
            // A single-byte read reports the end of the stream.
            public int read() {
                return -1;
            }
            public int read(byte[] b, int off, int len) {
                // The first block returns at once, and the second waits for the cancel, so the
                // copy is partway done when it is cancelled.
                if (reads++ > 0) {
                    blocked.countDown();
                    try {
                        cancelled.await();
                    } catch (InterruptedException e) {
                        // An interrupt ends the stream.
                        return -1;
                    }
                }
                // Reports len bytes read without filling b, because the content does not matter
                // here.
                return len;
            }
        });
        // Delivered directly as the chooser's result, with request code 1.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(slow));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Waits until the copy blocks so that the cancel lands during the copy.
        assertTrue(blocked.await(10, TimeUnit.SECONDS));
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Releases the read so the copying thread can see the cancel and stop.
        cancelled.countDown();
        File copy = new File(main.getExternalCacheDir(), "import/slow.mp3");
        // The partial copy in the import cache is deleted after a cancel.
        Program.await(() -> !copy.exists());
        Program.idle();
        assertFalse(progress.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A type that the editor does not take opens nothing; a file that is no media is refused.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(provide("content://docs/document/a.txt",
                () -> new ByteArrayInputStream("text".getBytes()))));
        // The same bytes under .mp3 pass the type check, so the editor opens and then refuses the
        // content.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(provide("content://docs/document/bad.mp3",
                () -> new ByteArrayInputStream("text".getBytes()))));
        // next() returns the first activity started, so this also proves the .txt result started
        // none.
        Intent opened = next(main);
        assertTrue(opened.getStringExtra("pth").endsWith("/bad.mp3"));
        Program.follow(opened);
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .startsWith("Unsupported file: "));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theOverlayPlaysAndPausesThePreview() throws Exception {
        // Robolectric's MediaPlayer needs media info for the path: 3000 ms long, with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaActivity editor = row(2, "Tone");
        View video = editor.findViewById(R.id.video_view);
        // The first tap plays and keeps the screen on, and the second tap pauses and clears the
        // flag.
        tap(video);
        assertTrue((editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        tap(video);
        assertEquals(0, editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The controls stay visible while paused.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.controls).getVisibility());
    }

    @Test
    public void aTrimSetWithTheTimePickerShowsInTheRangeBar() throws Exception {
        MediaActivity editor = row(1, "clip");
        RangeSeekBar bar = editor.findViewById(R.id.rangeSeekBar);
        editor.findViewById(R.id.start_time).performClick();
        // The notice on time accuracy comes first, asked not to show again; the end time then goes straight on.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) notice.findViewById(R.id.suppress)).setChecked(true);
        press(notice, DialogInterface.BUTTON_POSITIVE);
        // 1 s and 5 tenths give 1500 ms.
        pickTime(1, 5);
        editor.findViewById(R.id.end_time).performClick();
        // 1 s and 8 tenths give 1800 ms, and no notice comes first because it was suppressed.
        pickTime(1, 8);
        // The range bar holds its values in milliseconds.
        assertEquals(1500, bar.getValue(RangeSeekBar.Thumb.Min.index()), 0);
        assertEquals(1800, bar.getValue(RangeSeekBar.Thumb.Max.index()), 0);

        // Under one second the tenths wheel has a row per tenth up to the end.
        Program.tone(new File(MEDIA, "Music/short.mp3"), 0.6, "Short");
        row(2, "Short").findViewById(R.id.end_time).performClick();
        WheelPicker tenths = ShadowDialog.getLatestDialog().findViewById(R.id.sec10_picker);
        // A 0.6 s file has tenths rows 0 to 6, and a position past the end is held at the last
        // row.
        tenths.setSelectedItemPosition(45);
        assertEquals(6, tenths.getCurrentItemPosition());  // the last of 7 rows
    }

    @Test
    public void tagsAreWrittenIntoTheFileAndShownOnTheNextOpen() throws Exception {
        // The artist shown is the file's own, not its album artist; the album is all after the first colon.
        row(2, "Tagged").findViewById(R.id.edit_tags_btn).performClick();
        Dialog tags = ShadowDialog.getLatestDialog();
        AutoCompleteTextView album = tags.findViewById(R.id.album_input);
        assertEquals("Mia Stone|Live: Night One", text(tags.findViewById(R.id.artist_input)) + "|" + text(album));
        assertEquals("Live: Night One", album.getAdapter().getItem(0));  // the media store's album of the file
        // The artist, left as it is, is kept.
        ((TextView) tags.findViewById(R.id.title_input)).setText("Song");
        album.setText("Best");
        // Done writes the tags into the file itself, and jaudiotagger reads them back from disk.
        tags.findViewById(R.id.done).performClick();
        Tag tag = AudioFileIO.read(tagged).getTag();
        assertEquals("Song|Mia Stone|Best", tag.getFirst(FieldKey.TITLE) + "|" + tag.getFirst(FieldKey.ARTIST)
                + "|" + tag.getFirst(FieldKey.ALBUM));

        // When the dialog opens again, its fields come from the file, not from the earlier dialog.
        row(2, "Tagged").findViewById(R.id.edit_tags_btn).performClick();
        tags = ShadowDialog.getLatestDialog();
        assertEquals("Mia Stone|Best", text(tags.findViewById(R.id.artist_input)) + "|" + text(tags.findViewById(R.id.album_input)));
    }

    @Test
    public void albumArtFromTheGalleryAndTheSearchIsEmbedded() throws Exception {
        // The local image server serves this folder in place of the web search.
        File images = new File("target/editor-art");
        images.mkdirs();
        File png = new File(images, "album-cover.png");
        // A black 64x48 picture, which becomes 48x48 once cropped square.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageSearchServer server = new ImageSearchServer(images);
        String base = server.start();
        // Each pattern takes two %s, first the size filter and then the query.
        PrefsHelper.getInstance(main).putString("album.img_url", base + "/search?tbs=isz:%s&q=%s")
                .putString("album.img_url_bing", base + "/images/search?qft=%s&q=%s").commit();
        try {
            MediaActivity editor = row(2, "Tone");
            editor.findViewById(R.id.album_art_btn).performClick();
            // The neutral button picks an image from the gallery.
            press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
            Intent gallery = shadowOf(editor).getNextStartedActivity();
            assertEquals("image/*", gallery.getType());
            shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK,
                    new Intent().setData(provide("content://docs/document/cover.png", () -> open(png))));
            save(editor, "100x100");  // Robolectric's MediaStore.Images.Media.getBitmap gives a blank 100x100 bitmap

            // The search for "album cover" lists the local image in the grid; picked, it is cropped square.
            editor.findViewById(R.id.album_art_btn).performClick();
            AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
            RecyclerView grid = search.findViewById(R.id.image_grid);
            // The grid becomes visible once the searches have returned.
            Program.await(() -> grid.getVisibility() == View.VISIBLE);
            assertEquals(2, grid.getAdapter().getItemCount());  // one from each of the two searches
            // Measured and laid out by hand so that the RecyclerView creates its child views.
            grid.measure(600, 600);
            grid.layout(0, 0, 600, 600);
            Program.await(() -> ((ImageView) grid.getChildAt(0)).getDrawable() != null);  // Glide's thumbnail
            grid.getChildAt(0).performClick();
            // Picking an image closes the search, and the confirm dialog becomes the latest.
            Program.await(() -> ShadowDialog.getLatestDialog() != search);
            // 64x48 cropped to its shorter side gives 48x48.
            save(editor, "48x48");
        } finally {
            // Stopped even when an assertion fails, so the port is freed.
            server.stop();
        }
    }

    /** Confirms the art offered and checks the picture embedded in the tone and the media store told. */
    void save(MediaActivity editor, String size) throws Exception {
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The art is read from the tone file itself, not from the media store.
        Artwork art = AudioFileIO.read(tone).getTag().getFirstArtwork();
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(art.getBinaryData()));
        assertEquals(size, image.getWidth() + "x" + image.getHeight());
        // A notification on the album art URI prompts the media store to reload the art.
        assertTrue(shadowOf(editor.getContentResolver()).getNotifiedUris().stream()
                .anyMatch(n -> n.uri.toString().equals("content://media/external/audio/albumart")));
    }

    static void pickTime(int seconds, int tenths) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((WheelPicker) picker.findViewById(R.id.sec_picker)).setSelectedItemPosition(seconds);
        ((WheelPicker) picker.findViewById(R.id.sec10_picker)).setSelectedItemPosition(tenths);
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Program.idle();
    }

    static void tap(View view) {
        // DOWN and UP at the same time and point make a tap, not a long press.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        Program.idle();
    }

    /** The file's streams (video, audio) and its duration as the end of the range. */
    static void shows(MediaActivity editor, File file, String[] shown) {
        // The file info only has to end with the file's name, because picked and shared files are
        // opened from copies elsewhere.
        assertTrue(text(editor.findViewById(R.id.file_info)).endsWith("/" + file.getName()));
        assertTrue(text(editor.findViewById(R.id.video_info)).startsWith(shown[0]));
        assertTrue(text(editor.findViewById(R.id.audio_info)).startsWith(shown[1]));
        // The end time starts at the full duration.
        assertEquals(shown[2], text(editor.findViewById(R.id.end_time)));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    void tab(int index) {
        ((ViewPager) main.findViewById(app.db.ViewIds.viewPager)).setCurrentItem(index);
        Program.idle();
    }

    MediaActivity row(int tab, String title) throws Exception {
        tab(tab);
        // The title must be on screen, so a missing row fails here rather than at the activity
        // lookup.
        assertTrue(click(main.getWindow().getDecorView(), title));
        return Program.follow(shadowOf(main).getNextStartedActivity());
    }

    Uri provide(String uri, Supplier<InputStream> stream) {
        // Every open of the URI gets a new stream from the supplier.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(Uri.parse(uri), stream);
        return Uri.parse(uri);
    }

    static InputStream open(File file) {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The next activity started, once the import running in the background has started it. */
    static Intent next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // The array cell lets the lambda hand back what it polled, since polling removes the
        // intent from the list.
        Program.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Clicks the nearest clickable view around the text shown. */
    static boolean click(View view, String text) {
        // A match climbs to the nearest ancestor with a click listener, because a label sits
        // inside its clickable row.
        if (view instanceof TextView && text.equals(text(view))) {
            for (View v = view; v != null; v = (View) v.getParent()) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        // Depth first, so the first matching text in tree order is the one clicked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
