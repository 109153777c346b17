/*
 * Deletes a video_clip row matched on its ac3 column: e gives the statement and i binds the
 * entity's value for it.
 */
package app.clip;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.config.RecordEntry;
import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class VideoClipDeleteAdapter extends g1.h_2 {
    public VideoClipDeleteAdapter(final ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        return "DELETE FROM `video_clip` WHERE `ac3` = ?";
    }

    @Override
    public final void i(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        final RecordEntry clip = (RecordEntry) entity;

        // startTime fills the single placeholder, so a RecordEntry with startTime 7 deletes the
        // row whose ac3 is 7.
        supportSQLiteStatement.bindLong(1, clip.startTime);
    }
}
