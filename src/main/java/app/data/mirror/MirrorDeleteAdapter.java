/*
 * Deletes one mirror row per CodecMetric, matched on its ac3; bind casts the entity, so only
 * CodecMetric may be passed.
 */
package app.data.mirror;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.metric.CodecMetric;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class MirrorDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public MirrorDeleteAdapter(ResultDb_Impl impl) {
        super(impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `mirror` WHERE `ac3` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((CodecMetric) entity).ac3);
    }
}
