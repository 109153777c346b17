/*
 * Shared Room statement that deletes every row of the asked table; it binds no arguments, so it
 * runs as soon as it is acquired.
 */
package app.asked;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllAsked extends SharedSQLiteStatement {
    public DeleteAllAsked(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM asked";
    }
}
