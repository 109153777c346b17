/*
 * IN (?) holds one placeholder, so this statement deletes the video_clip rows whose ad_block
 * equals the single bound value.
 */
package app.clip;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class VideoClipDeleteByAdBlockInQuery extends g1.a0_2 {
    public VideoClipDeleteByAdBlockInQuery(final ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        return "DELETE FROM video_clip WHERE ad_block IN (?)";
    }
}
