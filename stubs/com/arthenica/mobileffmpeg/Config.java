// Stand-in for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg, Android native, not served): log callback and last output of the ffmpeg binary.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Config {

    private static volatile LogCallback logCallback;
    private static volatile String lastCommandOutput;
    private static volatile String ffmpegVersion;

    private Config() {
    }

    /** Sets the callback that gets each output line of the commands; null turns it off. */
    public static void enableLogCallback(final LogCallback newLogCallback) {
        logCallback = newLogCallback;
    }

    /** The whole output of the last command that finished, null before the first one. */
    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    /**
     * The version of the ffmpeg binary ({@code ffmpeg -version}). Where mobile-ffmpeg would fail to
     * load its native library, this fails the same way: the binary does not run.
     */
    public static String getFFmpegVersion() {
        String version = ffmpegVersion;
        if (version != null) return version;
        try {
            Process process = new ProcessBuilder(FFmpeg.binary(), "-version").redirectErrorStream(true).start();
            process.getOutputStream().close();
            String first;
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                first = in.readLine();
                while (in.readLine() != null) {
                    // drain the rest so that the process can end
                }
            }
            if (process.waitFor() != 0 || first == null || !first.startsWith("ffmpeg version ")) {
                throw new UnsatisfiedLinkError("ffmpeg does not run: " + first);
            }
            version = first.substring("ffmpeg version ".length()).split(" ")[0];
        } catch (Exception e) {
            UnsatisfiedLinkError error = new UnsatisfiedLinkError("ffmpeg does not run: " + e);
            error.initCause(e);
            throw error;
        }
        ffmpegVersion = version;
        return version;
    }

    static void setLastCommandOutput(String output) {
        lastCommandOutput = output;
    }

    static void log(String text) {
        LogCallback callback = logCallback;
        if (callback == null) return;
        try {
            callback.apply(new LogMessage(text));
        } catch (RuntimeException ignored) {
            // a failing callback does not stop the command
        }
    }
}
