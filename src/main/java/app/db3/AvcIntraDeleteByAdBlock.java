/*
 * Supplies a shared delete with a single placeholder inside IN, so it matches rows whose ad_block
 * equals one bound value, not a list.
 */
package app.db3;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class AvcIntraDeleteByAdBlock extends SharedSQLiteStatement {
  public AvcIntraDeleteByAdBlock(@NonNull final ResultDb_Impl database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    final String _query = "DELETE FROM avc_intra WHERE ad_block IN (?)";
    return _query;
  }
}
