/*
 * Writes every column of one RecordEntry back to its video_clip row with UPDATE OR ABORT. e gives
 * thirteen placeholders: twelve SET values bound in column order, then the WHERE key. The row is
 * located by the entity's own startTime, which is also written back to ac3, so this statement
 * leaves a row's ac3 unchanged.
 */
package app.clip;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.config.RecordEntry;
import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class VideoClipUpdateAdapter extends g1.h_2 {
    public VideoClipUpdateAdapter(final ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        // OR ABORT makes a constraint violation stop this statement, undo its change and raise an
        // error; earlier statements in the same transaction stay in place.
        return "UPDATE OR ABORT `video_clip` SET `ac3` = ?,`ad_block` = ?,`content` = ?,`converter` = ?,`delete` = ?,`extern` = ?,`select` = ?,`video_content` = ?,`failed` = ?,`installing` = ?,`video_selection` = ?,`mpeg_2` = ? WHERE `ac3` = ?";
    }

    @Override
    public final void i(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        final RecordEntry clip = (RecordEntry) entity;

        // Unlike the insert adapters there is no nullif, so a startTime of 0 is bound as 0 and
        // targets a row with ac3 0.
        supportSQLiteStatement.bindLong(1, clip.startTime);
        supportSQLiteStatement.bindLong(2, clip.endTime);

        String content = clip.title;
        // Null reference fields are bound as SQL NULL, overwriting whatever the row held.
        if (content == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, content);
        }

        String converter = clip.label;
        if (converter == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, converter);
        }

        Integer delete = clip.channelNumber;
        // Unboxing happens only after the null check, avoiding a NullPointerException for a null
        // channelNumber or score.
        if (delete == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, delete);
        }

        String extern = clip.subtitle;
        if (extern == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, extern);
        }

        Long select = clip.score;
        if (select == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, select);
        }

        supportSQLiteStatement.bindLong(8, clip.offset);
        supportSQLiteStatement.bindLong(9, clip.durationMillis);
        // Booleans are written as 1 or 0: isLive to installing, isHidden to mpeg_2.
        supportSQLiteStatement.bindLong(10, clip.isLive ? 1L : 0L);

        String videoSelection = clip.source;
        if (videoSelection == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, videoSelection);
        }

        supportSQLiteStatement.bindLong(12, clip.isHidden ? 1L : 0L);
        // Parameter 13 is the WHERE key; with startTime 7 the row whose ac3 is 7 is rewritten, and
        // when no such row exists nothing changes.
        supportSQLiteStatement.bindLong(13, clip.startTime);
    }
}
