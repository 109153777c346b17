/*
 * Confirms the notice shown by MainActivity.initUi and closes it. Storing its version under
 * "notice.confirm_ver" keeps the notice hidden until a larger "notice_info.ver" arrives.
 */
package com.mirovex.app.mediaconverter;

import android.app.Dialog;
import android.view.View;

import app.util2.PrefsHelper;

    class NoticeDismissListener implements View.OnClickListener {
        final MainActivity activity;
        final Dialog dialog;
        final int noticeVer;
        final PrefsHelper prefs;

        NoticeDismissListener(MainActivity mainActivity, PrefsHelper prefsHelper, int i, Dialog dialog) {
            this.activity = mainActivity;
            this.prefs = prefsHelper;
            this.noticeVer = i;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.prefs.putInt("notice.confirm_ver", this.noticeVer).commit();
            this.dialog.dismiss();
        }
    }
