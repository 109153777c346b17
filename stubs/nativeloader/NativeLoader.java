// Stand-in for the native library loader nativeloader.NativeLoader (origin unknown, not served): a library loads where the FFmpeg stand-in runs.
package nativeloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;

public class NativeLoader {

    private NativeLoader() {
    }

    /**
     * The native libraries named here are those of mobile-ffmpeg, whose stand-in runs the ffmpeg
     * binary. When it runs, the listener gets the app's native library folder; otherwise the error.
     */
    public static void loadLibrary(Context context, String library, LoadListener listener) {
        try {
            Config.getFFmpegVersion();
        } catch (Throwable t) {
            listener.onResult(null, String.valueOf(t.getMessage()));
            return;
        }
        ApplicationInfo info = context.getApplicationInfo();
        listener.onResult(info.nativeLibraryDir != null ? info.nativeLibraryDir : new File(info.dataDir, "lib").getPath(), null);
    }
}
