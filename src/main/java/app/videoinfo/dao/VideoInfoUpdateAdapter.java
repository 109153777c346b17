/*
 * Supplies the UPDATE OR ABORT statement that rewrites every column of the video_info row matching
 * a StartupMetric's ac3, and binds its six placeholders.
 */
package app.videoinfo.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import ic.p_2;

import app.base.StartupMetric;

import app.util.IntListParser;

import g1.h_2;

import java.util.List;

public final class VideoInfoUpdateAdapter extends h_2 {
    public final VideoInfoDao dao;

    public VideoInfoUpdateAdapter(VideoInfoDao videoInfoDao, ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
        this.dao = videoInfoDao;
    }

    @Override
    public final String e() {
        // OR ABORT stops the statement and undoes its own changes when a constraint is violated.
        return "UPDATE OR ABORT `video_info` SET `ac3` = ?,`directory` = ?,`connection_reset_by_peer` = ?,`denial` = ?,`ad_block` = ? WHERE `ac3` = ?";
    }

    @Override
    public final void i(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        StartupMetric startupMetric = (StartupMetric) entity;
        supportSQLiteStatement.bindLong(1, startupMetric.ac3);
        supportSQLiteStatement.bindLong(2, startupMetric.directory);
        IntListParser converter = this.dao.converter;
        List values = startupMetric.connectionResetByPeer;
        converter.getClass();
        // The list is bound as the string p_2.W builds from it with a comma argument; a null
        // result binds SQL NULL.
        String joined = p_2.W(values, ",", null, null, 0, null, null, 62, null);
        if (joined == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, joined);
        }
        supportSQLiteStatement.bindLong(4, startupMetric.denial);
        supportSQLiteStatement.bindLong(5, startupMetric.adBlock);
        // Position 6 is the WHERE key and repeats the ac3 bound at position 1, so the row is found
        // by its current ac3 and keeps it; an ac3 of 12 binds 12 at both positions.
        supportSQLiteStatement.bindLong(6, startupMetric.ac3);
    }
}
