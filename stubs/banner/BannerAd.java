// Stand-in for the ad SDK's banner banner.BannerAd (not served): no banner is available, so nothing is put in its container.
package banner;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerAd {

    public BannerAd(Activity activity, ViewGroup container, String placement) {
    }

    /** Would show loadingLayout while a banner loads; there is no banner, so the container stays as it is. */
    public void load(int loadingLayout) {
    }

    public void clear() {
    }

    public void destroy() {
    }
}
