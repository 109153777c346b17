/*
 * Runs one FFmpeg command through the mobile-ffmpeg library on the calling thread and reports to
 * an ExecutionListener. While the command runs, each log line goes into a fixed ring buffer, and
 * the listener receives the buffer and the newest slot. When FFmpeg returns, the listener receives
 * the exit code and, for non-zero codes, at most the last 100 characters of the command output.
 * cancel stops the run, and the listener then receives exit code 9.
 */
package com.mirovex.app.mediaconverter;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import app.util2.Logger;

public class FFmpegExecutor {

    public interface ExecutionListener {

        void onOutput(String[] lastMessage, int index);

        void onFinish(int returnCode, String errorOutput);

        void onError(Exception e);
    }

    private Process process = null;
    private int slotCount;
    private String[] outputs;
    private int index;
    private boolean cancelled;

    /**
     * slots must be at least 1 because the ring index is taken modulo slotCount; index starts at
     * -1 so the first line lands in slot 0.
     */
    public FFmpegExecutor(int slots) {
        this.slotCount = slots;
        this.outputs = new String[slots];
        this.index = -1;
    }

    /**
     * Blocks until FFmpeg finishes. Empty args report code 0 straight away without starting
     * FFmpeg.
     */
    public void execute(final String[] args, final ExecutionListener listener) {
        if (args.length == 0)
            try {
                listener.onFinish(0, null);
                return;
            } catch (Exception e) {
                return;
            }

        final FFmpegExecutor self = this;

        // Log lines are kept in a ring buffer of slotCount entries
        Config.enableLogCallback(new LogCallback() {
            @Override
            public void apply(LogMessage message) {
                // With 3 slots the index runs 0, 1, 2, 0, so the oldest line is overwritten.
                // Exceptions from the listener are swallowed so logging never stops the run.
                index = (self.index + 1) % self.slotCount;
                self.outputs[index] = message.getText();
                try {
                    listener.onOutput(self.outputs, self.index);
                } catch (Exception ignored) {
                }
            }
        });
        try {
            int ret = FFmpeg.execute(args);
            // A cancelled run is reported with exit code 9, which completes the task as canceled.
            if (this.cancelled) ret = 9;
            String errorOutput = null;
            if (ret != 0) errorOutput = Config.getLastCommandOutput().trim();
            if (errorOutput != null && errorOutput.length() > 100)
                errorOutput = errorOutput.substring(errorOutput.length() - 100);
            Logger.logFormat("%d, %s", ret, errorOutput);
            listener.onFinish(ret, errorOutput);
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    public void cancel() {
        this.cancelled = true;
        FFmpeg.cancel();
    }
}
