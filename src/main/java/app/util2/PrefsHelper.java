/*
 * Wraps one SharedPreferences and one shared Editor in a process-wide instance, with typed getters
 * and chainable putters whose writes stay pending until commit applies them. Defaults can be
 * loaded from a versioned JSON asset: nested objects become dotted keys, and objects with a "type"
 * field pick a value by the locale's country or language, optionally choosing at random among
 * weighted alternatives. initInstance or getInstance(Context) must run first, or the no-argument
 * getInstance returns null.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 設定値を扱うユーティリティクラスです。<br>
 */
public class PrefsHelper {

	/**
	 * Set by the first initInstance call; later calls with another name still return this first
	 * instance.
	 */
	private static PrefsHelper instance = null;
	private final SharedPreferences prefs;
	/**
	 * One editor is kept for the helper's whole lifetime, so puts and removes from every caller
	 * build up until commit.
	 */
	private final Editor editor;
	private final Random random;
	private String country;
	private String language;
	private static boolean usingDefaultPrefs = false;

	public PrefsHelper(SharedPreferences prefs) {
		super();
		this.prefs = prefs;
		this.editor = prefs.edit();
		// Country and language are read from the default locale once, falling back to US and en
		// when empty, and are not refreshed if the locale changes later.
		Locale locale = Locale.getDefault();
		if (locale == null) locale = Locale.US;
		country = locale.getCountry();
		if (country == null || country.length() == 0) {
			country = "US";
		}
		language = locale.getLanguage();
		if (language == null || language.length() == 0) {
			language = "en";
		}
		// Seeded from the clock and used by putRandomWeighted to draw a number from 0 to 99.
		this.random = new Random(System.currentTimeMillis());
	}

	public static PrefsHelper getInstance() {
		return instance;
	}

	public static PrefsHelper getInstance(Context context) {
		return initInstance(context, null);
	}

	/**
	 * @param context Context
	 * @param name    設定ファイル名。null ならデフォルトの設定を使用
	 * @return インスタンス
	 */
	public static PrefsHelper initInstance(Context context, String name) {
		// Only the first call creates the instance; its context and name decide which preferences
		// file is used for the rest of the process.
		if (instance == null) {
			usingDefaultPrefs = (name == null);
			SharedPreferences preference = null;
			if (usingDefaultPrefs) {
				preference = PreferenceManager.getDefaultSharedPreferences(context);
			} else {
				preference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
			}
			instance = new PrefsHelper(preference);
		}
		return instance;
	}

	private void applyJsonObject(JSONObject obj, String path, ArrayList<String> exclusiveValues) {
		Iterator<String> itr = obj.keys();
		while (itr.hasNext()) {
			String key = itr.next();
			// Exclusions apply only to top-level keys, because nested calls pass null.
			if (exclusiveValues != null && exclusiveValues.contains(key)) {
				continue;
			}
			String newPath;
			// Nested keys are joined with dots, so {"ui":{"theme":"dark"}} stores "dark" under
			// "ui.theme".
			if (path != null) {
				newPath = path + "." + key;
			} else {
				newPath = key;
			}
			try {
				Object val = obj.get(key);
				if (val instanceof JSONObject) {
					JSONObject innerObj = (JSONObject) val;
					// An object with a "type" field is handled as a whole: any type other than
					// country or lang stores nothing, and its other keys are not flattened.
					if (innerObj.has("type")) {
						String type = innerObj.getString("type");
						if ("country".equals(type)) {
							putRandomWeighted(innerObj, newPath, country);
						} else if ("lang".equals(type)) {
							putRandomWeighted(innerObj, newPath, language);
						}
					} else {
						applyJsonObject(innerObj, newPath, null);
					}
				} else if (val instanceof String) {
					putString(newPath, (String) val);
				} else if (val instanceof Integer) {
					putInt(newPath, (Integer) val);
				} else if (val instanceof Boolean) {
					putBoolean(newPath, (Boolean) val);
				} else if (val instanceof Long) {
					putLong(newPath, (Long) val);
				} else if (val instanceof Float) {
					// Any other kind of value, such as an array or JSON null, stores nothing.
					putFloat(newPath, (Float) val);
				}
			} catch (JSONException ignored) {
			}
		}
	}

	/**
	 * "割合:値;割合:値" の形式なら乱数で値を選び、そうでなければそのまま保存します。
	 */
	private void putRandomWeighted(JSONObject container, String path, String preferred) {
		// The preferred code is used as a key, for example "JP" inside a country object. A missing
		// key falls back to the "X" entry, and with neither nothing is written.
		String result = JsonUtils.getStringValue(container, preferred, null);
		if (result == null) {
			result = JsonUtils.getStringValue(container, "X", null);
		}
		if (result != null) {
			String selected = null;
			try {
				int sepPos = result.indexOf(';');
				if (sepPos != -1) {
					StringTokenizer st = new StringTokenizer(result, ":;");
					// Entries are share:value pairs read in order; with "70:a;30:b", a draw from 0
					// to 69 picks a and 70 to 99 picks b. If the shares add up to less than 100, a
					// high draw selects nothing, and a non-numeric share is logged and also stores
					// nothing.
					int ratio = random.nextInt(100);
					int total = 0;
					while (st.hasMoreTokens()) {
						String tok1 = st.nextToken();
						int frac = Integer.parseInt(tok1);
						total += frac;
						tok1 = st.nextToken();
						if (ratio < total) {
							selected = tok1;
							break;
						}
					}
				} else {
					// Without a semicolon the text is stored as it is, so "100:a" on its own is
					// saved literally.
					selected = result;
				}
			} catch (Exception e) {
				Logger.logError(e);
			}
			result = selected;
		}
		if (result != null) {
			editor.putString(path, result);
		}
	}

	public boolean commit() {
		// apply writes in the background, so true is returned without knowing whether the disk
		// write succeeds.
		editor.apply();
		return true;
	}

	public Editor getEditor() {
		return editor;
	}

	public boolean getBoolean(String path, boolean defValue) {
		try {
			return prefs.getBoolean(path, defValue);
		} catch (ClassCastException e) {
			// On a type mismatch, the stored entry is queued for removal on the shared editor and
			// is dropped only when commit is next called.
			editor.remove(path);
			return defValue;
		}
	}

	public int getInt(String path, int defValue) {
		try {
			return prefs.getInt(path, defValue);
		} catch (ClassCastException e) {
			editor.remove(path);
			return defValue;
		}
	}

	public long getLong(String path, long defValue) {
		try {
			return prefs.getLong(path, defValue);
		} catch (ClassCastException e) {
			editor.remove(path);
			return defValue;
		}
	}

	public SharedPreferences getPreferences() {
		return prefs;
	}

	public String getString(String path, String defValue) {
		try {
			return prefs.getString(path, defValue);
		} catch (ClassCastException e) {
			editor.remove(path);
			return defValue;
		}
	}

	public void loadDefaultAsset(Context context) {
		loadFromAsset(context, "pref.json");
	}

	public void loadFromAsset(Context context, String filename) {
		JSONObject jsonPreferenceAll = JsonUtils.readJsonAsset(context, filename);
		int version = JsonUtils.getIntValue(jsonPreferenceAll, "version", 0);
		// The asset is applied only when its "version" is higher than the stored one, so values
		// changed since are kept until the asset's version is raised. A missing or unreadable
		// asset gives version 0 and changes nothing.
		if (getInt("version", 0) < version) {
			putInt("version", version)
					.applyJson(jsonPreferenceAll, null)
					.commit();
		}
	}

	/**
	 * JSONファイルに設定された内容を読み込み、preferenceの設定に反映します。
	 *
	 * @param obj             設定情報JSONルートオブジェクト
	 * @param exclusiveValues 読み込まない項目の配列
	 * @return 自身のインスタンス
	 */
	public PrefsHelper applyJson(JSONObject obj, ArrayList exclusiveValues) {
		applyJsonObject(obj, null, exclusiveValues);
		return this;
	}

	/**
	 * Queues the value on the shared editor and returns this for chaining; nothing is saved until
	 * commit.
	 */
	public PrefsHelper putBoolean(String path, boolean value) {
		try {
			editor.putBoolean(path, value);
		} catch (ClassCastException e) {
			editor.remove(path);
			editor.putBoolean(path, value);
		}
		return this;
	}

	public PrefsHelper putFloat(String path, float value) {
		try {
			editor.putFloat(path, value);
		} catch (ClassCastException e) {
			editor.remove(path);
			editor.putFloat(path, value);
		}
		return this;
	}

	public PrefsHelper putInt(String path, int value) {
		try {
			editor.putInt(path, value);
		} catch (ClassCastException e) {
			editor.remove(path);
			editor.putInt(path, value);
		}
		return this;
	}

	public PrefsHelper putLong(String path, long value) {
		try {
			editor.putLong(path, value);
		} catch (ClassCastException e) {
			editor.remove(path);
			editor.putLong(path, value);
		}
		return this;
	}

	public PrefsHelper putString(String path, String value) {
		try {
			editor.putString(path, value);
		} catch (ClassCastException e) {
			editor.remove(path);
			editor.putString(path, value);
		}
		return this;
	}

	public PrefsHelper remove(String key) {
		editor.remove(key);
		return this;
	}
}
