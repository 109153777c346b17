package com.mirovex.app.mediaconverter;

import static com.mirovex.app.mediaconverter.ConvertTest.assertMedia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.db.AppResourceIds;
import app.db.IntegerIds;
import app.util2.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The partner downloader app's requests: intents to BaseActivity and calls to the bound service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartnerTest {
    private Application app;
    private ConvertService service;
    private File root;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = Program.start();
        PrefsHelper.getInstance(app).putInt("l_csnt_state", 1).commit(); // consent given on an earlier start
        ConvertTest.forgetEarlierScreens();
        // One primary volume as on a device: the public folders and the app's media folder lie on it.
        root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.addExternalDir(root.getPath());
        service = ConvertTest.bindService(app);
        // The art URL's image comes from a local web server, at its full address only.
        Bitmap art = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        art.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        art.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Port 0 takes any free port, on loopback only.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/art.jpg", exchange -> {
            // Only the exact query gets the image, so the art must be fetched with its full URL,
            // query included.
            boolean found = "id=42".equals(exchange.getRequestURI().getQuery());
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? jpeg.size() : -1);
            if (found) {
                exchange.getResponseBody().write(jpeg.toByteArray());
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void convertsAudio() throws Exception {
        // The art joins META as one more "-metadata" pair, separated by "|".
        String art = "|-metadata|art_uri=http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/art.jpg?id=42";
        // -1: to mp3 with the given tags; on Android 11+ the output goes to the app's media folder.
        File song = Program.tone(new File(root, "Download/song.m4a"), 3, "x");
        Intent result = send(request(-1, song.getPath(), new File(root, "Music/song.mp3").getPath(), "title=Tone A"));
        // The default of 1 makes a missing RESULT fail the check. 0 is success.
        assertEquals(0, result.getIntExtra("RESULT", 1));
        assertMedia(new File(result.getStringExtra("OUTPUT")), 3.0, "Tone A");
        assertFalse(song.exists()); // DEL_INPUT is true unless the partner says otherwise

        // -1 with the partner's own ffmpeg arguments: the job is named after the file they write.
        song = Program.tone(new File(root, "Download/args.wav"), 2, "x");
        String args = new File(root, "Music/args.mp3").getPath();
        send(request(-1, song.getPath(), args, null)
                .putStringArrayListExtra("FFMPEG_ARGS", new ArrayList<>(List.of("-i", song.getPath(), args))));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // This job is not drained, so the test waits until notification 1 carries the output's
        // file name.
        Program.await(() -> "args.mp3".equals(shadowOf(notifications).getNotification(1).extras.getString("android.title")));

        // -3: remux to m4a in place, with the art from its URL.
        song = Program.tone(new File(root, "Download/dash.m4a"), 3, "x");
        result = send(request(-3, song.getPath(), null, "title=Tone A" + art));
        File remuxed = new File(result.getStringExtra("OUTPUT"));
        assertEquals("dash.m4a", remuxed.getName()); // written as "_dash.m4a", renamed once done
        // width=64 is the 64x64 image from the local server, embedded as art.
        assertTrue(assertMedia(remuxed, 3.0, "Tone A").contains("width=64"));

        // -5: mp3 with art in place; this partner version reads its result from a file.
        PackageInfo partner = new PackageInfo();
        partner.packageName = AppConfig.tubemateV3Package;
        partner.versionCode = 1332;
        shadowOf(app.getPackageManager()).installPackage(partner);
        song = Program.tone(new File(root, "Download/song2.mp3"), 3, "x");
        send(request(-5, song.getPath(), null, "title=Tone A" + art).putExtra("PKG", AppConfig.tubemateV3Package));
        // The file is named after the request's ID, 7, which request() puts on every request.
        String line = new String(Files.readAllBytes(new File(root, "Music/.mc_result/7.mp3").toPath()));
        // Fields are split by '|'. The command and result 0 come first, the input carries a
        // trailing ':', and the output path is the last field.
        assertTrue(line, line.startsWith("-5|0|" + song.getPath() + ":|true|"));
        assertTrue(assertMedia(new File(line.substring(line.lastIndexOf('|') + 1)), 3.0, "Tone A").contains("width=64"));

        // -4: tags only, written into the file itself.
        song = Program.tone(new File(root, "Download/tags.mp3"), 2, "x");
        result = send(request(-4, song.getPath(), null, "title=Tone A|-metadata|artist=Band"));
        assertEquals(song.getPath(), result.getStringExtra("OUTPUT"));
        assertMedia(song, 2.0, "Tone A");
    }

    @Test
    public void convertsVideo() throws Exception {
        // -2: separate video and audio merged, the subtitles beside them follow the output.
        File video = Program.clip(new File(root, "Download/v.mp4"), 2);
        File audio = Program.tone(new File(root, "Download/a.m4a"), 2, "x");
        File output = new File(root, "Movies/merged.mp4");
        // The subtitle file is written beside the output before the request, so the folder must
        // exist.
        output.getParentFile().mkdirs();
        try (FileWriter smi = new FileWriter(new File(root, "Movies/merged.smi"))) {
            smi.write("<SAMI></SAMI>");
        }
        // The two inputs are joined by ':', video first, then audio.
        Intent result = send(request(-2, video + ":" + audio, output.getPath(), "title=Tone A"));
        File merged = new File(result.getStringExtra("OUTPUT"));
        assertMedia(merged, 2.0, "Tone A");
        // The subtitle sits beside wherever the output was actually written.
        assertTrue(new File(merged.getParent(), "merged.smi").exists());

        // -9: copy; -8: the segments joined.
        video = Program.clip(new File(root, "Download/c.mp4"), 2);
        result = send(request(-9, video.getPath(), new File(root, "Movies/copy.mp4").getPath(), "title=Tone A"));
        assertMedia(new File(result.getStringExtra("OUTPUT")), 2.0, "Tone A");
        File one = Program.clip(new File(root, "Download/s1.mp4"), 2);
        File two = Program.clip(new File(root, "Download/s2.mp4"), 1);
        result = send(request(-8, one + ":" + two, null, "title=Tone A")); // named after the first segment
        assertEquals("s1.mp4", new File(result.getStringExtra("OUTPUT")).getName());
        // The segments last 2 and 1 seconds, so the joined file is 3.0 seconds.
        assertMedia(new File(result.getStringExtra("OUTPUT")), 3.0, "Tone A");
    }

    /** Rules of the queue: one retry with the other mp3 encoder; a request sent again while queued replaces it. */
    @Test
    public void queueRules() throws Exception {
        // libshine takes no 100k; the retry with libmp3lame does.
        File song = Program.tone(new File(root, "Download/rate.wav"), 2, "x");
        Intent result = send(request(-1, song.getPath(), new File(root, "Music/rate.mp3").getPath(), "title=Tone A")
                .putExtra("BITRATE", "100k"));
        assertEquals(0, result.getIntExtra("RESULT", 1));
        assertMedia(new File(result.getStringExtra("OUTPUT")), 2.0, "Tone A");

        // A download still arriving (a pipe) holds the queue. Sent again, a running request is
        // left alone and a queued one is replaced.
        File pipe = new File(root, "Download/arriving.wav");
        // Opening a named pipe for reading blocks until a writer opens it, so the job on it keeps
        // running. This needs mkfifo on the host.
        assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
        File tone = Program.tone(new File(root, "Download/again.wav"), 2, "x");
        try {
            Program.follow(request(-1, pipe.getPath(), new File(root, "Music/arriving.mp3").getPath(), null).putExtra("ID", 1));
            // Sent twice with ID 2 while still queued, so only the second.mp3 request is left.
            Program.follow(request(-1, tone.getPath(), new File(root, "Music/first.mp3").getPath(), null).putExtra("ID", 2));
            Program.follow(request(-1, tone.getPath(), new File(root, "Music/second.mp3").getPath(), null).putExtra("ID", 2));
            // Same ID as the running request, so it is left alone.
            Program.follow(request(-1, pipe.getPath(), new File(root, "Music/arriving.mp3").getPath(), "title=x").putExtra("ID", 1));
            // The running ID 1 request and the one queued ID 2 request.
            assertEquals(2, MediaManager.getInstance().getQueueSize());
        } finally {
            // In finally so the pipe always gets a writer. Without one the blocked job never ends
            // and drain() cannot return.
            Thread download = new Thread(() -> {
                try (FileOutputStream out = new FileOutputStream(pipe)) {
                    Files.copy(tone.toPath(), out);
                } catch (IOException ignored) {
                }
            });
            // A daemon thread cannot keep the JVM alive if the copy stalls.
            download.setDaemon(true);
            download.start();
        }
        ConvertTest.drain();
        // The partner gets both results, the latest first.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("OUTPUT").endsWith("second.mp3"));
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("OUTPUT").endsWith("arriving.mp3"));
        // Only two results arrive: the replaced first.mp3 request never runs.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theEditorSendsTagChangesBack() throws Exception {
        File song = Program.tone(new File(root, "Download/edit.mp3"), 2, "x");
        // -6 opens the editor on the file instead of converting it.
        Intent request = request(-6, song.getPath(), song.getPath(), null);
        Program.follow(request);
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<MediaActivity> editor = Robolectric.buildActivity(MediaActivity.class, open).setup();
        Program.idle();
        editor.get().findViewById(R.id.edit_tags_btn).performClick();
        AlertDialog tags = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) tags.findViewById(R.id.title_input)).setText("Tone A");
        tags.findViewById(R.id.done).performClick();
        // The result is read only after the editor pauses.
        editor.pause();
        Intent result = shadowOf(app).getNextStartedActivity();
        // It comes back as the tags-only command, -4.
        assertEquals(-4, result.getIntExtra("CMD", 0));
        assertEquals(song.getPath(), result.getStringExtra("OUTPUT"));
        assertMedia(song, 2.0, "Tone A");
    }

    @Test
    public void deletesFilesOnRequest() throws Exception {
        File song = Program.tone(new File(root, "Download/old.mp3"), 1, "x");
        // A subtitle with the same base name must go with the file.
        File sub = new File(root, "Download/old.smi");
        Files.write(sub.toPath(), new byte[1]);
        Program.follow(new Intent("DELETE_FILE").setClass(app, BaseActivity.class).putExtra("FILE", song.getPath()));
        assertFalse(song.exists() || sub.exists());

        song = Program.tone(new File(root, "Download/old2.mp3"), 1, "x");
        // Besides deleting, this brings MainActivity forward.
        Program.follow(new Intent("DEL_FILE_FRONT").setClass(app, BaseActivity.class).putExtra("FILE", song.getPath()));
        assertFalse(song.exists());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        song = Program.tone(new File(root, "Download/old3.mp3"), 1, "x");
        // The service handles DELETE_FILE directly too, without BaseActivity.
        service.onHandleIntent(new Intent("DELETE_FILE").putExtra("FILE", song.getPath()));
        assertFalse(song.exists());
    }

    @Test
    public void answersBinderCalls() throws Exception {
        IBinder binder = service.onBind(new Intent(IConvertService.class.getName()));
        Parcel reply = call(binder, 1, null);
        assertEquals(app.getResources().getInteger(IntegerIds.spanCountTablet), reply.readInt());

        // The status call hands out the FFmpeg executable.
        File ffmpeg = new File(call(binder, 2, null).readString());
        // Running it through sh means the file needs no execute bit.
        Process run = new ProcessBuilder("sh", ffmpeg.getPath(), "-version").start();
        assertTrue(new String(run.getInputStream().readAllBytes()).startsWith("ffmpeg version"));

        // A task starts (on Android 14+ through BaseActivity), then ends with its notification.
        call(binder, 3, data -> { data.writeLong(5); data.writeString("song"); });
        assertEquals("DUMMY_CONVERT", shadowOf(app).getNextStartedActivity().getAction());
        call(binder, 4, data -> { data.writeLong(5); data.writeInt(0); data.writeString("x"); data.writeInt(1); });
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(app.getString(AppResourceIds.convertDoneText),
                shadowOf(notifications).getNotification(1).extras.getString("android.text"));
    }

    private interface Writer {
        void write(Parcel data);
    }

    /** One transaction as the partner makes it, with the interface token first. */
    private static Parcel call(IBinder binder, int code, Writer args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The stub checks this descriptor before it reads any arguments.
        data.writeInterfaceToken(IConvertService.class.getName());
        if (args != null) {
            args.write(data);
        }
        // transact() returns false for a code the binder does not handle.
        assertTrue(binder.transact(code, data, reply, 0));
        // Rewinds the reply so it is read from the start.
        reply.setDataPosition(0);
        // Rethrows an exception from the remote side and moves past the reply's header to the
        // first result.
        reply.readException();
        return reply;
    }

    /** A request as the partner sends it to BaseActivity; its result goes to partner.app/.Main. */
    private Intent request(int cmd, String input, String output, String meta) {
        // PKG and ACTIVITY name where the result goes. ID 7 holds unless a caller puts its own.
        return new Intent("EXTERN_CONVERT").setClass(app, BaseActivity.class).putExtra("CMD", cmd)
                .putExtra("INPUT", input).putExtra("OUTPUT", output).putExtra("META", meta)
                .putExtra("PKG", "partner.app").putExtra("ACTIVITY", "Main").putExtra("ID", 7);
    }

    /** Sends the request and returns the result intent once the queue has run. */
    private Intent send(Intent request) throws Exception {
        Program.follow(request);
        // Waits until the queue is empty, so the result intent has been started.
        ConvertTest.drain();
        return shadowOf(app).getNextStartedActivity();
    }
}
