package com.mirovex.app.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ump.UserMessagingPlatform;
import com.umlaut.crowd.InsightCore;

import java.util.List;
import java.util.stream.Collectors;

import app.db.ConsentManager;
import app.db.ViewIds;
import app.util2.PrefsHelper;
import io.vallelin.locs.common.utils.InstallationIdUtils;
import io.vallelin.networkmodule.NetworkService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The consent flow: the first start asks (GDPR or privacy options), the choice is saved and the
 * data SDKs start or stop by it; the settings' privacy button asks again; an update resets a refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * The app's and the location SDK's singletons live as long as the test sandbox; a new process
     * starts without them. Called before and after each test.
     */
    @After
    public void end() {
        // Clears the static state so that the next test starts as a new process would.
        forget();
    }

    static void forget() {
        // These singletons are built again on their next use instead of keeping an earlier test's
        // objects.
        ReflectionHelpers.setStaticField(PrefsHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(ConsentManager.class, "instance", null);
        // The user messaging platform caches its consent information in this static field.
        ReflectionHelpers.setStaticField(UserMessagingPlatform.class, "consentInformation", null);
        // InsightCore keeps both flags in static fields, and they start false here as after a
        // fresh install.
        for (String field : new String[] {"consentGiven", "crowdDataCollectionEnabled"}) {
            ReflectionHelpers.setStaticField(InsightCore.class, field, false);
        }
        // Set back to false, as a new process would have them.
        AppConfig.initialized = false;
        ConsentManager.started = false;
        // The location SDK's instance is null until something has created it. Its cached policy
        // would otherwise answer with an earlier test's choice.
        NetworkService sdk = NetworkService.Companion.getINSTANCE();
        if (sdk != null) {
            ReflectionHelpers.setField(sdk.getOptantsRepository(), "policyCache", null);
        }
        // EditorTest points the media folder at its own directory, and clearing the property keeps
        // that out of the other tests.
        System.clearProperty("media.dir");
    }

    static Application fresh() throws Exception {
        // The reset comes before the start so that the program reads no earlier state.
        forget();
        return Program.start();
    }

    /** The next dialog shown after {@code old}. */
    static Dialog dialogAfter(Dialog old) throws Exception {
        // The dialogs are compared by identity, so the same dialog shown again does not count. The
        // wait also lasts until the new dialog is showing.
        Program.await(() -> ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** What this device sent to the location SDK's backend about consent. */
    static List<String> sent(Application app) {
        // Only messages carrying this install's id are counted.
        String id = InstallationIdUtils.currentInstallIdAndGenerateIfNeeded(app);
        return Program.backend.received("/adid-optant").stream().filter(s -> s.contains(id)).collect(Collectors.toList());
    }

    static boolean insight(String field) {
        return ReflectionHelpers.getStaticField(InsightCore.class, field);
    }

    static void click(AlertDialog dialog, int button) {
        // Idles after the click so the button's follow-up work has run before anything is
        // asserted.
        dialog.getButton(button).performClick();
        Program.idle();
    }

    static BaseActivity launch(Application app) {
        // setup() runs create, start and resume, and ACTION_MAIN matches a start from the
        // launcher.
        return Robolectric.buildActivity(BaseActivity.class, new Intent(Intent.ACTION_MAIN).setClass(app, BaseActivity.class)).setup().get();
    }

    /** Starts the program to its main screen; a first start says OK to the consent dialog. */
    static MainActivity toMain(Application app) throws Exception {
        BaseActivity base = launch(app);
        Program.idle();
        // A saved consent state marks an earlier choice, so only a first start shows the dialog.
        if (!PreferenceManager.getDefaultSharedPreferences(app).contains("l_csnt_state")) {
            // With null, any dialog that is showing counts, since none was shown before.
            click((AlertDialog) dialogAfter(null), AlertDialog.BUTTON_POSITIVE);
            Program.allowPermissions(base);
            // Waits until the backend has heard the choice before the main screen is followed.
            Program.await(() -> !sent(app).isEmpty());
        }
        return Program.follow(shadowOf(base).getNextStartedActivity());
    }

    @Test
    public void acceptInTheEuRefuseInSettingsAnUpdateResetsTheRefusal() throws Exception {
        Application app = fresh();
        // A German SIM puts the device under GDPR. Without a SIM country, the privacy options
        // dialog shows instead, as in the second test.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("de");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        BaseActivity base = launch(app);

        // In the EU the dialog lists the purposes and partners; the user accepts.
        AlertDialog gdpr = (AlertDialog) dialogAfter(null);
        String purposes = ((TextView) gdpr.findViewById(R.id.consent_purposes)).getText().toString();
        // The purposes text begins with the first purpose name from the resources.
        assertTrue(purposes, purposes.startsWith(app.getResources().getStringArray(R.array.consent_purpose_names)[0]));
        click(gdpr, AlertDialog.BUTTON_POSITIVE);
        Program.allowPermissions(base);
        // Going by the two tests, state 2 is consent and state 1 a refusal. Jurisdiction 2 is GDPR
        // and 1 is outside the EU.
        assertEquals(2, prefs.getInt("l_csnt_state", 0));
        assertEquals(2, prefs.getInt("l_csnt_juris", 0));
        assertEquals("1---", prefs.getString("IABUSPrivacy_String", null));
        // Both data SDKs start: the location SDK's backend hears the consent (from the dialog and from
        // ConsentManager), InsightCore collects.
        Program.await(() -> sent(app).size() == 2 && insight("crowdDataCollectionEnabled"));
        assertTrue(sent(app).get(1), sent(app).get(1).contains("CONSENTED") && sent(app).get(1).contains("GDPR"));
        assertTrue(insight("consentGiven"));

        // The main screen asks no more (the backend knows the choice); its settings ask again.
        MainActivity main = Program.follow(shadowOf(base).getNextStartedActivity());
        // The latest dialog is still the consent dialog, which proves the main screen showed none.
        assertEquals(gdpr, ShadowDialog.getLatestDialog());
        shadowOf(main).clickMenuItem(ViewIds.actionSettings);
        Dialog settings = ShadowDialog.getLatestDialog();
        // The settings dialog's privacy button opens the consent dialog again.
        settings.findViewById(ViewIds.consentButton).performClick();
        AlertDialog again = (AlertDialog) dialogAfter(settings);
        // The negative button refuses: the state drops to 1 and the settings dialog closes.
        click(again, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, prefs.getInt("l_csnt_state", 0));
        assertFalse(settings.isShowing());
        // Both stop: the backend hears the refusal, InsightCore has no consent and collects nothing.
        Program.await(() -> sent(app).size() == 4);
        assertTrue(sent(app).get(3), sent(app).get(3).contains("NON_CONSENT"));
        assertFalse(insight("consentGiven") || insight("crowdDataCollectionEnabled"));
        // The next start keeps the refusal.
        BaseActivity next = launch(app);
        Program.idle();
        Program.follow(shadowOf(next).getNextStartedActivity());
        assertEquals(1, prefs.getInt("l_csnt_state", 0));
        // No new message is sent, because a stored refusal is not sent again.
        assertEquals(4, sent(app).size());

        // After an update the refusal is forgotten.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        Program.idle();
        assertFalse(prefs.contains("l_csnt_state"));
        // ConsentManager.start2 follows: a state that is not a refusal starts the SDKs.
        Program.await(() -> sent(app).size() == 5);
    }

    @Test
    public void outsideTheEuDoNotSellIsARefusal() throws Exception {
        Application app = fresh();
        // With no SIM country the device is outside the EU, so the privacy options dialog shows.
        launch(app);
        AlertDialog options = (AlertDialog) dialogAfter(null);
        ((CheckBox) options.findViewById(R.id.do_not_sell_check)).setChecked(true);
        click(options, AlertDialog.BUTTON_POSITIVE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(1, prefs.getInt("l_csnt_state", 0));
        assertEquals(1, prefs.getInt("l_csnt_juris", 0));
        // The location SDK hears the refusal; ConsentManager starts nothing, InsightCore has no consent.
        Program.await(() -> sent(app).size() == 1);
        assertTrue(sent(app).get(0), sent(app).get(0).contains("NON_CONSENT"));
        // ConsentManager still ran: started is set even when a refusal starts no SDK.
        assertTrue(ConsentManager.started);
        assertFalse(insight("consentGiven") || insight("crowdDataCollectionEnabled"));
        // The next start does not ask again.
        assertNotNull(shadowOf(launch(app)).getNextStartedActivity());
    }
}
