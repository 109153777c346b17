/*
 * Main screen of the converter, with three tabs for files, video and audio, a task dialog for the
 * MediaManager queue, banner and interstitial ads, and the consent flow that gates ad loading.
 * onCreate either runs initUi at once or, on API 23 to 32 without the first storage permission,
 * waits for onRequestPermissionsResult code 0. initUi builds the layout, tabs, banner and task
 * dialog, may show a notice or update dialog, and then starts consent, which creates the
 * AdController and loads ads. Integer request codes tie the steps together: permissions 0, 1, 3
 * and 4, and activity results 0, 1, 2, 5 and 6, each handled in the matching callback below.
 */
package com.mirovex.app.mediaconverter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valrolin.util.directorychooser.DirectoryChooserFragment;

import ads.AdController;
import ads.AdEventListener;

import analytics.AdErrorLogger;

import badge.BadgeViewIds;

import banner.BannerAd;

import importer.UriImporter;

import app.db.AnalyticsLogger;
import app.db.AudioAdapter;
import app.db.AudioListFragment;
import app.db.ConsentHelper;
import app.db.ConsentManager;
import app.db.DrawableIds;
import app.db.FilePickerFragment;
import shared.IconIds;
import app.db.LayoutIds;
import app.db.MenuIds;
import shared.StringIds;
import shared.StyleIds;
import app.db.VideoAdapter;
import app.db.VideoListFragment;
import app.db.ViewIds;

import app.util2.PrefsHelper;
import app.util2.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements AdController.InterstitialListener, MediaManager.QueueListener {
    /**
     * Set to the current activity in onCreate and not cleared in this class.
     */
    public static Activity instance;
    /**
     * Indexed by tab position (0 files, 1 video, 2 audio), the same order in which initUi adds the
     * fragments.
     */
    private static final int[] TAB_TITLE_IDS = {
            StringIds.titleFiles,
            StringIds.titleVideo,
            StringIds.titleAudio
    };
    /**
     * Neither adapter is assigned in this file. The reloads below depend on them being set before
     * a tab, search or settings action uses them.
     */
    public AudioAdapter audioAdapter;
    public VideoAdapter videoAdapter;
    /**
     * Created by initAdController and replaced by ConsentClickListener. It stays null until
     * startConsentFlow's posted runnable runs, which is why the lifecycle methods check it.
     */
    AdController adController;
    public ActionBar actionBar;
    private ViewGroup adContainer;
    private boolean adPending;
    private BannerAd adBanner;
    private AdErrorLogger adErrorLogger;
    private SearchView searchView = null;
    /**
     * Page index last selected in the ViewPager. Search and onPageSelected use it to pick the
     * video (1) or audio (2) adapter.
     */
    private int currentTab = 0;
    /**
     * Assigned inside the consent callback of startConsentFlow; ConsentClickListener reads it.
     */
    ConsentInformation consentInfo;
    public boolean destroyed;
    public MediaListDialog syncDialog;
    public boolean paused;
    /**
     * Set once canRequestAds is true, so the later form-dismiss callback does not load ads a
     * second time.
     */
    private boolean consentReady;
    private final boolean loaded = false;
    private boolean interstitialShown = false;
    /**
     * Created when the activity is constructed on the main thread, so the runnables posted to it
     * run there.
     */
    private final Handler handler = new Handler();

    private void showFolderChooser(final TextView targetEditText, final boolean audio) {
        if (AppConfig.playServicesAvailable) {
            try {
                FirebaseCrashlytics.getInstance().log("chage_directory");
            } catch (Exception e) {
            }
        }
        DirectoryChooserFragment.Builder builder = new DirectoryChooserFragment.Builder(0);
        // Starts the chooser at the current audio or video folder. The chosen path is written to
        // targetEditText only after AppConfig.setDirectory accepts it.
        builder.setBaseDir(audio ? AppConfig.audioDir : AppConfig.videoDir).setDefaultFolder(audio ? "/Music" : "/Movies").setWritable(true).setListener(new DirectoryChooserFragment.OnDirectoryChosenListener() {
            @Override
            public void onDirectoryChosen(int dialogId, String path, boolean isSDcard) {
                // A false result leaves the text field and the stored folder as they were and only
                // shows the not-writable message.
                if (!AppConfig.setDirectory(MainActivity.this, path, audio)) {
                    new AlertDialog.Builder(MainActivity.this).setMessage(StringIds.folderNotWritable).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                    return;
                }
                targetEditText.setText(path);
                // Paths outside the first storage root get an extra warning, but only when the
                // chooser reports the app media folder of the second volume.
                if (!path.startsWith(AppConfig.storageDirs[0]) && isSDcard) {
                    new AlertDialog.Builder(MainActivity.this).setMessage(MainActivity.this.getString(StringIds.externalFolderWarning)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
            }

            @Override
            public void onDirectoryChanged(int dialogId, String path, boolean isSDcard) {
            }
        });
        builder.build().showDialog(this);
    }

    /**
     * Handles the READ_MEDIA_VIDEO (3) and READ_MEDIA_AUDIO (4) requests from onPageSelected. An
     * empty result array counts as granted, as does a granted first entry, and either reloads the
     * matching list. A denial offers the app settings screen, started with 5 for video or 6 for
     * audio, so onActivityResult reloads the right list on return.
     */
    private void onMediaPermissionResult(final int requestCode, int[] grantResults) {
        if (grantResults.length <= 0 || grantResults[0] == 0) {
            if (requestCode == 3) {
                this.videoAdapter.reload();
                this.videoAdapter.notifyDataSetChanged();
                return;
            }
            this.audioAdapter.reload();
            this.audioAdapter.notifyDataSetChanged();
            return;
        }
        new AlertDialog.Builder(this).setMessage(StringIds.permissionSettingsMessage).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                MainActivity.this.startActivityForResult(intent, requestCode == 3 ? 5 : 6);
            }
        }).setNegativeButton(android.R.string.cancel, null).setCancelable(false).show();
    }

    /**
     * Rebuilds the ad controller in adLayout and refreshes AppConfig.adShownCount from the stored
     * adDelayKey value, with the old value as default. startConsentFlow calls it, and
     * ConsentClickListener calls it again after a new consent answer.
     */
    final void initAdController() {
        AppConfig.adShownCount = PrefsHelper.getInstance().getInt(AppConfig.adDelayKey, AppConfig.adShownCount);
        this.adController = new AdController(this, (LinearLayout) findViewById(ViewIds.adLayout));
        this.adController.setInterstitialListener(this);
        // The error listener is skipped when the "ad.disable_fa" preference is true.
        if (!PrefsHelper.getInstance().getBoolean("ad.disable_fa", false)) {
            this.adController.setAdEventListener(new AdEventListener() {
                @Override
                public void onAdError(AdController.AdType format, int errorCode, String message, Object error) {
                    if (MainActivity.this.adErrorLogger != null) {
                        // Only a Throwable's message or a String is logged as the error text; any
                        // other object gives null.
                        String errorMessage = error instanceof Throwable ? ((Throwable) error).getMessage() : error instanceof String ? (String) error : null;
                        MainActivity.this.adErrorLogger.logError(format.toString(), AdEventListener.errorName(errorCode), message, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Builds the whole screen once the storage permission is settled (see onCreate).
     * prepareTaskDialog must run before handleIntent, because the TASK_DLG branch reads
     * syncDialog.
     */
    private void initUi() {
        MediaManager.init(this).setQueueListener(this);
        // With edge-to-edge drawing the window no longer pads for system bars, so the two inset
        // listeners below add that padding themselves.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(LayoutIds.mainLayout);
        setTitle(TAB_TITLE_IDS[0]);
        View statusBarSpacer = findViewById(ViewIds.appBarLayout);
        View bannerContainer = findViewById(ViewIds.adLayout);
        if (statusBarSpacer != null) {
            ViewCompat.setOnApplyWindowInsetsListener(statusBarSpacer, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            });
        }
        if (bannerContainer != null) {
            ViewCompat.setOnApplyWindowInsetsListener(bannerContainer, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), systemBars.bottom);
                // The banner area takes the bottom bar height as padding and returns insets with
                // that bottom part removed, so views dispatched after it do not pad for the same
                // bar again.
                return insets.inset(0, 0, 0, systemBars.bottom);
            });
        }
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar bar = getSupportActionBar();
        bar.setHomeAsUpIndicator(IconIds.homeIcon);
        bar.setDisplayHomeAsUpEnabled(true);
        this.actionBar = getSupportActionBar();
        ViewPager viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        if (viewPager != null) {
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(new FilePickerFragment(), getString(StringIds.titleFiles));
            adapter.addFragment(VideoListFragment.newInstance(), getString(StringIds.titleVideo));
            adapter.addFragment(AudioListFragment.newInstance(), getString(StringIds.titleAudio));
            viewPager.setAdapter(adapter);
        }
        final ViewPager viewPager2 = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes TAB_TITLE_IDS directly, so the pager must hold exactly
                // those three tabs.
                MainActivity.this.setTitle(MainActivity.TAB_TITLE_IDS[position]);
                MainActivity.this.currentTab = position;
                // Each tab switch closes the search box, since a query is applied only to the list
                // of the tab that was current when it was typed.
                if (MainActivity.this.searchView != null) {
                    MainActivity.this.searchView.onActionViewCollapsed();
                }
                if (MainActivity.this.currentTab == 1) {
                    // Below API 33 no media permission is checked here. From 33 on, a missing
                    // READ_MEDIA_VIDEO is requested with code 3 and the reload happens later in
                    // onMediaPermissionResult; the audio branch does the same with code 4.
                    if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_MEDIA_VIDEO) == 0) {
                        MainActivity.this.videoAdapter.reload();
                        MainActivity.this.videoAdapter.notifyDataSetChanged();
                        return;
                    }
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, 3);
                } else if (MainActivity.this.currentTab == 2) {
                    if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_MEDIA_AUDIO) == 0) {
                        MainActivity.this.audioAdapter.reload();
                        MainActivity.this.audioAdapter.notifyDataSetChanged();
                        return;
                    }
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 4);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(ViewIds.tabLayout);
        // Tabs take their labels from the pager adapter, whose getPageTitle returns empty strings,
        // so the icons set next are what tell them apart.
        tabLayout.setupWithViewPager(viewPager2);
        tabLayout.getTabAt(0).setIcon(DrawableIds.tabIconFiles);
        tabLayout.getTabAt(1).setIcon(DrawableIds.tabIconVideo);
        tabLayout.getTabAt(2).setIcon(DrawableIds.tabIconAudio);
        PrefsHelper prefs = PrefsHelper.getInstance(this);
        this.adContainer = (ViewGroup) findViewById(ViewIds.bannerContainer);
        this.adBanner = new BannerAd(this, this.adContainer, "main140");
        prepareTaskDialog();
        // The notice path runs when no update popup is flagged, or when the version last asked
        // about ("l.update_asked") equals "update.vc". Otherwise the update dialog runs and
        // consent starts from its onFinished.
        if (!prefs.getBoolean("update.popup", false) || prefs.getInt("l.update_asked", 0) == prefs.getInt("update.vc", -1)) {
            int noticeVersion = prefs.getInt("notice_info.ver", 0);
            // Example: a "notice_info.ver" of 3 against a confirmed 2 shows the notice.
            // NoticeDismissListener then stores 3, and the notice stays hidden until the version
            // rises.
            if (noticeVersion > prefs.getInt("notice.confirm_ver", 0)) {
                // Posted, so the notice shows after initUi finishes. Any failure while building it
                // is swallowed, and consent still starts on the next line.
                this.handler.post(() -> {
                    try {
                        Dialog dialog = new Dialog(MainActivity.this, StyleIds.noticeDialogTheme);
                        dialog.setContentView(LayoutIds.noticeLayout);
                        ((TextView) dialog.findViewById(ViewIds.noticeTitle)).setText(prefs.getString("notice_info.title", ""));
                        ((TextView) dialog.findViewById(ViewIds.noticeContent)).setText(Html.fromHtml(prefs.getString("notice", "")));
                        dialog.getWindow().setLayout(-1, -1);
                        dialog.findViewById(ViewIds.noticeConfirmButton).setOnClickListener(new NoticeDismissListener(MainActivity.this, prefs, noticeVersion, dialog));
                        ((TextView) dialog.findViewById(ViewIds.noticeContent)).setMovementMethod(new ScrollingMovementMethod());
                        dialog.show();
                    } catch (Exception e) {
                    }
                });
            }
            startConsentFlow();
        } else {
            AppConfig.showUpdateDialog(this, new AppConfig.UpdateCallback() {
                @Override
                public void onFinished() {
                    MainActivity.this.startConsentFlow();
                }
            });
        }
        handleIntent(getIntent());
        this.adErrorLogger = AdErrorLogger.getInstance();
        // On secondary storage without granted tree access to the volume root, the app asks for
        // SAF access once. storageAccessAsked is set through LaunchFlagHook so the request is not
        // repeated.
        if (AppConfig.hasSecondaryStorage && !AppConfig.storageAccessAsked && (AppConfig.audioDir.startsWith(AppConfig.storageDirs[1]) || AppConfig.videoDir.startsWith(AppConfig.storageDirs[1])) && !DocumentFile.fromTreeUri(this, StorageUtils.buildTreeUri(AppConfig.storageUuid, "/storage/" + AppConfig.storageUuid)).canWrite()) {
            // Posted so the storage-access request starts after initUi has returned;
            // LaunchFlagHook records that it was shown.
            this.handler.post(() -> {
                StorageUtils.requestStorageAccess(MainActivity.this, AppConfig.storageUuid, true, 2, null, new LaunchFlagHook(MainActivity.this));
            });
        }
        try {
            // Closes the splash screen once the main UI exists; any error while doing so is
            // ignored.
            if (SplashActivity.getInstance() != null) {
                SplashActivity.getInstance().finish();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Routes an incoming intent. TASK_DLG opens the task dialog unless it is already showing. A
     * SEND whose type starts with "audio/" or "video" goes to onActivityResult as request 1 with
     * result -1 (RESULT_OK), so it uses the same import as a picked file. Any other action reloads
     * the banner, and a null intent does nothing.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("TASK_DLG".equals(action)) {
                if (!this.syncDialog.isShowing()) {
                    showSyncDialog();
                }
            } else if ("android.intent.action.SEND".equals(action)) {
                String type = intent.getType();
                if (type != null && (type.startsWith("audio/") || type.startsWith("video"))) {
                    onActivityResult(1, -1, intent);
                }
            } else if (this.adBanner != null) {
                this.adBanner.load(LayoutIds.loadingLayout);
            }
        }
    }

    /**
     * Opens the folder and privacy dialog. ensureStorageDirs runs first so audioDir and videoDir
     * have values to display. The dialog is shown before its views are looked up, which works
     * because setContentView has already inflated them.
     */
    private void showSettingsDialog() {
        final PrefsHelper prefs = PrefsHelper.getInstance();
        AppConfig.ensureStorageDirs(getApplicationContext(), PreferenceManager.getDefaultSharedPreferences(this));
        final Dialog folderDialog = new Dialog(this);
        folderDialog.setCancelable(true);
        folderDialog.setContentView(LayoutIds.folderLayout);
        folderDialog.setTitle("Media Folder");
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with a height that fits the
        // content.
        folderDialog.getWindow().setLayout(-1, -2);
        folderDialog.show();
        ((TextView) folderDialog.findViewById(ViewIds.outputFormatText)).setText(AppConfig.versionLabel);
        final TextView audioFolderText = (TextView) folderDialog.findViewById(ViewIds.audioFolderText);
        audioFolderText.setText(AppConfig.audioDir);
        final TextView videoFolderText = (TextView) folderDialog.findViewById(ViewIds.videoFolderText);
        videoFolderText.setText(AppConfig.videoDir);
        folderDialog.findViewById(ViewIds.audioFolderButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.showFolderChooser(audioFolderText, true);
            }
        });
        folderDialog.findViewById(ViewIds.videoFolderButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.showFolderChooser(videoFolderText, false);
            }
        });
        final Switch includeDcimSwitch = (Switch) folderDialog.findViewById(ViewIds.includeDcimSwitch);
        includeDcimSwitch.setChecked(prefs.getBoolean("l.include_dcim", false));
        folderDialog.findViewById(ViewIds.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Folder choices are already stored by showFolderChooser when picked. Save
                // persists only the DCIM switch and reloads the video list.
                prefs.putBoolean("l.include_dcim", includeDcimSwitch.isChecked()).commit();
                MainActivity.this.videoAdapter.reload();
                MainActivity.this.videoAdapter.notifyDataSetChanged();
                folderDialog.dismiss();
            }
        });
        final Dialog dialog = folderDialog;
        folderDialog.findViewById(ViewIds.clearButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear closes the dialog, empties the banner, removes the stored "media" entry
                // and loads the banner again, in that order.
                dialog.cancel();
                MainActivity.this.adBanner.clear();
                PrefsHelper.getInstance().remove("media").commit();
                MainActivity.this.adBanner.load(LayoutIds.loadingLayout);
            }
        });
        View consentButton = folderDialog.findViewById(ViewIds.consentButton);
        // 0 is View.VISIBLE.
        consentButton.setVisibility(0);
        // Passing folderDialog lets the consent callback close this dialog once the new answer is
        // handled.
        consentButton.setOnClickListener(new ConsentClickListener(this, prefs, folderDialog));
        TextView privacyTextView = (TextView) folderDialog.findViewById(ViewIds.privacyText);
        privacyTextView.setText(Html.fromHtml(getString(StringIds.privacyPolicyHtml)));
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setClickable(true);
        ((TextView) folderDialog.findViewById(ViewIds.outlgocGuidText)).setText("Outlgoic GUID: " + AppConfig.outlogicGuid);
        ((TextView) folderDialog.findViewById(ViewIds.umlautGuidText)).setText("Umlaut GUID: " + AppConfig.umlautGuid);
    }

    /**
     * Builds the task dialog once; MediaManager calls it before it shows the dialog for a new task.
     */
    void prepareTaskDialog() {
        // Returns early when the dialog is already built, so later calls keep the same dialog and
        // its listeners.
        if (this.syncDialog != null) {
            return;
        }
        this.syncDialog = new MediaListDialog(this, StyleIds.taskDialogTheme);
        this.syncDialog.setContentView(LayoutIds.syncLayout);
        this.syncDialog.getWindow().setLayout(-1, -1);
        // Both cancel and dismiss reload the banner, so onStop dismissing a showing dialog
        // triggers a reload too.
        this.syncDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MainActivity.this.adBanner.load(LayoutIds.loadingLayout);
            }
        });
        this.syncDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MainActivity.this.adBanner.load(LayoutIds.loadingLayout);
            }
        });
    }

    private void showSyncDialog() {
        this.syncDialog.show();
    }

    final void openMediaFile(String fullPath) {
        // 47 is '/': the name after the last slash, for example "/a/b.mp3" becomes "b.mp3".
        String fileName = fullPath.substring(fullPath.lastIndexOf(47) + 1);
        // Example: "/a/Clip.MP4" gives the name "Clip.MP4" and the extension "mp4", so isVideo is
        // true and "aud" is false. Other extensions open nothing.
        String extention = fullPath.substring(fullPath.lastIndexOf(".") + 1).toLowerCase();
        boolean isVideo = "mp4,webm,mkv,3gp".contains(extention);
        if (isVideo || "mp3,ogg,m4a,aac,wav,flac".contains(extention)) {
            Intent newIntent = new Intent(this, MediaActivity.class);
            newIntent.putExtra("tle", fileName);
            newIntent.putExtra("pth", fullPath);
            newIntent.putExtra("adr", AppConfig.audioDir);
            newIntent.putExtra("vdr", AppConfig.videoDir);
            newIntent.putExtra("aud", !isVideo);
            // Request 0 returns to onActivityResult, where result code 2 clears and reloads the
            // audio list.
            startActivityForResult(newIntent, 0);
        }
    }

    /**
     * Posted to the handler so that consent starts after the current UI work. initAdController runs
     * first so adController exists before any callback uses it.
     */
    void startConsentFlow() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                final PrefsHelper sh = PrefsHelper.getInstance();
                MainActivity.this.initAdController();
                try {
                    // The callback receives whether consent changed and whether it was granted.
                    // Inside it, the UMP consent status is refreshed before ads are considered.
                    ConsentHelper.requestConsent(MainActivity.this, (changed, consented) -> {
                        MainActivity.this.consentInfo = UserMessagingPlatform.getConsentInformation(MainActivity.this);
                        // requestConsentInfoUpdate completes asynchronously. On success the form
                        // is shown if required, and its dismissal loads ads unless consentReady
                        // was already set. An update failure is ignored.
                        MainActivity.this.consentInfo.requestConsentInfoUpdate(MainActivity.this, new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(), () -> {
                            UserMessagingPlatform.loadAndShowConsentFormIfRequired(MainActivity.this, formError -> {
                                if (!MainActivity.this.consentReady) {
                                    MainActivity.this.adController.loadAds(sh.getInt(AppConfig.adDelayKey, AppConfig.adShownCount));
                                }
                            });
                        }, formError -> {
                        });
                        // Checked right after the update call, so it reflects consent stored from
                        // an earlier session. When it allows ads they load now, and consentReady
                        // stops the dismiss callback from loading them again.
                        if (MainActivity.this.consentInfo.canRequestAds()) {
                            MainActivity.this.consentReady = true;
                            MainActivity.this.adController.loadAds(sh.getInt(AppConfig.adDelayKey, AppConfig.adShownCount));
                        }
                        if (changed) {
                            AnalyticsLogger.logConsentVendors(MainActivity.this);
                            // Location is requested with code 1 only when consent changed to
                            // granted and fine location is missing; onRequestPermissionsResult
                            // then reports the consent.
                            if (consented && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
                                String[] permissions = new String[2];
                                permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
                                permissions[1] = Manifest.permission.ACCESS_COARSE_LOCATION;
                                ActivityCompat.requestPermissions(MainActivity.this, permissions, 1);
                            }
                        }
                    }, false);
                } catch (Exception e) {
                    // If requesting consent throws, the error is recorded when Play services are
                    // available, and ads load anyway through the controller created just above.
                    if (AppConfig.playServicesAvailable) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    MainActivity.this.adController.loadAds(sh.getInt(AppConfig.adDelayKey, AppConfig.adShownCount));
                }
            }
        });
    }

    public void showInterstitial() {
        if (AppConfig.playServicesAvailable) {
            try {
                FirebaseCrashlytics.getInstance().log("show_i");
            } catch (Exception e) {
            }
        }
        // Does nothing until startConsentFlow has created the controller.
        if (this.adController != null) {
            this.adController.showInterstitial(1);
        }
    }

    public void toggleActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (actionBar.isShowing()) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }

    @Override
    public void onCountChanged(int count) {
        // Rebuilds the menu so onCreateOptionsMenu redraws the tasks badge with the new queue
        // size.
        invalidateOptionsMenu();
    }

    @Override
    public void onInterstitialFailed(int type) {
        this.interstitialShown = false;
    }

    @Override
    public void onInterstitialShown(int type) {
        if (AppConfig.playServicesAvailable) {
            try {
                FirebaseCrashlytics.getInstance().log("on_i_shown");
            } catch (Exception e) {
            }
        }
        this.interstitialShown = true;
        this.adPending = false;
    }

    @Override
    public void onInterstitialClosed(int type) {
        this.interstitialShown = false;
        // After an interstitial closes, the task dialog returns if tasks are still queued.
        if (MediaManager.getInstance().getQueueSize() > 0) {
            this.syncDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches by request code. 1 imports the returned media, 2 handles storage tree access,
        // and 5 and 6 reload the video or audio list after returning from app settings. 0
        // (MediaActivity) falls through to the result-code check at the end, and every other code
        // returns without action.
        if (requestCode != 0) {
            if (requestCode != 1) {
                if (requestCode != 2) {
                    if (requestCode != 5) {
                        if (requestCode == 6) {
                            this.audioAdapter.reload();
                            this.audioAdapter.notifyDataSetChanged();
                        }
                    } else {
                        this.videoAdapter.reload();
                        this.videoAdapter.notifyDataSetChanged();
                    }
                    return;
                } else if (resultCode == -1) {
                    DocumentFile homeDir = DocumentFile.fromTreeUri(this, StorageUtils.buildTreeUri(AppConfig.storageUuid, "/storage/" + AppConfig.storageUuid));
                    if (AppConfig.audioDir.startsWith(AppConfig.storageDirs[1])) {
                        AppConfig.audioDir = "/storage/" + AppConfig.storageUuid + File.separator + "Music";
                        homeDir.createDirectory("Music");
                        AppConfig.setDirectory(this, AppConfig.audioDir, true);
                    }
                    if (AppConfig.videoDir.startsWith(AppConfig.storageDirs[1])) {
                        String videoPath = "/storage/" + AppConfig.storageUuid + File.separator + "Video";
                        homeDir.createDirectory("Video");
                        AppConfig.setDirectory(this, videoPath, false);
                    }
                    new AlertDialog.Builder(this).setMessage(StringIds.storageAccessGranted).setPositiveButton(android.R.string.ok, null).show();
                }
            } else {
                if (resultCode == -1) {
                    try {
                        Uri uri = data.getData();
                        // A result may carry the item only in ClipData. Only the first item is
                        // used, so one file is imported per result.
                        if (uri == null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                            uri = data.getClipData().getItemAt(0).getUri();
                        }
                        // Any exception while reading the result or starting the import is dropped
                        // without notice.
                        UriImporter.importUri(this, uri, new ConversionCallback(this));
                    } catch (Exception e) {
                    }
                }
                return;
            }
        }
        // A MediaActivity result code of 2 reloads the audio list after 1000 ms with its cache
        // cleared. The null check covers the adapter not being set when the delay ends.
        if (resultCode == 2) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MainActivity.this.audioAdapter == null) {
                        return;
                    }
                    MainActivity.this.audioAdapter.clearCache();
                    MainActivity.this.audioAdapter.reload();
                    MainActivity.this.audioAdapter.notifyDataSetChanged();
                }
            }, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bootstrap.hooks.startup.Activity.onCreate(this);
        if (AppConfig.playServicesAvailable) {
            try {
                FirebaseCrashlytics.getInstance().log("on_create");
            } catch (Exception e) {
            }
        }
        super.onCreate(savedInstanceState);
        instance = this;
        this.destroyed = false;
        // On API 23 to 32 without the first entry of BaseActivity.permissions, the UI waits for
        // onRequestPermissionsResult code 0. Below 23 and from 33 on it is built at once, and from
        // 33 on media access is asked per tab instead.
        if (Build.VERSION.SDK_INT < 33 && Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, BaseActivity.permissions[0]) != 0) {
            ActivityCompat.requestPermissions(this, BaseActivity.permissions, 0);
        } else {
            initUi();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs on first creation and after each invalidateOptionsMenu from onCountChanged, so the
        // tasks icon follows the current queue size.
        getMenuInflater().inflate(MenuIds.mainMenu, menu);
        MenuItem searchItem = menu.findItem(ViewIds.actionSearch);
        SearchManager searchManager = (SearchManager) getSystemService("search");
        if (searchItem != null) {
            this.searchView = (SearchView) searchItem.getActionView();
        }
        if (this.searchView != null) {
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning false keeps the default query handling. Typing filters only the
                    // video or audio list of the current tab; the files tab is not filtered.
                    if (MainActivity.this.videoAdapter == null) {
                        return false;
                    }
                    if (MainActivity.this.currentTab == 1) {
                        MainActivity.this.videoAdapter.load(newText);
                        MainActivity.this.videoAdapter.notifyDataSetChanged();
                    } else if (MainActivity.this.currentTab == 2) {
                        MainActivity.this.audioAdapter.load(newText);
                        MainActivity.this.audioAdapter.notifyDataSetChanged();
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }
            });
        }
        final MenuItem tasksItem = menu.findItem(ViewIds.actionTasks);
        int count = MediaManager.getInstance().getQueueSize();
        // A positive count draws a red badge with the number; at zero the plain icon is set on the
        // action view.
        if (count > 0) {
            try {
                ActionItemBadge.update(this, tasksItem, getResources().getDrawable(DrawableIds.tasksIcon), ActionItemBadge.BadgeStyles.RED, count);
            } catch (Exception e) {
                if (AppConfig.playServicesAvailable) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        } else {
            ImageView imageView = (ImageView) tasksItem.getActionView().findViewById(BadgeViewIds.icon);
            try {
                imageView.setImageResource(DrawableIds.tasksIcon);
            } catch (Resources.NotFoundException e2) {
                try {
                    imageView.setImageDrawable(getResources().getDrawable(DrawableIds.tasksIcon));
                } catch (Exception e22) {
                    if (AppConfig.playServicesAvailable) {
                        FirebaseCrashlytics.getInstance().recordException(e22);
                    }
                }
            }
            // The custom action view takes the click itself, so it forwards to
            // onOptionsItemSelected to open the task dialog.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.this.onOptionsItemSelected(tasksItem);
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Clears MediaManager's queue listener and detaches this context so the queue stops
        // calling into a finished activity. The ad controller, banner and importer are released
        // before super.
        this.destroyed = true;
        if (this.adController != null) {
            this.adController.destroy();
        }
        MediaManager.detachContext(this);
        if (MediaManager.getInstance() != null) {
            MediaManager.getInstance().setQueueListener(null);
        }
        if (this.adBanner != null) {
            this.adBanner.destroy();
        }
        UriImporter.cleanup(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, after the superclass has seen it.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == ViewIds.actionTasks) {
            showSyncDialog();
        } else if (id == ViewIds.actionSettings) {
            showSettingsDialog();
        }
        return true;
    }

    @Override
    protected void onPause() {
        this.paused = true;
        if (this.adController != null) {
            this.adController.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the startup storage request. Success is judged by the last grant result, and a
        // denial ends the activity after a message that cannot be cancelled.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[grantResults.length - 1] == 0) {
                initUi();
            } else {
                if (AppConfig.playServicesAvailable) {
                    try {
                        FirebaseCrashlytics.getInstance().recordException(new SecurityException("Permission Denial"));
                    } catch (Exception e) {
                    }
                }
                new AlertDialog.Builder(this).setMessage(StringIds.permissionRequired).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                    }
                }).setCancelable(false).show();
            }
        } else if (requestCode == 1) {
            // Code 1 is the location request from the consent callbacks; only a grant reports
            // consent as true.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                ConsentManager.getInstance(this).onConsentChanged(true);
            }
        } else if (requestCode == 3 || requestCode == 4) {
            onMediaPermissionResult(requestCode, grantResults);
        }
    }

    @Override
    protected void onResume() {
        this.paused = false;
        if (this.adController != null) {
            this.adController.resume();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Dismissing here also runs the dismiss listener from prepareTaskDialog, which reloads the
        // banner.
        if (this.syncDialog != null && this.syncDialog.isShowing()) {
            this.syncDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 0 is ACTION_DOWN, so each touch that reaches the activity toggles the action bar.
        if (event.getAction() == 0) {
            toggleActionBar();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Holds the tab fragments in insertion order. Titles are stored alongside, but getPageTitle
     * returns an empty string for every page.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;
        private final List<String> titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragments = new ArrayList<>();
            this.titles = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        /**
         * Must be called before the adapter is set on the pager, as initUi does.
         */
        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }
}
