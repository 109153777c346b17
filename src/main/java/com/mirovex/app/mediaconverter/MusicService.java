/*
 * Hosts one MediaPlayer, created and configured in onCreate and released in onUnbind. The service
 * registers itself as the player's prepared, error, completion and seek-complete listener, and
 * those callbacks update an integer state field and the recorded position.
 */
package com.mirovex.app.mediaconverter;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

public class MusicService extends Service implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener {

    private final IBinder binder = new LocalBinder();
    private MediaPlayer player;
    /**
     * Set to 1 by onPrepared; onSeekComplete checks it for 6 and then sets it to 3.
     */
    private int state = 0;
    private Handler handler = new Handler();

    // position sought
    private volatile int position;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        player.reset();
        player.release();
        return super.onUnbind(intent);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        configurePlayer();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false tells MediaPlayer the error was not handled, so it then calls
        // onCompletion, which stops the player.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        state = 1;
    }

    /**
     * Must run before the player is prepared; the partial wake lock keeps the CPU on during
     * playback.
     */
    public void configurePlayer() {
        player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(this);
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        position = mediaPlayer.getCurrentPosition();
        // Only state 6 makes a finished seek resume playback; other states just record the
        // position.
        if (state == 6) {
            player.start();
            state = 3;
        }
    }

    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Returns quietly when the player is not playing or when isPlaying throws
            // IllegalStateException.
            try {
                if (!player.isPlaying()) {
                    return;
                }
                player.getCurrentPosition();
            } catch (IllegalStateException e) {
                return;
            }
            // nothing receives the position here: always fails with a NullPointerException
            throw null;
        }
    };

    public class LocalBinder extends Binder {
    }
}
