/*
 * Binds an Entity to an UPDATE OR ABORT that rewrites all four columns of the row with the same
 * ac3; a constraint violation aborts the statement and undoes its changes.
 */
package app.db.fallbackcodec;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import entities.Entity;

import g1.h_2;

public final class UpdateFallbackCodecAdapter extends h_2 {

    public UpdateFallbackCodecAdapter(ResultDb_Impl database) {
        super(database);
    }

    @Override
    public final String e() {
        return "UPDATE OR ABORT `fallback_codec` SET `ac3` = ?,`f4b` = ?,`ad_block` = ?,`ogv` = ? WHERE `ac3` = ?";
    }

    @Override
    public final void i(SupportSQLiteStatement statement, Object entity) {
        Entity codec = (Entity) entity;
        statement.bindLong(1, codec.ac3);
        statement.bindLong(2, codec.f4b);
        statement.bindLong(3, codec.adBlock);
        statement.bindLong(4, (long) (codec.ogv ? 1 : 0));
        // Position 5 reuses ac3 for the WHERE clause, so this binder can never move a row to a
        // different ac3.
        statement.bindLong(5, codec.ac3);
    }
}
