/*
 * Supplies through e() SQL that deletes mpeg_21 rows whose ad_block is in a list; its single
 * placeholder means exactly one bound value.
 */
package app.db.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Mpeg21DeleteByAdBlockInQuery extends a0_2 {
  public Mpeg21DeleteByAdBlockInQuery(ResultDb_Impl database) {
    super(database);
  }

  @Override
  public final String e() {
    return "DELETE FROM mpeg_21 WHERE ad_block IN (?)";
  }
}
