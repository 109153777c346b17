/*
 * Writes one SecondaryCodecEntity back over the secondary_codec row that has the same ac3. e()
 * gives the UPDATE text and i() binds the entity's fields into its fifteen parameters in column
 * order; running the statement is left to the superclass.
 */
package app.asked;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.keys.SecondaryCodecEntity;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class SecondaryCodecUpdateAdapter extends g1.h_2 {

    public SecondaryCodecUpdateAdapter(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        // Fifteen placeholders: 1 to 14 are the SET columns in the listed order, and 15 is the
        // WHERE key. OR ABORT makes a constraint conflict fail this statement rather than ignore
        // it or replace rows.
        return "UPDATE OR ABORT `secondary_codec` SET `ac3` = ?,`mpeg1` = ?,`avi` = ?,`mts` = ?,`mpeg2` = ?,`3gpp` = ?,`aac` = ?,`wmv` = ?,`dirac` = ?,`m2ts` = ?,`mng` = ?,`mov` = ?,`ad_block` = ?,`ts` = ? WHERE `ac3` = ?";
    }

    @Override
    public final void i(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        SecondaryCodecEntity secondaryCodecEntity = (SecondaryCodecEntity) obj;
        // ac3 is bound twice, here as the new value and at 15 as the match key, so the row's ac3
        // is set to the value it already has.
        supportSQLiteStatement.bindLong(1, secondaryCodecEntity.ac3);
        String str = secondaryCodecEntity.mpeg1;
        // Each nullable String field binds NULL when it is null and its text otherwise.
        if (str == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str);
        }
        String str2 = secondaryCodecEntity.avi;
        if (str2 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, str2);
        }
        String str3 = secondaryCodecEntity.mts;
        if (str3 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str3);
        }
        String str4 = secondaryCodecEntity.mpeg2;
        if (str4 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str4);
        }
        String str5 = secondaryCodecEntity.threeGpp;
        if (str5 == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, str5);
        }
        String str6 = secondaryCodecEntity.aac;
        if (str6 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, str6);
        }
        String str7 = secondaryCodecEntity.wmv;
        if (str7 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, str7);
        }
        // dirac and adBlock are primitive fields, bound as longs with no null branch.
        supportSQLiteStatement.bindLong(9, secondaryCodecEntity.dirac);
        String str8 = secondaryCodecEntity.m2ts;
        if (str8 == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, str8);
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        supportSQLiteStatement.bindLong(11, secondaryCodecEntity.mng ? 1L : 0L);
        supportSQLiteStatement.bindLong(12, secondaryCodecEntity.mov ? 1L : 0L);
        supportSQLiteStatement.bindLong(13, secondaryCodecEntity.adBlock);
        String str9 = secondaryCodecEntity.ts;
        if (str9 == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, str9);
        }
        supportSQLiteStatement.bindLong(15, secondaryCodecEntity.ac3);
    }
}
