/*
 * Drives Alice's contacts screen in HomeActivity under Robolectric, reaching it by tapping the
 * recent-chats fab as a user does. Each test starts the stub server, prepares the device and
 * grants contact reading, then works through HomeSupport's tap, top and list helpers. The helpers
 * below open the screen and read its header and list. The tests cover the local-table list and the
 * sync on an empty table, menu refresh, refresh outliving the screen, search, opening a one-to-one
 * chat and picking group members.
 */
package com.pelvonex.howzit.contact;

import static com.pelvonex.howzit.home.HomeSupport.names;
import static com.pelvonex.howzit.home.HomeSupport.row;
import static com.pelvonex.howzit.home.HomeSupport.tab;
import static com.pelvonex.howzit.home.HomeSupport.tap;
import static com.pelvonex.howzit.home.HomeSupport.top;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.contact.group.create.GroupCreateFragment;
import com.pelvonex.howzit.contact.group.list.GroupContactFragment;
import com.pelvonex.howzit.contact.model.ContactArrayList;
import com.pelvonex.howzit.databasehandler.DBHelperSingleton;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.HomeSupport;
import com.pelvonex.howzit.testsupport.DeviceContacts;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.utility.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Alice's contacts screen, opened from the recent chats button as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /**
     * Display names the tests expect for the three contacts present after setUp; order in asList
     * matches the list's row order.
     */
    private static final String BOB = "Contact 0820000002", CAROL = "Contact 0820000003", DAVE = "Contact 0820000004";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server starts before device setup, so anything the app fetches during setup has
        // something to answer it.
        StubServer.start();
        HomeSupport.device();
        // Granted here because the refresh and empty-table paths read the device's contacts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() {
        // Stops the stub server so the next test starts from a fresh one.
        StubServer.stop();
    }

    /**
     * Opens home, then taps the fab on the current tab; the assertion fails early if the tap
     * pushed anything other than ContactFragment.
     */
    private static HomeActivity openContacts() throws Exception {
        HomeActivity home = HomeSupport.openHome();
        tap(tab(home).getView().findViewById(R.id.fab));
        assertTrue(top(home) instanceof ContactFragment);
        return home;
    }

    private static RecyclerView contacts(HomeActivity home) {
        return HomeSupport.list(top(home), R.id.recyclerViewContact);
    }

    /**
     * Reads the header count text, for example "3 Contacts", which tests compare as a whole
     * string.
     */
    private static String count(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.textViewContactCount)).getText().toString();
    }

    @Test
    public void theListComesFromTheLocalTableAndAnEmptyTableSyncs() throws Exception {
        HomeActivity home = openContacts();
        // Three rows come straight from the local table with no server round trip, so plain
        // assertions work without waiting.
        assertEquals("3 Contacts", count(home));
        assertEquals(asList(BOB, CAROL, DAVE), names(contacts(home)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayoutCreateGroupButton).getVisibility());

        // Leaves the screen before wiping the table, so reopening goes through the empty-table
        // branch.
        home.onBackPressed();
        DBHelperSingleton.mDBDbHelper.deleteAllDataFromTable();
        DeviceContacts.install("Bobby", "082 000 0002");
        HomeSupport.idle();
        tap(tab(home).getView().findViewById(R.id.fab));
        // With the table empty, the count changes only after the sync replies; "1 Contacts" keeps
        // the plural form the app builds.
        StubServer.waitFor(() -> "1 Contacts".equals(count(home)));
        assertEquals(asList("Bobby"), names(contacts(home)));
    }

    @Test
    public void refreshRebuildsTheTableAndTheNameMapFromTheDevicesContacts() throws Exception {
        HomeActivity home = openContacts();
        // Three device entries go in, but only two should survive; the test expects "Plumber" to
        // be dropped.
        DeviceContacts.install("Bobby", "082 000 0002", "Caz", "0820000003", "Plumber", "0219999999");

        tap(home.findViewById(R.id.imageViewSideMenu));
        HomeSupport.pickMenuItem(home, "Refresh");
        StubServer.waitFor(() -> "2 Contacts".equals(count(home)));

        assertEquals(asList("Bobby", "Caz"), names(contacts(home)));
        ArrayList<ContactArrayList> table = DBHelperSingleton.mDBDbHelper.getAllContactFromLocalDb();
        assertEquals(2, table.size());
        // Both the local table and the shared-preference name map must be rebuilt; the expected
        // map holds exactly keys "2" and "3".
        HashMap<String, String> map = SharedPreference.getInstance(app).getHashMapContact("pelvonexUserContactList");
        assertEquals("Bobby", map.get("2"));
        assertEquals("Caz", map.get("3"));
        assertEquals(2, map.size());
    }

    @Test
    public void leavingBeforeTheRefreshRepliesStillStoresTheContacts() throws Exception {
        HomeActivity home = openContacts();
        DeviceContacts.install("Bobby", "082 000 0002");

        tap(home.findViewById(R.id.imageViewSideMenu));
        HomeSupport.pickMenuItem(home, "Refresh");
        // Backing out before the reply checks that the refresh result is stored even with the
        // fragment gone.
        home.onBackPressed();
        // Polls until the local table read stops returning null, which is the only sign here that
        // the refresh was stored.
        StubServer.waitFor(() -> DBHelperSingleton.mDBDbHelper.getAllContactFromLocalDb() != null);

        assertEquals("Bobby", DBHelperSingleton.mDBDbHelper.getAllContactFromLocalDb().get(0).getOtherUserName());
        tap(tab(home).getView().findViewById(R.id.fab));
        assertEquals(asList("Bobby"), names(contacts(home)));
    }

    @Test
    public void searchFiltersContactsByName() throws Exception {
        HomeActivity home = openContacts();

        tap(home.findViewById(R.id.imageViewSearch));
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayoutSearch).getVisibility());
        ((EditText) home.findViewById(R.id.editTextSearch)).setText(" 0003 ");
        assertEquals(asList(CAROL), names(contacts(home)));

        tap(home.findViewById(R.id.imageViewBackButtonSearch));
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayoutMainHeader).getVisibility());
        // Closing search restores the header and the full unfiltered list.
        assertEquals(asList(BOB, CAROL, DAVE), names(contacts(home)));
    }

    @Test
    public void tappingAContactOpensTheOneToOneChat() throws Exception {
        HomeActivity home = openContacts();

        // Row index 2 is Dave, the third contact.
        tap(row(contacts(home), 2));

        Fragment chat = top(home);
        assertTrue(chat instanceof ChatFragment);
        // The chat gets name, "4", "0" and an empty string in its param2 to param5 arguments, in
        // that order.
        assertEquals(asList(DAVE, "4", "0", ""), asList(chat.getArguments().getString("param2"),
                chat.getArguments().getString("param3"), chat.getArguments().getString("param4"),
                chat.getArguments().getString("param5")));
        // Waits for the wave message text, which appears only once the chat's server call has
        // answered.
        StubServer.waitFor(() -> ((TextView) chat.getView().findViewById(R.id.textViewWaveMessage)).length() > 0);

        home.onBackPressed();
        HomeSupport.idle();
        assertTrue(top(home) instanceof ContactFragment);
        // After returning, the main container must hold a single child, so the chat's view was
        // removed rather than left stacked.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.relativeLayoutFragmentMainContainer)).getChildCount());
    }

    @Test
    public void groupMembersArePickedBeforeTheGroupIsNamed() throws Exception {
        HomeActivity home = openContacts();
        tap(home.findViewById(R.id.linearLayoutCreateGroupButton));
        Fragment pick = top(home);
        assertTrue(pick instanceof GroupContactFragment);
        TextView selected = pick.getView().findViewById(R.id.textViewSelected);
        RecyclerView list = HomeSupport.list(pick, R.id.recyclerViewGroupContact);
        assertEquals("Add Group Member", selected.getText().toString());

        // The fab refuses to continue with no members selected.
        tap(pick.getView().findViewById(R.id.fab));
        assertEquals("Atleast 1 contact must be selected", ShadowToast.getTextOfLatestToast());

        tap(row(list, 0).findViewById(R.id.linearLayoutCart));
        tap(row(list, 2).findViewById(R.id.linearLayoutCart));
        // Selecting rows 0 and 2 gives this header text, trailing space included.
        assertEquals("2 to 3 Selected ", selected.getText().toString());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.imageViewChecked).getVisibility());
        tap(pick.getView().findViewById(R.id.imageViewSearch));
        ((EditText) pick.getView().findViewById(R.id.editTextSearch)).setText("0004");
        // Filtering to Dave alone must not drop Bob's earlier selection: the next step still hands
        // two members to GroupCreateFragment.
        assertEquals(asList(DAVE), names(list));

        tap(pick.getView().findViewById(R.id.fab));
        Fragment create = top(home);
        assertTrue(create instanceof GroupCreateFragment);
        // Selected members travel to the create screen as a serializable list under "param1".
        ArrayList<?> members = (ArrayList<?>) create.getArguments().getSerializable("param1");
        assertEquals(2, members.size());
    }

    @Test
    public void searchingAnEmptyMemberPickerShowsNothing() throws Exception {
        HomeActivity home = HomeSupport.openHome();
        // Pushes the picker with an empty contact list, bypassing the contacts screen.
        home.replaceFragmentWithoutAnimationFragment(GroupContactFragment.newInstance(new ArrayList<>()), GroupContactFragment.TAG, true);
        HomeSupport.idle();
        View pick = top(home).getView();

        tap(pick.findViewById(R.id.imageViewSearch));
        ((EditText) pick.findViewById(R.id.editTextSearch)).setText("bob");
        ((EditText) pick.findViewById(R.id.editTextSearch)).setText("");
        tap(pick.findViewById(R.id.imageViewBackButtonSearch));
        tap(pick.findViewById(R.id.fab));
        assertEquals("Atleast 1 contact must be selected", ShadowToast.getTextOfLatestToast());
    }
}
