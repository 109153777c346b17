// Stand-in for the ad SDK's banner banner.LoadingOverlay (not served): no banner is available, so nothing is put in its container.
package banner;

import android.app.Activity;
import android.view.ViewGroup;

public class LoadingOverlay {

    public LoadingOverlay(Activity activity, ViewGroup container, String placement) {
    }

    /** The layout a banner would be shown in; with no banner, nothing is shown. */
    public void setLayout(int layout) {
    }

    public void destroy() {
    }
}
