/*
 * Binds a MediaFolderRow into an INSERT OR REPLACE on media_folder: when the new row collides with
 * an existing key or unique value, SQLite deletes the old row and stores this one. nullif(?, 0)
 * turns an ac3 of 0 into NULL and leaves other values as they are.
 */
package app.db3;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.media.Block;
import app.media.BlockConverter;
import app.storage.MediaFolderRow;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class MediaFolderInsertReplace extends EntityInsertionAdapter<MediaFolderRow> {
  public MediaFolderInsertReplace(final MediaFolderDao converters,
      @NonNull final ResultDb_Impl database) {
    super(database);
    this.converters = converters;
  }

  @NonNull
  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `media_folder` (`ac3`,`video_file_format`,`filter_software`,`flash_video`,`ad_block`,`block`,`enhanced_vob`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  /**
   * Binds the same way as the ignore variant, index for index. The four string fields bind NULL
   * when null because bindString rejects null; entity.block must not be null because its value is
   * read without a check.
   */
  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      final MediaFolderRow entity) {
    statement.bindLong(1, entity.ac3);
    if (entity.videoFileFormat == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.videoFileFormat);
    }
    if (entity.filterSoftware == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.filterSoftware);
    }
    if (entity.flashVideo == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.flashVideo);
    }
    statement.bindLong(5, entity.adBlock);
    final BlockConverter _tmpConverter = this.converters.converter;
    final Block _tmp = entity.block;
    // Null check on the converter before binding the block value.
    _tmpConverter.getClass();
    statement.bindLong(6, _tmp.value);
    if (entity.enhancedVob == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.enhancedVob);
    }
  }

  /**
   * DAO whose converter field is read on every bind; a null converter throws before the block is
   * bound.
   */
  public final MediaFolderDao converters;
}
