package app.upload.db;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.SharedSQLiteStatement;

/**
 * Reusable statement that deletes the row with one ac3, bound by the caller.
 */
public final class DeleteByAc3Statement extends SharedSQLiteStatement {
    public DeleteByAc3Statement(ResultDb_Impl database) {
        super(database);
    }

    @Override // g1.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM upload WHERE ac3 = ?";
    }
}
