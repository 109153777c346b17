// Stand-in for the ad SDK's event listener ads.AdEventListener (not served): hears that an ad request failed.
package ads;

public interface AdEventListener {

    int ERROR_INTERNAL = 0;
    int ERROR_INVALID_REQUEST = 1;
    int ERROR_NETWORK = 2;
    int ERROR_NO_FILL = 3;

    void onAdError(AdController.AdType format, int errorCode, String message, Object error);

    static String errorName(int errorCode) {
        switch (errorCode) {
            case ERROR_INTERNAL:
                return "INTERNAL_ERROR";
            case ERROR_INVALID_REQUEST:
                return "INVALID_REQUEST";
            case ERROR_NETWORK:
                return "NETWORK_ERROR";
            case ERROR_NO_FILL:
                return "NO_FILL";
            default:
                return "ERROR_" + errorCode;
        }
    }
}
