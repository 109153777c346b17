/*
 * Shared Room statement that deletes type rows by add_to_cart; its IN list has one placeholder, so
 * each execution matches a single bound value.
 */
package app.asked;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteTypeByAddToCartIn extends SharedSQLiteStatement {
    public DeleteTypeByAddToCartIn(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM type WHERE add_to_cart IN (?)";
    }
}
