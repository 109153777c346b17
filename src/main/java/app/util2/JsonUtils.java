/*
 * Reads values from JSON objects by dotted path, with typed defaults, and loads an asset file into
 * a JSONObject. getValue walks the path, and the typed getters keep its result only when the
 * runtime type matches.
 */
package app.util2;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONObject;

public abstract class JsonUtils {
	public static int getIntValue(JSONObject obj, String path, int defValue) {
		Object resValue;
		resValue = getValue(obj, path);
		// Only values held as Integer match, so a Long or Double at the path returns defValue, as
		// does a null obj, because getValue catches the failure.
		if (resValue instanceof Integer) {
			return (Integer) resValue;
		}
		return defValue;
	}

	public static Object getValue(JSONObject obj, String path) {
		try {
			// "a.b.c" splits into three keys: a and b are descended with getJSONObject and c is
			// read with get. A missing key, a step that is not an object, or a null argument ends
			// in null.
			String[] splitted = path.split("\\.");
			int lastIndex = splitted.length - 1;
			for (int index = 0; index < lastIndex; index++) {
				obj = obj.getJSONObject(splitted[index]);
			}
			return obj.get(splitted[lastIndex]);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getStringValue(JSONObject obj, String path, String defValue) {
		Object resValue;
		resValue = getValue(obj, path);
		if (resValue instanceof String) {
			return (String) resValue;
		}
		return defValue;
	}

	public static JSONObject readJsonAsset(Context context, String assetFilename) {
		JSONObject jsonObject = null;
		AssetManager.AssetInputStream in;
		String line;
		BufferedReader bufferReader = null;
		try {
			AssetManager assetManager = context.getResources().getAssets();
			in = (AssetManager.AssetInputStream) assetManager.open(assetFilename);
			bufferReader = new BufferedReader(new InputStreamReader(in));
			StringBuilder stringBuilder = new StringBuilder();
			while ((line = bufferReader.readLine()) != null) {
				// readLine strips line endings, so each line is given a newline again.
				stringBuilder.append(line + "\n");
			}
			// A read or parse failure leaves jsonObject null, and the finally block closes the
			// reader if one was created.
			jsonObject = new JSONObject(stringBuilder.toString());
		} catch (Exception e) {
		} finally {
			try {
				bufferReader.close();
			} catch (Exception ignored) {
			}
		}
		return jsonObject;
	}
}
