package com.pelvonex.howzit.user;

import static com.pelvonex.howzit.group.GroupDetailTest.openHome;
import static com.pelvonex.howzit.group.GroupDetailTest.sendImage;
import static com.pelvonex.howzit.group.GroupDetailTest.tap;
import static com.pelvonex.howzit.group.GroupDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateParameter;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.user_detail.UserDetailFragment;
import com.pelvonex.howzit.user_detail.block_unblock.UserBlockUnBlockDialog;
import com.pelvonex.howzit.user_detail.model.UserDetailData;
import com.pelvonex.howzit.user_detail.view_image.UserVIewImageActivity;
import com.pelvonex.howzit.utility.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Bob's profile as ChatFragment's "View Info" opens it in HomeActivity for Alice.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {

    private User alice;
    private User bob;
    /**
     * Set by openProfile or directly by a test; fragment() reads it, so it must be set before
     * fragment() is called.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // start() stops any earlier server and clears the app's singletons, so no state carries
        // over from the previous test.
        StubServer.start();
        alice = StubServer.login("device-alice");
        // user() only asks the server for Bob's data and stores nothing, so Alice stays the
        // logged-in user.
        bob = StubServer.user("device-bob");
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private View openProfile() {
        home = openHome();
        home.replaceFragmentWithoutAnimationFragment(UserDetailFragment.newInstance(bob.getUserId(), "Bob"), UserDetailFragment.TAG, true);
        View view = fragment(UserDetailFragment.TAG).getView();
        // The views fill only after the details response is delivered on the main looper, which
        // waitFor runs while it polls.
        StubServer.waitFor(() -> bob.getPhone().equals(text(view, R.id.textViewMobileNumber)));
        return view;
    }

    private Fragment fragment(String tag) {
        // Idling first lets pending fragment transactions commit; without it, findFragmentByTag
        // could miss a fragment that was just added.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Asks the server directly, as Alice, so assertions check stored state rather than only the
     * screen. Any failure becomes an AssertionError, which lets the waitFor lambdas call it even
     * though a BooleanSupplier cannot throw checked exceptions.
     */
    private UserDetailData serverInfo() {
        try {
            return StubServer.api().callGetUserDetailApi(alice.getAccessToken(), bob.getUserId()).execute().body().getData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Alice creates the group with Bob as its only other member, so it counts as a group the two
     * share.
     */
    private void createSharedGroup() throws Exception {
        GroupCreateParameter parameter = new GroupCreateParameter();
        parameter.setGroupName("Hikers");
        parameter.setGroupMember(new ArrayList<>(Collections.singletonList(bob.getUserId())));
        StubServer.api().callGroupCreateApi(alice.getAccessToken(), parameter).execute();
    }

    @Test
    public void profileShowsPhoneAboutSharedGroupsAndMedia() throws Exception {
        // Both are created before openProfile so that the first details load already includes
        // them, giving the expected counts of "1".
        createSharedGroup();
        sendImage(bob, alice.getUserId(), "");
        View view = openProfile();

        assertEquals(bob.getStatus(), text(view, R.id.textViewAboutUs));
        assertEquals("1", text(view, R.id.textViewGroupCount));
        ListView groups = view.findViewById(R.id.listViewUserGroups);
        // The ListView creates its rows only during layout; without this idle, getChildAt(0) could
        // be null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hikers", text(groups.getChildAt(0), R.id.textViewUserName));
        assertEquals(View.VISIBLE, view.findViewById(R.id.cardViewMedia).getVisibility());
        assertEquals("1", text(view, R.id.textViewMediaCount));
        assertEquals("Block", text(view, R.id.textViewBlockUnBlock));
    }

    @Test
    public void muteSwitchMutesTheUser() {
        View view = openProfile();
        Switch mute = view.findViewById(R.id.switchMuteNotificationUser);

        // The press is held around the click the way a real touch would hold it. The result is
        // then judged by the server's isMute turning "1".
        mute.setPressed(true);
        mute.performClick();
        mute.setPressed(false);
        StubServer.waitFor(() -> "1".equals(serverInfo().getIsMute()));

        assertTrue(mute.isChecked());
    }

    @Test
    public void blockAfterConfirmThenUnblockAtOnce() {
        View view = openProfile();

        tap(view.findViewById(R.id.llBlockUnblockUser));
        UserBlockUnBlockDialog dialog = (UserBlockUnBlockDialog) ShadowDialog.getLatestDialog();
        // The dialog text must begin with "Block " plus the username the server holds, followed by
        // "? ".
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.textViewBlockInfoText).startsWith("Block " + serverInfo().getUsername() + "? "));
        tap(dialog.findViewById(R.id.textViewBlock));
        StubServer.waitFor(() -> "Unblock".equals(text(view, R.id.textViewBlockUnBlock)));
        assertEquals("1", serverInfo().getIsBlock());
        assertEquals("Blocked " + serverInfo().getUsername(), ShadowToast.getTextOfLatestToast());

        // Unblocking takes a single tap with no confirmation dialog; the label goes back to
        // "Block" and the server's isBlock goes back to "0".
        tap(view.findViewById(R.id.llBlockUnblockUser));
        StubServer.waitFor(() -> "Block".equals(text(view, R.id.textViewBlockUnBlock)));
        assertEquals("0", serverInfo().getIsBlock());
    }

    @Test
    public void blockRowWaitsForTheDetailsButMuteWorks() throws Exception {
        home = openHome();
        // Saved before answerEveryCallWith overwrites the setting, so it can be restored later.
        // The error server itself keeps running until stop() in tearDown.
        String server = System.getProperty(Constant.SERVER_SETTING);
        StubServer.answerEveryCallWith(500);
        home.replaceFragmentWithoutAnimationFragment(UserDetailFragment.newInstance(bob.getUserId(), "Bob"), UserDetailFragment.TAG, true);
        View view = fragment(UserDetailFragment.TAG).getView();
        // Every call now answers 500 with the error envelope, and the screen shows this toast
        // instead of filling in Bob's details.
        StubServer.waitFor(() -> "Oops, something went wrong".equals(ShadowToast.getTextOfLatestToast()));

        tap(view.findViewById(R.id.llBlockUnblockUser));
        // With no details loaded, the block row opens no confirmation dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UserBlockUnBlockDialog);

        System.setProperty(Constant.SERVER_SETTING, server);
        Switch mute = view.findViewById(R.id.switchMuteNotificationUser);
        mute.setPressed(true);
        mute.performClick();
        mute.setPressed(false);
        StubServer.waitFor(() -> "1".equals(serverInfo().getIsMute()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mute.isChecked());
    }

    @Test
    public void pictureOpensFullSize() {
        View view = openProfile();

        tap(view.findViewById(R.id.toolbar_layout));
        // Robolectric records the started activity instead of launching it; its intent carries the
        // avatar URL as "UserImage".
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(UserVIewImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(serverInfo().getAvatar(), open.getStringExtra("UserImage"));
        UserVIewImageActivity image = Robolectric.buildActivity(UserVIewImageActivity.class, open).setup().get();
        // The name shown is the "Bob" passed to newInstance in openProfile, not the username the
        // server holds.
        assertEquals("Bob", text(image.getWindow().getDecorView(), R.id.textViewUserName));
    }

    @Test
    public void sharedGroupOpensItsChat() throws Exception {
        createSharedGroup();
        View view = openProfile();
        ListView groups = view.findViewById(R.id.listViewUserGroups);
        shadowOf(Looper.getMainLooper()).idle();

        tap(groups.getChildAt(0).findViewById(R.id.linearLayoutMember));
        Fragment chat = fragment(ChatFragment.TAG);
        assertEquals("Hikers", text(chat.getView(), R.id.textViewUserName));
        // The group chat opens with the group's id in argument "param5", matching the first group
        // the server lists for Bob.
        assertEquals(serverInfo().getGroup().get(0).getGroupId(), chat.getArguments().getString("param5"));
    }
}
