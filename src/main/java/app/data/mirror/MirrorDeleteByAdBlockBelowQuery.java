/*
 * Pooled delete of rows whose ad_block is strictly below the bound value; a row equal to it
 * survives.
 */
package app.data.mirror;

import androidx.room.SharedSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class MirrorDeleteByAdBlockBelowQuery extends SharedSQLiteStatement {
    public MirrorDeleteByAdBlockBelowQuery(ResultDb_Impl impl) {
        super(impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mirror WHERE ad_block < ?";
    }
}
