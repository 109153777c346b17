// Stand-in for the ad mediation manager adnetwork.AdManager (AdMob, Smaato, InMobi; not served): no network has an ad, so each configured one fails at once.
package adnetwork;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdManager {

    public enum Slot { BANNER }

    public String admobUnitId;
    public int smaatoAdSpaceId;
    public long inmobiPlacementId;

    private AdListener listener;
    private boolean destroyed;

    /** bannerLayout would hold the banner; there is none, so it is left as it is. */
    public AdManager(Activity activity, LinearLayout bannerLayout) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Asks each network that has an id for a banner, in turn; none has one ("no fill"). */
    public void start(int shownCount) {
        if (destroyed || listener == null) return;
        if (admobUnitId != null && !admobUnitId.isEmpty()) {
            listener.onAdEvent(Slot.BANNER, AdListener.NETWORK_ADMOB, admobUnitId, "No fill");
        }
        if (smaatoAdSpaceId != 0) {
            listener.onAdEvent(Slot.BANNER, AdListener.NETWORK_SMAATO, String.valueOf(smaatoAdSpaceId), "No fill");
        }
        if (inmobiPlacementId != 0) {
            listener.onAdEvent(Slot.BANNER, AdListener.NETWORK_INMOBI, String.valueOf(inmobiPlacementId), "No fill");
        }
    }

    /** No ad is loading or showing, so there is nothing to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
