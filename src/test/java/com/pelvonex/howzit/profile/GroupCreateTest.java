/*
 * Drives group creation through the UI. pickMembers opens GroupContactFragment with every contact
 * from the local database, ticks rows by their shown name, and taps the fab to reach the subject
 * screen. Each test then sets a subject and taps fabCreateGroup, checking the toast, the progress
 * dialog and whether GroupCreateFragment is still present. The success test also adds an icon
 * through ProfileTest.cropPicture, then reads the created group back through the stub server's API
 * to check its members and images. setUp grants the camera, storage, contacts and audio
 * permissions up front.
 */
package com.pelvonex.howzit.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.contact.group.create.GroupCreateFragment;
import com.pelvonex.howzit.contact.group.list.GroupContactFragment;
import com.pelvonex.howzit.databasehandler.DBHelperSingleton;
import com.pelvonex.howzit.group_detail.model.GroupInfoData;
import com.pelvonex.howzit.group_detail.model.GroupInfoMemberList;
import com.pelvonex.howzit.group_detail.model.GroupInfoParameter;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatArrayList;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.testsupport.FileImageDecoderShadow;
import com.pelvonex.howzit.testsupport.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A group made from the group member picker, with its subject and an optional icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class GroupCreateTest {

    private Application app;
    private HomeActivity home;
    private User alice;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        alice = StubServer.login("device-alice");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO);
        // Reuses ProfileTest's start, which connects the Sinch service before building
        // HomeActivity.
        home = ProfileTest.startHome();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The member picker as the home menu's "New Group" opens it; the named rows are ticked. */
    private void pickMembers(String... names) {
        home.replaceFragmentWithoutAnimationFragment(GroupContactFragment.newInstance(
                DBHelperSingleton.getInstance().mDBDbHelper.getAllContactFromLocalDb()), GroupContactFragment.TAG, true);
        StubServer.waitFor(() -> home.findViewById(R.id.recyclerViewGroupContact) != null);
        RecyclerView rows = home.findViewById(R.id.recyclerViewGroupContact);
        // Names are matched only against rows the RecyclerView has currently laid out. A name
        // without such a row is not ticked, and the participant count check would then fail.
        for (String name : names) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView row = rows.getChildAt(i).findViewById(R.id.textViewUserName);
                if (name.contentEquals(row.getText())) {
                    rows.getChildAt(i).findViewById(R.id.linearLayoutCart).performClick();
                    // ButterKnife's debounce lets the next tap through once the main looper has run.
                    StubServer.waitFor(() -> true);
                }
            }
        }
        // The fab moves on to the subject screen; the wait ends once that screen's create button
        // exists.
        home.findViewById(R.id.fab).performClick();
        StubServer.waitFor(() -> home.findViewById(R.id.fabCreateGroup) != null);
    }

    @Test
    public void aBlankSubjectIsRefused() {
        pickMembers("Contact 0820000002");
        ((EditText) home.findViewById(R.id.editTextSubject)).setText("   ");
        // A subject made only of spaces counts as blank: the refusal toast shows, and
        // GroupCreateFragment stays in place.
        home.findViewById(R.id.fabCreateGroup).performClick();

        assertEquals(app.getString(R.string.provide_a_group_subject_and_optional_group_icon), ShadowToast.getTextOfLatestToast());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(GroupCreateFragment.TAG));
    }

    @Test
    public void aCreateTheServerRefusesShowsTheErrorAndStays() throws Exception {
        pickMembers("Contact 0820000002");
        ((EditText) home.findViewById(R.id.editTextSubject)).setText("Hiking club");
        // From here every stub server call answers with status 500, so the create request fails.
        StubServer.answerEveryCallWith(500);
        home.findViewById(R.id.fabCreateGroup).performClick();

        StubServer.waitFor(() -> app.getString(R.string.opps_something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // On failure the progress dialog must be dismissed and the create screen kept.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(GroupCreateFragment.TAG));
    }

    @Test
    public void theGroupIsCreatedWithItsMembersThenGetsItsIcon() throws Exception {
        pickMembers("Contact 0820000002", "Contact 0820000003");
        // Two ticked contacts give the label "Participants :2", in exactly that format.
        assertEquals("Participants :2", ((TextView) home.findViewById(R.id.textViewParticipationCount)).getText().toString());
        home.findViewById(R.id.imageViewGroupIcon).performClick();
        // The icon tap starts the crop screen for a result; cropPicture completes it and returns
        // the cropped picture to the home activity.
        ProfileTest.cropPicture(home);
        ((EditText) home.findViewById(R.id.editTextSubject)).setText(" Hiking club ");
        // The subject has surrounding spaces; the group is looked up below under the trimmed name
        // "Hiking club".
        home.findViewById(R.id.fabCreateGroup).performClick();

        // The wait is for "Group icon changed", and "Group created" must also have been shown, so
        // both the creation and the icon upload have finished.
        StubServer.waitFor(() -> "Group icon changed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("Group created"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(home.getSupportFragmentManager().findFragmentByTag(GroupCreateFragment.TAG));

        String groupId = null;
        // Finds the new group's id among Alice's recent chats on the stub server, by group flag
        // "1" and display name.
        for (RecentChatArrayList chat : StubServer.api().callRecentChatApi(alice.getAccessToken()).execute().body().getData()) {
            if ("1".equals(chat.getIsGroup()) && "Hiking club".equals(chat.getDisplayName())) {
                groupId = chat.getGroupId();
            }
        }
        GroupInfoParameter parameter = new GroupInfoParameter();
        parameter.setGroupId(groupId);
        GroupInfoData group = StubServer.api().callGetGroupInfo(alice.getAccessToken(), parameter).execute().body().getData();
        List<String> members = new ArrayList<>();
        for (GroupInfoMemberList member : group.getGroupMember()) {
            members.add(member.getMemberId());
        }
        // Three members: Bob and Carol, checked below, plus one more.
        assertEquals(3, members.size());
        assertTrue(members.contains(StubServer.user("device-bob").getUserId()));
        assertTrue(members.contains(StubServer.user("device-carol").getUserId()));
        // Both the full image and the thumbnail must be non-empty once the icon has been uploaded.
        assertNotEquals("", group.getGroupImg());
        assertNotEquals("", group.getGroupThumbnail());
    }
}
