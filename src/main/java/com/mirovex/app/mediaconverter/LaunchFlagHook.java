/*
 * Marks AppConfig.storageAccessAsked once the storage-access alert is shown, so the check in
 * MainActivity.initUi skips asking again.
 */
package com.mirovex.app.mediaconverter;

import android.content.Context;

import app.util2.StorageUtils;

    class LaunchFlagHook extends StorageUtils.DialogCallback {
        final MainActivity activity;

        @Override
        public void showAlert(Context context) {
            super.showAlert(context);
            AppConfig.storageAccessAsked = true;
        }

        LaunchFlagHook(MainActivity mainActivity) {
            this.activity = mainActivity;
        }
    }
