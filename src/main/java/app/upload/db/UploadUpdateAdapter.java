package app.upload.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.upload.model.UploadEntity;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.EntityDeletionOrUpdateAdapter;

/**
 * Overwrites every column of the row matching the entity's ac3; a constraint clash aborts the
 * statement.
 */
public final class UploadUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final UploadDao dao;

    public UploadUpdateAdapter(UploadDao dao, ResultDb_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override // g1.SharedSQLiteStatement
    public final String createQuery() {
        // Placeholders 1 to 12 are the new values and placeholder 13 selects the row.
        return "UPDATE OR ABORT `upload` SET `ac3` = ?,`mpeg_1_audio_layer_1` = ?,`mpeg_1_audio_layer_2` = ?,`blend` = ?,`digital` = ?,`eye_catching` = ?,`high_quality` = ?,`invite_code` = ?,`music_library` = ?,`ad_block` = ?,`mpeg_2` = ?,`mpeg_2_audio_layer_2` = ? WHERE `ac3` = ?";
    }

    @Override // g1.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Bind indexes must follow the SET order in createQuery exactly.
        UploadEntity uploadEntity = (UploadEntity) obj;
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
        // The same ac3 bound at 1 locates the row, so the key itself is never changed by this
        // update.
        statement.bindLong(13, uploadEntity.ac3);
    }
}
