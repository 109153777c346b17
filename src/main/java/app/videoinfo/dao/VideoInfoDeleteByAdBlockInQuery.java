/*
 * Holds the statement that deletes video_info rows whose ad_block equals the single value bound
 * inside the IN list.
 */
package app.videoinfo.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

public final class VideoInfoDeleteByAdBlockInQuery extends a0_2 {
    public VideoInfoDeleteByAdBlockInQuery(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        return "DELETE FROM video_info WHERE ad_block IN (?)";
    }
}
