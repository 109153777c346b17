/*
 * Supplies through e() SQL that deletes mpeg_21 rows with mpeg_2 equal to 1 and ad_block below the
 * bound value; rows with mpeg_2 = 0 are kept.
 */
package app.db.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Mpeg21DeleteMpeg2BelowQuery extends a0_2 {
  public Mpeg21DeleteMpeg2BelowQuery(ResultDb_Impl database) {
    super(database);
  }

  @Override
  public final String e() {
    return "DELETE FROM mpeg_21 WHERE mpeg_2 = 1 AND ad_block < ?";
  }
}
