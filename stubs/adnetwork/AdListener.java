// Stand-in for the ad mediation listener adnetwork.AdListener (not served): hears the result of each network's ad request.
package adnetwork;

public interface AdListener {

    int NETWORK_ADMOB = 0;
    int NETWORK_SMAATO = 1;
    int NETWORK_INMOBI = 2;

    void onAdEvent(AdManager.Slot slot, int networkType, String networkName, Object extra);

    static String networkName(int networkType) {
        switch (networkType) {
            case NETWORK_ADMOB:
                return "admob";
            case NETWORK_SMAATO:
                return "smaato";
            case NETWORK_INMOBI:
                return "inmobi";
            default:
                return "network" + networkType;
        }
    }
}
