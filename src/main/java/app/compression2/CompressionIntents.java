/*
 * Builds a broadcast PendingIntent aimed explicitly at CompressionReceiver, keyed by the caller's
 * requestCode, with flag bits chosen by the running SDK level.
 */
package app.compression2;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.mirovex.app.mediaconverter.broadcastreceivers.CompressionReceiver;

public abstract class CompressionIntents {

    public static PendingIntent getCompressionIntent(Context context, int requestCode){
        // On SDK 31 and above a second flag bit is ORed into the base one; on older levels only
        // the base bit is passed.
        return PendingIntent.getBroadcast(context,requestCode, new Intent("base_intent").setComponent(new ComponentName(context.getApplicationContext(), CompressionReceiver.class)),
                (Build.VERSION.SDK_INT >= 31) ? 134217728 | 33554432 : 134217728);
    }
}
