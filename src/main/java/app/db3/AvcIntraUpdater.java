/*
 * Builds an UPDATE OR ABORT that rewrites all fourteen avc_intra columns of the row whose ac3
 * matches, and binds an AvcIntraRow into it. On a constraint conflict the statement fails and its
 * own changes are undone.
 */
package app.db3;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.AvcIntraRow;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

/**
 * Delete-or-update adapter for {@link AvcIntraRow} ({@code avc_intra}),
 * matching by {@code ac3} (primary key).
 */
public final class AvcIntraUpdater extends EntityDeletionOrUpdateAdapter<AvcIntraRow> {
  public AvcIntraUpdater(@NonNull final ResultDb_Impl database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `avc_intra` SET `ac3` = ?,`game_screen` = ?,`avchd` = ?,`avco` = ?,`h263` = ?,`amv` = ?,`ad_block` = ?,`sampling_rate` = ?,`real_media` = ?,`start_time` = ?,`h264` = ?,`copy` = ?,`h262` = ?,`method` = ? WHERE `ac3` = ?";
  }

  /**
   * Indices 1 to 14 follow the SET list and index 15 is the WHERE key, so ac3 is bound twice;
   * adding a column shifts that last index. Only gameScreen can be null, and it then binds NULL
   * because bindString rejects null. h262 is widened to double by bindDouble.
   */
  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement, final AvcIntraRow entity) {
    statement.bindLong(1, entity.ac3);
    if (entity.gameScreen == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.gameScreen);
    }
    statement.bindDouble(3, entity.avchd);
    statement.bindDouble(4, entity.avco);
    statement.bindDouble(5, entity.h263);
    statement.bindLong(6, entity.amv);
    statement.bindLong(7, entity.adBlock);
    statement.bindLong(8, entity.samplingRate);
    statement.bindLong(9, entity.realMedia);
    statement.bindLong(10, entity.startTime);
    statement.bindDouble(11, entity.h264);
    statement.bindDouble(12, entity.copy);
    statement.bindDouble(13, entity.h262);
    statement.bindLong(14, entity.method);
    statement.bindLong(15, entity.ac3);
  }
}
