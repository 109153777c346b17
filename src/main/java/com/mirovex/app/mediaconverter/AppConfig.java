/*
 * Holds process-wide settings in static fields, along with the code that fills them. init reads
 * package info and saved preferences into these fields and picks the audio and video output
 * folders. It then starts a background thread that runs ensureStorageDirs and creates those
 * folders, and finally sets initialized. setDirectory and ensureStorageDirs later change the same
 * folder fields and write them back under mc.dir.audio and mc.dir.video. loadRemoteConfig
 * refreshes a few values from preferences, getCountry caches a country code, and showUpdateDialog
 * asks the user to update the app.
 */
package com.mirovex.app.mediaconverter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.db.IntegerIds;
import app.db.AppResourceIds;

import app.util2.CountryUtils;
import app.util2.Logger;
import app.util2.PrefsHelper;
import app.util2.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

public abstract class AppConfig {

    /**
     * Called when the update dialog ends without closing the activity: after Cancel on an optional
     * update, or after Skip.
     */
    public interface UpdateCallback {
        void onFinished();
    }

    public static String versionName;
    public static int versionCode;
    public static String packageName;
    public static String audioDir;
    public static String videoDir;
    public static String appPackage = "com.mirovex.app.mediaconverter";
    public static String tubemateV3Package = "devian.tubemate.v3";
    public static String tubemateHomePackage = "devian.tubemate.home";

    public static String bingArtSelector;
    public static String googleArtSelector;
    public static String marketUrl = "market://details?id=" + appPackage;
    public static String operaUrl = "http://apps.opera.com/mp3_video_converter.html";
    public static String country;
    public static String versionCheckUrl;
    public static String outlogicGuid;
    public static String umlautGuid;
    public static int foregroundStopDelay;
    public static boolean playServicesAvailable;
    public static boolean hasSecondaryStorage = false;
    public static final List supportedAbis = Arrays.asList("arm64-v8a", "armeabi-v7a", "x86");

    public static String prefLoadedKey = "l_pref_loaded";
    public static String adDelayKey = "ad.delay";
    public static boolean adsEnabled;
    public static String albumArtRelKey = "album_art.tm_rel";
    public static String albumArtVerKey = "album_art.tm_ver";
    public static String tmResultFileVerKey = "tm.result_file_ver";
    public static String tmResultFileVerV2Key = "tm.result_file_ver_v2";
    public static String openSignalKey = "opensignal.enable";
    public static String openSignalIdKey = "opensignal.id";
    public static String dtsKey = "dts.enable";
    public static String umlautKey = "umlaut.enable";
    public static String tutelaIdKey = "tutela.id";
    public static String tutelaDefault = "TUTELA_APP_ID";

    public static String xiaomiAskedKey = "l_xiaomi_asked";
    public static String configUpdateTimeKey = "l_config_update_time";
    public static String foregroundStopDelayKey = "f_prd";
    public static String crTlKey = "l_cr_tl";
    public static String crTlTuKey = "l_cr_tl_tu";
    public static String crUmKey = "l_cr_um";
    public static String nAkdKey = "l_n_akd";

    /**
     * Set at the end of init, both when init succeeds and when its catch block falls back to fixed
     * values.
     */
    public static boolean initialized;
    public static int adShownCount = 0;
    /**
     * Built-in version numbers; loadRemoteConfig replaces them with stored values only when the
     * matching keys exist.
     */
    public static int tmResultFileVer = 1200;
    public static int tmResultFileVerV2 = 751;
    public static String versionLabel;
    public static String storageUuid;
    public static String storageRoot;
    public static String lastStorageUuid;
    public static String[] storageDirs;
    /**
     * Only the write probe in ensureStorageDirs sets this, and it only ever sets it to true.
     */
    public static boolean storageWritable;
    public static boolean openSignalEnabled;
    public static boolean dtsEnabled;
    public static boolean umlautEnabled;
    public static boolean storageAccessAsked;
    public static boolean gdprEnabled = true;
    public static String insightConsentKey = "l_um_csnt";
    public static String userAgent;

    /**
     * Builds the message from two resource strings joined by a newline, choosing the forced or
     * regular text by the stored update.force flag. The dialog can't be dismissed by back or by an
     * outside touch, so one of its buttons always decides what happens next.
     */
    public static void showUpdateDialog(final Activity activity, final UpdateCallback callback) {
        final PrefsHelper prefs = PrefsHelper.getInstance();
        final boolean forceUpdate = prefs.getBoolean("update.force", false);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setMessage(String.format("%s\n%s", activity.getText(forceUpdate ? AppResourceIds.forceUpdateMessage : AppResourceIds.updateMessage), activity.getText(AppResourceIds.updateQuestion)))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the market: link when the package com.android.vending is installed
                        // with versionCode above 10000. When that package is older or absent, it
                        // uses the web download page instead. Either way, the activity is finished
                        // after the view intent starts.
                        String url = null;
                        try {
                            PackageInfo marketInfo = activity.getPackageManager().getPackageInfo("com.android.vending", 0);
                            if (marketInfo != null && marketInfo.versionCode > 10000) {
                                url = "market://details?id=com.mirovex.app.mediaconverter";
                            } else {
                                url = "https://mp3-video-converter-mirovex.en.uptodown.com/android";
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            url = "https://mp3-video-converter-mirovex.en.uptodown.com/android";
                        }
                        Intent iNav = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(iNav);
                        activity.finish();
                    }
                }).setCancelable(false)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A forced update can't be declined: Cancel closes the activity instead of
                        // continuing.
                        if (forceUpdate) activity.finish();
                        else callback.onFinished();
                    }
                });
        // Skip exists only for optional updates. It stores the offered version code from update.vc
        // under l.update_asked, and commit writes it synchronously before the callback continues.
        if (!forceUpdate) {
            dialog.setNeutralButton(AppResourceIds.skipUpdate, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs.getEditor().putInt("l.update_asked", prefs.getInt("update.vc", 0)).commit();
                    callback.onFinished();
                }
            });
        }
        dialog.show();
    }

    /**
     * Returns the cached code at once when it is set. Otherwise it reads l_country from
     * preferences. If nothing is stored, it computes the code and saves it with an expiry one day
     * (86,400,000 ms) ahead.
     */
    public static String getCountry(Context context) {
        if (country != null) return country;

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            country = prefs.getString("l_country", null);
        } catch (Exception e) {
        }

        if (country == null) {
            country = CountryUtils.getCountryCode2(context);
            try {
                prefs.edit()
                        .putString("l_country", country)
                        .putLong("l_country_exp", System.currentTimeMillis() + 24 * 60 * 60 * 1000)
                        .apply();
            } catch (Exception ignored) {
            }
        }
        // When the stored expiry has passed, a new single-thread executor recomputes and saves the
        // code in the background. Only preferences change, so the static country keeps its current
        // value for this process. A missing expiry reads as 0, which always counts as passed.
        long expireAt = prefs.getLong("l_country_exp", 0);
        if (expireAt < System.currentTimeMillis()) {
            Executors.newSingleThreadExecutor().execute(
                    () -> PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("l_country", CountryUtils.getCountryCode2(context))
                            .putLong("l_country_exp", System.currentTimeMillis() + 24 * 60 * 60 * 1000)
                            .commit()
            );
        }
        return country;
    }

    /**
     * On any Throwable, the catch block falls back to fixed versionName and packageName values and
     * the public Music and Movies folders, creating those folders synchronously. versionCode and
     * the other fields keep whatever value they already had.
     */
    public static void init(final Context context) {
        try {
            PackageManager pm = context.getPackageManager();

            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
            packageName = context.getPackageName();

            final PrefsHelper prefs = PrefsHelper.getInstance(context);
            // A saved folder takes precedence over the public Music or Movies default.
            audioDir = prefs.getString("mc.dir.audio",
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString());
            videoDir = prefs.getString("mc.dir.video",
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString());

            // ensureStorageDirs runs first on this thread because it can replace audioDir and
            // videoDir; the mkdir loop then creates whichever folders remain. mkdir creates only
            // the last path segment, so a folder whose parent is missing stays uncreated.
            Executors.newSingleThreadExecutor().execute(() -> {
                ensureStorageDirs(context, prefs.getPreferences());

                final String[] path = new String[]{audioDir, videoDir};
                for (String dir : path) {
                    File dirFile = new File(dir);
                    if (!dirFile.exists()) dirFile.mkdir();
                }
            });
            playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;

            openSignalEnabled = prefs.getBoolean(openSignalKey, true);
            tutelaDefault = prefs.getString(tutelaIdKey, tutelaDefault);
            dtsEnabled = prefs.getBoolean(dtsKey, true);
            umlautEnabled = prefs.getBoolean(umlautKey, true);
            // Loads the default preferences asset when the stored version is below the
            // defaultPrefsVersion resource. For example, a stored 0 (the default when never set)
            // against a resource value of 3 triggers the load.
            if (prefs.getInt("version", 0) < context.getResources().getInteger(IntegerIds.defaultPrefsVersion))
                prefs.loadDefaultAsset(context);

            foregroundStopDelay = prefs.getInt(foregroundStopDelayKey, 10000);

            googleArtSelector = prefs.getString("album.s_google", "div[data-lpage]");
            bingArtSelector = prefs.getString("album.s_bing", "img.mimg");
        } catch (Throwable e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Throwable ignored) {
            }
            versionName = "1.0.0";
            packageName = "com.mirovex.app.mediaconverter";
            audioDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString();
            videoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();
            final String[] path = new String[]{audioDir, videoDir};
            for (String dir : path) {
                File dirFile = new File(dir);
                if (!dirFile.exists()) try {
                    dirFile.mkdir();
                } catch (Exception ignored) {
                }
            }
        }
        initialized = true;
    }

    /**
     * Returns false and changes nothing when StorageUtils reports the folder as not writable for
     * the current storageUuid. Otherwise it updates the field immediately and persists it. A
     * failed save is only logged, and the method still returns true.
     */
    public static boolean setDirectory(Context context, String dir, boolean audio) {
        File file = new File(dir);

        if (!StorageUtils.canWriteExternal(file, context, storageUuid)) {
            return false;
        }
        if (audio) audioDir = dir;
        else videoDir = dir;
        try {
            PrefsHelper.getInstance().putString(audio ? "mc.dir.audio" : "mc.dir.video", dir).commit();
        } catch (Exception e) {
            Logger.logError(e);
        }
        return true;
    }

    /**
     * Each field's current value is the fallback, so a key missing from preferences leaves that
     * field as it is; openSignalEnabled instead falls back to true.
     */
    public static void loadRemoteConfig(PrefsHelper prefs) {
        tmResultFileVer = prefs.getInt(tmResultFileVerKey, tmResultFileVer);
        tmResultFileVerV2 = prefs.getInt(tmResultFileVerV2Key, tmResultFileVerV2);
        openSignalEnabled = prefs.getBoolean(openSignalKey, true);
    }

    /**
     * Rebuilds storageDirs with the primary storage root first, followed by every non-null entry
     * of getExternalMediaDirs after the first. Returns true only when there is no secondary
     * storage and a folder had to be reset.
     */
    public static boolean ensureStorageDirs(Context context, SharedPreferences prefs) {
        storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        boolean save = false;
        File[] dirs = context.getExternalMediaDirs();
        if (dirs == null) {
            dirs = new File[]{Environment.getExternalStorageDirectory()};
        }
        ArrayList<String> dirsList = new ArrayList<>();
        dirsList.add(storageRoot);
        // Index 0 is skipped because storageRoot already occupies the first slot.
        for (int i = 1; i < dirs.length; i++) {
            File dir = dirs[i];
            if (dir != null) {
                dirsList.add(dir.getAbsolutePath());
            }
        }
        storageDirs = new String[dirsList.size()];
        dirsList.toArray(storageDirs);

        hasSecondaryStorage = dirsList.size() > 1;

        if (hasSecondaryStorage) {
            try {
                String testPath = null;
                try {
                    // The UUID comes from the second storage volume on API 24 and up. On older
                    // versions it is the third path segment: /storage/ABCD-1234/Android/media/pkg
                    // splits into "", storage, ABCD-1234 and so on, giving ABCD-1234.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                        storageUuid = sm.getStorageVolumes().get(1).getUuid();
                        testPath = "/storage/" + storageUuid;
                    } else {
                        storageUuid = (new File(storageDirs[1]).getAbsolutePath()).split(File.separator)[2];
                        testPath = "/storage/" + storageUuid;
                    }
                } catch (Exception e) {
                    // The fallback walks three parents up from the media folder, e.g.
                    // /storage/ABCD-1234/Android/media/pkg up to /storage/ABCD-1234. It then takes
                    // the last path segment as the UUID.
                    File f = new File(storageDirs[1]).getParentFile().getParentFile().getParentFile();
                    testPath = f.getAbsolutePath();
                    storageUuid = testPath.substring(testPath.lastIndexOf('/') + 1);
                }
                // From API 33 the method returns here, so the write probe never runs and
                // storageWritable keeps its earlier value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return false;
                // Probe whether the secondary storage root is writable with a temporary file
                File f = new File(testPath + "/t_" + (System.currentTimeMillis() / 1000));
                try {
                    // Success sets the flag and removes the file; a false result or an exception
                    // leaves the flag unchanged.
                    if (f.createNewFile()) {
                        storageWritable = true;
                        f.delete();
                    }
                } catch (Throwable e) {
                }
            } catch (Throwable e) {
                if (playServicesAvailable) FirebaseCrashlytics.getInstance().recordException(e);
            }
        }else {
            // With only primary storage, any folder that is unset or not under the root goes back
            // to the public Music or Movies folder. The change is saved asynchronously with apply.
            SharedPreferences.Editor editor = prefs.edit();
            if (audioDir == null || !audioDir.startsWith(storageRoot)) {
                save = true;
                audioDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString();
                editor.putString("mc.dir.audio", audioDir);
            }
            if (videoDir == null || !videoDir.startsWith(storageRoot)) {
                save = true;
                videoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();
                editor.putString("mc.dir.video", videoDir);
            }
            if (save) editor.apply();
            return save;
        }
        return false;
    }
}
