/*
 * Maps rows of the mpeg_21 table to BatteryReading objects and back, implementing MediaDao over
 * one RoomDatabase that is held for the object's lifetime. Writes go through adapters or statement
 * holders built once in the constructor, or through SQL built per call when an IN list's length
 * varies. Reads bind their arguments into a RoomSQLiteQuery, look up each column's index by name
 * and build one BatteryReading per row, turning mpeg_2 into a boolean and mpeg_2_audio_layer_2
 * into a MediaType. Single-row reads return null when nothing matches, and list reads return an
 * empty list. The mpeg_2 flag links two methods: deleteAll with a list sets it to 1 for the listed
 * rows, and listRecords only returns rows where it is 0.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import db.MediaDao;

import entity.Entity;

import item.Updatable;

import model.BatteryReading;
import model.MediaType;

import app.tracking.AudioLayer2Converter;

import java.util.ArrayList;
import java.util.List;

public final class MediaDao_Impl extends MediaDao {
    public final AudioLayer2Converter __audioLayer2Converter = new AudioLayer2Converter();
    public final RoomDatabase __db;
    /**
     * Adapter shared by insert and queryByIds; insertReplace and insertAllReplace use the separate
     * adapter in the next field, so the two pairs of methods never go through the same one.
     */
    public final Mpeg21InsertIgnoreAdapter __insertionAdapterOfMpeg21;
    public final Mpeg21InsertReplaceAdapter __insertionAdapterOfMpeg21_1;
    public final Mpeg21UpdateAdapter __updateAdapterOfMpeg21;
    /**
     * These three holders serve statements whose argument count is fixed; deleteByAdBlockIn and
     * the list overload of deleteAll compile fresh SQL on each call instead, because their
     * placeholder count depends on the list size.
     */
    public final Mpeg21DeleteByAdBlockBelowQuery __preparedStmtOfDeleteByAdBlockBelow;
    public final Mpeg21DeleteAllQuery __preparedStmtOfDeleteAll;
    public final Mpeg21DeleteMpeg2BelowQuery __preparedStmtOfDeleteMpeg2Below;

    /**
     * Every adapter and holder is created here once from the same database and reused on each
     * call; no method creates its own adapter.
     */
    public MediaDao_Impl(final ResultDb_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfMpeg21 = new Mpeg21InsertIgnoreAdapter(this, __db);
        this.__insertionAdapterOfMpeg21_1 = new Mpeg21InsertReplaceAdapter(this, __db);
        new Mpeg21DeleteAdapter(__db);
        this.__updateAdapterOfMpeg21 = new Mpeg21UpdateAdapter(this, __db);
        new Mpeg21DeleteByAc3Query(__db);
        this.__preparedStmtOfDeleteByAdBlockBelow = new Mpeg21DeleteByAdBlockBelowQuery(__db);
        new Mpeg21DeleteByAdBlockInQuery(__db);
        this.__preparedStmtOfDeleteAll = new Mpeg21DeleteAllQuery(__db);
        this.__preparedStmtOfDeleteMpeg2Below = new Mpeg21DeleteMpeg2BelowQuery(__db);
    }

    @Override
    public final long insert(final Entity record) {
        // The cast runs before any database call, so an Entity that is not a BatteryReading fails
        // with ClassCastException without touching the database.
        final BatteryReading reading = (BatteryReading) record;
        __db.d();
        __db.e();
        // The call just before return is reached only when the adapter returns normally, while the
        // call in finally runs on every path, including when the insert throws; the other write
        // methods keep this same order.
        try {
            final long _result = __insertionAdapterOfMpeg21.k(reading);
            __db.B();
            return _result;
        } finally {
            __db.i();
        }
    }

    @Override
    public final long insertReplace(final Entity record) {
        final BatteryReading reading = (BatteryReading) record;
        __db.d();
        __db.e();
        try {
            // Differs from insert only in which adapter does the work; the calls around it are
            // identical.
            final long _result = __insertionAdapterOfMpeg21_1.k(reading);
            __db.B();
            return _result;
        } finally {
            __db.i();
        }
    }

    @Override
    public final int update(final Updatable record) {
        // Going through Object lets the cast compile whatever the static relation between
        // Updatable and BatteryReading, but at run time anything that is not a BatteryReading
        // still throws ClassCastException.
        final BatteryReading reading = (BatteryReading) (Object) record;
        __db.d();
        __db.e();
        try {
            final int _total = __updateAdapterOfMpeg21.j(reading);
            __db.B();
            return _total;
        } finally {
            __db.i();
        }
    }

    @Override
    public final int deleteByAdBlockBelow(final long adBlock) {
        __db.d();
        // The SQL lives in the holder, so this method only supplies the single argument at index
        // 1; the holder's statement is fetched and bound before the try is entered.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAdBlockBelow.b();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, adBlock);
        __db.e();
        try {
            // executeUpdateDelete gives the number of rows the statement changed, which is
            // returned as is; 0 means no row matched.
            final int _result = _stmt.executeUpdateDelete();
            __db.B();
            return _result;
        } finally {
            __db.i();
            // The statement is passed back to its holder inside finally, so that step happens even
            // when execution throws.
            __preparedStmtOfDeleteByAdBlockBelow.h(_stmt);
        }
    }

    @Override
    public final int deleteByAdBlockIn(final List ids) {
        __db.d();
        final StringBuilder _stringBuilder = StringUtil.b();
        // For ids [5, null, 9], appendPlaceholders adds three comma-separated markers, giving
        // DELETE FROM mpeg_21 WHERE ac3 IN (?,?,?); an empty list adds none and binds nothing.
        _stringBuilder.append("DELETE FROM mpeg_21 WHERE ac3 IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The unchecked cast means an element that is not a Long throws ClassCastException here,
        // before anything runs; a null element is bound as SQL NULL, which in an IN list matches
        // no row.
        for (Long _item : (List<Long>) ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                // Slots are numbered from 1 in list order, so in the [5, null, 9] example slot 1
                // gets 5, slot 2 NULL and slot 3 gets 9.
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.e();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.B();
            return _result;
        } finally {
            __db.i();
        }
    }

    @Override
    public final int deleteAll(final ArrayList ac3s) {
        __db.d();
        final StringBuilder _stringBuilder = StringUtil.b();
        // Builds an UPDATE rather than a DELETE: listed rows stay in the table and only have their
        // mpeg_2 flag changed.
        _stringBuilder.append("UPDATE mpeg_21 SET mpeg_2 = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE ac3 in (");
        final int _inputSize = ac3s.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The flag value 1 always takes slot 1, so list items are bound from slot 2 on; for ac3s
        // [7, 8] the SQL is UPDATE mpeg_21 SET mpeg_2 = ? WHERE ac3 in (?,?) with slots 1, 7 and
        // 8.
        final long _tmp = 1;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        for (Object _element : ac3s) {
            // Each element is cast one at a time, so a non-Long element throws partway through
            // binding, before the statement is executed.
            final Long _item = (Long) _element;
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.e();
        try {
            // Returns the number of rows whose flag was set; rows set here are no longer returned
            // by listRecords, which filters on mpeg_2 = 0.
            final int _result = _stmt.executeUpdateDelete();
            __db.B();
            return _result;
        } finally {
            __db.i();
        }
    }

    @Override
    public final void deleteAll() {
        __db.d();
        // The holder's statement takes no arguments, and the row count from executeUpdateDelete is
        // discarded, so callers cannot learn how many rows were removed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.b();
        __db.e();
        try {
            _stmt.executeUpdateDelete();
            __db.B();
        } finally {
            __db.i();
            __preparedStmtOfDeleteAll.h(_stmt);
        }
    }

    @Override
    public final int deleteMpeg2Below(final long mpeg2) {
        __db.d();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMpeg2Below.b();
        int _argIndex = 1;
        // The value is bound at index 1 of the holder's statement, whose SQL is held by
        // Mpeg21DeleteMpeg2BelowQuery rather than here.
        _stmt.bindLong(_argIndex, mpeg2);
        __db.e();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.B();
            return _result;
        } finally {
            __db.i();
            __preparedStmtOfDeleteMpeg2Below.h(_stmt);
        }
    }

    @Override
    public final Entity findNearestAny(final long layer2) {
        // Picks the row whose mpeg_1_audio_layer_2 is closest to the argument in either direction;
        // for layer2 = 100 and rows holding 90 and 115, the distances are 10 and 15, so the 90 row
        // wins.
        final String _sql = "SELECT * FROM mpeg_21 ORDER BY ABS(mpeg_1_audio_layer_2 - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, layer2);
        __db.d();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAc3 = CursorUtil.e(_cursor, "ac3");
            final int _cursorIndexOfVideoOnDemand = CursorUtil.e(_cursor, "video_on_demand");
            final int _cursorIndexOfLayer1 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_1");
            final int _cursorIndexOfLayer2 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_2");
            final int _cursorIndexOfAdBlock = CursorUtil.e(_cursor, "ad_block");
            final int _cursorIndexOfMpeg2 = CursorUtil.e(_cursor, "mpeg_2");
            final int _cursorIndexOfLayer22 = CursorUtil.e(_cursor, "mpeg_2_audio_layer_2");
            final BatteryReading _result;
            // An empty table leaves moveToFirst false, and null is returned; LIMIT 1 means at most
            // one row is ever mapped.
            if (_cursor.moveToFirst()) {
                final long _tmpAc3;
                _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
                final int _tmpVideoOnDemand;
                _tmpVideoOnDemand = _cursor.getInt(_cursorIndexOfVideoOnDemand);
                final String _tmpLayer1;
                // mpeg_1_audio_layer_1 is the only column checked for NULL before reading; the
                // other columns are read directly as numbers.
                if (_cursor.isNull(_cursorIndexOfLayer1)) {
                    _tmpLayer1 = null;
                } else {
                    _tmpLayer1 = _cursor.getString(_cursorIndexOfLayer1);
                }
                final long _tmpLayer2;
                _tmpLayer2 = _cursor.getLong(_cursorIndexOfLayer2);
                final long _tmpAdBlock;
                _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
                final boolean _tmpMpeg2;
                final int _tmp = _cursor.getInt(_cursorIndexOfMpeg2);
                // Any nonzero stored value maps to true, so 1 and 2 both read as true and only 0
                // reads as false.
                _tmpMpeg2 = _tmp != 0;
                final MediaType _tmpLayer22;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfLayer22);
                __audioLayer2Converter.getClass();
                // The stored integer becomes a MediaType through the converter's static
                // toMediaType, which is the same conversion every read method uses for this
                // column.
                _tmpLayer22 = AudioLayer2Converter.toMediaType(_tmp_1);
                _result = new BatteryReading(_tmpAc3, _tmpVideoOnDemand, _tmpLayer1, _tmpLayer2, _tmpAdBlock, _tmpMpeg2, _tmpLayer22);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed in finally, so it is released even if building the
            // BatteryReading throws.
            _cursor.close();
            _statement.j();
        }
    }

    @Override
    public final Entity findNearest(final String layer1, final long layer2) {
        // Same nearest-value ordering as findNearestAny, but only among rows whose
        // mpeg_1_audio_layer_1 equals the given string.
        final String _sql = "SELECT * FROM mpeg_21 WHERE mpeg_1_audio_layer_1 = ? ORDER BY ABS(mpeg_1_audio_layer_2 - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (layer1 == null) {
            // A null layer1 is bound as SQL NULL, and = NULL is never true in SQL, so this method
            // then always returns null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, layer1);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, layer2);
        __db.d();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAc3 = CursorUtil.e(_cursor, "ac3");
            final int _cursorIndexOfVideoOnDemand = CursorUtil.e(_cursor, "video_on_demand");
            final int _cursorIndexOfLayer1 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_1");
            final int _cursorIndexOfLayer2 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_2");
            final int _cursorIndexOfAdBlock = CursorUtil.e(_cursor, "ad_block");
            final int _cursorIndexOfMpeg2 = CursorUtil.e(_cursor, "mpeg_2");
            final int _cursorIndexOfLayer22 = CursorUtil.e(_cursor, "mpeg_2_audio_layer_2");
            final BatteryReading _result;
            if (_cursor.moveToFirst()) {
                final long _tmpAc3;
                _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
                final int _tmpVideoOnDemand;
                _tmpVideoOnDemand = _cursor.getInt(_cursorIndexOfVideoOnDemand);
                final String _tmpLayer1;
                if (_cursor.isNull(_cursorIndexOfLayer1)) {
                    _tmpLayer1 = null;
                } else {
                    _tmpLayer1 = _cursor.getString(_cursorIndexOfLayer1);
                }
                final long _tmpLayer2;
                _tmpLayer2 = _cursor.getLong(_cursorIndexOfLayer2);
                final long _tmpAdBlock;
                _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
                final boolean _tmpMpeg2;
                final int _tmp = _cursor.getInt(_cursorIndexOfMpeg2);
                _tmpMpeg2 = _tmp != 0;
                final MediaType _tmpLayer22;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfLayer22);
                __audioLayer2Converter.getClass();
                _tmpLayer22 = AudioLayer2Converter.toMediaType(_tmp_1);
                _result = new BatteryReading(_tmpAc3, _tmpVideoOnDemand, _tmpLayer1, _tmpLayer2, _tmpAdBlock, _tmpMpeg2, _tmpLayer22);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.j();
        }
    }

    // Runs the base class lookup inside a transaction.
    @Override
    public final Entity lookup(final String key, final int index) {
        __db.e();
        try {
            // A null result from the base lookup passes through the cast unchanged; any other
            // non-BatteryReading result throws ClassCastException before the success call is
            // reached.
            final BatteryReading _result = (BatteryReading) super.lookup(key, index);
            __db.B();
            return _result;
        } finally {
            __db.i();
        }
    }

    @Override
    public final List queryByIds(final List ids) {
        __db.d();
        __db.e();
        try {
            // The whole list goes through the first adapter, the one insert uses, inside a single
            // pair of calls, and its result list is returned unchanged.
            final List _result = __insertionAdapterOfMpeg21.l(ids);
            __db.B();
            return _result;
        } finally {
            __db.i();
        }
    }

    @Override
    public final List insertAllReplace(final List records) {
        __db.d();
        __db.e();
        try {
            // Works like queryByIds but through the second adapter, the one insertReplace uses.
            final List _result = __insertionAdapterOfMpeg21_1.l(records);
            __db.B();
            return _result;
        } finally {
            __db.i();
        }
    }

    // Both arguments are ignored; always returns the single newest row.
    @Override
    public final List listLatest(final int count, final String text) {
        // When the table is empty the result is an empty list, not null, because listPage always
        // builds a list.
        return listPage(1);
    }

    @Override
    public final List listPage(final int limit) {
        // Newest first by ad_block; with limit 3 and ad_block values 10, 40, 25 and 30, the rows
        // come back as 40, 30, 25.
        final String _sql = "SELECT * FROM mpeg_21 ORDER BY ad_block DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The limit is bound unchanged: 0 gives an empty list, and in SQLite a negative LIMIT
        // removes the bound, so every row is returned.
        _statement.bindLong(_argIndex, limit);
        __db.d();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAc3 = CursorUtil.e(_cursor, "ac3");
            final int _cursorIndexOfVideoOnDemand = CursorUtil.e(_cursor, "video_on_demand");
            final int _cursorIndexOfLayer1 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_1");
            final int _cursorIndexOfLayer2 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_2");
            final int _cursorIndexOfAdBlock = CursorUtil.e(_cursor, "ad_block");
            final int _cursorIndexOfMpeg2 = CursorUtil.e(_cursor, "mpeg_2");
            final int _cursorIndexOfLayer22 = CursorUtil.e(_cursor, "mpeg_2_audio_layer_2");
            final List<BatteryReading> _result;
            // The list is sized from the cursor's row count, so it is never resized while rows are
            // added.
            _result = new ArrayList<BatteryReading>(_cursor.getCount());
            // moveToNext starts from before the first row, so the loop visits every row once and
            // an empty cursor adds nothing.
            while (_cursor.moveToNext()) {
                final BatteryReading _item;
                final long _tmpAc3;
                _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
                final int _tmpVideoOnDemand;
                _tmpVideoOnDemand = _cursor.getInt(_cursorIndexOfVideoOnDemand);
                final String _tmpLayer1;
                if (_cursor.isNull(_cursorIndexOfLayer1)) {
                    _tmpLayer1 = null;
                } else {
                    _tmpLayer1 = _cursor.getString(_cursorIndexOfLayer1);
                }
                final long _tmpLayer2;
                _tmpLayer2 = _cursor.getLong(_cursorIndexOfLayer2);
                final long _tmpAdBlock;
                _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
                final boolean _tmpMpeg2;
                final int _tmp = _cursor.getInt(_cursorIndexOfMpeg2);
                _tmpMpeg2 = _tmp != 0;
                final MediaType _tmpLayer22;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfLayer22);
                __audioLayer2Converter.getClass();
                _tmpLayer22 = AudioLayer2Converter.toMediaType(_tmp_1);
                _item = new BatteryReading(_tmpAc3, _tmpVideoOnDemand, _tmpLayer1, _tmpLayer2, _tmpAdBlock, _tmpMpeg2, _tmpLayer22);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.j();
        }
    }

    @Override
    public final List listRecords(final int limit) {
        // Only rows whose mpeg_2 flag is 0, which read back as false, are listed; the constant 0
        // fills slot 1 and the limit fills slot 2.
        final String _sql = "SELECT * FROM mpeg_21 WHERE mpeg_2 = ? ORDER BY ad_block DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final long _tmp = 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        __db.d();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAc3 = CursorUtil.e(_cursor, "ac3");
            final int _cursorIndexOfVideoOnDemand = CursorUtil.e(_cursor, "video_on_demand");
            final int _cursorIndexOfLayer1 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_1");
            final int _cursorIndexOfLayer2 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_2");
            final int _cursorIndexOfAdBlock = CursorUtil.e(_cursor, "ad_block");
            final int _cursorIndexOfMpeg2 = CursorUtil.e(_cursor, "mpeg_2");
            final int _cursorIndexOfLayer22 = CursorUtil.e(_cursor, "mpeg_2_audio_layer_2");
            final List<BatteryReading> _result;
            _result = new ArrayList<BatteryReading>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BatteryReading _item;
                final long _tmpAc3;
                _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
                final int _tmpVideoOnDemand;
                _tmpVideoOnDemand = _cursor.getInt(_cursorIndexOfVideoOnDemand);
                final String _tmpLayer1;
                if (_cursor.isNull(_cursorIndexOfLayer1)) {
                    _tmpLayer1 = null;
                } else {
                    _tmpLayer1 = _cursor.getString(_cursorIndexOfLayer1);
                }
                final long _tmpLayer2;
                _tmpLayer2 = _cursor.getLong(_cursorIndexOfLayer2);
                final long _tmpAdBlock;
                _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
                final boolean _tmpMpeg2;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfMpeg2);
                _tmpMpeg2 = _tmp_1 != 0;
                final MediaType _tmpLayer22;
                final int _tmp_2 = _cursor.getInt(_cursorIndexOfLayer22);
                __audioLayer2Converter.getClass();
                _tmpLayer22 = AudioLayer2Converter.toMediaType(_tmp_2);
                _item = new BatteryReading(_tmpAc3, _tmpVideoOnDemand, _tmpLayer1, _tmpLayer2, _tmpAdBlock, _tmpMpeg2, _tmpLayer22);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.j();
        }
    }

    @Override
    public final Entity getById(final long ac3) {
        // IN with a single placeholder matches like ac3 = ?; if several rows share that ac3, only
        // the first one the cursor returns is mapped.
        final String _sql = "SELECT * FROM mpeg_21 WHERE ac3 IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ac3);
        __db.d();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAc3 = CursorUtil.e(_cursor, "ac3");
            final int _cursorIndexOfVideoOnDemand = CursorUtil.e(_cursor, "video_on_demand");
            final int _cursorIndexOfLayer1 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_1");
            final int _cursorIndexOfLayer2 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_2");
            final int _cursorIndexOfAdBlock = CursorUtil.e(_cursor, "ad_block");
            final int _cursorIndexOfMpeg2 = CursorUtil.e(_cursor, "mpeg_2");
            final int _cursorIndexOfLayer22 = CursorUtil.e(_cursor, "mpeg_2_audio_layer_2");
            final BatteryReading _result;
            // No matching row leaves moveToFirst false, and null is returned rather than an
            // exception being thrown.
            if (_cursor.moveToFirst()) {
                final long _tmpAc3;
                _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
                final int _tmpVideoOnDemand;
                _tmpVideoOnDemand = _cursor.getInt(_cursorIndexOfVideoOnDemand);
                final String _tmpLayer1;
                if (_cursor.isNull(_cursorIndexOfLayer1)) {
                    _tmpLayer1 = null;
                } else {
                    _tmpLayer1 = _cursor.getString(_cursorIndexOfLayer1);
                }
                final long _tmpLayer2;
                _tmpLayer2 = _cursor.getLong(_cursorIndexOfLayer2);
                final long _tmpAdBlock;
                _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
                final boolean _tmpMpeg2;
                final int _tmp = _cursor.getInt(_cursorIndexOfMpeg2);
                _tmpMpeg2 = _tmp != 0;
                final MediaType _tmpLayer22;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfLayer22);
                __audioLayer2Converter.getClass();
                _tmpLayer22 = AudioLayer2Converter.toMediaType(_tmp_1);
                _result = new BatteryReading(_tmpAc3, _tmpVideoOnDemand, _tmpLayer1, _tmpLayer2, _tmpAdBlock, _tmpMpeg2, _tmpLayer22);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.j();
        }
    }
}
