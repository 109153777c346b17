/*
 * Supplies through e() SQL that deletes mpeg_21 rows whose ad_block is strictly less than the
 * bound value, so a bound 5 keeps a row with ad_block 5.
 */
package app.db.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Mpeg21DeleteByAdBlockBelowQuery extends a0_2 {
  public Mpeg21DeleteByAdBlockBelowQuery(ResultDb_Impl database) {
    super(database);
  }

  @Override
  public final String e() {
    return "DELETE FROM mpeg_21 WHERE ad_block < ?";
  }
}
