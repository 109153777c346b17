/*
 * Shows the app's version on a splash screen, checks Google Play services, and then starts
 * BaseActivity after a one-second delay. The Play services result is stored in
 * AppConfig.playServicesAvailable. For most errors a dialog is shown instead, and the main
 * activity starts only when that dialog is cancelled or returns with request code 1. BaseActivity
 * is launched for result with request code 0, and when it returns the splash finishes itself. The
 * constructor stores the newest instance in a static field that getInstance returns.
 */
package com.mirovex.app.mediaconverter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.db.LayoutIds;
import app.db.ViewIds;

import version.VersionChecker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class SplashActivity extends AppCompatActivity {

    private VersionChecker versionChecker;
    static SplashActivity instance;
    public SplashActivity(){
        instance = this;

    }
    public static SplashActivity getInstance(){
        return instance;
    }
    private void startMainActivity() {
        // The Handler is bound to the calling thread's looper, here the main thread, and the 1000
        // ms delay keeps the splash visible for about a second.
        new Handler().postDelayed(()->{

            Intent myIntent = new Intent(SplashActivity.this, BaseActivity.class);
            myIntent.setAction(Intent.ACTION_MAIN);

            // Request code 0 links to onActivityResult, which finishes the splash once
            // BaseActivity returns.
            SplashActivity.this.startActivityForResult(myIntent, 0);


        }, 1000);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 0){
            this.finish();
        } else if(requestCode == 1){
            startMainActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_splash);

        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            TextView versionInfo = findViewById(ViewIds.version_text);

            if (pinfo != null) {
                // For example, versionName 2.1 with versionCode 21 gives "2.1 (21)".
                String buildInfo = pinfo.versionName + " (" + pinfo.versionCode + ")";
                versionInfo.setText(buildInfo);
                // The version string is also stored globally.
                AppConfig.versionLabel = buildInfo;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        versionChecker = VersionChecker.getInstance();
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        switch (code){
            case ConnectionResult.SUCCESS: {
                AppConfig.playServicesAvailable = true;
                break;
            }
            // SERVICE_INVALID is marked unavailable without showing a dialog, unlike other error
            // codes.
            case ConnectionResult.SERVICE_INVALID:{
                AppConfig.playServicesAvailable = false;
                break;
            }
            default:{
                AppConfig.playServicesAvailable = false;
                // The dialog uses request code 1, and cancelling it still starts the main
                // activity. The return skips the normal start below, so it runs only once.
                GoogleApiAvailability.getInstance().getErrorDialog(this,code, 1, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        startMainActivity();
                    }
                }).show();
                return;
            }
        }
        // Posting rather than calling directly defers the start until after onCreate returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                startMainActivity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // For request code 1 the splash closes unless the first two results are both granted.
            // Request code 2 starts the main activity whatever the result.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                finish();
            } else {
                startMainActivity();
            }
        } else if (requestCode == 2) {
            startMainActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
