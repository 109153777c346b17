/*
 * Pairs a delete-by-ac3 statement with a binder that fills its one placeholder from an Entity's
 * ac3, so passing an entity removes the row that has the same ac3.
 */
package app.db.fallbackcodec;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import entities.Entity;

import g1.h_2;

public final class DeleteFallbackCodecAdapter extends h_2 {

    public DeleteFallbackCodecAdapter(ResultDb_Impl database) {
        super(database);
    }

    @Override
    public final String e() {
        return "DELETE FROM `fallback_codec` WHERE `ac3` = ?";
    }

    @Override
    public final void i(SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((Entity) entity).ac3);
    }
}
