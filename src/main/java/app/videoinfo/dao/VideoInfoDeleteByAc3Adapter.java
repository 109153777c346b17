/*
 * Supplies the statement that deletes the video_info row matching an entity's ac3, and binds a
 * StartupMetric's ac3 to its single placeholder. The statement runs on the database given to the
 * constructor.
 */
package app.videoinfo.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import app.base.StartupMetric;

import g1.h_2;

public final class VideoInfoDeleteByAc3Adapter extends h_2 {
    public VideoInfoDeleteByAc3Adapter(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        return "DELETE FROM `video_info` WHERE `ac3` = ?";
    }

    @Override
    public final void i(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        supportSQLiteStatement.bindLong(1, ((StartupMetric) entity).ac3);
    }
}
