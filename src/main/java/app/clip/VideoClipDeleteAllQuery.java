/*
 * Shared SQL statement that removes every row of video_clip and binds no parameters.
 */
package app.clip;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class VideoClipDeleteAllQuery extends g1.a0_2 {
    public VideoClipDeleteAllQuery(final ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        return "DELETE FROM video_clip";
    }
}
