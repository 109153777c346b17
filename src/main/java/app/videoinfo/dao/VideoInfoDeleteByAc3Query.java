/*
 * Holds the statement text that deletes the video_info row whose ac3 equals the one bound
 * parameter.
 */
package app.videoinfo.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

public final class VideoInfoDeleteByAc3Query extends a0_2 {
    public VideoInfoDeleteByAc3Query(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        return "DELETE FROM video_info WHERE ac3 = ?";
    }
}
