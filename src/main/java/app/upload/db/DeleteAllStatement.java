package app.upload.db;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.SharedSQLiteStatement;

/**
 * Removes every upload row; the table itself stays.
 */
public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(ResultDb_Impl database) {
        super(database);
    }

    @Override // g1.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM upload";
    }
}
