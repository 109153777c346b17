/*
 * Dialog button listener that finishes the wrapped OldMediaActivity when clicked; onStart puts it
 * on the media-load error dialog's Close button.
 */
package com.mirovex.app.mediaconverter;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {

	final OldMediaActivity activity;

	FinishActivityListener(OldMediaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}
}
