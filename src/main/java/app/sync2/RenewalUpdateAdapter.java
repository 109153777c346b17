/*
 * Rewrites every column of the renewal row whose ac3 equals the CellRecord's timestamp. i binds
 * the seven SET values in column order, then the timestamp again for the WHERE clause. OR ABORT
 * makes a constraint violation abort the statement and undo its changes.
 */
package app.sync2;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.CellRecord;
import app.tracking.AudioLayer2Converter;
import com.mirovex.app.mediaconverter.ResultDb_Impl;
import converters.ListConverters;
import media.MediaType;

import java.util.List;

public final class RenewalUpdateAdapter extends g1.h_2 {
    public final RenewalDaoImpl database;

    public RenewalUpdateAdapter(RenewalDaoImpl daoImpl, ResultDb_Impl roomDatabase) {
        super(roomDatabase);
        this.database = daoImpl;
    }

    @Override
    public final String e() {
        // Unlike the insert statements there is no nullif, so a timestamp of 0 is bound as 0 and
        // matches only a row whose ac3 is 0, never a NULL one.
        return "UPDATE OR ABORT `renewal` SET `ac3` = ?,`mpeg_1_audio_layer_1` = ?,`mpeg_1_audio_layer_2` = ?,`ad_block` = ?,`mpeg_2` = ?,`mpeg_2_audio_layer_2` = ?,`aid` = ? WHERE `ac3` = ?";
    }

    @Override
    public final void i(SupportSQLiteStatement statement, Object entity) {
        CellRecord entityObj = (CellRecord) entity;
        statement.bindLong(1, entityObj.timestamp);
        if (entityObj.label == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entityObj.label);
        }
        statement.bindLong(3, entityObj.startTime);
        statement.bindLong(4, entityObj.endTime);
        // SQLite has no boolean type, so enabled is stored as 1 for true and 0 for false.
        statement.bindLong(5, entityObj.enabled ? 1 : 0);
        AudioLayer2Converter audioLayer2Converter = this.database.typeConverter;
        MediaType mediaTypeHack = entityObj.source;
        audioLayer2Converter.getClass();
        statement.bindLong(6, (long) mediaTypeHack.code);
        ListConverters listConverters = this.database.listConverter;
        List headerSqlValueHack = entityObj.entries;
        listConverters.getClass();
        String serialized = ListConverters.serialize(headerSqlValueHack);
        if (serialized == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, serialized);
        }
        // Parameter 8 repeats the timestamp, so ac3 is set to the very value it was matched on and
        // the row's key never changes.
        statement.bindLong(8, entityObj.timestamp);
    }
}
