/*
 * Deletes the mpeg_21 row whose ac3 matches a BatteryReading: e() supplies the SQL, and i() binds
 * the reading's field a to its one placeholder.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import media.BatteryReading;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Mpeg21DeleteAdapter extends g1.h_2 {
  public Mpeg21DeleteAdapter(ResultDb_Impl database) {
    super(database);
  }

  @Override
  public final String e() {
    return "DELETE FROM `mpeg_21` WHERE `ac3` = ?";
  }

  @Override
  public final void i(SupportSQLiteStatement statement, Object entity_) {
    // An entity that is not a BatteryReading throws ClassCastException here.
    statement.bindLong(1, ((BatteryReading) entity_).a);
  }
}
