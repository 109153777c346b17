package startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts the default Firebase app; without Firebase options in the resources nothing is started.
 */
public abstract class FirebaseInitializer {
    public static FirebaseApp init(Context context) {
        // Returns null when the resources hold no Firebase options.
        return FirebaseApp.initializeApp(context);
    }
}
