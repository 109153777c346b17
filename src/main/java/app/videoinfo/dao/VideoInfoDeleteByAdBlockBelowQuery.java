/*
 * Holds the statement that deletes every video_info row with ad_block below the bound value;
 * VideoInfoDao.deleteById runs it.
 */
package app.videoinfo.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

public final class VideoInfoDeleteByAdBlockBelowQuery extends a0_2 {
    public VideoInfoDeleteByAdBlockBelowQuery(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        return "DELETE FROM video_info WHERE ad_block < ?";
    }
}
