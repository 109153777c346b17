/*
 * Supplies the shared statement that deletes every avc_intra row; the DAO acquires it, runs it in
 * a transaction and releases it.
 */
package app.db3;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class AvcIntraDeleteAll extends SharedSQLiteStatement {
  public AvcIntraDeleteAll(@NonNull final ResultDb_Impl database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    final String _query = "DELETE FROM avc_intra";
    return _query;
  }
}
