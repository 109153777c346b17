/*
 * Supplies the INSERT OR IGNORE statement for video_info and binds a StartupMetric's fields to its
 * five placeholders in column order. The dao field gives access to the DAO's shared converter.
 */
package app.videoinfo.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import ic.p_2;

import app.base.StartupMetric;

import app.util.IntListParser;

import g1.i_2;

import java.util.List;

public final class VideoInfoInsertIgnoreAdapter extends i_2 {
    public final VideoInfoDao dao;

    public VideoInfoInsertIgnoreAdapter(VideoInfoDao videoInfoDao, ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
        this.dao = videoInfoDao;
    }

    @Override
    public final String e() {
        // nullif stores an ac3 of 0 as NULL rather than 0. When the row conflicts on a constraint,
        // the insert is skipped and the existing row stays as it was.
        return "INSERT OR IGNORE INTO `video_info` (`ac3`,`directory`,`connection_reset_by_peer`,`denial`,`ad_block`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void i(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        StartupMetric startupMetric = (StartupMetric) entity;
        supportSQLiteStatement.bindLong(1, startupMetric.ac3);
        supportSQLiteStatement.bindLong(2, startupMetric.directory);
        IntListParser converter = this.dao.converter;
        List values = startupMetric.connectionResetByPeer;
        converter.getClass();
        // connection_reset_by_peer is bound as the string p_2.W builds from the list with a comma
        // argument; a null result binds SQL NULL.
        String joined = p_2.W(values, ",", null, null, 0, null, null, 62, null);
        if (joined == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, joined);
        }
        supportSQLiteStatement.bindLong(4, startupMetric.denial);
        supportSQLiteStatement.bindLong(5, startupMetric.adBlock);
    }
}
