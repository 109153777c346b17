// Stand-in for the native library loader with ReLinker's shape (com.getkeepsafe.relinker, which loads only an APK's Android .so): a library loads where the FFmpeg stand-in runs.
package loader;

import android.content.Context;

import com.arthenica.mobileffmpeg.Config;

public class NativeLoader {

    public interface Listener {

        void onSuccess();

        void onFailure(Throwable t);
    }

    private NativeLoader() {
    }

    /**
     * The native libraries named here are those of mobile-ffmpeg, whose stand-in runs the ffmpeg
     * binary: the load succeeds when that binary runs, and fails with its error otherwise.
     */
    public static void loadLibrary(Context context, String library, Listener listener) {
        try {
            // Unlike ReLinker, the library name is ignored and no library file loads.
            Config.getFFmpegVersion();
        } catch (Throwable t) {
            listener.onFailure(t);
            return;
        }
        listener.onSuccess();
    }
}
