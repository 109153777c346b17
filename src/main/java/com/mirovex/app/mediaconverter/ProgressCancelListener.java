/*
 * Cancel button of ConversionCallback's progress dialog: it sets the cancelled flag that
 * isCancelled reports, then closes the dialog.
 */
package com.mirovex.app.mediaconverter;

import android.content.DialogInterface;

    class ProgressCancelListener implements DialogInterface.OnClickListener {
        final ConversionCallback callback;

        ProgressCancelListener(ConversionCallback conversionCallback) {
            this.callback = conversionCallback;
        }

        @Override
        public void onClick(DialogInterface d, int which) {
            this.callback.cancelled = true;
            d.dismiss();
        }
    }
