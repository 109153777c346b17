/*
 * Rewrites the easy row found by an EasyRow's ac3. e() supplies an UPDATE OR ABORT that sets all
 * nine columns, and i() binds fields a to i to placeholders 1–9, then binds field a again to the
 * WHERE placeholder 10. A constraint failure aborts the statement and undoes its changes.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import easy.EasyRow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EasyUpdateAdapter extends g1.h_2 {
  public final EasyDaoImpl store;

  public EasyUpdateAdapter(EasyDaoImpl store, ResultDb_Impl database) {
    super(database);
    this.store = store;
  }

  @Override
  public final String e() {
    // Unlike the inserts, ac3 is bound here without nullif, so field a = 0 both sets and matches
    // ac3 = 0.
    return "UPDATE OR ABORT `easy` SET `ac3` = ?,`mpeg_1_audio_layer_1` = ?,`mpeg_1_audio_layer_2` = ?,`rich_notifications` = ?,`splice` = ?,`ad_block` = ?,`mpeg_2` = ?,`mpeg_2_audio_layer_2` = ?,`webm` = ? WHERE `ac3` = ?";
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
    statement.bindLong(7, entity.g ? 1 : 0);
    app.tracking.AudioLayer2Converter converter = store.converters;
    media.MediaType enumTemp = entity.h;
    // getClass() throws NullPointerException when store.converters is null; the bound value is the
    // MediaType's field a.
    converter.getClass();
    statement.bindLong(8, enumTemp.a);
    if (entity.i == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.i);
    }
    // Because placeholders 1 and 10 both take field a, the row is found and written under the same
    // key, so ac3 itself never changes.
    statement.bindLong(10, entity.a);
  }
}
