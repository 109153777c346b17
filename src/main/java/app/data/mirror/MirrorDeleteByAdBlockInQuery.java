/*
 * Pooled delete by ad_block whose IN list has one placeholder, so it acts as an equality test on
 * one value.
 */
package app.data.mirror;

import androidx.room.SharedSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class MirrorDeleteByAdBlockInQuery extends SharedSQLiteStatement {
    public MirrorDeleteByAdBlockInQuery(ResultDb_Impl impl) {
        super(impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mirror WHERE ad_block IN (?)";
    }
}
