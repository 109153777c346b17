/*
 * Shared Room statement that deletes asked rows whose ac3 equals the value a caller binds at index
 * 1 before executing it.
 */
package app.asked;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAskedByAc3 extends SharedSQLiteStatement {
    public DeleteAskedByAc3(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM asked WHERE ac3 = ?";
    }
}
