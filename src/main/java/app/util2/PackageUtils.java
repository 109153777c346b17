/*
 * Looks up an installed package's version code, returning 0 when the package is not found, and
 * joins the device's supported ABIs into one comma-separated string.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PackageUtils {
	public static int getVersionCode(Context context,String packageName){
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(packageName,
					PackageManager.GET_META_DATA);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return 0;
	}

	public static String getSupportedAbis(){
		String abis="";
		String[] abiNames = Build.SUPPORTED_ABIS;
		for (String abiName : abiNames) {
			// Every name is followed by a comma, so the result ends with one, for example
			// "arm64-v8a,armeabi-v7a,".
			abis += abiName + ",";
		}
		return abis;
	}
}
