package io.vallelin.xlog.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.vallelin.xlog.data.ExceptionLog
import io.vallelin.xlog.persistence.exceptionlog.ExceptionLogDao

/** The logger's own database, apart from the SDK's, so logging works whatever state that one is in. */
@Database(entities = [ExceptionLog::class], version = 20200, exportSchema = false)
internal abstract class XLogDb : RoomDatabase() {

    abstract fun exceptionLogDao(): ExceptionLogDao

    companion object {
        const val DATABASE_NAME = "xlog-db"

        @Volatile private var INSTANCE: XLogDb? = null

        fun instance(context: Context): XLogDb = INSTANCE ?: synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, XLogDb::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build().also { INSTANCE = it }
        }
    }
}
