/*
 * Supplies the statement text that removes every row of video_info; VideoInfoDao.close runs it.
 */
package app.videoinfo.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

public final class VideoInfoDeleteAllQuery extends a0_2 {
    public VideoInfoDeleteAllQuery(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        return "DELETE FROM video_info";
    }
}
