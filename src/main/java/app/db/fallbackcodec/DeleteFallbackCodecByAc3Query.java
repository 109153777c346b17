/*
 * Supplies SQL deleting fallback_codec rows whose ac3 equals the value bound at its single
 * placeholder.
 */
package app.db.fallbackcodec;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

public final class DeleteFallbackCodecByAc3Query extends a0_2 {

    public DeleteFallbackCodecByAc3Query(ResultDb_Impl database) {
        super(database);
    }

    @Override
    public final String e() {
        return "DELETE FROM fallback_codec WHERE ac3 = ?";
    }
}
