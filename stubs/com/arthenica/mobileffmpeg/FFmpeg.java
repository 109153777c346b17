// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica:mobile-ffmpeg, Android native, not served): runs Debian's ffmpeg binary.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands each command (arguments without the program name, as mobile-ffmpeg takes them) on to the
 * ffmpeg binary named by the system property {@code ffmpeg.path} or the variable
 * {@code FFMPEG_PATH} (default: {@code ffmpeg} on the PATH). Each line of its output, stderr
 * merged, goes to the log callback as it comes; the whole output is kept for
 * {@link Config#getLastCommandOutput()}.
 */
public class FFmpeg {

    /** Return code of a run that {@link #cancel()} stopped. */
    static final int RETURN_CODE_CANCEL = 255;

    /** The runs in progress, so that cancel() from another thread reaches them. */
    private static final Set<Execution> RUNNING = ConcurrentHashMap.newKeySet();

    private static final class Execution {
        volatile Process process;
        volatile boolean cancelled;
    }

    private FFmpeg() {
    }

    static String binary() {
        String path = System.getProperty("ffmpeg.path");
        if (path == null || path.isEmpty()) path = System.getenv("FFMPEG_PATH");
        return path == null || path.isEmpty() ? "ffmpeg" : path;
    }

    /** Runs one command and returns ffmpeg's exit code (255 when cancelled). */
    public static int execute(final String[] arguments) {
        // Unlike mobile-ffmpeg, which runs ffmpeg inside the app's own process through its native
        // library, this stub starts the binary as a child process and puts -nostdin ahead of the
        // caller's arguments.
        List<String> command = new ArrayList<>();
        command.add(binary());
        command.add("-nostdin");
        command.addAll(Arrays.asList(arguments));
        StringBuilder output = new StringBuilder();
        Execution run = new Execution();
        RUNNING.add(run);
        int rc;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            run.process = process;
            if (run.cancelled) process.destroy();
            process.getOutputStream().close();
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                // ffmpeg ends its progress lines with '\r', so both ends of line count.
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = in.read()) != -1) {
                    if (c == '\n' || c == '\r') {
                        emit(line, output);
                    } else {
                        line.append((char) c);
                    }
                }
                emit(line, output);
            }
            rc = process.waitFor();
        } catch (IOException e) {
            emit(new StringBuilder(e.toString()), output);
            rc = 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            run.cancelled = true;
            if (run.process != null) run.process.destroy();
            rc = RETURN_CODE_CANCEL;
        } finally {
            RUNNING.remove(run);
        }
        Config.setLastCommandOutput(output.toString());
        return run.cancelled ? RETURN_CODE_CANCEL : rc;
    }

    private static void emit(StringBuilder line, StringBuilder output) {
        if (line.length() == 0) return;
        String text = line.toString();
        line.setLength(0);
        output.append(text).append('\n');
        Config.log(text);
    }

    /** Stops the commands in progress: their processes are killed and they return 255. */
    public static void cancel() {
        for (Execution run : RUNNING) {
            run.cancelled = true;
            Process process = run.process;
            if (process != null) process.destroy();
        }
    }
}
