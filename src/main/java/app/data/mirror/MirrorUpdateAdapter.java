/*
 * Rewrites all six columns of the mirror row whose ac3 equals the CodecMetric's ac3; handle
 * returns how many rows changed.
 */
package app.data.mirror;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.metric.CodecMetric;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class MirrorUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final MirrorDaoImpl dao;

    public MirrorUpdateAdapter(MirrorDaoImpl dao, ResultDb_Impl impl) {
        super(impl);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement's own changes,
        // leaving earlier statements of the transaction in place.
        return "UPDATE OR ABORT `mirror` SET `ac3` = ?,`compress_files` = ?,`ad_block` = ?,`algorithm` = ?,`wmv` = ?,`voice_chat` = ? WHERE `ac3` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CodecMetric metric = (CodecMetric) entity;
        statement.bindLong(1, metric.ac3);
        statement.bindLong(2, metric.compressFiles);
        statement.bindLong(3, metric.adBlock);
        dao.converter.getClass();
        statement.bindLong(4, metric.algorithm.code);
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
        // Parameter 7 is the WHERE key. ac3 is also written to itself at parameter 1 without
        // nullif, so an ac3 of 0 only matches a row stored with 0.
        statement.bindLong(7, metric.ac3);
    }
}
