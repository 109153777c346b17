/*
 * Pooled delete of the row whose ac3 equals the value the caller binds to parameter 1.
 */
package app.data.mirror;

import androidx.room.SharedSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class MirrorDeleteByAc3Query extends SharedSQLiteStatement {
    public MirrorDeleteByAc3Query(ResultDb_Impl impl) {
        super(impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mirror WHERE ac3 = ?";
    }
}
