/*
 * Binds a StylishEntity to an INSERT OR IGNORE into the stylish table. It reads the MediaType and
 * ScanMode converters from the StylishDaoImpl it was given. The EntityInsertionAdapter base
 * prepares createQuery's SQL and calls bind once per entity.
 */
package app.measure;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.model.ScanMode;
import app.convert.model.ScanModeFactory;
import app.media.MediaType;
import app.stylish.StylishEntity;
import app.tracking.AudioLayer2Converter;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class NotificationInsertAdapter extends EntityInsertionAdapter {
   public final StylishDaoImpl converters;

   public NotificationInsertAdapter(StylishDaoImpl converters, ResultDb_Impl database) {
      super(database);
      this.converters = converters;
   }

   @Override
   public final String createQuery() {
      // OR IGNORE skips a row that violates a constraint instead of failing. nullif(?, 0) sends
      // NULL for an ac3 of 0 but keeps any other value, for example 12 stays 12.
      return "INSERT OR IGNORE INTO `stylish` (`ac3`,`game_screen`,`mpeg_1_audio_layer_1`,`mpeg_1_audio_layer_2`,`ad_block`,`mpeg_2`,`mpeg_2_audio_layer_2`,`material`,`input_method`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement stmt, Object item) {
      StylishEntity entity = (StylishEntity)item;
      stmt.bindLong(1, entity.ac3);
      String gameScreen = entity.gameScreen;
      if (gameScreen == null) {
         stmt.bindNull(2);
      } else {
         stmt.bindString(2, gameScreen);
      }

      String mpeg1Layer1 = entity.mpeg1Layer1;
      if (mpeg1Layer1 == null) {
         stmt.bindNull(3);
      } else {
         stmt.bindString(3, mpeg1Layer1);
      }

      stmt.bindLong(4, entity.mpeg1Layer2);
      stmt.bindLong(5, entity.adBlock);
      // The boolean is stored as 1 or 0.
      stmt.bindLong(6, entity.mpeg2 ? 1L : 0L);
      AudioLayer2Converter audioConverter = this.converters.audioLayerConverter;
      MediaType mediaType = entity.mpeg2Layer2Type;
      audioConverter.getClass();
      // mpeg2Layer2Type and material must be non-null, because their code fields are read directly
      // and a null throws NullPointerException partway through binding.
      stmt.bindLong(7, (long)mediaType.code);
      ScanModeFactory materialConverter = this.converters.materialConverter;
      ScanMode material = entity.material;
      materialConverter.getClass();
      stmt.bindLong(8, (long)material.code);
      stmt.bindLong(9, (long)entity.inputMethod);
   }
}
