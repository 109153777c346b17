/*
 * Implements the Room database behind ResultDb over seventeen tables, with one volatile field per
 * DAO. Room calls createOpenHelper to build the SQLite helper, wrapping a ResultDbCallback in a
 * RoomOpenHelper. It calls createInvalidationTracker to watch the same table set that
 * clearAllTables empties. clearAllTables must run off the main thread: it deletes every row in one
 * transaction, then checkpoints the write-ahead log and vacuums the file. The static accessors
 * expose RoomDatabase's protected callback list, database reference and tracker setup to code
 * outside the class.
 */
package com.mirovex.app.mediaconverter;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.clip.ClipDao;
import app.db.ResultDbCallback;
import app.db.dao.EasyDaoImpl;
import app.db.dao.MediaDao_Impl;
import app.db.fallbackcodec.FallbackCodecDaoImpl;
import app.license.db.LicenseDaoImpl;
import app.measure.GalleryDaoImpl;
import app.measure.NotificationDaoImpl;
import app.measure.StylishDaoImpl;
import app.data.mirror.MirrorDaoImpl;
import app.asked.AskedDaoImpl;
import app.asked.SecondaryCodecDaoImpl;
import app.asked.TypeDaoImpl;
import app.db3.AvcIntraDao;
import app.db3.MediaFolderDao;
import app.sync2.RenewalDaoImpl;
import app.upload.db.UploadDao;
import app.videoinfo.dao.VideoInfoDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResultDb_Impl extends ResultDb {
    /**
     * Volatile, so a DAO written by one thread is seen at once by other threads reading these
     * fields.
     */
    public volatile TypeDaoImpl typeDao;

    public volatile SecondaryCodecDaoImpl secondaryCodecDao;

    public volatile FallbackCodecDaoImpl fallbackCodecDao;

    public volatile ClipDao clipDao;

    public volatile StylishDaoImpl stylishDao;

    public volatile LicenseDaoImpl licenseDao;

    public volatile UploadDao uploadDao;

    public volatile NotificationDaoImpl notificationDao;

    public volatile EasyDaoImpl easyDao;

    public volatile GalleryDaoImpl galleryDao;

    public volatile MirrorDaoImpl mirrorDao;

    public volatile MediaDao_Impl mediaDaoImpl;

    public volatile AskedDaoImpl askedDao;

    public volatile RenewalDaoImpl renewalDao;

    public volatile VideoInfoDao videoInfoDao;

    public volatile AvcIntraDao avcIntraDao;

    public volatile MediaFolderDao mediaFolderDao;

    // Static accessors for RoomDatabase's protected members.
    public static List callbacks(ResultDb_Impl impl) {
        // Each of these accessors returns the live mCallbacks list itself rather than a copy, so
        // changes made through the result change the database's registered callbacks.
        return impl.mCallbacks;
    }

    public static List callbackList(ResultDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List readCallbacks(ResultDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List fetchCallbacks(ResultDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List currentCallbacks(ResultDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List registeredCallbacks(ResultDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(ResultDb_Impl impl, SupportSQLiteDatabase db) {
        // Replaces the protected mDatabase reference directly, so later Room calls on this
        // instance act on the database given here.
        impl.mDatabase = db;
    }

    public static List callbacksOf(ResultDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksFor(ResultDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static void initInvalidationTracker(ResultDb_Impl impl, SupportSQLiteDatabase db) {
        // Forwards to the protected internalInitInvalidationTracker, so the change tracker can be
        // set up on a database handed in from outside this class.
        impl.internalInitInvalidationTracker(db);
    }

    public static List databaseCallbacks(ResultDb_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries were allowed
        // in the configuration, because wiping every table can block for long.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction. If any statement throws, setTransactionSuccessful
            // is skipped and endTransaction rolls every table back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `type`");
            _db.execSQL("DELETE FROM `secondary_codec`");
            _db.execSQL("DELETE FROM `fallback_codec`");
            _db.execSQL("DELETE FROM `video_clip`");
            _db.execSQL("DELETE FROM `stylish`");
            _db.execSQL("DELETE FROM `licensed`");
            _db.execSQL("DELETE FROM `upload`");
            _db.execSQL("DELETE FROM `notification`");
            _db.execSQL("DELETE FROM `easy`");
            _db.execSQL("DELETE FROM `gallery`");
            _db.execSQL("DELETE FROM `mirror`");
            _db.execSQL("DELETE FROM `mpeg_21`");
            _db.execSQL("DELETE FROM `asked`");
            _db.execSQL("DELETE FROM `renewal`");
            _db.execSQL("DELETE FROM `video_info`");
            _db.execSQL("DELETE FROM `avc_intra`");
            _db.execSQL("DELETE FROM `media_folder`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction is always closed, even after a failed delete.
            super.endTransaction();
            // The full checkpoint writes the log pages back into the main file before VACUUM. The
            // cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When this call was nested in an outer
            // transaction, endTransaction leaves that one open, so the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no table has a shadow table and no view reads these tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers can only be told about the seventeen tables named here. A new table has to be
        // added both here and in clearAllTables to be tracked and wiped.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "type","secondary_codec","fallback_codec","video_clip","stylish","licensed","upload","notification","easy","gallery","mirror","mpeg_21","asked","renewal","video_info","avc_intra","media_folder");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper compares the two fixed hash strings with those recorded in the database
        // file and hands schema work to the ResultDbCallback built around this instance.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new ResultDbCallback(this), "59a844a7cf254dff408214b97e7e1a90", "a1aed22948ea0aa91768d99291413dcc");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openHelper)
                .build();
        // The factory from the configuration picks the concrete helper. A null config.name gives
        // an in-memory database.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecsMap) {
        // No auto-migrations are declared, so Room adds nothing to the migrations supplied through
        // the configuration, and the specs map passed in is not read.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, which matches the empty list above.
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO class maps to an empty list, telling Room that none of them needs a type
        // converter supplied when the database is built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TypeDaoImpl.class, Collections.emptyList());
        _typeConvertersMap.put(SecondaryCodecDaoImpl.class, Collections.emptyList());
        _typeConvertersMap.put(FallbackCodecDaoImpl.class, Collections.emptyList());
        _typeConvertersMap.put(ClipDao.class, Collections.emptyList());
        _typeConvertersMap.put(StylishDaoImpl.class, Collections.emptyList());
        _typeConvertersMap.put(LicenseDaoImpl.class, Collections.emptyList());
        _typeConvertersMap.put(UploadDao.class, Collections.emptyList());
        _typeConvertersMap.put(NotificationDaoImpl.class, Collections.emptyList());
        _typeConvertersMap.put(EasyDaoImpl.class, Collections.emptyList());
        _typeConvertersMap.put(GalleryDaoImpl.class, Collections.emptyList());
        _typeConvertersMap.put(MirrorDaoImpl.class, Collections.emptyList());
        _typeConvertersMap.put(MediaDao_Impl.class, Collections.emptyList());
        _typeConvertersMap.put(AskedDaoImpl.class, Collections.emptyList());
        _typeConvertersMap.put(RenewalDaoImpl.class, Collections.emptyList());
        _typeConvertersMap.put(VideoInfoDao.class, Collections.emptyList());
        _typeConvertersMap.put(AvcIntraDao.class, Collections.emptyList());
        _typeConvertersMap.put(MediaFolderDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
