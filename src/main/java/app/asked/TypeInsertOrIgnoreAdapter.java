/*
 * Inserts AccelerationMetric objects into the type table and skips a row that conflicts with an
 * existing one instead of failing. e() supplies the twelve-column INSERT OR IGNORE text and i()
 * binds one metric's fields in that column order, while running the statement is left to the
 * superclass.
 */
package app.asked;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.metrics.AccelerationMetric;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class TypeInsertOrIgnoreAdapter extends g1.i_2 {

    public TypeInsertOrIgnoreAdapter(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        // nullif(?, 0) stores an ac3 of 0 as NULL and passes every other value through unchanged.
        return "INSERT OR IGNORE INTO `type` (`ac3`,`add_to_cart`,`amv`,`avchd`,`avco`,`cpu`,`flac`,`h261`,`h262`,`h263`,`h264`,`mpeg_2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void i(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        AccelerationMetric accelerationMetric = (AccelerationMetric) obj;
        // Fields bind in the same order as the column list, so moving one without the other puts
        // values in the wrong columns.
        supportSQLiteStatement.bindLong(1, accelerationMetric.ac3);
        supportSQLiteStatement.bindLong(2, accelerationMetric.addToCart);
        supportSQLiteStatement.bindLong(3, accelerationMetric.amv);
        supportSQLiteStatement.bindDouble(4, accelerationMetric.avchd);
        supportSQLiteStatement.bindDouble(5, accelerationMetric.avco);
        String str = accelerationMetric.cpu;
        // Each nullable field binds NULL when it is null.
        if (str == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, str);
        }
        Double d6 = accelerationMetric.flac;
        if (d6 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindDouble(7, d6.doubleValue());
        }
        Float f2 = accelerationMetric.h261;
        if (f2 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            // Float values are widened to double for binding, so 0.1f is stored as about
            // 0.10000000149 rather than 0.1.
            supportSQLiteStatement.bindDouble(8, f2.floatValue());
        }
        Float f6 = accelerationMetric.h262;
        if (f6 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindDouble(9, f6.floatValue());
        }
        Float f7 = accelerationMetric.h263;
        if (f7 == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindDouble(10, f7.floatValue());
        }
        Float f8 = accelerationMetric.h264;
        if (f8 == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindDouble(11, f8.floatValue());
        }
        // The boolean mpeg2 is stored as 1 or 0.
        supportSQLiteStatement.bindLong(12, accelerationMetric.mpeg2 ? 1L : 0L);
    }
}
