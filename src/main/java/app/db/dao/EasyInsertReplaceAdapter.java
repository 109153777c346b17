/*
 * Inserts EasyRow entities into the easy table with INSERT OR REPLACE, so an existing row that
 * conflicts is deleted and the new one takes its place. i() binds fields a to i to the nine
 * placeholders in the listed column order, and string fields that are null become SQL NULL.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import easy.EasyRow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EasyInsertReplaceAdapter extends g1.i_2 {
  public final EasyDaoImpl store;

  public EasyInsertReplaceAdapter(EasyDaoImpl store, ResultDb_Impl database) {
    super(database);
    this.store = store;
  }

  @Override
  public final String e() {
    // Because of nullif, field a = 0 binds ac3 as NULL rather than as a literal 0.
    return "INSERT OR REPLACE INTO `easy` (`ac3`,`mpeg_1_audio_layer_1`,`mpeg_1_audio_layer_2`,`rich_notifications`,`splice`,`ad_block`,`mpeg_2`,`mpeg_2_audio_layer_2`,`webm`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void i(SupportSQLiteStatement statement, Object entity_) {
    EasyRow entity = (EasyRow) entity_;
    statement.bindLong(1, entity.a);
    if (entity.b == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.b);
    }
    statement.bindLong(3, entity.c);
    if (entity.d == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.d);
    }
    if (entity.e == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.e);
    }
    statement.bindLong(6, entity.f);
    // Stores true as 1 and false as 0, matching the mpeg_2 = 1 filter in the delete queries.
    statement.bindLong(7, entity.g ? 1 : 0);
    app.tracking.AudioLayer2Converter converter = store.converters;
    media.MediaType enumTemp = entity.h;
    // getClass() forces a NullPointerException if store.converters is null; the converter is not
    // otherwise called, and enumTemp.a is bound directly.
    converter.getClass();
    statement.bindLong(8, enumTemp.a);
    if (entity.i == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.i);
    }
  }
}
