/*
 * Rewrites the mpeg_21 row found by a BatteryReading's ac3. e() supplies an UPDATE OR ABORT over
 * all seven columns, and i() binds fields a to g to placeholders 1–7 and binds field a again to
 * WHERE placeholder 8. A constraint failure aborts the statement and rolls back its changes.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import media.BatteryReading;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Mpeg21UpdateAdapter extends g1.h_2 {
  public final MediaDao_Impl store;

  public Mpeg21UpdateAdapter(MediaDao_Impl store, ResultDb_Impl database) {
    super(database);
    this.store = store;
  }

  @Override
  public final String e() {
    // ac3 is bound here without nullif, so field a = 0 sets and matches ac3 = 0.
    return "UPDATE OR ABORT `mpeg_21` SET `ac3` = ?,`video_on_demand` = ?,`mpeg_1_audio_layer_1` = ?,`mpeg_1_audio_layer_2` = ?,`ad_block` = ?,`mpeg_2` = ?,`mpeg_2_audio_layer_2` = ? WHERE `ac3` = ?";
  }

  @Override
  public final void i(SupportSQLiteStatement statement, Object entity_) {
    BatteryReading entity = (BatteryReading) entity_;
    statement.bindLong(1, entity.a);
    statement.bindLong(2, entity.b);
    if (entity.c == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.c);
    }
    statement.bindLong(4, entity.d);
    statement.bindLong(5, entity.e);
    statement.bindLong(6, entity.f ? 1 : 0);
    app.tracking.AudioLayer2Converter converter = store.converters;
    media.MediaType enumTemp = entity.g;
    // getClass() throws NullPointerException on a null store.converters; enumTemp.a is what gets
    // bound.
    converter.getClass();
    statement.bindLong(7, enumTemp.a);
    // Placeholders 1 and 8 share field a, so the row keeps its ac3 while its other columns change.
    statement.bindLong(8, entity.a);
  }
}
