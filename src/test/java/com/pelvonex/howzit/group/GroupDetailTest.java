/*
 * Exercises the group detail screen and the activities it launches against a stub server, with
 * Alice logged in and Bob and Carol as further server users. Each test creates the group "Hikers"
 * through the server API, opens GroupDetailFragment in HomeActivity as the chat's info action
 * does, and waits on the participant count before acting. The view helpers idle the main looper so
 * taps, fragment transactions and list layouts settle before a lookup. Outcomes are checked twice:
 * on screen, and by asking the server through serverInfo for its copy of the group, often as a
 * different user. Tests that switch the server to answering 500 do so only after the screen has
 * loaded, so only the later call fails.
 */
package com.pelvonex.howzit.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateParameter;
import com.pelvonex.howzit.crop_image.CropImageActivity;
import com.pelvonex.howzit.group_detail.GroupDetailFragment;
import com.pelvonex.howzit.group_detail.add_participant.AddParticipantActivity;
import com.pelvonex.howzit.group_detail.group_change_Icon.GroupChangeIconActivity;
import com.pelvonex.howzit.group_detail.group_operation.GroupFunctionDialog;
import com.pelvonex.howzit.group_detail.group_rename.GroupNameEditFragment;
import com.pelvonex.howzit.group_detail.model.GroupInfoData;
import com.pelvonex.howzit.group_detail.model.GroupInfoMemberList;
import com.pelvonex.howzit.group_detail.model.GroupInfoParameter;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.media_gallery.MediaGalleryFragment;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.user_detail.UserDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The group detail screen as ChatFragment's "View Info" opens it in HomeActivity, for Alice,
 * who created "Hikers" with Bob (and Carol where a test needs a third member).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailTest {

    private static final String OOPS = "Oops, something went wrong";
    private User alice;
    private User bob;
    private User carol;
    /**
     * Set by createGroup; every later server call and screen opening uses it, so createGroup must
     * run first.
     */
    private String groupId;
    private HomeActivity home;
    /**
     * Intent from the last openAddParticipants, kept so a test can rebuild the activity or feed a
     * result back to home.
     */
    private Intent addIntent;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Alice is the logged-in user whose token the app uses; Bob and Carol exist only on the
        // server.
        alice = StubServer.login("device-alice");
        bob = StubServer.user("device-bob");
        carol = StubServer.user("device-carol");
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Alice creates the group through the server, as GroupCreateFragment does. */
    private void createGroup(User... members) throws Exception {
        GroupCreateParameter parameter = new GroupCreateParameter();
        parameter.setGroupName("Hikers");
        ArrayList<String> ids = new ArrayList<>();
        for (User member : members) {
            ids.add(member.getUserId());
        }
        parameter.setGroupMember(ids);
        // Alice is not in the member list passed in but ends up a member as creator, so
        // createGroup(bob) yields two participants.
        groupId = StubServer.api().callGroupCreateApi(alice.getAccessToken(), parameter).execute().body().getData().getGroupId();
    }

    /** Opens the screen as ChatFragment's "View Info" does and waits for the group info. */
    private View openDetail(int members) {
        // Assigns the field that fragment() and the activity-result calls read.
        home = openHome();
        home.replaceFragmentWithoutAnimationFragment(GroupDetailFragment.newInstance(groupId, "Hikers"), GroupDetailFragment.TAG, true);
        View view = fragment(GroupDetailFragment.TAG).getView();
        // Waits until the shown participant count equals the expected total, Alice included:
        // createGroup(bob, carol) pairs with openDetail(3).
        StubServer.waitFor(() -> ("" + members).equals(text(view, R.id.textViewParticipantCount)));
        return view;
    }

    public static HomeActivity openHome() {
        // setup() takes the activity through create, start and resume; the idle then runs work it
        // posted.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private Fragment fragment(String tag) {
        // Idling first commits pending fragment transactions, otherwise a just-pushed fragment
        // would not yet be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before that). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the server now holds for this group, as the given user asks for it. */
    private GroupInfoData serverInfo(User user) {
        GroupInfoParameter parameter = new GroupInfoParameter();
        parameter.setGroupId(groupId);
        try {
            // Checked exceptions become AssertionError so the method can be called inside waitFor
            // lambdas and plain assertions alike.
            return StubServer.api().callGetGroupInfo(user.getAccessToken(), parameter).execute().body().getData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static GroupInfoMemberList member(GroupInfoData info, User user) {
        for (GroupInfoMemberList member : info.getGroupMember()) {
            if (member.getMemberId().equals(user.getUserId())) {
                return member;
            }
        }
        // Null means the user is not in the group, which tests use to assert a removal or an exit.
        return null;
    }

    /** The member row showing this name, after the list has been laid out. */
    private static View row(View root, String name) {
        // Returns the inner member layout rather than the row itself, since that is the view the
        // tests tap to open the member sheet.
        return row((ViewGroup) root.findViewById(R.id.listViewGroupMembers), name).findViewById(R.id.linearLayoutMember);
    }

    private static View row(ViewGroup list, String name) {
        // Idles before scanning so rows reflect the latest adapter change; works for the ListView
        // and the RecyclerView alike, as both are ViewGroups.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.textViewUserName))) {
                return list.getChildAt(i);
            }
        }
        // Fails the test instead of returning null when no laid-out row shows the name.
        throw new AssertionError("no row " + name);
    }

    /** Sends a picture into a chat as the given user, as ChatFragment sends one (SendFiles type 2). */
    public static void sendImage(User from, String receiverId, String groupId) throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small 8x8 PNG is enough to give the server a real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, RequestBody> parts = new HashMap<>();
        // An empty receiver id is used for group messages; message_type "2" marks an image and the
        // nanoTime suffix keeps each message id distinct.
        String[][] fields = {{"message_id", "m" + System.nanoTime()}, {"receiver_user_id", receiverId}, {"message_type", "2"},
                {"group_id", groupId}, {"date_time", "2026-01-05 10:00:00"}, {"time_zone", "GMT"}, {"file_name", "IMG_1"},
                {"file_type", "png"}, {"file_size", file.length() + " B"}};
        for (String[] field : fields) {
            parts.put(field[0], RequestBody.create(MediaType.parse("text/plain"), field[1]));
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload_file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // Asserting success here keeps a failed upload from surfacing later as a missing media
        // item.
        assertEquals("success", StubServer.api().callSendFileApi(from.getAccessToken(), parts, part).execute().body().getStatus());
    }

    @Test
    public void groupInfoShowsMembersUnderLocalNamesAndTheMediaStrip() throws Exception {
        createGroup(bob, carol);
        // One image from Bob gives the detail screen a media strip with a count of "1".
        sendImage(bob, "", groupId);
        View view = openDetail(3);

        assertEquals("Hikers", text(view, R.id.textViewGroupName));
        assertTrue(text(view, R.id.textViewGroupCreatedBy).startsWith("Created By "));
        // Members are shown under the device's local contact names, not server names; row() fails
        // if either name is missing.
        row(view, "Contact 0820000002");
        row(view, "Contact 0820000003");
        assertEquals(View.VISIBLE, view.findViewById(R.id.linearLayoutAddParticipants).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.cardViewMedia).getVisibility());
        assertEquals("1", text(view, R.id.textViewMediaCount));

        RecyclerView media = view.findViewById(R.id.recylerViewMedia);
        // The strip loads its thumbnails after the count appears, so the test waits for the single
        // child before tapping it.
        StubServer.waitFor(() -> media.getChildCount() == 1);
        tap(media.getChildAt(0).findViewById(R.id.imageViewMedia));
        assertNotNull(fragment(MediaGalleryFragment.TAG));
    }

    @Test
    public void leavingBeforeTheInfoArrivesIsQuiet() throws Exception {
        createGroup(bob);
        home = openHome();
        // Lets home's own startup loading dialog close first, so the next dialog seen belongs to
        // the detail screen.
        StubServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        home.replaceFragmentWithoutAnimationFragment(GroupDetailFragment.newInstance(groupId, "Hikers"), GroupDetailFragment.TAG, true);
        // Pops the detail fragment before its group info reply arrives.
        home.getSupportFragmentManager().popBackStackImmediate();

        // The progress dialog is still up right after leaving; the test then requires it to close
        // once the reply lands, without a crash.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StubServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void muteSwitchMutesTheGroup() throws Exception {
        createGroup(bob);
        View view = openDetail(2);
        Switch mute = view.findViewById(R.id.switchMuteNotification);

        // The click is made while the switch is pressed, as a user's touch would be.
        mute.setPressed(true);
        mute.performClick();
        mute.setPressed(false);
        // Mute is per user: Alice's flag on the server turns "1" while Bob's stays "0".
        StubServer.waitFor(() -> "1".equals(serverInfo(alice).getIsMute()));

        assertTrue(mute.isChecked());
        assertEquals("0", serverInfo(bob).getIsMute());
    }

    @Test
    public void exitAfterConfirmLeavesTheGroup() throws Exception {
        createGroup(bob, carol);
        View view = openDetail(3);

        tap(view.findViewById(R.id.linearLayoutExitGroup));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the exit dialog; nothing changes before this button is tapped.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // After leaving, the screen shows the no-participant notice and hides exit and rename,
        // while the list keeps the two remaining members.
        StubServer.waitFor(() -> view.findViewById(R.id.tvNoParticipantGrp).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, view.findViewById(R.id.linearLayoutExitGroup).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.imageViewEditGroupName).getVisibility());
        assertEquals(2, ((ListView) view.findViewById(R.id.listViewGroupMembers)).getAdapter().getCount());
        assertEquals(null, member(serverInfo(bob), alice));
        // Alice still reads the group but is flagged as having left; Bob's copy no longer lists
        // her.
        assertEquals("1", serverInfo(alice).getIsLeave());
    }

    @Test
    public void memberSheetMessagesViewsMakesAndDismissesAdminAndRemoves() throws Exception {
        createGroup(bob, carol);
        View view = openDetail(3);

        tap(row(view, "Contact 0820000002"));
        GroupFunctionDialog sheet = (GroupFunctionDialog) ShadowDialog.getLatestDialog();
        // The sheet's admin action reads "Make Group Admin" for a non-admin and "Dismiss as Admin"
        // once the member is an admin.
        assertEquals("Make Group Admin", text(sheet.getWindow().getDecorView(), R.id.textViewAddDismissAdmin));
        tap(sheet.findViewById(R.id.textViewAddDismissAdmin));
        // The admin badge on Bob's row shows only after the server replies and the list reloads,
        // hence the wait before checking the server value "1".
        StubServer.waitFor(() -> row(view, "Contact 0820000002").findViewById(R.id.textViewGroupAdmin).getVisibility() == View.VISIBLE);
        assertEquals("1", member(serverInfo(alice), bob).getIsAdmin());

        tap(row(view, "Contact 0820000002"));
        sheet = (GroupFunctionDialog) ShadowDialog.getLatestDialog();
        assertEquals("Dismiss as Admin", text(sheet.getWindow().getDecorView(), R.id.textViewAddDismissAdmin));
        tap(sheet.findViewById(R.id.textViewAddDismissAdmin));
        StubServer.waitFor(() -> row(view, "Contact 0820000002").findViewById(R.id.textViewGroupAdmin).getVisibility() == View.GONE);
        assertEquals("0", member(serverInfo(alice), bob).getIsAdmin());

        tap(row(view, "Contact 0820000003"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.textViewRemoveMember));
        // Removing Carol shrinks the adapter from three members to two.
        StubServer.waitFor(() -> "2".equals("" + ((ListView) view.findViewById(R.id.listViewGroupMembers)).getAdapter().getCount()));
        assertEquals(null, member(serverInfo(alice), carol));

        tap(row(view, "Contact 0820000002"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.textViewViewMember));
        assertNotNull(fragment(UserDetailFragment.TAG));

        // Popping UserDetailFragment recreates the detail view, so the old view reference is stale
        // and the view is fetched again.
        home.getSupportFragmentManager().popBackStackImmediate();
        View again = fragment(GroupDetailFragment.TAG).getView();
        StubServer.waitFor(() -> "2".equals(text(again, R.id.textViewParticipantCount)));
        tap(row(again, "Contact 0820000002"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessageMember));
        // Messaging a member opens ChatFragment titled with that member's local contact name.
        assertEquals("Contact 0820000002", text(fragment(ChatFragment.TAG).getView(), R.id.textViewUserName));
    }

    @Test
    public void renameRefusesBlankOrUnchangedThenRenames() throws Exception {
        createGroup(bob);
        View view = openDetail(2);

        tap(view.findViewById(R.id.imageViewEditGroupName));
        View edit = fragment(GroupNameEditFragment.TAG).getView();
        EditText subject = edit.findViewById(R.id.editTextEditSubject);
        // A subject of only spaces counts as blank and is refused with "Enter subject".
        subject.setText("   ");
        tap(edit.findViewById(R.id.textViewOk));
        assertEquals("Enter subject", ShadowToast.getTextOfLatestToast());
        // "hikers" differs from "Hikers" only in case, yet is refused as unchanged.
        subject.setText("hikers");
        tap(edit.findViewById(R.id.textViewOk));
        assertEquals("No changes in group name", ShadowToast.getTextOfLatestToast());

        // Spaces around the new name are trimmed: both the screen and the server end up with
        // "Trail Club".
        subject.setText(" Trail Club ");
        tap(edit.findViewById(R.id.textViewOk));
        // A successful rename pops back to the detail fragment; the wait covers both the reply and
        // the transaction.
        StubServer.waitFor(() -> fragment(GroupDetailFragment.TAG) != null && fragment(GroupDetailFragment.TAG).isVisible());

        View back = fragment(GroupDetailFragment.TAG).getView();
        StubServer.waitFor(() -> "Trail Club".equals(text(back, R.id.textViewGroupName)));
        assertEquals("Trail Club", serverInfo(bob).getGroupName());
    }

    @Test
    public void aRenameTheServerRefusesShowsTheErrorAndStays() throws Exception {
        createGroup(bob);
        View view = openDetail(2);
        tap(view.findViewById(R.id.imageViewEditGroupName));
        View edit = fragment(GroupNameEditFragment.TAG).getView();
        ((EditText) edit.findViewById(R.id.editTextEditSubject)).setText("Trail Club");
        // Set after the edit screen is open, so only the rename call gets the 500.
        StubServer.answerEveryCallWith(500);
        tap(edit.findViewById(R.id.textViewOk));

        StubServer.waitFor(() -> OOPS.equals(ShadowToast.getTextOfLatestToast()));
        // On failure the progress dialog is closed and the edit screen stays visible with its
        // text.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(fragment(GroupNameEditFragment.TAG).isVisible());
    }

    /** Picks a picture in the icon screen and crops it, as the user does. */
    private static void cropIcon(GroupChangeIconActivity icon) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage are granted first, so tapping the icon opens the cropper rather than
        // asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(icon.findViewById(R.id.imageViewEditGroupIcon));
        // Robolectric only records started activities, so the crop screen never runs; its result
        // is fed back by hand.
        Intent crop = shadowOf(icon).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());

        File cropped = File.createTempFile("cropped", ".png");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns a 600x600 PNG under the "crop_result_uri" extra, which the icon screen uploads.
        shadowOf(icon).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("crop_result_uri", Uri.fromFile(cropped)));
    }

    @Test
    public void changeIconUploadsTheCroppedPictureAndTheDetailReloads() throws Exception {
        createGroup(bob);
        View view = openDetail(2);
        String before = serverInfo(alice).getGroupImg();

        tap(view.findViewById(R.id.toolbar_layout));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(GroupChangeIconActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(groupId, open.getStringExtra("groupId"));
        // Built from the recorded intent, so the icon screen reads the same groupId the detail
        // screen sent.
        GroupChangeIconActivity icon = Robolectric.buildActivity(GroupChangeIconActivity.class, open).setup().get();
        cropIcon(icon);
        StubServer.waitFor(icon::isFinishing);

        // Read back as Bob, proving the new image is stored for the group and not only on Alice's
        // side.
        String after = serverInfo(bob).getGroupImg();
        assertTrue(after != null && !after.isEmpty() && !after.equals(before));
        ((TextView) view.findViewById(R.id.textViewParticipantCount)).setText("");
        // Delivering RESULT_OK to home is what makes the detail screen fetch the group again.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        StubServer.waitFor(() -> "2".equals(text(view, R.id.textViewParticipantCount)));
    }

    @Test
    public void anIconUploadTheServerRefusesShowsTheErrorAndStays() throws Exception {
        createGroup(bob);
        View view = openDetail(2);
        tap(view.findViewById(R.id.toolbar_layout));
        GroupChangeIconActivity icon = Robolectric.buildActivity(GroupChangeIconActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        StubServer.answerEveryCallWith(500);
        cropIcon(icon);

        // On an upload error the toast shows the HTTP status text, and the icon screen does not
        // finish.
        StubServer.waitFor(() -> "HTTP 500".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(icon.isFinishing());
    }

    /** Opens AddParticipantActivity from "add participants" (its intent kept in addIntent) and waits for its rows. */
    private RecyclerView openAddParticipants(View view) {
        tap(view.findViewById(R.id.linearLayoutAddParticipants));
        addIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(AddParticipantActivity.class.getName(), addIntent.getComponent().getClassName());
        RecyclerView list = Robolectric.buildActivity(AddParticipantActivity.class, addIntent).setup().get().findViewById(R.id.recyclerViewParticipant);
        // At least three rows must be laid out, the number the tests rely on when looking rows up
        // by name.
        StubServer.waitFor(() -> list.getChildCount() >= 3);
        return list;
    }

    @Test
    public void addParticipantsListsContactsGreysMembersAndAddsThePicked() throws Exception {
        createGroup(bob);
        View view = openDetail(2);
        RecyclerView list = openAddParticipants(view);
        Activity add = (Activity) list.getContext();

        View bobRow = row(list, "Contact 0820000002");
        // Bob is already a member, so his row shows this notice instead of a number, and tapping
        // it leaves it unchecked.
        assertEquals("Already added to the Group.", text(bobRow, R.id.textViewPhoneNumber));
        tap(bobRow);
        tap(row(list, "Contact 0820000003"));
        assertEquals(View.GONE, row(list, "Contact 0820000002").findViewById(R.id.imageViewChecked).getVisibility());
        assertEquals(View.VISIBLE, row(list, "Contact 0820000003").findViewById(R.id.imageViewChecked).getVisibility());

        tap(add.findViewById(R.id.floatingButtonAddParticipant));
        // Adding the picked contacts finishes the activity once the server accepts them; Carol
        // then appears on the server.
        StubServer.waitFor(add::isFinishing);
        assertNotNull(member(serverInfo(alice), carol));

        // Home receives the result as it would on return, and the detail screen reloads to three
        // participants.
        shadowOf(home).receiveResult(addIntent, Activity.RESULT_OK, null);
        StubServer.waitFor(() -> "3".equals(text(view, R.id.textViewParticipantCount)));
    }

    @Test
    public void aListOrAddTheServerRefusesShowsTheError() throws Exception {
        createGroup(bob);
        RecyclerView list = openAddParticipants(openDetail(2));
        Activity add = (Activity) list.getContext();
        tap(row(list, "Contact 0820000003"));
        // Set after Carol is picked, so the list already loaded and only the add call fails.
        StubServer.answerEveryCallWith(500);

        tap(add.findViewById(R.id.floatingButtonAddParticipant));
        StubServer.waitFor(() -> OOPS.equals(ShadowToast.getTextOfLatestToast()));
        // A refused add keeps the activity open, with the selection still there for another try.
        assertFalse(add.isFinishing());

        // Cleared so the wait below matches a toast from the new activity, not the one left by the
        // failed add.
        ShadowToast.reset();
        AddParticipantActivity again = Robolectric.buildActivity(AddParticipantActivity.class, addIntent).setup().get();
        StubServer.waitFor(() -> OOPS.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the list call refused, the rebuilt activity shows no rows and its progress dialog
        // is closed.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.recyclerViewParticipant)).getChildCount());
    }
}
