/*
 * Room insertion adapter for secondary_codec that uses INSERT OR REPLACE: when an incoming row
 * conflicts with an existing one on a key or unique column, the old row is deleted and the new one
 * is written in its place. Its column list and binding order are identical to the OR IGNORE
 * adapter's, so the two must change together.
 */
package app.asked;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import app.keys.SecondaryCodecEntity;

import androidx.room.EntityInsertionAdapter;

public final class InsertReplaceAdapter extends EntityInsertionAdapter {
    public InsertReplaceAdapter(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String createQuery() {
        // An ac3 of 0 becomes NULL through nullif, so that entity is written without an ac3 value
        // of its own; a nonzero ac3 that matches an existing key replaces that row.
        return "INSERT OR REPLACE INTO `secondary_codec` (`ac3`,`mpeg1`,`avi`,`mts`,`mpeg2`,`3gpp`,`aac`,`wmv`,`dirac`,`m2ts`,`mng`,`mov`,`ad_block`,`ts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Binds the entity's fields to placeholders 1-14 in the column order of createQuery; null
     * strings become SQL NULL, and dirac and adBlock go through bindLong.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        SecondaryCodecEntity entity = (SecondaryCodecEntity) obj;
        supportSQLiteStatement.bindLong(1, entity.ac3);
        String mpeg1 = entity.mpeg1;
        if (mpeg1 == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, mpeg1);
        }
        String avi = entity.avi;
        if (avi == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, avi);
        }
        String mts = entity.mts;
        if (mts == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, mts);
        }
        String mpeg2 = entity.mpeg2;
        if (mpeg2 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, mpeg2);
        }
        String threeGpp = entity.threeGpp;
        if (threeGpp == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, threeGpp);
        }
        String aac = entity.aac;
        if (aac == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, aac);
        }
        String wmv = entity.wmv;
        if (wmv == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, wmv);
        }
        supportSQLiteStatement.bindLong(9, entity.dirac);
        String m2ts = entity.m2ts;
        if (m2ts == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, m2ts);
        }
        // The booleans mng and mov are turned into 1 and 0, the form in which they are stored in
        // the table.
        supportSQLiteStatement.bindLong(11, (long) (entity.mng ? 1 : 0));
        supportSQLiteStatement.bindLong(12, (long) (entity.mov ? 1 : 0));
        supportSQLiteStatement.bindLong(13, entity.adBlock);
        String ts = entity.ts;
        if (ts == null) {
            supportSQLiteStatement.bindNull(14);
            return;
        }
        supportSQLiteStatement.bindString(14, ts);
    }
}
