/*
 * Deletes the easy row whose ac3 matches an entity: e() supplies the SQL and i() binds it.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import easy.EasyRow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EasyDeleteAdapter extends g1.h_2 {
  public EasyDeleteAdapter(ResultDb_Impl database) {
    super(database);
  }

  @Override
  public final String e() {
    return "DELETE FROM `easy` WHERE `ac3` = ?";
  }

  @Override
  public final void i(SupportSQLiteStatement statement, Object entity_) {
    // Field a fills the only placeholder; an entity that is not an EasyRow throws
    // ClassCastException.
    statement.bindLong(1, ((EasyRow) entity_).a);
  }
}
