/*
 * Lets StorageUtils trigger BaseActivity's retry dialog; showAlert ignores the given context and
 * calls showRetryDialog on the stored activity.
 */
package com.mirovex.app.mediaconverter;

import android.content.Context;

import app.util2.StorageUtils;

class PermissionRetryCallback extends StorageUtils.DialogCallback {
    final BaseActivity parentActivity;

    PermissionRetryCallback(BaseActivity activity) {
        parentActivity = activity;
    }

    @Override
    public void showAlert(Context context) {
        parentActivity.showRetryDialog();
    }
}
