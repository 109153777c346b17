/*
 * Declares the abstract Room database base, with a shared lock object, a volatile static instance
 * slot, and result and media DAO fields.
 */
package com.mirovex.app.mediaconverter;

import androidx.room.RoomDatabase;

import holders.DatabaseHolder;
import mediadb.MediaDao;
import results.ResultDao;

public abstract class ResultDb extends RoomDatabase implements DatabaseHolder {

    public static final Object INSTANCE_LOCK = new Object();

    public static volatile ResultDb instance;

    public ResultDao resultDao;

    public MediaDao mediaDao;
}
