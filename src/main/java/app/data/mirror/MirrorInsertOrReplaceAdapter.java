/*
 * Writes a CodecMetric into mirror with INSERT OR REPLACE: on a key or uniqueness conflict, SQLite
 * deletes the clashing row and inserts this one.
 */
package app.data.mirror;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.model.ResultKind;
import app.metric.CodecMetric;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class MirrorInsertOrReplaceAdapter extends EntityInsertionAdapter {
    public final MirrorDaoImpl dao;

    public MirrorInsertOrReplaceAdapter(MirrorDaoImpl dao, ResultDb_Impl impl) {
        super(impl);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Through nullif, a zero ac3 arrives as NULL and is never stored as 0 by this adapter. Any
        // other value overwrites an existing row with the same key.
        return "INSERT OR REPLACE INTO `mirror` (`ac3`,`compress_files`,`ad_block`,`algorithm`,`wmv`,`voice_chat`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CodecMetric metric = (CodecMetric) entity;
        statement.bindLong(1, metric.ac3);
        statement.bindLong(2, metric.compressFiles);
        statement.bindLong(3, metric.adBlock);
        dao.converter.getClass();
        ResultKind algorithm = metric.algorithm;
        // Writes the code that the DAO's readers map back to a ResultKind.
        statement.bindLong(4, algorithm.code);
        String wmv = metric.wmv;
        if (wmv == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, wmv);
        }
        String voiceChat = metric.voiceChat;
        if (voiceChat == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, voiceChat);
        }
    }
}
