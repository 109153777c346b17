/*
 * Supplies a shared delete for rows whose ad_block is strictly below the bound value: a bound of
 * 10 removes rows at 9 and keeps rows at 10.
 */
package app.db3;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class AvcIntraDeleteBelowAdBlock extends SharedSQLiteStatement {
  public AvcIntraDeleteBelowAdBlock(@NonNull final ResultDb_Impl database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    final String _query = "DELETE FROM avc_intra WHERE ad_block < ?";
    return _query;
  }
}
