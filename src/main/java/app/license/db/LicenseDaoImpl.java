/*
 * Reads and writes rows of the SQLite table licensed through a Room database handed in at
 * construction, and maps each row to a CacheEntry. Single-row lookups pick the row whose
 * mpeg_1_audio_layer_2 is closest to a given number, or the row whose ac3 matches. List queries
 * order by ad_block descending and stop at a limit. Writes go through adapters or statement
 * holders built once in the constructor, and each one runs between the database's e() and i()
 * calls, with B() reached only when the write returns normally. The mpeg_2 column works as a flag:
 * insertAll sets it to 1, and listRecords returns only rows where it is still 0.
 */
package app.license.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.model.CacheEntry;
import app.db2.BaseRecordStore;
import app.entity.Entity;
import app.item.Item;
import app.media.MediaType;
import app.tracking.AudioLayer2Converter;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the BaseRecordStore operations against the licensed table. Every method works on the
 * one database field, and all row-reading methods share the single converter instance.
 */
public final class LicenseDaoImpl extends BaseRecordStore {
    /**
     * Shared by every method. The constructor receives it as ResultDb_Impl, but only RoomDatabase
     * members are called on it here.
     */
    public final RoomDatabase database;

    /**
     * insertEntry and queryByIds write through this adapter.
     */
    public final LicensedInsertIgnoreAdapter insertAdapter;

    /**
     * updateEntry and removeAll write through this adapter.
     */
    public final LicensedInsertReplaceAdapter insertOrReplaceAdapter;

    /**
     * Only insertItem uses this adapter.
     */
    public final LicensedUpdateAdapter updateAdapter;

    /**
     * deleteById obtains its statement from this holder through b() and passes it back to h() in a
     * finally block.
     */
    public final DeleteByAdBlockBelowQuery deleteByIdStatement;

    /**
     * close() uses this holder the same way, with no bound arguments.
     */
    public final DeleteAllLicensedQuery clearStatement;

    /**
     * countById uses this holder, binding one long.
     */
    public final DeleteMpeg2ByAdBlockQuery deleteByAc3Statement;

    /**
     * Turns the integer stored in mpeg_2_audio_layer_2 into a MediaType. One instance, created
     * with the DAO, does this for every row-reading method.
     */
    public final AudioLayer2Converter converter = new AudioLayer2Converter();

    /**
     * Every adapter and statement holder is built against the same database instance that the
     * queries below use.
     */
    public LicenseDaoImpl(ResultDb_Impl database) {
        this.database = database;
        this.insertAdapter = new LicensedInsertIgnoreAdapter(this, database);
        this.insertOrReplaceAdapter = new LicensedInsertReplaceAdapter(this, database);
        new LicensedDeleteAdapter(database);
        this.updateAdapter = new LicensedUpdateAdapter(this, database);
        new DeleteByAc3Query(database);
        this.deleteByIdStatement = new DeleteByAdBlockBelowQuery(database);
        new DeleteByAdBlockInQuery(database);
        this.clearStatement = new DeleteAllLicensedQuery(database);
        this.deleteByAc3Statement = new DeleteMpeg2ByAdBlockQuery(database);
    }

    @Override
    public long insertEntry(final Entity entry) {
        // The cast comes before any database call, so an Entity that is not a CacheEntry throws
        // ClassCastException without touching the database.
        final CacheEntry _entity = (CacheEntry) entry;
        this.database.d();
        this.database.e();
        try {
            // The long from the adapter's k call is returned only after B() has run. If k throws,
            // B() is skipped and the finally block still calls i().
            final long _result = this.insertAdapter.k(_entity);
            this.database.B();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public void close() {
        this.database.d();
        // Despite the name, this only executes the statement held by clearStatement, which has no
        // bound arguments; nothing here closes the database. The statement is fetched before e()
        // and passed to h() after i() in the finally block, so that step also runs when execution
        // throws.
        final SupportSQLiteStatement _stmt = this.clearStatement.b();
        this.database.e();
        try {
            _stmt.executeUpdateDelete();
            this.database.B();
        } finally {
            this.database.i();
            this.clearStatement.h(_stmt);
        }
    }

    @Override
    public int insertItem(final Item entry) {
        // Casting through Object lets an Item be treated as a CacheEntry. A value of another class
        // fails here with ClassCastException before any database work.
        final CacheEntry _entity = (CacheEntry) (Object) entry;
        this.database.d();
        this.database.e();
        try {
            // Returns the int from the update adapter's j call, inside the same e()/B()/i()
            // bracket as the inserts.
            final int _total = this.updateAdapter.j(_entity);
            this.database.B();
            return _total;
        } finally {
            this.database.i();
        }
    }

    @Override
    public int deleteById(final long ac3) {
        this.database.d();
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.b();
        int _argIndex = 1;
        // The argument fills the statement's only placeholder at position 1. The result is the row
        // count that executeUpdateDelete reports as affected, so 0 means nothing matched.
        _stmt.bindLong(_argIndex, ac3);
        this.database.e();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.B();
            return _result;
        } finally {
            this.database.i();
            // h() sits in the finally block after i(), so it runs on the failure path as well.
            this.deleteByIdStatement.h(_stmt);
        }
    }

    @Override
    public long updateEntry(final Entity entry) {
        final CacheEntry _entity = (CacheEntry) entry;
        this.database.d();
        this.database.e();
        try {
            // Same shape as insertEntry, but the returned long comes from insertOrReplaceAdapter's
            // k instead of insertAdapter's.
            final long _result = this.insertOrReplaceAdapter.k(_entity);
            this.database.B();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public Entity createEntry(final String mpeg11, final long mpeg12) {
        // Among rows whose mpeg_1_audio_layer_1 equals mpeg11, this picks the one whose
        // mpeg_1_audio_layer_2 is nearest to mpeg12. Example: stored values 100 and 250 with
        // mpeg12 = 180 give distances 80 and 70, so the 250 row wins. Equal distances leave the
        // choice to SQLite.
        final String _sql = "SELECT * FROM licensed WHERE mpeg_1_audio_layer_1 = ? ORDER BY ABS(mpeg_1_audio_layer_2 - ?) ASC LIMIT 1";
        // acquire is given 2 because the SQL has two placeholders. Bind positions below are
        // 1-based.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null mpeg11 is bound as SQL NULL. Since NULL = NULL is not true in SQL, the query then
        // finds no row and the method returns null.
        if (mpeg11 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mpeg11);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, mpeg12);
        this.database.d();
        // Reads run outside the e()/i() bracket that the writes use.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // All eight column index values are computed once, before the row is read.
            int _columnIndexOfAc3 = CursorUtil.e(_cursor, "ac3");
            int _columnIndexOfMpeg11 =
                    CursorUtil.e(_cursor, "mpeg_1_audio_layer_1");
            int _columnIndexOfMpeg12 =
                    CursorUtil.e(_cursor, "mpeg_1_audio_layer_2");
            int _columnIndexOfStories = CursorUtil.e(_cursor, "stories");
            int _columnIndexOfLoopRecording =
                    CursorUtil.e(_cursor, "loop_recording");
            int _columnIndexOfAdBlock = CursorUtil.e(_cursor, "ad_block");
            int _columnIndexOfMpeg2 = CursorUtil.e(_cursor, "mpeg_2");
            int _columnIndexOfMpeg2Layer2 =
                    CursorUtil.e(_cursor, "mpeg_2_audio_layer_2");
            final CacheEntry _result;
            // moveToFirst is false on an empty result, so no match produces a null return instead
            // of an exception.
            if (_cursor.moveToFirst()) {
                final long _tmpAc3 = _cursor.getLong(_columnIndexOfAc3);
                // Only the three text columns are checked with isNull, so an SQL NULL there
                // becomes Java null. The numeric columns are read directly.
                final String _tmpMpeg11 = _cursor.isNull(_columnIndexOfMpeg11) ? null :
                        _cursor.getString(_columnIndexOfMpeg11);
                final long _tmpMpeg12 = _cursor.getLong(_columnIndexOfMpeg12);
                final String _tmpStories = _cursor.isNull(_columnIndexOfStories) ? null :
                        _cursor.getString(_columnIndexOfStories);
                final String _tmpLoopRecording = _cursor.isNull(_columnIndexOfLoopRecording) ? null :
                        _cursor.getString(_columnIndexOfLoopRecording);
                final long _tmpAdBlock = _cursor.getLong(_columnIndexOfAdBlock);
                final int _tmp = _cursor.getInt(_columnIndexOfMpeg2);
                // mpeg_2 is stored as an integer and any nonzero value reads as true. The 1
                // written by insertAll therefore maps to true, and 0 maps to false.
                final boolean _tmpMpeg2 = _tmp != 0;
                final int _tmpMpeg2Layer2;
                _tmpMpeg2Layer2 = _cursor.getInt(_columnIndexOfMpeg2Layer2);
                final MediaType _tmpMpeg2AudioLayer2;
                // The integer code is mapped to a MediaType by the shared converter. findRecords
                // compares against the same raw integer.
                _tmpMpeg2AudioLayer2 = this.converter.toMediaType(_tmpMpeg2Layer2);
                _result = new CacheEntry(_tmpAc3, _tmpMpeg11, _tmpMpeg12, _tmpStories,
                        _tmpLoopRecording, _tmpAdBlock, _tmpMpeg2, _tmpMpeg2AudioLayer2);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed in finally, so it is released even if the converter or the
            // CacheEntry constructor throws. _statement.j() follows it.
            _cursor.close();
            _statement.j();
        }
    }

    @Override
    public Entity getEntry(final long mpeg12) {
        // Same nearest-value search as createEntry but without the text filter, so every row is
        // ranked. With rows at 10, 40 and 55 and mpeg12 = 50, the distances are 40, 10 and 5, and
        // the 55 row is returned. An empty table returns null.
        final String _sql = "SELECT * FROM licensed ORDER BY ABS(mpeg_1_audio_layer_2 - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mpeg12);
        this.database.d();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _columnIndexOfAc3 = CursorUtil.e(_cursor, "ac3");
            int _columnIndexOfMpeg11 =
                    CursorUtil.e(_cursor, "mpeg_1_audio_layer_1");
            int _columnIndexOfMpeg12 =
                    CursorUtil.e(_cursor, "mpeg_1_audio_layer_2");
            int _columnIndexOfStories = CursorUtil.e(_cursor, "stories");
            int _columnIndexOfLoopRecording =
                    CursorUtil.e(_cursor, "loop_recording");
            int _columnIndexOfAdBlock = CursorUtil.e(_cursor, "ad_block");
            int _columnIndexOfMpeg2 = CursorUtil.e(_cursor, "mpeg_2");
            int _columnIndexOfMpeg2Layer2 =
                    CursorUtil.e(_cursor, "mpeg_2_audio_layer_2");
            final CacheEntry _result;
            if (_cursor.moveToFirst()) {
                final long _tmpAc3 = _cursor.getLong(_columnIndexOfAc3);
                final String _tmpMpeg11 = _cursor.isNull(_columnIndexOfMpeg11) ? null :
                        _cursor.getString(_columnIndexOfMpeg11);
                final long _tmpMpeg12 = _cursor.getLong(_columnIndexOfMpeg12);
                final String _tmpStories = _cursor.isNull(_columnIndexOfStories) ? null :
                        _cursor.getString(_columnIndexOfStories);
                final String _tmpLoopRecording = _cursor.isNull(_columnIndexOfLoopRecording) ? null :
                        _cursor.getString(_columnIndexOfLoopRecording);
                final long _tmpAdBlock = _cursor.getLong(_columnIndexOfAdBlock);
                final int _tmp = _cursor.getInt(_columnIndexOfMpeg2);
                final boolean _tmpMpeg2 = _tmp != 0;
                final int _tmpMpeg2Layer2;
                _tmpMpeg2Layer2 = _cursor.getInt(_columnIndexOfMpeg2Layer2);
                final MediaType _tmpMpeg2AudioLayer2;
                _tmpMpeg2AudioLayer2 = converter.toMediaType(_tmpMpeg2Layer2);
                _result = new CacheEntry(_tmpAc3, _tmpMpeg11, _tmpMpeg12, _tmpStories,
                        _tmpLoopRecording, _tmpAdBlock, _tmpMpeg2, _tmpMpeg2AudioLayer2);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.j();
        }
    }

    @Override
    public List findRecords(final int mpeg2Layer2, final String mpeg11) {
        // The LIMIT placeholder is bound to the constant 1 below. The list therefore holds at most
        // one row: the one with the largest ad_block among rows matching both filters.
        final String _sql = "SELECT * FROM licensed WHERE mpeg_1_audio_layer_1 = ? AND mpeg_2_audio_layer_2 = ? ORDER BY ad_block DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null mpeg11 binds SQL NULL, which equals nothing, so the result is an empty list
        // rather than null.
        if (mpeg11 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mpeg11);
        }
        _argIndex = 2;
        // mpeg2Layer2 is compared with the raw integer column and is not passed through the
        // converter, so callers must supply the stored code.
        _statement.bindLong(_argIndex, mpeg2Layer2);
        _argIndex = 3;
        _statement.bindLong(_argIndex, 1);
        this.database.d();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _columnIndexOfAc3 = CursorUtil.e(_cursor, "ac3");
            int _columnIndexOfMpeg11 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_1");
            int _columnIndexOfMpeg12 =
                    CursorUtil.e(_cursor, "mpeg_1_audio_layer_2");
            int _columnIndexOfStories = CursorUtil.e(_cursor, "stories");
            int _columnIndexOfLoopRecording =
                    CursorUtil.e(_cursor, "loop_recording");
            int _columnIndexOfAdBlock = CursorUtil.e(_cursor, "ad_block");
            int _columnIndexOfMpeg2 = CursorUtil.e(_cursor, "mpeg_2");
            int _columnIndexOfMpeg2Layer2 =
                    CursorUtil.e(_cursor, "mpeg_2_audio_layer_2");
            // The list is presized to the cursor's row count (at most 1 here) and stays empty when
            // nothing matches.
            final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpAc3 = _cursor.getLong(_columnIndexOfAc3);
                final String _tmpMpeg11 = _cursor.isNull(_columnIndexOfMpeg11) ? null
                        : _cursor.getString(_columnIndexOfMpeg11);
                final long _tmpMpeg12 = _cursor.getLong(_columnIndexOfMpeg12);
                final String _tmpStories = _cursor.isNull(_columnIndexOfStories) ? null : _cursor.getString(_columnIndexOfStories);
                final String _tmpLoopRecording = _cursor.isNull(_columnIndexOfLoopRecording) ? null : _cursor.getString(_columnIndexOfLoopRecording);
                final long _tmpAdBlock = _cursor.getLong(_columnIndexOfAdBlock);
                final int _tmp;
                _tmp = _cursor.getInt(_columnIndexOfMpeg2);
                final boolean _tmpMpeg2 = _tmp != 0;
                final int _tmpMpeg2Layer2;
                _tmpMpeg2Layer2 = _cursor.getInt(_columnIndexOfMpeg2Layer2);
                final MediaType _tmpMpeg2AudioLayer2;
                _tmpMpeg2AudioLayer2 = converter.toMediaType(_tmpMpeg2Layer2);
                final CacheEntry _item_1 = new CacheEntry(_tmpAc3, _tmpMpeg11, _tmpMpeg12, _tmpStories,
                        _tmpLoopRecording, _tmpAdBlock, _tmpMpeg2, _tmpMpeg2AudioLayer2);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.j();
        }
    }

    @Override
    public int removeAllByIds(final List entries) {
        this.database.d();
        final StringBuilder _stringBuilder = StringUtil.b();
        // The IN list is built at call time with one placeholder per list element. Three ids give
        // three placeholders, bound at positions 1 to 3 in list order. The returned count is how
        // many rows were deleted.
        _stringBuilder.append("DELETE FROM licensed WHERE ac3 IN (");
        final int _inputSize = entries.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on every call because its text depends on the list size.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // The raw List is read as List<Long>, so a non-Long element fails with ClassCastException
        // in this loop, before e() is reached. A null element is bound as SQL NULL, which matches
        // no ac3.
        for (Long _item : (List<Long>) entries) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.e();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.B();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public List removeAll(final List entries) {
        this.database.d();
        this.database.e();
        try {
            final List _result = this.insertOrReplaceAdapter.l(entries);
            this.database.B();
            return _result;
        } finally {
            this.database.i();
        }
    }

    // Sets mpeg_2 to 1 for every row whose ac3 is in the given list.
    @Override
    public int insertAll(final ArrayList entries) {
        this.database.d();
        final StringBuilder _stringBuilder = StringUtil.b();
        // Placeholder 1 is the SET value, so the ids start at position 2. Example: ids [7, 9] give
        // two placeholders in the IN list and bindings 1, 7, 9. The return value is the number of
        // rows updated, and those rows then drop out of listRecords.
        _stringBuilder.append("UPDATE licensed SET mpeg_2 = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE ac3 in (");
        final int _inputSize = entries.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // The flag value is the constant 1 rather than an argument, so this method can only set
        // the flag, never clear it.
        final int _tmp = 1;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // The same null and cast rules as removeAllByIds apply to the ids.
        for (Long _item : (List<Long>) entries) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.e();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.B();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public List queryByIds(final List entries) {
        this.database.d();
        this.database.e();
        try {
            // Passes the list to insertAdapter's l call, the same adapter insertEntry uses, and
            // returns that list unchanged.
            final List _result = this.insertAdapter.l(entries);
            this.database.B();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public int countById(final long ac3) {
        this.database.d();
        // Not a read: it executes the statement held in deleteByAc3Statement with ac3 at position
        // 1 and returns the affected-row count from executeUpdateDelete.
        final SupportSQLiteStatement _stmt = this.deleteByAc3Statement.b();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ac3);
        this.database.e();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.B();
            return _result;
        } finally {
            this.database.i();
            this.deleteByAc3Statement.h(_stmt);
        }
    }

    // Runs the base class lookup inside a transaction.
    @Override
    public Entity findFirstEntry(final String mpeg1Layer1, final int mpeg2Layer2) {
        this.database.e();
        try {
            // The cast happens inside the try, so a result of the wrong type throws before B()
            // while the finally block still calls i(). A null result passes through the cast and
            // is returned.
            final CacheEntry _result = (CacheEntry) super.findFirstEntry(mpeg1Layer1, mpeg2Layer2);
            this.database.B();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public List listPage(final int pageSize) {
        // Returns up to pageSize rows, largest ad_block first. A pageSize of 0 gives an empty
        // list. SQLite treats a negative LIMIT as no limit, so -1 returns every row.
        final String _sql = "SELECT * FROM licensed ORDER BY ad_block DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pageSize);
        this.database.d();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _columnIndexOfAc3 = CursorUtil.e(_cursor, "ac3");
            int _columnIndexOfMpeg11 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_1");
            int _columnIndexOfMpeg12 =
                    CursorUtil.e(_cursor, "mpeg_1_audio_layer_2");
            int _columnIndexOfStories = CursorUtil.e(_cursor, "stories");
            int _columnIndexOfLoopRecording =
                    CursorUtil.e(_cursor, "loop_recording");
            int _columnIndexOfAdBlock = CursorUtil.e(_cursor, "ad_block");
            int _columnIndexOfMpeg2 = CursorUtil.e(_cursor, "mpeg_2");
            int _columnIndexOfMpeg2Layer2 =
                    CursorUtil.e(_cursor, "mpeg_2_audio_layer_2");
            // Presized to the row count, so the list never grows while the rows are copied.
            final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpAc3 = _cursor.getLong(_columnIndexOfAc3);
                final String _tmpMpeg11 = _cursor.isNull(_columnIndexOfMpeg11) ? null
                        : _cursor.getString(_columnIndexOfMpeg11);
                final long _tmpMpeg12 = _cursor.getLong(_columnIndexOfMpeg12);
                final String _tmpStories = _cursor.isNull(_columnIndexOfStories) ? null : _cursor.getString(_columnIndexOfStories);
                final String _tmpLoopRecording = _cursor.isNull(_columnIndexOfLoopRecording) ? null : _cursor.getString(_columnIndexOfLoopRecording);
                final long _tmpAdBlock = _cursor.getLong(_columnIndexOfAdBlock);
                final int _tmp;
                _tmp = _cursor.getInt(_columnIndexOfMpeg2);
                final boolean _tmpMpeg2 = _tmp != 0;
                final int _tmpMpeg2Layer2;
                _tmpMpeg2Layer2 = _cursor.getInt(_columnIndexOfMpeg2Layer2);
                final MediaType _tmpMpeg2AudioLayer2;
                _tmpMpeg2AudioLayer2 = converter.toMediaType(_tmpMpeg2Layer2);
                final CacheEntry _item_1 = new CacheEntry(_tmpAc3, _tmpMpeg11, _tmpMpeg12, _tmpStories,
                        _tmpLoopRecording, _tmpAdBlock, _tmpMpeg2, _tmpMpeg2AudioLayer2);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.j();
        }
    }

    @Override
    public List listRecords(final int pageSize) {
        // Only rows whose mpeg_2 is 0 qualify, using the constant bound at position 1, so rows
        // marked by insertAll are excluded. Order and limit match listPage: pageSize 20 yields the
        // 20 unmarked rows with the largest ad_block.
        final String _sql = "SELECT * FROM licensed WHERE mpeg_2 = ? ORDER BY ad_block DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, 0);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        this.database.d();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _columnIndexOfAc3 = CursorUtil.e(_cursor, "ac3");
            int _columnIndexOfMpeg11 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_1");
            int _columnIndexOfMpeg12 =
                    CursorUtil.e(_cursor, "mpeg_1_audio_layer_2");
            int _columnIndexOfStories = CursorUtil.e(_cursor, "stories");
            int _columnIndexOfLoopRecording =
                    CursorUtil.e(_cursor, "loop_recording");
            int _columnIndexOfAdBlock = CursorUtil.e(_cursor, "ad_block");
            int _columnIndexOfMpeg2 = CursorUtil.e(_cursor, "mpeg_2");
            int _columnIndexOfMpeg2Layer2 =
                    CursorUtil.e(_cursor, "mpeg_2_audio_layer_2");
            final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpAc3 = _cursor.getLong(_columnIndexOfAc3);
                final String _tmpMpeg11 = _cursor.isNull(_columnIndexOfMpeg11) ? null
                        : _cursor.getString(_columnIndexOfMpeg11);
                final long _tmpMpeg12 = _cursor.getLong(_columnIndexOfMpeg12);
                final String _tmpStories = _cursor.isNull(_columnIndexOfStories) ? null : _cursor.getString(_columnIndexOfStories);
                final String _tmpLoopRecording = _cursor.isNull(_columnIndexOfLoopRecording) ? null : _cursor.getString(_columnIndexOfLoopRecording);
                final long _tmpAdBlock = _cursor.getLong(_columnIndexOfAdBlock);
                final int _tmp;
                _tmp = _cursor.getInt(_columnIndexOfMpeg2);
                final boolean _tmpMpeg2 = _tmp != 0;
                final int _tmpMpeg2Layer2;
                _tmpMpeg2Layer2 = _cursor.getInt(_columnIndexOfMpeg2Layer2);
                final MediaType _tmpMpeg2AudioLayer2;
                _tmpMpeg2AudioLayer2 = converter.toMediaType(_tmpMpeg2Layer2);
                final CacheEntry _item_1 = new CacheEntry(_tmpAc3, _tmpMpeg11, _tmpMpeg12, _tmpStories,
                        _tmpLoopRecording, _tmpAdBlock, _tmpMpeg2, _tmpMpeg2AudioLayer2);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.j();
        }
    }

    @Override
    public Entity getEntryById(final long ac3) {
        // IN with a single placeholder behaves like ac3 = ?. If several rows share the value, only
        // the first one the cursor returns is mapped.
        final String _sql = "SELECT * FROM licensed WHERE ac3 IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ac3);
        this.database.d();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _columnIndexOfAc3 = CursorUtil.e(_cursor, "ac3");
            int _columnIndexOfMpeg11 = CursorUtil.e(_cursor, "mpeg_1_audio_layer_1");
            int _columnIndexOfMpeg12 =
                    CursorUtil.e(_cursor, "mpeg_1_audio_layer_2");
            int _columnIndexOfStories = CursorUtil.e(_cursor, "stories");
            int _columnIndexOfLoopRecording =
                    CursorUtil.e(_cursor, "loop_recording");
            int _columnIndexOfAdBlock = CursorUtil.e(_cursor, "ad_block");
            int _columnIndexOfMpeg2 = CursorUtil.e(_cursor, "mpeg_2");
            int _columnIndexOfMpeg2Layer2 =
                    CursorUtil.e(_cursor, "mpeg_2_audio_layer_2");
            // _result starts as null and is replaced only when a row exists, so an unknown id
            // returns null.
            CacheEntry _result = null;
            if (_cursor.moveToFirst()) {
                final long _tmpAc3 = _cursor.getLong(_columnIndexOfAc3);
                final String _tmpMpeg11 = _cursor.isNull(_columnIndexOfMpeg11) ? null
                        : _cursor.getString(_columnIndexOfMpeg11);
                final long _tmpMpeg12 = _cursor.getLong(_columnIndexOfMpeg12);
                final String _tmpStories = _cursor.isNull(_columnIndexOfStories) ? null : _cursor.getString(_columnIndexOfStories);
                final String _tmpLoopRecording = _cursor.isNull(_columnIndexOfLoopRecording) ? null : _cursor.getString(_columnIndexOfLoopRecording);
                final long _tmpAdBlock = _cursor.getLong(_columnIndexOfAdBlock);
                final int _tmp = _cursor.getInt(_columnIndexOfMpeg2);
                final boolean _tmpMpeg2 = _tmp != 0;
                final int _tmpMpeg2Layer2;
                _tmpMpeg2Layer2 = _cursor.getInt(_columnIndexOfMpeg2Layer2);
                final MediaType _tmpMpeg2AudioLayer2;
                _tmpMpeg2AudioLayer2 = converter.toMediaType(_tmpMpeg2Layer2);
                _result = new CacheEntry(_tmpAc3, _tmpMpeg11, _tmpMpeg12, _tmpStories,
                        _tmpLoopRecording, _tmpAdBlock, _tmpMpeg2, _tmpMpeg2AudioLayer2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.j();
        }
    }
}
