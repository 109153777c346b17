/*
 * Supplies through e() SQL that deletes easy rows whose ad_block is strictly below the bound
 * value, so a bound 10 keeps a row with ad_block 10.
 */
package app.db.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EasyDeleteByAdBlockBelowQuery extends a0_2 {
  public EasyDeleteByAdBlockBelowQuery(ResultDb_Impl database) {
    super(database);
  }

  @Override
  public final String e() {
    return "DELETE FROM easy WHERE ad_block < ?";
  }
}
