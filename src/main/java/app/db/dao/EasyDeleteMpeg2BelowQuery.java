/*
 * Supplies through e() SQL that deletes easy rows whose mpeg_2 flag is 1 and whose ad_block is
 * below the bound value; rows with mpeg_2 = 0 stay.
 */
package app.db.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EasyDeleteMpeg2BelowQuery extends a0_2 {
  public EasyDeleteMpeg2BelowQuery(ResultDb_Impl database) {
    super(database);
  }

  @Override
  public final String e() {
    return "DELETE FROM easy WHERE mpeg_2 = 1 AND ad_block < ?";
  }
}
