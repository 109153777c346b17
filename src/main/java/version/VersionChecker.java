package version;

/**
 * Process-wide version checker; the splash screen takes the instance when the app starts.
 */
public class VersionChecker {
    private static VersionChecker instance;

    /**
     * Created on the first call, then the same instance is returned to every later caller.
     */
    public static VersionChecker getInstance() {
        if (instance == null) {
            instance = new VersionChecker();
        }
        return instance;
    }
}
