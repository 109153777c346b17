package app.upload.db;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.SharedSQLiteStatement;

/**
 * With a single placeholder, IN matches exactly one ad_block value, not a list.
 */
public final class DeleteAdBlockInStatement extends SharedSQLiteStatement {
    public DeleteAdBlockInStatement(ResultDb_Impl database) {
        super(database);
    }

    @Override // g1.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM upload WHERE ad_block IN (?)";
    }
}
