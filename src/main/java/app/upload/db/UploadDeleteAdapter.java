package app.upload.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.upload.model.UploadEntity;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.EntityDeletionOrUpdateAdapter;

/**
 * Deletes the single upload row whose ac3 matches the entity; other fields are ignored.
 */
public final class UploadDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public UploadDeleteAdapter(ResultDb_Impl database) {
        super(database);
    }

    @Override // g1.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM `upload` WHERE `ac3` = ?";
    }

    @Override // g1.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // When no row has this ac3, nothing is deleted.
        statement.bindLong(1, ((UploadEntity) obj).ac3);
    }
}
