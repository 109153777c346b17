/*
 * Inserts BatteryReading entities into mpeg_21 with INSERT OR REPLACE, so a conflicting existing
 * row is removed and the new one is written. i() binds fields a to g in the listed column order,
 * and a null field c becomes SQL NULL.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import media.BatteryReading;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Mpeg21InsertReplaceAdapter extends g1.i_2 {
  public final MediaDao_Impl store;

  public Mpeg21InsertReplaceAdapter(MediaDao_Impl store, ResultDb_Impl database) {
    super(database);
    this.store = store;
  }

  @Override
  public final String e() {
    // Through nullif, field a = 0 is stored as a NULL ac3.
    return "INSERT OR REPLACE INTO `mpeg_21` (`ac3`,`video_on_demand`,`mpeg_1_audio_layer_1`,`mpeg_1_audio_layer_2`,`ad_block`,`mpeg_2`,`mpeg_2_audio_layer_2`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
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
    // Writes 1 for true and 0 for false, the form the mpeg_2 = 1 filters compare against.
    statement.bindLong(6, entity.f ? 1 : 0);
    app.tracking.AudioLayer2Converter converter = store.converters;
    media.MediaType enumTemp = entity.g;
    // getClass() makes a null store.converters throw NullPointerException; the column gets
    // enumTemp.a.
    converter.getClass();
    statement.bindLong(7, enumTemp.a);
  }
}
