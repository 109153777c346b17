/*
 * Shared SQL statement deleting the video_clip rows whose ac3 equals the one value the caller
 * binds.
 */
package app.clip;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class VideoClipDeleteByAcQuery extends g1.a0_2 {
    public VideoClipDeleteByAcQuery(final ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        return "DELETE FROM video_clip WHERE ac3 = ?";
    }
}
