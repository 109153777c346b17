/*
 * Supplies SQL deleting rows whose ad_block is strictly less than the bound value; the DAO's
 * deleteById binds and runs it.
 */
package app.db.fallbackcodec;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

public final class DeleteFallbackCodecByAdBlockBelowQuery extends a0_2 {

    public DeleteFallbackCodecByAdBlockBelowQuery(ResultDb_Impl database) {
        super(database);
    }

    @Override
    public final String e() {
        return "DELETE FROM fallback_codec WHERE ad_block < ?";
    }
}
