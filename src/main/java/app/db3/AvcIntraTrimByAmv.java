/*
 * Supplies a shared delete that keeps only the N rows with the highest amv. With N=2 and amv
 * values 5, 9 and 7, the row at 5 is removed; ties at the cut are left to SQLite.
 */
package app.db3;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class AvcIntraTrimByAmv extends SharedSQLiteStatement {
  public AvcIntraTrimByAmv(@NonNull final ResultDb_Impl database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    final String _query = "DELETE FROM avc_intra WHERE ac3 NOT IN (SELECT ac3 FROM avc_intra ORDER BY amv DESC LIMIT ?)";
    return _query;
  }
}
