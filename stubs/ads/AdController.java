// Stand-in for the ad SDK's controller ads.AdController (banner and interstitial ads, not served): no ad is available, so each request fails at once.
package ads;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdController {

    public enum AdType { BANNER, INTERSTITIAL }

    public interface InterstitialListener {

        void onInterstitialFailed(int type);

        void onInterstitialShown(int type);

        void onInterstitialClosed(int type);
    }

    private InterstitialListener interstitialListener;
    private AdEventListener adEventListener;
    private boolean destroyed;

    /** bannerLayout would hold the banner; there is none, so it is left as it is. */
    public AdController(Activity activity, LinearLayout bannerLayout) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.interstitialListener = listener;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.adEventListener = listener;
    }

    /** Asks for the ads; there is none to be had, which the event listener hears as "no fill". */
    public void loadAds(int shownCount) {
        if (destroyed || adEventListener == null) return;
        adEventListener.onAdError(AdType.BANNER, AdEventListener.ERROR_NO_FILL, "No ad available", null);
        adEventListener.onAdError(AdType.INTERSTITIAL, AdEventListener.ERROR_NO_FILL, "No ad available", null);
    }

    /** No interstitial was loaded, so the listener hears at once that it failed and goes on. */
    public void showInterstitial(int type) {
        if (!destroyed && interstitialListener != null) interstitialListener.onInterstitialFailed(type);
    }

    /** No ad is loading or showing, so there is nothing to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        interstitialListener = null;
        adEventListener = null;
    }
}
