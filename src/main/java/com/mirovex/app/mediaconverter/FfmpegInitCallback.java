/*
 * Listener for MediaActivity's native library load. On success it probes the library through
 * Config.f. If that call throws, it loads "mobileffmpeg" again through NativeLoader and only then
 * asks the activity to load media info on the UI thread. On any load failure it reports to
 * Crashlytics when Play services are available and shows a dialog pointing the user to the store
 * listing.
 */
package com.mirovex.app.mediaconverter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.arthenica.mobileffmpeg.Config;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.db.AppResourceIds;

import loader.NativeLoader;

class FfmpegInitCallback implements NativeLoader.Listener {
    final MediaActivity activity;

    FfmpegInitCallback(MediaActivity activity) {
        this.activity = activity;
    }

    private void showUpdateDialog() {
        final FfmpegInitCallback self = this;
        // runOnUiThread builds the dialog on the main thread whichever thread calls the listener.
        activity.runOnUiThread(() -> new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(AppResourceIds.updateTitle)
                .setMessage(AppResourceIds.updateMessage)
                .setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                    dialog1.dismiss();
                    try {
                        // Opens the store listing through the market scheme; if no app handles it,
                        // the catch opens the uninstall screen for this package. The activity
                        // finishes either way.
                        self.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + self.activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        self.activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", self.activity.getPackageName(), null)));
                    }
                    self.activity.finish();
                }).show());
    }

    @Override
    public void onSuccess() {
        // Set before the probe, so it is true whether or not the reload below is needed.
        activity.partnerTakesTagUpdates = true;
        try {
            Config.f();
        } catch (Throwable e) {
            // dynamic load lib again
            NativeLoader.loadLibrary(activity,
                    "mobileffmpeg",
                    new NativeLoader.Listener() {
                        @Override
                        public void onSuccess() {
                            final MediaActivity parentRef = FfmpegInitCallback.this.activity;
                            // pendingSeek is set only on this reload path, before loadMediaInfo
                            // runs.
                            parentRef.pendingSeek = true;
                            parentRef.runOnUiThread(() -> parentRef.loadMediaInfo());
                        }
                        @Override
                        public void onFailure(Throwable e) {
                            if (AppConfig.playServicesAvailable) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            showUpdateDialog();
                        }
                    });
            // Returns so that loadMediaInfo runs only from the reload listener.
            return;
        }
        activity.runOnUiThread(() -> activity.loadMediaInfo());
    }

    @Override
    public void onFailure(Throwable e) {
        if (AppConfig.playServicesAvailable) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        showUpdateDialog();
    }
}
