/*
 * Finds a country code once per process and caches it in a static field: first from the SIM, then
 * by reverse-geocoding the last known coarse location, then from the configuration locale, with
 * "US" as the final fallback. A helper builds low-power location criteria and returns the last fix
 * from the best enabled provider, but only when a location permission is granted.
 */
package app.util2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.Locale;

/**
 * 国コード取得のユーティリティクラスです。<br>
 */
public abstract class CountryUtils {
	/**
	 * SIMカードや位置情報から取得した国コード
	 */

	private static String countryCode;

	/**
	 * SIMカード、位置情報、ロケールの順に国コードを取得します。
	 */
	public static final String getCountryCode2(Context context) {
		// Once a code is set, it is returned on every later call without checking SIM, location or
		// locale again.
		if (countryCode == null) {
			Locale locale = context.getResources().getConfiguration().locale;
			try {
				// An exception here is swallowed, and a result shorter than two characters fails
				// the check below, so location is tried next.
				countryCode = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getSimCountryIso().toUpperCase();
			} catch (Exception ignored) {
			}
			if (countryCode == null || countryCode.length() < 2) {
				try {
					Location location = getLastKnownLocation(context,
							Criteria.ACCURACY_COARSE);
					if (location != null) {
						Geocoder geocoder = new Geocoder(context, locale);
						// Up to five matches are requested, but only the first address's code is
						// used.
						List<Address> addrs = geocoder.getFromLocation(
								location.getLatitude(), location.getLongitude(),
								5);
						if (addrs.size() > 0) {
							countryCode = addrs.get(0).getCountryCode();
							addrs.clear();
						}
					}
				} catch (Exception ignored) {
				}
			}
			if (countryCode == null || countryCode.length() < 2) {
				// Only a null locale or a null country gives "US"; an empty country string is
				// stored and returned as it is.
				countryCode = (locale == null || locale.getCountry() == null ? "US"
						: locale.getCountry());
			}
		}
		return countryCode;
	}

	/**
	 * 最後に取得された位置情報を取得します。
	 *
	 * @param context  Context
	 * @param accuracy Criteria の精度
	 * @return 位置情報
	 */
	public static final Location getLastKnownLocation(Context context, int accuracy) {
		LocationManager locationManager = ((LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE));
		Criteria criteria = new Criteria();
		criteria.setAccuracy(accuracy);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		// Either the fine or the coarse permission is enough; with neither, null is returned
		// before any provider is queried.
		if (androidx.core.content.ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& androidx.core.content.ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
				) {
			return null;
		}
		// Passing true limits getBestProvider to providers that are currently enabled.
		return locationManager.getLastKnownLocation(locationManager
				.getBestProvider(criteria, true));
	}

}
