package app.upload.db;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.SharedSQLiteStatement;

/**
 * Deletes rows whose ad_block is strictly below the bound value; equal values are kept.
 */
public final class DeleteOlderThanAdBlockStatement extends SharedSQLiteStatement {
    public DeleteOlderThanAdBlockStatement(ResultDb_Impl database) {
        super(database);
    }

    @Override // g1.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM upload WHERE ad_block < ?";
    }
}
