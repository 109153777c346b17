/*
 * Supplies through e() a statement with no placeholders that removes every row of the easy table.
 */
package app.db.dao;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.a0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EasyDeleteAllQuery extends a0_2 {
  public EasyDeleteAllQuery(ResultDb_Impl database) {
    super(database);
  }

  @Override
  public final String e() {
    return "DELETE FROM easy";
  }
}
