// Stand-in for an injected start-up hook of unknown origin (bootstrap.hooks.startup.Activity): does nothing.
package bootstrap.hooks.startup;

public final class Activity {

    private Activity() {
    }

    public static void onCreate(android.app.Activity activity) {
    }
}
