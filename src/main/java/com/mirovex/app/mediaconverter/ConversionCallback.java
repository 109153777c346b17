/*
 * Shows a spinner while UriImporter imports a picked or shared media item, and opens the result
 * when it finishes. onStart builds or reuses one ProgressDialog on the UI thread. Its cancel
 * button goes through ProgressCancelListener, which sets the cancelled flag that isCancelled
 * reports. onComplete dismisses the dialog and passes a non-null output path to
 * MainActivity.openMediaFile.
 */
package com.mirovex.app.mediaconverter;

import android.app.ProgressDialog;

import importer.UriImporter;

import shared.StringIds;

    class ConversionCallback implements UriImporter.Callback {
        final MainActivity activity;
        /**
         * Written by ProgressCancelListener and reset in onStart, so one instance can serve a
         * later import.
         */
        boolean cancelled = false;
        ProgressDialog progressDialog;

        ConversionCallback(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public boolean isCancelled() {
            return this.cancelled;
        }

        @Override
        public void onComplete(final String outputPath, Exception error) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            // A null path, with or without an error, only closes the dialog; the error itself is
            // not shown.
            if (outputPath != null) {
                this.activity.openMediaFile(outputPath);
            }
        }

        @Override
        public void onStart() {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ConversionCallback.this.cancelled = false;
                    if (ConversionCallback.this.progressDialog == null) {
                        ConversionCallback.this.progressDialog = new ProgressDialog(ConversionCallback.this.activity);
                    }
                    ConversionCallback.this.progressDialog.setMessage(ConversionCallback.this.activity.getString(StringIds.loadingMessage));
                    ConversionCallback.this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // Back presses and outside taps do not close it, so the negative button is the
                    // only way to set the cancelled flag.
                    ConversionCallback.this.progressDialog.setCancelable(false);
                    ConversionCallback.this.progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, ConversionCallback.this.activity.getString(android.R.string.cancel), new ProgressCancelListener(ConversionCallback.this));
                    ConversionCallback.this.progressDialog.show();
                }
            });
        }
    }
