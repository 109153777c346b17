/*
 * Supplies through e() SQL that deletes easy rows whose ad_block is in a list; with one
 * placeholder, that list holds exactly one bound value.
 */
package app.db.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EasyDeleteByAdBlockInQuery extends a0_2 {
  public EasyDeleteByAdBlockInQuery(ResultDb_Impl database) {
    super(database);
  }

  @Override
  public final String e() {
    return "DELETE FROM easy WHERE ad_block IN (?)";
  }
}
