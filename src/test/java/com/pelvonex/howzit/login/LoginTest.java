/*
 * Tests of launch and login against StubServer. The value written to Settings.Secure.ANDROID_ID
 * decides which seeded user, if any, the server recognizes. The tests cover: a known device stored
 * and offered to continue, a logged-in launch going straight home, an unknown device's dialog, the
 * continue screen importing matching phone contacts, and a revoked token sending the user back to
 * the splash.
 */
package com.pelvonex.howzit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.contact.model.ContactArrayList;
import com.pelvonex.howzit.databasehandler.DBHelperSingleton;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.splash.dailog.SplashApplicationNotFoundDailog;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.testsupport.DeviceContacts;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.utility.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Launch, continue as the stored user, forced logout.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private SplashActivity launchOn(String deviceId) {
        // The id is written before the activity is built so the splash reads it during setup.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        return Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
    }

    @Test
    public void launchOfAKnownDeviceStoresItsUserAndOffersToContinue() {
        SplashActivity splash = launchOn("device-alice");
        // The device lookup is asynchronous, so the test waits for a started activity. The user is
        // stored with a token before the splash finishes.
        StubServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(ContinueAsMainAppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        User user = SharedPreference.getInstance(app).getUser();
        assertEquals("Alice", user.getFirstName());
        assertNotNull(user.getAccessToken());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchWhenLoggedInGoesHome() throws Exception {
        StubServer.login("device-alice");
        SplashActivity splash = launchOn("device-alice");

        // Asserted without waiting: with the stored login, the splash goes home without a server
        // lookup.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchOfAnUnknownDeviceShowsTheApplicationNotFoundDialog() {
        SplashActivity splash = launchOn("device-unknown");
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SplashApplicationNotFoundDailog);
        SplashApplicationNotFoundDailog dialog = (SplashApplicationNotFoundDailog) ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.buttonContinue).performClick();
        // Continue opens the store page but leaves the splash running.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.pelvonex.howzit", store.getDataString());
        assertFalse(splash.isFinishing());

        // Main-looper tasks are run before Cancel, which finishes the splash with no user stored.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.buttonCancel).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, SharedPreference.getInstance(app).getUser());
    }

    @Test
    public void continueImportsTheDeviceContactsThatUseTheAppAndLogsIn() throws Exception {
        // The user is stored without the login flag. Of the three phone contacts, "082 000 0002"
        // matches bob despite its spaces and "0820000003" matches carol, while the third matches
        // no user; so two contacts land in both the database and the map.
        SharedPreference.getInstance(app).putObject("user", StubServer.user("device-alice"));
        DeviceContacts.install("Bobby", "082 000 0002", "Caz", "0820000003", "Plumber", "0219999999");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContinueAsMainAppActivity activity = Robolectric.buildActivity(ContinueAsMainAppActivity.class).setup().get();

        activity.findViewById(R.id.relativeLayoutContinueButton).performClick();
        StubServer.waitFor(() -> SharedPreference.getInstance(app).getBoolean("isUserLogin", false));

        ArrayList<ContactArrayList> contacts = DBHelperSingleton.mDBDbHelper.getAllContactFromLocalDb();
        assertEquals(2, contacts.size());
        HashMap<String, String> map = SharedPreference.getInstance(app).getHashMapContact("pelvonexUserContactList");
        assertEquals(2, map.size());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRejectedTokenLogsOutToTheSplash() throws Exception {
        User user = StubServer.login("device-alice");
        // The stored user gets a token the server rejects. Home's first call then clears
        // "isUserLogin" and sets "isUserLoginFirstTime".
        user.setAccessToken("revoked");
        SharedPreference.getInstance(app).putObject("user", user);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        StubServer.waitFor(() -> !SharedPreference.getInstance(app).getBoolean("isUserLogin", true));

        assertTrue(SharedPreference.getInstance(app).getBoolean("isUserLoginFirstTime", false));
        Intent next;
        // Started activities are drained until the splash appears, so any screens started before
        // it do not fail the test.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !SplashActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }
}
