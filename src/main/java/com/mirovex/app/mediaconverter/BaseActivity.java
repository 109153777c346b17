/*
 * Launcher-side activity that gates startup on runtime permissions, a remote-config fetch and user
 * consent, then routes the incoming intent by its action. The path is onCreate, fetchRemoteConfig,
 * then a consent-state check or checkConsent, an optional location request, continueStartup and
 * finally handleAction. Permission results (request codes 0 and 1) and activity results (2, 3 and
 * 4) re-enter this path. Conversion intents go to ConvertService. While the service is not bound,
 * the intent waits in pendingIntent and is replayed from onServiceConnected. The consent state
 * lives in preference "l_csnt_state", shared with AppUpgradedReceiver.
 */
package com.mirovex.app.mediaconverter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.db.AnalyticsLogger;
import app.db.AppResourceIds;
import app.db.ConsentHelper;
import app.db.ConsentManager;
import app.db.IntegerResourceIds;

import app.consent.ConsentDialog;

import androidx.documentfile.provider.DocumentFile;

import startup.FirebaseInitializer;

import tracking.Tracker;

import app.util2.PrefsHelper;
import app.util2.StorageUtils;
import app.util2.Logger;

import java.io.File;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    // minimum permissions required to run the program
    public static final String[] permissions = Build.VERSION.SDK_INT >= 33?
            new String[] { Manifest.permission.POST_NOTIFICATIONS }:
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    // local service
    private ConvertService convertService;
    /**
     * A single connection object, so the same instance goes to bindService and unbindService.
     */
    private final ServiceConnection serviceConnection = new ConvertServiceConnection();
    /**
     * Intent waiting for the service to bind or for storage access; replayed by
     * onServiceConnected, showRetryDialog and onActivityResult.
     */
    private Intent pendingIntent;
    Activity parentActivity = null;

    // handler to run on ui thread
    private final Handler handler = new Handler();
    /**
     * Set in onCreate after AppConfig.init; methods reading preferences rely on onCreate having
     * run.
     */
    private PrefsHelper prefs;

    // set when the activity is destroyed
    private boolean destroyed;

    /**
     * Show permission dialog when permissions are not granted
     */
    private void showPermissionDialog() {
        final BaseActivity localRef = this;
        // The rationale string takes one argument: empty on Android 13+, where only notification
        // permission is requested, otherwise the storage note.
        String msgStr = String.format(getString(AppResourceIds.permissionRationale), Build.VERSION.SDK_INT >= 33?"":
                getString(AppResourceIds.storagePermissionNote));
        // Not cancelable, so the user can only go on to the system request, whose result arrives
        // in onRequestPermissionsResult with code 0.
        new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(msgStr)
                .setPositiveButton(android.R.string.ok, (dialog1, which) -> ActivityCompat.requestPermissions(localRef,
                        permissions, 0))
                .setCancelable(false)
                .show();
    }

    /**
     * Check consent for gdpr and usage messages
     */
    private void checkConsent() {
        ConsentHelper.requestConsent(this, new ConsentDialog.Callback() {
            @Override
            // called when ready
            public void onConsent(boolean savedOrSkip, boolean doReqLocation) {
                // Vendors are logged each time consent finishes, before any location request.
                AnalyticsLogger.logConsentVendors(BaseActivity.this);
                // check for location
                if (doReqLocation && !hasLocationPermission()) {
                    // ask for permissions
                    String[] locationPermissions = new String[] {
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    };
                    // ask for permission, then continue with startup
                    ActivityCompat.requestPermissions(BaseActivity.this, locationPermissions,
                            1);
                } else {
                    // Without a location request both calls run now; with one,
                    // onRequestPermissionsResult code 1 runs the same two calls whatever the user
                    // chose.
                    ConsentManager.getInstance(BaseActivity.this).start2();
                    continueStartup();
                }
            }
        }, false);
    }

    /**
     * Dispatch intent to the convert service or to the media activity
     *
     * @param intent incoming intent
     */
    private void dispatchIntent(final Intent intent) {
        // A missing CMD extra reads as 0, which takes the service branch below.
        int cmd = intent.getIntExtra("CMD", 0);
        // Refreshes remote config in the background; the empty callback means nothing waits for
        // it.
        fetchRemoteConfig(() -> {});

        // external conversion
        if (cmd == -6 || cmd == -7) {
            // close old activity
            Activity mainA = MainActivity.instance;
            // Any running main screen is finished so the external conversion opens MediaActivity
            // on its own.
            if (mainA != null) {
                mainA.finish();
            }
            // The same intent, extras included, is re-targeted at MediaActivity and flagged as
            // external.
            intent.setClass(this, MediaActivity.class);
            intent.putExtra("external", true);
            startActivity(intent);
            finish();
        }
        // call service to handle
        else if (convertService == null) {
            // bind to service (which binds/creates media manager)
            bindService(new Intent(this, ConvertService.class), serviceConnection,
                    Context.BIND_AUTO_CREATE);
            // if not ready, then wait till facility ready
            pendingIntent = intent;
        } else {
            // With the service bound, the intent is handled directly and the task goes to the
            // background; a failure to move back is ignored.
            convertService.handleConvertIntent(intent);
            try {
                moveTaskToBack(true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * @param intent handling intent
     */
    private void handleAction(final Intent intent) {

        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (AppConfig.playServicesAvailable) {
            try {
                FirebaseCrashlytics.getInstance().log("base_intent: " + action);
            } catch (Exception e) {
            }
        }

        // Intent has been received from external program
        if ("EXTERN_CONVERT".equals(action)) {
            // check for valid input file
            final String inputPaths = intent.getStringExtra("INPUT");

            // A null INPUT extra ends handling without any action.
            if (inputPaths != null) {
                // check if primary sdcard or phone storage
                if (!inputPaths.startsWith(Environment.getExternalStorageDirectory().
                        getAbsolutePath())) {
                    // Inputs outside primary storage make AppConfig prepare its storage
                    // directories before the secondary-storage test below.
                    AppConfig.ensureStorageDirs(this, prefs.getPreferences());
                }

                // check if we trying to load from secondary storage
                if (AppConfig.hasSecondaryStorage && !AppConfig.storageWritable &&
                        Build.VERSION.SDK_INT < 30 &&
                        inputPaths.startsWith("/storage/" + AppConfig.storageUuid) &&
                        // ensure that previous dialog was not asked
                        !AppConfig.storageAccessAsked) {
                    // Only the text before the first ':' is the path; e.g.
                    // "/storage/<uuid>/Music/a.mp3:x" gives parent "/storage/<uuid>/Music", whose
                    // tree URI is tested for write access.
                    final File infile = new File(inputPaths.split(":")[0]);
                    if (DocumentFile.fromTreeUri(this,
                            StorageUtils.buildTreeUri(AppConfig.storageUuid,
                            infile.getParent())).canWrite()) {
                        // access to the directory is already granted
                        dispatchIntent(intent);
                        return;
                    }
                    // show dialog to ask for permission
                    pendingIntent = intent;
                    final BaseActivity activity = this;
                    // The dialog is posted to the handler; request code 2 brings the user's choice
                    // back to onActivityResult, and PermissionRetryCallback routes its alert to
                    // showRetryDialog.
                    handler.post(() -> StorageUtils.showStorageAccessDialog(activity, null,
                            AppConfig.storageUuid, false, 2,
                            getString(AppResourceIds.storageAccessText),
                            new PermissionRetryCallback(activity)));
                    // Returns with the intent parked in pendingIntent until access is granted or
                    // retried.
                    return;
                }
                // standard processing of intent
                dispatchIntent(intent);
            }
        } else if ("INTERN_CONVERT".equals(action)) {
            // Handled here rather than in dispatchIntent; with no service yet it binds and parks
            // the intent the same way.
            if (convertService == null) {
                // bind to service (which binds/creates media manager)
                bindService(new Intent(BaseActivity.this, ConvertService.class), serviceConnection,
                        Context.BIND_AUTO_CREATE);
                pendingIntent = intent;
            }
            // service is running, just start the default activity
            else {
                moveTaskToBack(false);
                // MediaManager is initialised with the service before the intent is handed over.
                MediaManager.init(convertService);
                convertService.handleConvertIntent(intent);
                // The intent is reused to open MainActivity; setFlags replaces any earlier flags
                // with FLAG_ACTIVITY_NEW_TASK alone.
                intent.setClass(BaseActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        else if ("DELETE_FILE".equals(action)) {
            // delete selected file
            String cfile = intent.getStringExtra("FILE");
            // The media index row and subtitle are removed only if the file itself was deleted.
            if (new File(cfile).delete()) {
                ContentResolver contentResolver = getContentResolver();
                Uri mediaUri = MediaStore.Files.getContentUri("external");
                // Removes the MediaStore entry whose _data column equals the deleted path.
                contentResolver.delete(mediaUri, "_data=?", new String[]{cfile});
                // remove the subtitle
                cfile = cfile.substring(0, cfile.lastIndexOf(".")) + ".smi";
                // Deletes the sibling subtitle built from the path, e.g. "/music/song.mp3" becomes
                // "/music/song.smi"; the result is ignored.
                new File(cfile).delete();
            }
            // The activity finishes whether or not deletion succeeded.
            finish();
        }
        // delete file without notify
        else if ("DEL_FILE_FRONT".equals(action)) {
            // delete selected file
            String cfile = intent.getStringExtra("FILE");
            if (new File(cfile).delete()) {
                ContentResolver contentResolver = getContentResolver();
                Uri mediaUri = MediaStore.Files.getContentUri("external");
                contentResolver.delete(mediaUri, "_data=?", new String[]{cfile});
            }
            // Unlike DELETE_FILE, no subtitle is removed and MainActivity opens afterwards without
            // this activity finishing.
            intent.setClass(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // regular intent
        else if (Intent.ACTION_MAIN.equals(action)) {
            // call main ativity
            intent.setClass(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Forwards the launch intent to MainActivity and leaves, so a normal launch never
            // keeps this activity on screen.
            finish();
        }
        else if ("DUMMY_CONVERT".equals(action)) {
            // Only sends the task to the background.
            moveTaskToBack(true);
        }
    }

    /**
     * @return true if fine location permission is granted
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return true if the required permissions are granted, or on Android 13+ were already declined once
     */
    private boolean hasStoragePermissions() {
        // Below Android 6 permissions are granted at install time, so the check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // On Android 13+ the nAkdKey flag, set after repeated refusals, makes the check pass so
        // the app runs without notifications.
        if (Build.VERSION.SDK_INT >= 33 &&
            prefs.getBoolean(AppConfig.nAkdKey, false)) {
            return true;
        }
        // Every entry of permissions must be granted; the first missing one returns false.
        for (String s : permissions) {
            int result = ContextCompat.checkSelfPermission(this, s);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Show retry dialog
     */
    final void showRetryDialog() {
        // OK replays pendingIntent through dispatchIntent; storageAccessAsked is set at once so
        // handleAction skips the storage-access branch for later intents.
        new AlertDialog.Builder(BaseActivity.this).setMessage(AppResourceIds.storageRetryMessage)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (pendingIntent != null) {
                            dispatchIntent(pendingIntent);
                        }
                    }
                }).setCancelable(false).show();
        // show dialog only once
        AppConfig.storageAccessAsked = true;
    }

    /**
     * Callback when the remote config fetch has finished
     */
    interface FetchCallback {
        /**
         * Called once the fetch finishes, fails or throws.
         */
        void onDone();
    }

    /**
     * Fetch remote configuration
     */
    private void fetchRemoteConfig(final FetchCallback callback) {
        // ensure that firebase app is initialized
        try {
            // getInstance throws when no Firebase app exists yet; FirebaseInitializer then sets
            // one up before the real call below.
            FirebaseRemoteConfig.getInstance();
        } catch (Exception e) {
            FirebaseInitializer.init(this);
        }
        final FirebaseRemoteConfig fbrc = FirebaseRemoteConfig.getInstance();

        // Default settings, plus defaults from a resource, so keys have values before any fetch
        // completes.
        fbrc.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
            .build());

        // default config values
        fbrc.setDefaultsAsync(IntegerResourceIds.remoteConfigDefaults);

        // call on handler
        handler.post(() -> {
            try {
                // fetch data asyn
                fbrc.fetchAndActivate().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // now convert to JSONObject and apply
                        JSONObject json = new JSONObject();
                        for (String key: fbrc.getKeysByPrefix(null)) {
                            try {
                                String val = fbrc.getString(key);
                                // Values wrapped in braces are stored as nested JSON objects,
                                // others as strings; since '.' does not match line breaks, a
                                // multi-line brace value stays a string. A value that fails to
                                // parse is skipped.
                                if (val.matches("^\\{.*\\}$")) {
                                    json.put(key, new JSONObject(fbrc.getString(key)));
                                } else {
                                    json.put(key, val);
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Remote values are committed to preferences synchronously before
                        // AppConfig reloads from them.
                        prefs.applyJson(json, null).commit();
                        // apply remote values to the app config
                        AppConfig.loadRemoteConfig(prefs);
                    }
                    // Runs after success or failure; the catch below also runs it if starting the
                    // fetch throws, so startup does not wait on a failed fetch.
                    callback.onDone();
                });
            } catch (Throwable e) {
                callback.onDone();
            }
        });
    }

    /**
     * Connection to the convert service
     */
    private class ConvertServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // We've bound to LocalService, cast the IBinder and get LocalService instance
            if (AppConfig.playServicesAvailable) {
                try {
                    FirebaseCrashlytics.getInstance().log("ba_svc_connected");
                } catch (Exception e) {
                }
            }
            // The cast expects ConvertService's LocalBinder, the only service this class binds
            // with this connection.
            ConvertService.LocalBinder binder = (ConvertService.LocalBinder) service;
            convertService = binder.getService();

            // The parked intent is routed again through handleAction now that convertService is
            // set; without storage permissions it stays parked.
            if (pendingIntent != null && hasStoragePermissions()) {
                handleAction(pendingIntent);
                pendingIntent = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference makes the next conversion intent bind again.
            convertService = null;
            if (AppConfig.playServicesAvailable) {
                try {
                    FirebaseCrashlytics.getInstance().log("ba_svc_disconnected");
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // send to background instead of finish()
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.TAG = "MediaConverter";

        // init tracker
        if (Tracker.getInstance() == null) {
            // The tracker may already exist from App.onCreate's posted init; it is created here
            // only if not.
            Tracker.init(this, IntegerResourceIds.trackerConfig, null);
        }

        // Covers the case where AppConfig was not set up during App.onCreate.
        if (!AppConfig.initialized) {
            AppConfig.init(this);
        }

        // initialize prefs after initialize appconfig
        prefs = PrefsHelper.getInstance(this);

        // it could be crashlytics was not initialized yet
        try {
            FirebaseCrashlytics.getInstance();
        } catch (Exception e) {
            FirebaseInitializer.init(this);
        }
        // Startup work waits for permissions; otherwise the dialog starts the request whose result
        // continues in onRequestPermissionsResult.
        if (hasStoragePermissions()) {
            // fetch remote configuration first
            fetchRemoteConfig(() -> {
                // State 0 means no stored consent and opens the consent flow; state 2 also asks
                // for location when fine location is missing (code 1); any other non-zero state
                // continues directly.
                int consentState = prefs.getInt("l_csnt_state", 0);
                // has user accepted already
                if (consentState != 0) {
                    if (consentState == 2 && !hasLocationPermission()) {
                        // ask for permissions
                        String[] locationPermissions = new String[] {
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        };
                        // ask for permission, then continue with startup
                        ActivityCompat.requestPermissions(BaseActivity.this, locationPermissions,
                                1);
                    } else {
                        ConsentManager.getInstance(BaseActivity.this).start2();
                        continueStartup();
                    }
                } else {
                    checkConsent();
                }
            });
        } else {
            // Counts this first request, so onRequestPermissionsResult shows the dialog twice more
            // (counter 1 then 2) before offering the settings screen at 3.
            permissionRequests = 1;
            showPermissionDialog();
        }

        parentActivity = getParent();
        if (AppConfig.playServicesAvailable) {
            FirebaseCrashlytics.getInstance().log("base_on_create");
        }
    }

    /**
     * Final startup step, reached from the consent flow, permission results and the settings
     * screen; it passes the activity's launch intent to handleAction.
     */
    protected void continueStartup() {
        if (AppConfig.playServicesAvailable) {
            if (Tracker.getInstance() == null) {
                Tracker.init(this, IntegerResourceIds.trackerConfig,
                        null);
            }
            // Records whether fine location is granted, as "1" or "0", before the tracker starts.
            FirebaseAnalytics.getInstance(getApplicationContext()).setUserProperty("loc_perm",
                    (hasLocationPermission() ?"1":"0"));
            Tracker.getInstance().start();
        }

        // handle base play
        handleAction(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 answers the storage-access request, 3 returns from the app settings screen, 4
        // sets xiaomiAskedKey.
        switch (requestCode) {
            case 2: {
                // A refusal asks again through StorageUtils, with the retry dialog as its alert.
                if (resultCode != RESULT_OK) {
                    StorageUtils.requestStorageAccess(this, AppConfig.storageUuid, true, 2,
                            getString(AppResourceIds.storageAccessText),
                            new StorageUtils.DialogCallback() {
                                @Override
                                public void showAlert(Context c) {
                                    showRetryDialog();
                                }
                            });
                    break;
                }
                // Persisting write permission keeps access to the chosen tree across restarts, so
                // later writability checks in handleAction pass.
                Uri treeUri = data.getData();
                // after the user approve the storage, we need to persist it
                getContentResolver().takePersistableUriPermission(treeUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (pendingIntent != null) {
                    dispatchIntent(pendingIntent);
                }
                break;
            }
            case 3: {
                if (hasStoragePermissions()) {
                    continueStartup();
                } else {
                    showPermissionDialog();
                }
                break;
            }
            case 4: {
                // The flag is committed before replaying; a null pendingIntent makes handleAction
                // return at once.
                prefs.putBoolean(AppConfig.xiaomiAskedKey, true).commit();
                handleAction(pendingIntent);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;

        if (AppConfig.playServicesAvailable) {
            try {
                FirebaseCrashlytics.getInstance().log("ba_destroy");
            } catch (Exception e) {
            }
        }
        // Unbinds only once a connection has completed; convertService is cleared when the service
        // disconnects.
        if (convertService != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * new intent handler
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents are routed only with permissions in place; otherwise the same code-0 request
        // flow runs.
        if (hasStoragePermissions()) {
            parentActivity = getParent();
            handleAction(intent);
        } else {
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // number of permission requests shown
    int permissionRequests;

    /**
     * Get called when user choose/reject permissions request
     * @param requestCode requested code
     * @param permissions permissions
     * @param grantResults result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            //All permissions requested
            if (hasStoragePermissions()) {
                // AppConfig is set up again now that storage may be accessible; unlike onCreate,
                // any non-zero consent state goes straight to continueStartup with no location
                // check.
                AppConfig.init(this);
                fetchRemoteConfig(() -> {
                    // has user accepted already
                    if (prefs.getInt("l_csnt_state", 0) != 0) {
                        continueStartup();
                    } else {
                        checkConsent();
                    }
                });
                return;
            }
            // ask 2 more time
            if (permissionRequests++ < 3) {
                // show permission dilog
                showPermissionDialog();
            } else {
                // show manual action
                new AlertDialog.Builder(this).setMessage(AppResourceIds.openSettingsMessage)
                        .setPositiveButton(android.R.string.ok,
                                (dialog1, which) -> {
                                    // Opens this app's system settings page; returning lands in
                                    // onActivityResult with code 3, which re-checks permissions.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, 3);
                                })
                        .setNegativeButton(AppResourceIds.cancelLabel, (dialog1, which) -> {
                            // On Android 13+ cancelling still continues startup, since only
                            // notifications were refused; older versions need storage and close.
                            if (Build.VERSION.SDK_INT >= 33) {
                                // has user accepted already
                                if (prefs.getInt("l_csnt_state", 0) != 0) {
                                    continueStartup();
                                } else {
                                    checkConsent();
                                }
                            } else {
                                finish();
                            }
                        }).show();
                // Storing nAkdKey makes hasStoragePermissions pass from now on, so the request is
                // not repeated on Android 13+.
                if (Build.VERSION.SDK_INT >= 33) {
                    prefs.putBoolean(AppConfig.nAkdKey, true).commit();
                }
            }
        } else if (requestCode == 1) {
            // The location result is not inspected; startup continues either way.
            ConsentManager.getInstance(this).start2();
            continueStartup();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
