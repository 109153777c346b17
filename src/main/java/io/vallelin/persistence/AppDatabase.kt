/*
 * Declares the Room database that holds twelve entity tables and gives out one shared instance per
 * process. Callers get it through getInstance, which builds it lazily with double-checked locking.
 * They then reach each table through its abstract DAO accessor, which Room implements in its
 * generated subclass. When the schema version changes and no migration matches, Room drops and
 * recreates the tables because of the destructive fallback, so stored rows are lost on such
 * upgrades.
 */
package io.vallelin.persistence

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import android.content.Context

import io.vallelin.persistence.db.dao.ActivityRecognitionDao
import io.vallelin.persistence.db.dao.ActivityTransitionDao
import io.vallelin.persistence.db.dao.ApiCallDao
import io.vallelin.persistence.db.dao.BCaptureDao
import io.vallelin.persistence.db.dao.BatchDao
import io.vallelin.persistence.db.dao.BcnKnownDao
import io.vallelin.persistence.db.dao.GeofenceDao
import io.vallelin.persistence.db.dao.LocXDao
import io.vallelin.persistence.db.dao.SignalDao
import io.vallelin.persistence.db.dao.VisualLocXDao
import io.vallelin.persistence.db.dao.WorkReportDao
import io.vallelin.persistence.db.dao.XTechSignalDao
import io.vallelin.persistence.db.entity.ActivityRecognitionEntity
import io.vallelin.persistence.db.entity.ActivityTransitionEntity
import io.vallelin.persistence.db.entity.ApiCallEntity
import io.vallelin.persistence.db.entity.BCaptureEntity
import io.vallelin.persistence.db.entity.BatchEntity
import io.vallelin.persistence.db.entity.BcnKnownEntity
import io.vallelin.persistence.db.entity.GeoFenceEntity
import io.vallelin.persistence.db.entity.LocXEntity
import io.vallelin.persistence.db.entity.SignalEntity
import io.vallelin.persistence.db.entity.VisualLocXEntity
import io.vallelin.persistence.db.entity.WorkReportEntity
import io.vallelin.persistence.db.entity.XTechSignalEntity

/**
 * Creates app database instance.
 * @property DATABASE_NAME database name.
 */
@Database(entities = [
    ApiCallEntity::class,
    VisualLocXEntity::class,
    LocXEntity::class,
    BatchEntity::class,
    BCaptureEntity::class,
    BcnKnownEntity::class,
    XTechSignalEntity::class,
    SignalEntity::class,
    WorkReportEntity::class,
    GeoFenceEntity::class,
    ActivityRecognitionEntity::class,
    ActivityTransitionEntity::class],
    version = 18601,
    exportSchema = true)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Each accessor returns Room's generated DAO for one entity table, so callers must get the
     * database instance first.
     */
    abstract fun locXDao(): LocXDao
    abstract fun signalDao(): SignalDao
    abstract fun bcnKnownDao(): BcnKnownDao
    abstract fun apiCallDao(): ApiCallDao
    abstract fun xTechSignalDao(): XTechSignalDao
    abstract fun geofenceDao(): GeofenceDao
    abstract fun workReportDao(): WorkReportDao
    abstract fun bCaptureDao(): BCaptureDao
    abstract fun visualLocXDao(): VisualLocXDao
    abstract fun batchDao(): BatchDao
    abstract fun activityRecognitionDao(): ActivityRecognitionDao
    abstract fun activityTransitionDao(): ActivityTransitionDao

    companion object {

        /**
         * This is the file name Room opens in the app's database directory. If it changes, Room
         * opens a new, empty database and leaves the old file where it is.
         */
        val DATABASE_NAME: String = "basic-x-db"

        @Volatile private var sInstance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase {
            // The outer check skips locking once the instance exists. The inner check, inside the
            // lock, stops two threads that both saw null from building two databases.
            if (sInstance == null) {
                synchronized(AppDatabase::class.java) {
                    if (sInstance == null) {
                        // applicationContext keeps the long-lived singleton from holding an
                        // Activity or another short-lived context.
                        sInstance = Room.databaseBuilder(
                                context.applicationContext,
                                AppDatabase::class.java,
                                DATABASE_NAME)
                                .fallbackToDestructiveMigration()
                                .build()
                    }
                }
            }
            // The cast cannot fail here, because the block above assigns sInstance whenever it was
            // null, and no code in this class clears it.
            return sInstance as AppDatabase
        }
    }



}
