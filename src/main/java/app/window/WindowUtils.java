/*
 * Writes a given display cutout mode straight onto a window's layout params.
 */
package app.window;

import android.view.WindowManager;

public abstract class WindowUtils {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }
}
