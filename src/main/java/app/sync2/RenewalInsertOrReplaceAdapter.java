/*
 * Inserts a CellRecord into the renewal table, and on a constraint conflict SQLite deletes the
 * clashing row and stores this one instead. e supplies the statement, and i binds seven
 * placeholders in column order: timestamp, label, startTime, endTime, enabled, the source's code
 * and the serialized entries.
 */
package app.sync2;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.CellRecord;
import app.tracking.AudioLayer2Converter;
import com.mirovex.app.mediaconverter.ResultDb_Impl;
import converters.ListConverters;
import media.MediaType;

import java.util.List;

public final class RenewalInsertOrReplaceAdapter extends g1.i_2 {
    public final RenewalDaoImpl database;

    public RenewalInsertOrReplaceAdapter(RenewalDaoImpl daoImpl, ResultDb_Impl roomDatabase) {
        super(roomDatabase);
        this.database = daoImpl;
    }

    @Override
    public final String e() {
        // nullif(?, 0) stores NULL in ac3 when the bound timestamp is 0: a record with timestamp 0
        // inserts ac3 as NULL, while 42 inserts 42.
        return "INSERT OR REPLACE INTO `renewal` (`ac3`,`mpeg_1_audio_layer_1`,`mpeg_1_audio_layer_2`,`ad_block`,`mpeg_2`,`mpeg_2_audio_layer_2`,`aid`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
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
        // getClass() throws NullPointerException if the DAO's converter is null; the bound value
        // is read from source.code, which also throws if source is null.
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
    }
}
