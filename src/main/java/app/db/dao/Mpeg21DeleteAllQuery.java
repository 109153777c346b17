/*
 * Supplies through e() a statement with no placeholders that empties the whole mpeg_21 table.
 */
package app.db.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Mpeg21DeleteAllQuery extends a0_2 {
  public Mpeg21DeleteAllQuery(ResultDb_Impl database) {
    super(database);
  }

  @Override
  public final String e() {
    return "DELETE FROM mpeg_21";
  }
}
