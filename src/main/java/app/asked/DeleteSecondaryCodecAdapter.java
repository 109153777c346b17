/*
 * Room deletion adapter that removes one secondary_codec row per entity, matched on the entity's
 * ac3 value.
 */
package app.asked;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import app.keys.SecondaryCodecEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class DeleteSecondaryCodecAdapter extends EntityDeletionOrUpdateAdapter {
    public DeleteSecondaryCodecAdapter(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `secondary_codec` WHERE `ac3` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Only ac3 is bound, so the entity's other fields play no part, and any object that is not
        // a SecondaryCodecEntity throws ClassCastException.
        supportSQLiteStatement.bindLong(1, ((SecondaryCodecEntity) obj).ac3);
    }
}
