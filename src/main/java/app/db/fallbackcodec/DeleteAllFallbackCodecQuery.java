/*
 * Supplies SQL that deletes every fallback_codec row; the DAO's close() runs it with nothing
 * bound.
 */
package app.db.fallbackcodec;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

public final class DeleteAllFallbackCodecQuery extends a0_2 {

    public DeleteAllFallbackCodecQuery(ResultDb_Impl database) {
        super(database);
    }

    @Override
    public final String e() {
        return "DELETE FROM fallback_codec";
    }
}
