/*
 * Handles a storage broadcast on API 24 and above by logging the volume it carries and copying its
 * action, data and volume into a new intent aimed at BaseActivity.
 */
package com.mirovex.app.mediaconverter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.storage.StorageVolume;

import app.util2.Logger;

public class MediaMountReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The volume extra constant exists only from API 24, so older releases return before
        // reading it.
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }

        StorageVolume volume = intent.getParcelableExtra(StorageVolume.EXTRA_STORAGE_VOLUME);
        Logger.logFormat("%s", volume);

        // The forwarding intent is built but never dispatched.
        Intent i = new Intent(context, BaseActivity.class);
        i.setAction(intent.getAction());
        i.setData(intent.getData());
        i.putExtra(StorageVolume.EXTRA_STORAGE_VOLUME, volume);
    }

}
