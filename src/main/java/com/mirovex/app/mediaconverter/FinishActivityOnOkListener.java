/*
 * Finishes the wrapped OldMediaActivity on any dialog click, like FinishActivityListener; used for
 * the error dialog after a request-code-2 result reloads the media.
 */
package com.mirovex.app.mediaconverter;

import android.content.DialogInterface;

class FinishActivityOnOkListener implements DialogInterface.OnClickListener {

	final OldMediaActivity activity;

	FinishActivityOnOkListener(OldMediaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		activity.finish();
	}
}
