/*
 * Mutable record for one queued conversion. It carries input, output and display paths, tag
 * metadata, bitrates, a trim range, progress and status text, the FFmpeg arguments to run and any
 * follow-up arguments. It also holds the listener that receives FFmpegExecutor results.
 * ConvertStatus names the ways a conversion can fail and marks each one as recoverable, fatal,
 * both or neither.
 */
package com.mirovex.app.mediaconverter;

import androidx.annotation.Nullable;

import java.util.Arrays;

class MediaItem {

    /**
     * INPUT_NOT_FOUND, NO_SPACE, PERMISSION_DENIED and NO_AUDIO are the only non-recoverable
     * states. WEBM_VIDEO_AUDIO_MISMATCH and PROCESS_KILLED are the only fatal ones, and both are
     * also recoverable.
     */
    enum ConvertStatus {
        INPUT_NOT_FOUND(false, false),
        UNKOWN(true, false),
        NOT_SUPPORTED(true, false),
        NO_SPACE(false, false),
        PERMISSION_DENIED(false, false),
        NOT_FOUND(true, false),
        NO_AUDIO(false, false),
        ATOM_NOT_FOUND(true, false),
        FRAME_LEFT(true, false),
        WEBM_VIDEO_AUDIO_MISMATCH(true, true),
        PROCESS_KILLED(true, true);

        private final boolean recoverable;
        private final boolean fatal;
        ConvertStatus(boolean recoverable, boolean fatal) {
            this.recoverable = recoverable;
            this.fatal = fatal;
        }
        public boolean isFatal() {return fatal;}

        public boolean isRecoverable() {
            return recoverable;
        }
    }

    /**
     * Starts at UNKOWN, which is recoverable and not fatal.
     */
    public MediaItem.ConvertStatus status = ConvertStatus.UNKOWN;
    public String inputPath = null;
    public String outputPath = null;
    public String displayName = null;
    public String callerPackage;
    public String optionArgs;
    public String title;
    public String pathLabel = null;
    public String callerActivity;
    public String requestAction;
    public String[] nextStageArgs;
    public boolean m4aOutput = false;
    public boolean deleteSources;
    public boolean retried;
    public String statusText;
    public int progress = 0;
    public int resultCode;
    public String titleTag;
    public String albumTag;
    public int commandType, taskId;
    public int index;
    public int audioBitrate = 0;
    public int videoBitrate = 0;
    public float trimStart = 0.0F;
    public float trimEnd = 0.0F;
    public String targetPath;
    public String metadataArgs;
    public String artistTag;
    public long duration;
    public String[] ffmpegArgs;
    public String[] sourcePaths;
    public int retries = 0;
    public FFmpegExecutor.ExecutionListener callback;
    public boolean audioOutput = false;

    public MediaItem() {
    }

    /**
     * Two items are equal when their ffmpegArgs arrays match element by element. hashCode is not
     * overridden, so hash-based collections won't follow this equality.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof MediaItem) {
            return Arrays.equals(((MediaItem) obj).ffmpegArgs, ffmpegArgs);
        }
        return false;
    }
}
