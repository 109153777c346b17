/*
 * Supplies an INSERT OR REPLACE for fallback_codec and binds an Entity's four fields; on a
 * constraint conflict SQLite deletes the existing row before inserting this one.
 */
package app.db.fallbackcodec;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import entities.Entity;

import g1.i_2;

public final class InsertReplaceFallbackCodecAdapter extends i_2 {

    public InsertReplaceFallbackCodecAdapter(ResultDb_Impl database) {
        super(database);
    }

    @Override
    public final String e() {
        // nullif turns a bound ac3 of 0 into NULL and keeps any other value.
        return "INSERT OR REPLACE INTO `fallback_codec` (`ac3`,`f4b`,`ad_block`,`ogv`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void i(SupportSQLiteStatement statement, Object entity) {
        Entity codec = (Entity) entity;
        statement.bindLong(1, codec.ac3);
        statement.bindLong(2, codec.f4b);
        statement.bindLong(3, codec.adBlock);
        statement.bindLong(4, (long) (codec.ogv ? 1 : 0));
    }
}
