/*
 * Supplies a shared statement deleting the avc_intra rows whose ac3 equals the single bound value;
 * the DAO constructs it without keeping it.
 */
package app.db3;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class AvcIntraDeleteByAc3 extends SharedSQLiteStatement {
  public AvcIntraDeleteByAc3(@NonNull final ResultDb_Impl database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    final String _query = "DELETE FROM avc_intra WHERE ac3 = ?";
    return _query;
  }
}
