/*
 * Shared Room statement that deletes asked rows whose ad_block is strictly below the bound value;
 * with 100 bound, a row at 100 stays.
 */
package app.asked;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAskedByAdBlockBefore extends SharedSQLiteStatement {
    public DeleteAskedByAdBlockBefore(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM asked WHERE ad_block < ?";
    }
}
