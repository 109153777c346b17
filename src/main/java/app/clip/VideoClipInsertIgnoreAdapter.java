/*
 * Maps one RecordEntry onto an INSERT OR IGNORE into video_clip: e returns the SQL and i fills its
 * twelve placeholders in the order of the column list. When the new row clashes with an existing
 * key or constraint, SQLite skips it without an error and the stored row keeps its values.
 */
package app.clip;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.config.RecordEntry;
import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class VideoClipInsertIgnoreAdapter extends g1.i_2 {
    public VideoClipInsertIgnoreAdapter(final ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        // nullif(?, 0) stores NULL in ac3 when startTime is 0; any other startTime, such as 42, is
        // written unchanged.
        return "INSERT OR IGNORE INTO `video_clip` (`ac3`,`ad_block`,`content`,`converter`,`delete`,`extern`,`select`,`video_content`,`failed`,`installing`,`video_selection`,`mpeg_2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void i(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        // An entity that is not a RecordEntry fails this cast with ClassCastException before
        // anything is bound.
        final RecordEntry clip = (RecordEntry) entity;

        supportSQLiteStatement.bindLong(1, clip.startTime);
        supportSQLiteStatement.bindLong(2, clip.endTime);

        String content = clip.title;
        // Nullable fields go to bindNull when null; a null title leaves content NULL in the row.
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

        // The boxed Integer and Long are unboxed only after the null test, because unboxing null
        // throws NullPointerException.
        Integer delete = clip.channelNumber;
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
        // isLive is stored in installing as 1 or 0.
        supportSQLiteStatement.bindLong(10, clip.isLive ? 1L : 0L);

        String videoSelection = clip.source;
        if (videoSelection == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, videoSelection);
        }

        // isHidden becomes mpeg_2 as 1 or 0, the value the mpeg_2 = 1 delete statement compares
        // against.
        supportSQLiteStatement.bindLong(12, clip.isHidden ? 1L : 0L);
    }
}
