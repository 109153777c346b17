/*
 * Wraps SharedPreferences as AppSettings. Key and name strings come from Lazy values that are
 * computed on first access, and each put helper writes one entry with a synchronous commit.
 */
package app.preload;

import android.content.SharedPreferences;

import app.compression.IndexedValue;
import app.storage2.AppSettings;
import hc.i_2;
import kotlin.Lazy;

public final class PreferenceStore implements AppSettings {
    public final SharedPreferences preferences;
    /**
     * Static, so a single prefix value is shared by every instance and by KeyNames.keyFor.
     */
    public static final Lazy lazyPrefix = i_2.b(Mpeg1Supplier.INSTANCE);
    public final Lazy prefix;
    public final Lazy sourceName;
    public final Lazy name;
    public final Lazy sourceVersion;
    public final Lazy internConvert;
    public final Lazy rangeSeekBar;
    public final Lazy block;
    public final Lazy sizeLimit1;
    public final Lazy sizeLimit2;
    public final Lazy sizeLimit3;
    public final Lazy sizeLimit4;
    public final Lazy sizeLimit5;
    public final Lazy sizeLimit6;
    public final Lazy sizeLimit7;
    public final Lazy sizeLimit8;
    public final Lazy sizeLimit9;
    public final Lazy sizeLimit10;
    public final Lazy keyPrefix;

    public  PreferenceStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        this.prefix = i_2.b(VobSupplier.INSTANCE);
        // Unlike the singleton suppliers, this one and sourceVersion receive the store itself, so
        // their values can depend on this instance.
        this.sourceName = i_2.b(new SourceNameSupplier(this));
        this.name = i_2.b(MkvSupplier.INSTANCE);
        this.sourceVersion = i_2.b(new SourceVersionSupplier(this));
        this.internConvert = i_2.b(InternConvertSupplier.INSTANCE);
        this.rangeSeekBar = i_2.b(RangeSeekBarSupplier.INSTANCE);
        this.block = i_2.b(BlockSupplier.INSTANCE);
        this.sizeLimit1 = i_2.b(SizeLimit1Supplier.INSTANCE);
        this.sizeLimit2 = i_2.b(SizeLimit2Supplier.INSTANCE);
        this.sizeLimit3 = i_2.b(SizeLimit3Supplier.INSTANCE);
        this.sizeLimit4 = i_2.b(SizeLimit4Supplier.INSTANCE);
        this.sizeLimit5 = i_2.b(SizeLimit5Supplier.INSTANCE);
        this.sizeLimit6 = i_2.b(SizeLimit6Supplier.INSTANCE);
        this.sizeLimit7 = i_2.b(SizeLimit7Supplier.INSTANCE);
        this.sizeLimit8 = i_2.b(SizeLimit8Supplier.INSTANCE);
        this.sizeLimit9 = i_2.b(SizeLimit9Supplier.INSTANCE);
        this.sizeLimit10 = i_2.b(SizeLimit10Supplier.INSTANCE);
        this.keyPrefix = i_2.b(SizeLimit12Supplier.INSTANCE);
    }

    public  final String getPrefix() {
        return (String)this.prefix.getValue();
    }

    public  final String getName() {
        return (String)this.name.getValue();
    }

    /**
     * Joins the keyPrefix value and the argument with an underscore; for a prefix p and the
     * argument "mode", the key is p_mode.
     */
    public  final String prefixed(String var) {
        return (String)this.keyPrefix.getValue() + "_" + var;
    }

   /**
    * Builds the key from the sizeLimit4 value, an underscore and the index; for example, index 7
    * gives that value followed by _7.
    */
   public  final String keyFor(IndexedValue indexedValue) {
      return (String)this.sizeLimit4.getValue() + "_" + indexedValue.getIndex();
   }

    /**
     * commit writes synchronously and returns false if the write failed. Each call opens its own
     * editor, so several puts become separate commits.
     */
    public  final boolean putLong2(String key, long value) {
        return this.preferences.edit().putLong(key, value).commit();
    }

    public  final boolean putString2(String key, String value) {
        return this.preferences.edit().putString(key, value).commit();
    }

    public  final boolean putBoolean2(String key, boolean value) {
        return this.preferences.edit().putBoolean(key, value).commit();
    }
}
