/*
 * Robolectric tests that open HomeActivity as the logged-in alice against StubServer and check
 * what it does on its own: clearing notifications on launch, switching tabs, reporting presence to
 * the server, the side menu, the search button on each tab, and the update dialog. Every test
 * starts the server and grants device permissions in setUp, then stops the server in tearDown. All
 * screen access goes through HomeSupport, which drives the main looper after each tap so that
 * posted fragment transactions have run before the assertions.
 */
package com.pelvonex.howzit.home;

import static com.pelvonex.howzit.home.HomeSupport.openHome;
import static com.pelvonex.howzit.home.HomeSupport.pickMenuItem;
import static com.pelvonex.howzit.home.HomeSupport.send;
import static com.pelvonex.howzit.home.HomeSupport.tab;
import static com.pelvonex.howzit.home.HomeSupport.tap;
import static com.pelvonex.howzit.home.HomeSupport.top;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.contact.group.list.GroupContactFragment;
import com.pelvonex.howzit.home.home_fragment.HomeFragment;
import com.pelvonex.howzit.home.home_fragment.tab.chat.RecentChatFragment;
import com.pelvonex.howzit.home.home_fragment.tab.chat.recent_chat_search.RecentChatSearchFragment;
import com.pelvonex.howzit.home.home_fragment.tab.status.RecentStatusFragment;
import com.pelvonex.howzit.home.home_fragment.tab.status.RecentStatusSearchFragment;
import com.pelvonex.howzit.profile.ProfileFragment;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.utility.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The home screen, presence, the overflow menu, search dispatch and the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The server is started first because HomeSupport.device() connects the Sinch service through
     * it. Both run before any activity is built, so the permissions HomeActivity asks for are
     * already granted.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        HomeSupport.device();
    }

    /**
     * Pairs with start(), so each test begins with a newly started server.
     */
    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void homeShowsTheChatTabSwitchesTabsAndClearsPostedNotifications() throws Exception {
        // Posts two notifications and stores their ids under "cancel_ids". After launch, both must
        // be gone and the key must read null, so home cancels each stored id and then drops the
        // list.
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(41, new Notification());
        notifications.notify(42, new Notification());
        SharedPreference.getInstance(app).putObject("cancel_ids", new ArrayList<>(asList(41, 42)));
        // The .nomedia file is deleted first, so the later exists() check proves that home itself
        // creates it.
        File noMedia = new File("/sdcard/Howzit/media/Howzit Images/Sent/.nomedia");
        noMedia.delete();

        HomeActivity home = openHome();

        assertEquals(0, shadowOf(notifications).size());
        assertNull(SharedPreference.getInstance(app).getNotificationIDs("cancel_ids"));
        assertTrue(noMedia.exists());
        assertTrue(top(home) instanceof HomeFragment);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals("CHAT", tabs.getTabAt(0).getText());
        assertEquals("STATUS", tabs.getTabAt(1).getText());
        assertTrue(tab(home) instanceof RecentChatFragment);

        // Selecting STATUS swaps the tab container's fragment and saves position 1 under
        // "tabPositionForHome". idle() runs the posted transaction before the check.
        tabs.getTabAt(1).select();
        HomeSupport.idle();
        assertTrue(tab(home) instanceof RecentStatusFragment);
        assertEquals(1, SharedPreference.getInstance(app).getInt("tabPositionForHome", 0));

        View root = top(home).getView();
        // On the status tab, a back key sent to HomeFragment's root view returns to the chat tab
        // instead of finishing the activity.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        HomeSupport.idle();
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(tab(home) instanceof RecentChatFragment);
        assertFalse(home.isFinishing());
    }

    @Test
    public void theServerSeesTheUserOnlineWhileHomeIsInFront() throws Exception {
        StubServer.login("device-alice");
        // Builds the activity directly rather than through openHome so the controller stays
        // available for pause().
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();

        // Presence is read as bob sees user "1". waitFor polls because the status reaches the
        // server asynchronously, and pausing the activity must turn it to "offline".
        StubServer.waitFor(() -> "online".equals(HomeSupport.presenceSeenBy("device-bob", "1")));
        controller.pause();
        StubServer.waitFor(() -> "offline".equals(HomeSupport.presenceSeenBy("device-bob", "1")));
    }

    @Test
    public void overflowMenuOpensNewGroupAndProfile() throws Exception {
        HomeActivity home = openHome();

        tap(home.findViewById(R.id.imageViewSideMenu));
        // "Settings" replaces nothing, so HomeFragment stays on top.
        pickMenuItem(home, "Settings");
        assertTrue(top(home) instanceof HomeFragment);

        tap(home.findViewById(R.id.imageViewSideMenu));
        pickMenuItem(home, "New Group");
        assertTrue(top(home) instanceof GroupContactFragment);
        // The group picker lists three entries from alice's contacts.
        assertEquals(3, HomeSupport.list(top(home), R.id.recyclerViewGroupContact).getAdapter().getItemCount());

        // Back pops the group screen so the side menu button belongs to the home screen again
        // before Profile is picked.
        home.onBackPressed();
        HomeSupport.idle();
        tap(home.findViewById(R.id.imageViewSideMenu));
        pickMenuItem(home, "Profile");
        assertTrue(top(home) instanceof ProfileFragment);
    }

    @Test
    public void searchButtonOpensTheSearchOfTheOpenTab() throws Exception {
        // Bob's message gives alice exactly one recent chat, so the search lists only that
        // contact. The adapter is set only once the server's list arrives, hence the wait.
        send("device-bob", "1", false, "hello alice");
        HomeActivity home = openHome();
        StubServer.waitFor(() -> HomeSupport.list(tab(home), R.id.recylerViewRecentChat).getAdapter() != null);

        tap(home.findViewById(R.id.imageViewSearchButton));

        assertTrue(top(home) instanceof RecentChatSearchFragment);
        assertEquals(asList("Contact 0820000002"),
                HomeSupport.names(HomeSupport.list(top(home), R.id.recyclerViewRecentChatSearch)));

        home.onBackPressed();
        HomeSupport.idle();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The status search opens only after the recent statuses have been cached, so the test
        // waits for that before tapping.
        StubServer.waitFor(() -> SharedPreference.getInstance(home).getRecentStatus() != null);
        tap(home.findViewById(R.id.imageViewSearchButton));
        assertTrue(top(home) instanceof RecentStatusSearchFragment);
    }

    /** Opens home and waits for its update check to read the stand-in's store page. */
    private static HomeActivity openHomeAfterUpdateCheck() throws Exception {
        HomeActivity home = openHome();
        // Queues a no-op on AsyncTask's serial executor. It runs only after every task queued
        // before it, including the lookup, has finished. The 20-second bound fails the test
        // instead of hanging it, and idle() then delivers the lookup's result on the main thread.
        CountDownLatch lookupDone = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(lookupDone::countDown);
        assertTrue(lookupDone.await(20, TimeUnit.SECONDS));
        HomeSupport.idle();
        return home;
    }

    @Test
    public void theUpdateDialogShowsOnlyWhenTheStoreHasANewerVersion() throws Exception {
        openHomeAfterUpdateCheck(); // the store gives the app's own 1.14
        // Every shown dialog is checked, so the test passes only if none carries the Update
        // button.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull(shown.findViewById(R.id.ButtonUpdate));
        }

        // The newer store version is set before the second launch so that its check sees it.
        StubServer.storeVersion("1.20");
        HomeActivity home = openHomeAfterUpdateCheck();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Update starts an ACTION_VIEW intent for the store page, and Skip then dismisses the
        // dialog.
        dialog.findViewById(R.id.ButtonUpdate).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.pelvonex.howzit", store.getDataString());
        dialog.findViewById(R.id.ButtonSkip).performClick();
        assertFalse(dialog.isShowing());
    }
}
