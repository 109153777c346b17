/*
 * Looks up optional database helper classes by name at runtime and, when one loads, constructs it
 * as a SupportSQLiteOpenHelper.Factory from a byte-array key. The class names are joined from
 * dotted segments that each getter assembles out of Glyphs fragments; getBasePackage supplies the
 * shared prefix for both the availability probe and the main helper, while the fallback name is
 * joined from its own list of segments. Every lookup and construction failure is turned into a
 * failed Result rather than thrown.
 */
package app.flow.core;

import android.database.sqlite.SQLiteException;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import collections.ArraysKt;
import result.Result;
import result.ResultFailures;
import text.Glyphs;

import java.util.Locale;

// Class names are assembled from glyph fragments at runtime and loaded reflectively.
public abstract class SqliteLoader {

    /**
     * Joins the first, package and last segments with dots, so each segment must itself carry no
     * leading or trailing dot.
     */
    public static final String getBasePackage() {
        return ArraysKt.joinToString(ArraysKt.listOf(new String[]{getFirstSegment(), getPackageName(), getLastSegment()}),
                ".", null, null, 0, null, null, 62, null);
    }

    public static final String getFirstSegment() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.golf() + glyphs.zulu() + glyphs.sierra();
    }

    public static final String getLastSegment() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.charlieCap() + glyphs.deltaCap() + glyphs.sierra() + glyphs.deltaCap() + glyphs.golfCap()
                + glyphs.deltaCap() + glyphs.uniform() + glyphs.zulu();
    }

    public static final String getPackageName() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.uniform() + glyphs.whiskey() + glyphs.india() + glyphs.bravoCap() + glyphs.mike() + glyphs.victor()
                + glyphs.juliett() + glyphs.zulu() + glyphs.romeo();
    }

    public static final String getProviderName() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.charlie() + glyphs.zulu() + glyphs.sierra() + glyphs.zulu() + glyphs.sierra() + glyphs.mike()
                + glyphs.bravoCap();
    }

    public static final String getHelperClassName() {
        Glyphs glyphs = Glyphs.INSTANCE;
        String basePackage = getBasePackage();
        // Upper-casing uses Locale.ROOT so the class name does not change with the device's
        // default locale, as it could for the Turkish dotless i.
        String up0 = glyphs.uniform().toUpperCase(Locale.ROOT);
        return ArraysKt.joinToString(ArraysKt.listOf(new String[]{
                basePackage,
                up0 + glyphs.papa() + glyphs.victor() + glyphs.victor() + glyphs.tango() + glyphs.romeo() + glyphs.sierra()
                        + glyphs.xray().toUpperCase(Locale.ROOT) + glyphs.deltaCap() + glyphs.bravoCap() + glyphs.sierra()
                        + glyphs.tango() + glyphs.romeo() + glyphs.bravo()
        }), ".", null, null, 0, null, null, 62, null);
    }

    public static final String getFallbackClassName() {
        Glyphs glyphs = Glyphs.INSTANCE;
        String firstSegment = getFirstSegment();
        String providerName = getProviderName();
        String lastSegment = getLastSegment();
        String packageName = getPackageName();
        String up0 = glyphs.uniform().toUpperCase(Locale.ROOT);
        String up1 = glyphs.tango().toUpperCase(Locale.ROOT);
        // Puts the provider segment between the first and last segments and the package name after
        // them, so this name does not begin with getBasePackage.
        return ArraysKt.joinToString(ArraysKt.listOf(new String[]{
                firstSegment,
                providerName,
                lastSegment,
                packageName,
                up0 + glyphs.papa() + glyphs.victor() + glyphs.victor() + glyphs.tango() + glyphs.romeo() + glyphs.sierra()
                        + up1 + glyphs.victor() + glyphs.zulu() + glyphs.golf() + glyphs.juliett().toUpperCase(Locale.ROOT)
                        + glyphs.zulu() + glyphs.india() + glyphs.victor() + glyphs.zulu() + glyphs.romeo()
                        + glyphs.xray().toUpperCase(Locale.ROOT) + glyphs.deltaCap() + glyphs.bravoCap() + glyphs.sierra()
                        + glyphs.tango() + glyphs.romeo() + glyphs.bravo()
        }), ".", null, null, 0, null, null, 62, null);
    }

    /**
     * Probes for a class named after SQLiteException inside the base package; any Throwable,
     * including ClassNotFoundException or a linkage error, is caught, and the method returns true
     * only when the lookup did not fail.
     */
    public static final boolean isHelperAvailable() {
        Object result;
        try {
            result = Result.create(Class.forName(getBasePackage() + "." + SQLiteException.class.getSimpleName()));
        } catch (Throwable e) {
            result = Result.create(ResultFailures.createFailure(e));
        }
        return (Result.isFailure(result) ? null : result) != null;
    }

    /**
     * Loads the helper class, calls its public byte[] constructor with the key and returns a
     * Result; an instance of another type gives a successful Result holding null, and any
     * reflection or constructor exception gives a failed Result.
     */
    public static final Object instantiateHelper(byte[] key) {
        try {
            Object helper = Class.forName(getHelperClassName())
                    .getConstructor(byte[].class)
                    .newInstance(new Object[]{key});
            return Result.create(helper instanceof SupportSQLiteOpenHelper.Factory
                    ? (SupportSQLiteOpenHelper.Factory) helper : null);
        } catch (Throwable e) {
            return Result.create(ResultFailures.createFailure(e));
        }
    }

    /**
     * Same steps as instantiateHelper but against the fallback class name, with the same
     * null-for-wrong-type and failure rules.
     */
    public static final Object instantiateFallbackHelper(byte[] key) {
        try {
            Object helper = Class.forName(getFallbackClassName())
                    .getConstructor(byte[].class)
                    .newInstance(new Object[]{key});
            return Result.create(helper instanceof SupportSQLiteOpenHelper.Factory
                    ? (SupportSQLiteOpenHelper.Factory) helper : null);
        } catch (Throwable e) {
            return Result.create(ResultFailures.createFailure(e));
        }
    }
}
