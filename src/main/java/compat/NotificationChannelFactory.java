package compat;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/**
 * Creates notification channels; callers run it on API 26 and up only.
 */
@RequiresApi(26)
public abstract class NotificationChannelFactory {
    public static NotificationChannel create(String id, String name, int importance) {
        // NotificationChannel exists from API 26 only. On older devices this call fails at run
        // time.
        return new NotificationChannel(id, name, importance);
    }
}
