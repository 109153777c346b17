/*
 * Writes a CodecMetric into mirror with INSERT OR IGNORE, so a row that breaks a key or uniqueness
 * constraint is skipped and the existing row stays.
 */
package app.data.mirror;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.model.ResultKind;
import app.metric.CodecMetric;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class MirrorInsertIgnoreAdapter extends EntityInsertionAdapter {
    public final MirrorDaoImpl dao;

    public MirrorInsertIgnoreAdapter(MirrorDaoImpl dao, ResultDb_Impl impl) {
        super(impl);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // nullif sends an ac3 of 0 as NULL, letting SQLite pick the key if ac3 is an integer
        // primary key. The placeholder order matches the column list and the bind order below.
        return "INSERT OR IGNORE INTO `mirror` (`ac3`,`compress_files`,`ad_block`,`algorithm`,`wmv`,`voice_chat`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CodecMetric metric = (CodecMetric) entity;
        statement.bindLong(1, metric.ac3);
        statement.bindLong(2, metric.compressFiles);
        statement.bindLong(3, metric.adBlock);
        dao.converter.getClass();
        ResultKind algorithm = metric.algorithm;
        // Stores the ResultKind as its integer code; a null algorithm throws here.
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
