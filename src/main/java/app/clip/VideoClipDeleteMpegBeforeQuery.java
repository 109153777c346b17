/*
 * Deletes video_clip rows only where mpeg_2 is 1 and ad_block is below the bound value; rows with
 * mpeg_2 of 0 stay.
 */
package app.clip;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class VideoClipDeleteMpegBeforeQuery extends g1.a0_2 {
    public VideoClipDeleteMpegBeforeQuery(final ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        return "DELETE FROM video_clip WHERE mpeg_2 = 1 AND ad_block < ?";
    }
}
