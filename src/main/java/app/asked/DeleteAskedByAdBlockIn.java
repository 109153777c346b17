/*
 * Shared Room statement that deletes asked rows by ad_block; its IN list holds one placeholder, so
 * each execution matches a single bound value.
 */
package app.asked;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAskedByAdBlockIn extends SharedSQLiteStatement {
    public DeleteAskedByAdBlockIn(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM asked WHERE ad_block IN (?)";
    }
}
