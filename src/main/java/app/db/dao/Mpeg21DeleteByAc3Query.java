/*
 * Supplies through e() SQL that deletes mpeg_21 rows whose ac3 equals the one value bound to its
 * placeholder.
 */
package app.db.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Mpeg21DeleteByAc3Query extends a0_2 {
  public Mpeg21DeleteByAc3Query(ResultDb_Impl database) {
    super(database);
  }

  @Override
  public final String e() {
    return "DELETE FROM mpeg_21 WHERE ac3 = ?";
  }
}
