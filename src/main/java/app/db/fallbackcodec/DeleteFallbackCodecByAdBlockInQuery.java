/*
 * Supplies SQL deleting rows whose ad_block matches the bound value; with one placeholder the IN
 * list holds one element.
 */
package app.db.fallbackcodec;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

public final class DeleteFallbackCodecByAdBlockInQuery extends a0_2 {

    public DeleteFallbackCodecByAdBlockInQuery(ResultDb_Impl database) {
        super(database);
    }

    @Override
    public final String e() {
        return "DELETE FROM fallback_codec WHERE ad_block IN (?)";
    }
}
