/*
 * Shared statement deleting video_clip rows with ad_block below the bound value; binding 100 keeps
 * a row at 100 and removes one at 99.
 */
package app.clip;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class VideoClipDeleteByAdBlockBeforeQuery extends g1.a0_2 {
    public VideoClipDeleteByAdBlockBeforeQuery(final ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        return "DELETE FROM video_clip WHERE ad_block < ?";
    }
}
