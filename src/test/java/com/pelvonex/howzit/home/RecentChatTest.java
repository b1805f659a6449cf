/*
 * Tests of alice's recent chats tab. Other users' messages and groups are created through the
 * server before home opens, and homeWith waits until the rows show the expected names in order;
 * the orders asserted put the newest conversation first. The tests cover: a cached list shown
 * offline and then replaced, refresh driven by a socket event, a single socket listener, opening
 * chats from rows and push intents, the avatar viewer, the contacts permission gate, multi-select
 * mute, cancel and delete, and search. Row positions in each test follow from that newest-first
 * order.
 */
package com.pelvonex.howzit.home;

import static com.pelvonex.howzit.home.HomeSupport.group;
import static com.pelvonex.howzit.home.HomeSupport.names;
import static com.pelvonex.howzit.home.HomeSupport.openHome;
import static com.pelvonex.howzit.home.HomeSupport.row;
import static com.pelvonex.howzit.home.HomeSupport.send;
import static com.pelvonex.howzit.home.HomeSupport.tab;
import static com.pelvonex.howzit.home.HomeSupport.tap;
import static com.pelvonex.howzit.home.HomeSupport.top;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.nkzawa.socketio.client.Socket;
import com.google.android.material.tabs.TabLayout;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.contact.ContactFragment;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatArrayList;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatResponse;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.user_detail.view_image.UserVIewImageActivity;
import com.pelvonex.howzit.utility.PelvonexHowzItApplication;
import com.pelvonex.howzit.utility.SharedPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The recent chats tab of alice (contacts: "Contact 0820000002" = bob, "... 03" = carol).
 */
@RunWith(RobolectricTestRunner.class)
public class RecentChatTest {

    /**
     * Display names the rows show for bob and carol, the contacts of the seeded alice.
     */
    private static final String BOB = "Contact 0820000002", CAROL = "Contact 0820000003";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        HomeSupport.device();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Looked up afresh on each call, so after tab switches it reads the current chat fragment's
     * list rather than one from a discarded view.
     */
    private static RecyclerView chats(HomeActivity home) {
        return HomeSupport.list(tab(home), R.id.recylerViewRecentChat);
    }

    private static HomeActivity homeWith(String... names) throws Exception {
        HomeActivity home = openHome();
        // Polls, because rows appear only after the server's reply; the comparison also fixes the
        // order, for example homeWith(CAROL, BOB) after bob then carol wrote.
        StubServer.waitFor(() -> names(chats(home)).equals(asList(names)));
        return home;
    }

    /**
     * ChatFragment receives its values as string arguments "param1", "param2" and so on. In the
     * assertions below, 2 is the shown name, 3 the other user's id, 4 the group flag and 5 the
     * group id.
     */
    private static String arg(Fragment fragment, int n) {
        return fragment.getArguments().getString("param" + n);
    }

    @Test
    public void cachedChatsShowFirstThenTheServersList() throws Exception {
        // A one-row response is stored under "recentChat" as if from an earlier run, while the
        // server already holds bob's newer message.
        RecentChatArrayList cachedRow = new RecentChatArrayList();
        cachedRow.setDisplayName("Cached Chat");
        cachedRow.setIsGroup("0");
        RecentChatResponse cached = new RecentChatResponse();
        cached.setData(new ArrayList<>(Collections.singletonList(cachedRow)));
        SharedPreference.getInstance(app).putObject("recentChat", cached);
        send("device-bob", "1", false, "hello alice");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so it can be restored after opening home with no
        // connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        HomeActivity home = openHome();
        // Offline, the tab shows only the cached row and the no-internet toast.
        assertEquals(asList("Cached Chat"), names(chats(home)));
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(network);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Switching away and back reloads the tab online. The server's list then replaces both the
        // rows and the stored cache.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        StubServer.waitFor(() -> names(chats(home)).equals(asList(BOB)));
        assertEquals("hello alice", ((TextView) row(chats(home), 0).findViewById(R.id.textViewMessage)).getText().toString());
        assertEquals(BOB, SharedPreference.getInstance(app).getRecentChat().getData().get(0).getDisplayName());
    }

    @Test
    public void aMessageForMeOnTheSocketRefreshesTheList() throws Exception {
        HomeActivity home = openHome();
        // Before anything arrives, the no-chat label is shown. Alice must be online on the server
        // before bob's event, or the event would not reach her.
        StubServer.waitFor(() -> tab(home).getView().findViewById(R.id.textViewNoRecentChat).getVisibility() == View.VISIBLE);
        StubServer.waitFor(() -> "online".equals(HomeSupport.presenceSeenBy("device-bob", "1")));
        Socket bob = HomeSupport.socketOf("device-bob");
        try {
            // The message is sent through the API so the server's list contains the chat, and the
            // socket event is what makes the open tab reload.
            send("device-bob", "1", false, "are you there");
            bob.emit("send message", new JSONObject().put("sender_id", "2").put("receiver_id", "1")
                    .put("is_group", "0").put("message", "are you there"));

            StubServer.waitFor(() -> names(chats(home)).equals(asList(BOB)));
            assertEquals(View.GONE, tab(home).getView().findViewById(R.id.textViewNoRecentChat).getVisibility());
        } finally {
            // HomeSupport.socketOf opens a separate connection (forceNew), so it is closed here
            // even when an assertion fails.
            bob.disconnect();
        }
    }

    @Test
    public void theListListensOnTheSocketOnceHoweverOftenItsViewIsRebuilt() throws Exception {
        HomeActivity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Each round trip rebuilds the chat tab's view, so a listener registered per view would be
        // counted more than once on the application's shared socket.
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
        }
        HomeSupport.idle();

        assertEquals(1, PelvonexHowzItApplication.getSocket().listeners("recieve message").size());
    }

    @Test
    public void aRowOrANotificationOpensItsChat() throws Exception {
        send("device-bob", "1", false, "hello alice");
        String trip = group("device-carol", "Trip", "1");
        send("device-carol", trip, true, "see you");
        // Carol's group message is newer than bob's, so "Trip" sits at position 0 and bob at 1.
        HomeActivity home = homeWith("Trip", BOB);

        tap(row(chats(home), 1));
        Fragment chat = top(home);
        assertTrue(chat instanceof ChatFragment);
        assertEquals(asList("2", "0"), asList(arg(chat, 3), arg(chat, 4)));
        assertEquals(BOB, ((TextView) chat.getView().findViewById(R.id.textViewUserName)).getText().toString());

        home.onBackPressed();
        // After back, the tab view is rebuilt, so the test waits for both rows before tapping
        // position 0.
        StubServer.waitFor(() -> names(chats(home)).size() == 2);
        tap(row(chats(home), 0));
        assertEquals(asList("Trip", "1", trip), asList(arg(top(home), 2), arg(top(home), 4), arg(top(home), 5)));

        // A push intent with reference_id "2" and is_group "0" opens bob's chat directly on
        // launch, named by sender_name.
        Intent notification = new Intent(app, HomeActivity.class).putExtra("reference_id", "2")
                .putExtra("sender_name", "Bob").putExtra("sender_image", "").putExtra("is_group", "0");
        HomeActivity fromPush = Robolectric.buildActivity(HomeActivity.class, notification).setup().get();
        HomeSupport.idle();
        assertTrue(top(fromPush) instanceof ChatFragment);
        assertEquals(asList("Bob", "2"), asList(arg(top(fromPush), 2), arg(top(fromPush), 3)));
    }

    @Test
    public void tappingAnAvatarShowsThePictureFullSize() throws Exception {
        send("device-bob", "1", false, "hello alice");
        HomeActivity home = homeWith(BOB);

        // The avatar tap starts the viewer with bob's file name and a .png image, and the viewer
        // shows the row's display name.
        tap(row(chats(home), 0).findViewById(R.id.imageViewUser));

        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(UserVIewImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(StubServer.user("device-bob").getFilename(), viewer.getStringExtra("AvatarFileName"));
        assertTrue(viewer.getStringExtra("UserImage").endsWith(".png"));
        UserVIewImageActivity picture = Robolectric.buildActivity(UserVIewImageActivity.class, viewer).setup().get();
        assertEquals(BOB, ((TextView) picture.findViewById(R.id.textViewUserName)).getText().toString());
        tap(picture.findViewById(R.id.imageViewBackButton));
        assertTrue(picture.isFinishing());
    }

    @Test
    public void theButtonOpensContactsOnceReadContactsIsGranted() throws Exception {
        HomeActivity home = openHome();
        View fab = tab(home).getView().findViewById(R.id.fab);

        // device() grants other permissions but not READ_CONTACTS, so the first tap asks for
        // exactly that one, and a denial only shows a toast.
        tap(fab);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(asList(Manifest.permission.READ_CONTACTS), asList(asked.requestedPermissions));
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission not Granted", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Once the permission is granted, the same tap opens contacts without asking again.
        tap(fab);
        assertTrue(top(home) instanceof ContactFragment);
        assertEquals("3 Contacts", ((TextView) home.findViewById(R.id.textViewContactCount)).getText().toString());
    }

    @Test
    public void selectedChatsAreDeletedOrTheSelectionIsCancelled() throws Exception {
        send("device-bob", "1", false, "hello alice");
        send("device-carol", "1", false, "hi alice");
        HomeActivity home = homeWith(CAROL, BOB);
        View bar = home.findViewById(R.id.relativeLayoutDeleteChat);
        TextView count = home.findViewById(R.id.textViewCount);

        // A long click on carol's row starts selection; a plain tap on bob's then adds it, giving
        // a count of "2".
        row(chats(home), 0).performLongClick();
        HomeSupport.idle();
        tap(row(chats(home), 1));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("2", count.getText().toString());
        assertEquals(View.VISIBLE, row(chats(home), 1).findViewById(R.id.imageViewChecked).getVisibility());
        // Mute only toasts but still ends selection, hiding the bar and the check marks.
        tap(home.findViewById(R.id.imageViewMuteOperation));
        assertEquals("Under Development", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, row(chats(home), 1).findViewById(R.id.imageViewChecked).getVisibility());

        row(chats(home), 0).performLongClick();
        HomeSupport.idle();
        // The back button on the bar cancels a selection without changing the list.
        tap(home.findViewById(R.id.imageViewBackOperation));
        assertEquals(View.GONE, bar.getVisibility());

        row(chats(home), 1).performLongClick();
        HomeSupport.idle();
        assertEquals("1", count.getText().toString());
        // Deleting bob's row alone leaves carol. The server's own list is then read to prove the
        // delete reached it and left only receiver "3".
        tap(home.findViewById(R.id.imageViewDeleteOperation));
        StubServer.waitFor(() -> names(chats(home)).equals(asList(CAROL)));
        RecentChatResponse left = StubServer.api().callRecentChatApi(StubServer.user("device-alice").getAccessToken()).execute().body();
        assertEquals("3", left.getData().get(0).getReceiverId());
        assertEquals(1, left.getData().size());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void searchFiltersByNameAndOpensTheChat() throws Exception {
        send("device-bob", "1", false, "hello alice");
        send("device-carol", "1", false, "hi alice");
        HomeActivity home = homeWith(CAROL, BOB);
        tap(home.findViewById(R.id.imageViewSearchButton));
        Fragment search = top(home);
        RecyclerView found = HomeSupport.list(search, R.id.recyclerViewRecentChatSearch);
        EditText query = search.getView().findViewById(R.id.editTextSearch);

        // "0002" occurs only in bob's name, and cancel clears the filter back to both rows.
        query.setText("0002");
        assertEquals(asList(BOB), names(found));
        tap(search.getView().findViewById(R.id.imageViewCancel));
        assertEquals(asList(CAROL, BOB), names(found));

        // "03" leaves carol alone at position 0, so her chat opens with id "3".
        query.setText("03");
        tap(row(found, 0));
        assertTrue(top(home) instanceof ChatFragment);
        assertEquals(asList(CAROL, "3"), asList(arg(top(home), 2), arg(top(home), 3)));
        home.onBackPressed();
        HomeSupport.idle();
        // Back returns to the same search fragment instance, and the main container holds one
        // view, so the chat's view was removed rather than left stacked.
        assertTrue(top(home) == search);
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.relativeLayoutFragmentMainContainer)).getChildCount());
    }
}
