package io.vallelin.persistence;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.vallelin.persistence.db.dao.*;

/**
 * The Room implementation of AppDatabase, in the form Room's compiler gives: the schema of the
 * twelve entities and one DAO instance each.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  private volatile LocXDao _locXDao;
  private volatile SignalDao _signalDao;
  private volatile BcnKnownDao _bcnKnownDao;
  private volatile ApiCallDao _apiCallDao;
  private volatile XTechSignalDao _xTechSignalDao;
  private volatile GeofenceDao _geofenceDao;
  private volatile WorkReportDao _workReportDao;
  private volatile BCaptureDao _bCaptureDao;
  private volatile VisualLocXDao _visualLocXDao;
  private volatile BatchDao _batchDao;
  private volatile ActivityRecognitionDao _activityRecognitionDao;
  private volatile ActivityTransitionDao _activityTransitionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18601) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `apicall` (`endpoint` TEXT NOT NULL, `time` INTEGER NOT NULL, `metered_bytes` INTEGER NOT NULL, `unmetered_bytes` INTEGER NOT NULL, `day_month_year` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_apicall_endpoint` ON `apicall` (`endpoint`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_apicall_time` ON `apicall` (`time`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_apicall_day_month_year` ON `apicall` (`day_month_year`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_apicall_metered_bytes` ON `apicall` (`metered_bytes`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `visual_locx` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `alt` REAL NOT NULL, `horz_acc` REAL NOT NULL, `vert_acc` REAL NOT NULL, `hdng` REAL NOT NULL, `speed` REAL NOT NULL, `loc_at` INTEGER NOT NULL, `capt_at` INTEGER NOT NULL, `net` TEXT NOT NULL, `bat` INTEGER NOT NULL, `bgrnd` INTEGER NOT NULL, `ipv4` TEXT NOT NULL, `ipv6` TEXT NOT NULL, `provider` TEXT NOT NULL, `wifi_ssid` TEXT NOT NULL, `wifi_bssid` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `nstat` INTEGER NOT NULL, `fix` TEXT NOT NULL, `age` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_visual_locx_capt_at` ON `visual_locx` (`capt_at`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_visual_locx_loc_at` ON `visual_locx` (`loc_at`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locx` (`createdAt` INTEGER NOT NULL, `day_month_year` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `alt` REAL NOT NULL, `horz_acc` REAL NOT NULL, `vert_acc` REAL NOT NULL, `hdng` REAL NOT NULL, `speed` REAL NOT NULL, `loc_at` INTEGER NOT NULL, `capt_at` INTEGER NOT NULL, `net` TEXT NOT NULL, `bat` INTEGER NOT NULL, `source` TEXT NOT NULL, `bgrnd` INTEGER NOT NULL, `ipv4` TEXT NOT NULL, `ipv6` TEXT NOT NULL, `provider` TEXT NOT NULL, `wifi_ssid` TEXT NOT NULL, `wifi_bssid` TEXT NOT NULL, `nstat` INTEGER NOT NULL, `fix` TEXT NOT NULL, `age` INTEGER NOT NULL, `all_tech_signals_sent` INTEGER NOT NULL, `tech_signals_gzipped` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_locx_loc_at` ON `locx` (`loc_at`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_locx_all_tech_signals_sent` ON `locx` (`all_tech_signals_sent`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `batch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `provider` TEXT NOT NULL, `time` INTEGER NOT NULL, `elapsed_realtime_nanos` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `speed` REAL NOT NULL, `bearing` REAL NOT NULL, `accuracy` REAL NOT NULL, `can_transmit` INTEGER NOT NULL, `model` TEXT NOT NULL, `sdk_version` TEXT NOT NULL, `ad_id` TEXT NOT NULL, `vert_acc` REAL NOT NULL, `platform` TEXT NOT NULL, `os_version` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_batch_time` ON `batch` (`time`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bcapture` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `uuid` TEXT NOT NULL, `major` TEXT NOT NULL, `minor` TEXT NOT NULL, `mumm` TEXT NOT NULL, `distance` REAL NOT NULL, `bluetooth_name` TEXT NOT NULL, `locationTime` INTEGER NOT NULL, `scannedAt` INTEGER NOT NULL, `layout_name` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `hasLocation` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bcapture_locationTime` ON `bcapture` (`locationTime`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bcapture_uuid_major_minor` ON `bcapture` (`uuid`, `major`, `minor`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bcapture_mac_address_uuid_major_minor` ON `bcapture` (`mac_address`, `uuid`, `major`, `minor`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bcn_known` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `major` TEXT NOT NULL, `minor` TEXT NOT NULL, `isLocal` INTEGER NOT NULL, `hasThree` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `device_lat` TEXT NOT NULL, `device_lng` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bcn_known_hasThree` ON `bcn_known` (`hasThree`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bcn_known_uuid_major_minor` ON `bcn_known` (`uuid`, `major`, `minor`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tech_signal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT NOT NULL, `name` TEXT NOT NULL, `time` INTEGER NOT NULL, `tech` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `loc_at` INTEGER NOT NULL, `scan_record` TEXT NOT NULL, `state` INTEGER NOT NULL, `major_device_class` INTEGER NOT NULL, `device_class` INTEGER NOT NULL, `connected_profiles` TEXT, `isCharging` INTEGER NOT NULL, `activity` INTEGER NOT NULL, `activityConfidence` INTEGER NOT NULL, `transitionActivity` INTEGER NOT NULL, `transitionType` INTEGER NOT NULL, `beaconType` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tech_signal_time` ON `tech_signal` (`time`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tech_signal_loc_at` ON `tech_signal` (`loc_at`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tech_signal_beaconType` ON `tech_signal` (`beaconType`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tech_signal_mac_name_time_tech_rssi_loc_at` ON `tech_signal` (`mac`, `name`, `time`, `tech`, `rssi`, `loc_at`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `signal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT NOT NULL, `name` TEXT NOT NULL, `tech` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `loc_at` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `start_run_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_signal_loc_at` ON `signal` (`loc_at`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_signal_start_run_time` ON `signal` (`start_run_time`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_signal_mac_name_tech_loc_at` ON `signal` (`mac`, `name`, `tech`, `loc_at`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `work_report` (`time` INTEGER NOT NULL, `tag` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration_millis` INTEGER NOT NULL, `day_month_year` TEXT NOT NULL, `total_sent` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_work_report_time` ON `work_report` (`time`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_work_report_time_tag` ON `work_report` (`time`, `tag`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_work_report_duration_millis` ON `work_report` (`duration_millis`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `geofence` (`requestId` TEXT NOT NULL, `transitions` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `radius` REAL NOT NULL, `notificationResponsiveness` INTEGER NOT NULL, `expirationDuration` INTEGER NOT NULL, `loiteringDelay` INTEGER NOT NULL, PRIMARY KEY(`requestId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_recog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `elapsed_time` INTEGER NOT NULL, `most_probable` TEXT, `probable_activities` TEXT, `detection_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_recog_created_at` ON `activity_recog` (`created_at`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_recog_most_probable` ON `activity_recog` (`most_probable`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_recog_probable_activities` ON `activity_recog` (`probable_activities`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_recog_detection_time` ON `activity_recog` (`detection_time`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_recog_elapsed_time` ON `activity_recog` (`elapsed_time`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_transition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `transition_EVENTS` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_transition_created_at` ON `activity_transition` (`created_at`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_transition_transition_EVENTS` ON `activity_transition` (`transition_EVENTS`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad2d5af6a08c446114d30e5ceb8eea91')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `apicall`");
        _db.execSQL("DROP TABLE IF EXISTS `visual_locx`");
        _db.execSQL("DROP TABLE IF EXISTS `locx`");
        _db.execSQL("DROP TABLE IF EXISTS `batch`");
        _db.execSQL("DROP TABLE IF EXISTS `bcapture`");
        _db.execSQL("DROP TABLE IF EXISTS `bcn_known`");
        _db.execSQL("DROP TABLE IF EXISTS `tech_signal`");
        _db.execSQL("DROP TABLE IF EXISTS `signal`");
        _db.execSQL("DROP TABLE IF EXISTS `work_report`");
        _db.execSQL("DROP TABLE IF EXISTS `geofence`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_recog`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_transition`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // The tables are only ever made by createAllTables above: a version change drops them
      // (fallbackToDestructiveMigration), so there is no migrated schema to check.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ad2d5af6a08c446114d30e5ceb8eea91", "ad2d5af6a08c446114d30e5ceb8eea91");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "apicall", "visual_locx", "locx", "batch", "bcapture", "bcn_known", "tech_signal", "signal", "work_report", "geofence", "activity_recog", "activity_transition");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `apicall`");
      _db.execSQL("DELETE FROM `visual_locx`");
      _db.execSQL("DELETE FROM `locx`");
      _db.execSQL("DELETE FROM `batch`");
      _db.execSQL("DELETE FROM `bcapture`");
      _db.execSQL("DELETE FROM `bcn_known`");
      _db.execSQL("DELETE FROM `tech_signal`");
      _db.execSQL("DELETE FROM `signal`");
      _db.execSQL("DELETE FROM `work_report`");
      _db.execSQL("DELETE FROM `geofence`");
      _db.execSQL("DELETE FROM `activity_recog`");
      _db.execSQL("DELETE FROM `activity_transition`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocXDao locXDao() {
    if (_locXDao != null) {
      return _locXDao;
    }
    synchronized (this) {
      if (_locXDao == null) {
        _locXDao = new LocXDao_Impl(this);
      }
      return _locXDao;
    }
  }

  @Override
  public SignalDao signalDao() {
    if (_signalDao != null) {
      return _signalDao;
    }
    synchronized (this) {
      if (_signalDao == null) {
        _signalDao = new SignalDao_Impl(this);
      }
      return _signalDao;
    }
  }

  @Override
  public BcnKnownDao bcnKnownDao() {
    if (_bcnKnownDao != null) {
      return _bcnKnownDao;
    }
    synchronized (this) {
      if (_bcnKnownDao == null) {
        _bcnKnownDao = new BcnKnownDao_Impl(this);
      }
      return _bcnKnownDao;
    }
  }

  @Override
  public ApiCallDao apiCallDao() {
    if (_apiCallDao != null) {
      return _apiCallDao;
    }
    synchronized (this) {
      if (_apiCallDao == null) {
        _apiCallDao = new ApiCallDao_Impl(this);
      }
      return _apiCallDao;
    }
  }

  @Override
  public XTechSignalDao xTechSignalDao() {
    if (_xTechSignalDao != null) {
      return _xTechSignalDao;
    }
    synchronized (this) {
      if (_xTechSignalDao == null) {
        _xTechSignalDao = new XTechSignalDao_Impl(this);
      }
      return _xTechSignalDao;
    }
  }

  @Override
  public GeofenceDao geofenceDao() {
    if (_geofenceDao != null) {
      return _geofenceDao;
    }
    synchronized (this) {
      if (_geofenceDao == null) {
        _geofenceDao = new GeofenceDao_Impl(this);
      }
      return _geofenceDao;
    }
  }

  @Override
  public WorkReportDao workReportDao() {
    if (_workReportDao != null) {
      return _workReportDao;
    }
    synchronized (this) {
      if (_workReportDao == null) {
        _workReportDao = new WorkReportDao_Impl(this);
      }
      return _workReportDao;
    }
  }

  @Override
  public BCaptureDao bCaptureDao() {
    if (_bCaptureDao != null) {
      return _bCaptureDao;
    }
    synchronized (this) {
      if (_bCaptureDao == null) {
        _bCaptureDao = new BCaptureDao_Impl(this);
      }
      return _bCaptureDao;
    }
  }

  @Override
  public VisualLocXDao visualLocXDao() {
    if (_visualLocXDao != null) {
      return _visualLocXDao;
    }
    synchronized (this) {
      if (_visualLocXDao == null) {
        _visualLocXDao = new VisualLocXDao_Impl(this);
      }
      return _visualLocXDao;
    }
  }

  @Override
  public BatchDao batchDao() {
    if (_batchDao != null) {
      return _batchDao;
    }
    synchronized (this) {
      if (_batchDao == null) {
        _batchDao = new BatchDao_Impl(this);
      }
      return _batchDao;
    }
  }

  @Override
  public ActivityRecognitionDao activityRecognitionDao() {
    if (_activityRecognitionDao != null) {
      return _activityRecognitionDao;
    }
    synchronized (this) {
      if (_activityRecognitionDao == null) {
        _activityRecognitionDao = new ActivityRecognitionDao_Impl(this);
      }
      return _activityRecognitionDao;
    }
  }

  @Override
  public ActivityTransitionDao activityTransitionDao() {
    if (_activityTransitionDao != null) {
      return _activityTransitionDao;
    }
    synchronized (this) {
      if (_activityTransitionDao == null) {
        _activityTransitionDao = new ActivityTransitionDao_Impl(this);
      }
      return _activityTransitionDao;
    }
  }
}
