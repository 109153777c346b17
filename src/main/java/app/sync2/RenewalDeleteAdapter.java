/*
 * Deletes the renewal row whose ac3 column equals a CellRecord's timestamp; e supplies the SQL and
 * i binds that timestamp as its only parameter.
 */
package app.sync2;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.CellRecord;
import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class RenewalDeleteAdapter extends g1.h_2 {
    public RenewalDeleteAdapter(ResultDb_Impl roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String e() {
        return "DELETE FROM `renewal` WHERE `ac3` = ?";
    }

    @Override
    public final void i(SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((CellRecord) entity).timestamp);
    }
}
