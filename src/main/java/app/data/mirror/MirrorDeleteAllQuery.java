/*
 * Pooled statement that deletes every mirror row; it takes no arguments and is run by the DAO's
 * close.
 */
package app.data.mirror;

import androidx.room.SharedSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class MirrorDeleteAllQuery extends SharedSQLiteStatement {
    public MirrorDeleteAllQuery(ResultDb_Impl impl) {
        super(impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mirror";
    }
}
