package app.upload.db;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.SharedSQLiteStatement;

/**
 * Deletes only rows with mpeg_2 true whose ad_block is strictly below the bound value.
 */
public final class DeleteMpeg2OlderThanAdBlockStatement extends SharedSQLiteStatement {
    public DeleteMpeg2OlderThanAdBlockStatement(ResultDb_Impl database) {
        super(database);
    }

    @Override // g1.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM upload WHERE mpeg_2 = 1 AND ad_block < ?";
    }
}
