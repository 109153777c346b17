package app.upload.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.upload.model.UploadEntity;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.EntityInsertionAdapter;

/**
 * Inserts an upload row and silently skips it when it clashes with an existing row's constraints.
 */
public final class UploadInsertOrIgnoreAdapter extends EntityInsertionAdapter {
    public final UploadDao dao;

    public UploadInsertOrIgnoreAdapter(UploadDao dao, ResultDb_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override // g1.SharedSQLiteStatement
    public final String createQuery() {
        // nullif turns an ac3 of 0 into NULL, so 0 marks an entity whose key has not been set yet.
        return "INSERT OR IGNORE INTO `upload` (`ac3`,`mpeg_1_audio_layer_1`,`mpeg_1_audio_layer_2`,`blend`,`digital`,`eye_catching`,`high_quality`,`invite_code`,`music_library`,`ad_block`,`mpeg_2`,`mpeg_2_audio_layer_2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // g1.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Bind indexes must follow the column list in createQuery exactly: 1 is ac3 and 12 is
        // mpeg_2_audio_layer_2.
        UploadEntity uploadEntity = (UploadEntity) obj;
        // A 0 here is stored as NULL by the nullif in the query.
        statement.bindLong(1, uploadEntity.ac3);
        String mpeg1AudioLayer1 = uploadEntity.mpeg1AudioLayer1;
        if (mpeg1AudioLayer1 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, mpeg1AudioLayer1);
        }
        statement.bindLong(3, uploadEntity.mpeg1AudioLayer2);
        String blend = uploadEntity.blend;
        if (blend == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, blend);
        }
        Long digital = uploadEntity.digital;
        if (digital == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, digital.longValue());
        }
        Integer eyeCatching = uploadEntity.eyeCatching;
        if (eyeCatching == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, eyeCatching.intValue());
        }
        Integer highQuality = uploadEntity.highQuality;
        if (highQuality == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, highQuality.intValue());
        }
        String inviteCode = uploadEntity.inviteCode;
        if (inviteCode == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, inviteCode);
        }
        String musicLibrary = uploadEntity.musicLibrary;
        if (musicLibrary == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, musicLibrary);
        }
        statement.bindLong(10, uploadEntity.adBlock);
        // The boolean is stored as an integer, true as 1 and false as 0.
        statement.bindLong(11, uploadEntity.mpeg2 ? 1L : 0L);
        // A null mpeg2AudioLayer2 throws NullPointerException here, because only its numeric value
        // is stored.
        statement.bindLong(12, uploadEntity.mpeg2AudioLayer2.value);
    }
}
