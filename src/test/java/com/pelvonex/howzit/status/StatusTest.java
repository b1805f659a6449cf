/*
 * Drives the status tab of HomeActivity under Robolectric against StubServer, which setUp starts
 * and tearDown stops around each test. Statuses are seeded through StubServer.api() REST calls in
 * post and read back with serverStatuses, so each test can check both the screen and the server.
 * openStatusTab builds a fresh HomeActivity and stores it in home and homeController, which every
 * view lookup helper reads, so it must run before view, list, viewer or fragment. Most UI steps go
 * through click, which asserts that the click was handled and then drains the main looper. Server
 * replies arrive asynchronously and are awaited with StubServer.waitFor polling a condition.
 */
package com.pelvonex.howzit.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.model.ChatArrayList;
import com.pelvonex.howzit.crop_image.CropImageActivity;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.status.RecentStatusFragment;
import com.pelvonex.howzit.home.home_fragment.tab.status.RecentStatusSearchFragment;
import com.pelvonex.howzit.home.home_fragment.tab.status.add_status.AddTextStatusFragment;
import com.pelvonex.howzit.home.home_fragment.tab.status.add_status.add_image_post.AddImagesStatusFragment;
import com.pelvonex.howzit.home.home_fragment.tab.status.delete_status.DeleteStatusFragment;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.Mystatus;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.OtherStatusArrayList;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.RecentStatusParameter;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.StatusArrayList;
import com.pelvonex.howzit.home.home_fragment.tab.status.status_view.StatusViewFragment;
import com.pelvonex.howzit.testsupport.FileImageDecoderShadow;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.splash.model.User;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The status tab: Alice reaches it as a user does (HomeActivity, tab STATUS) against the
 * stand-in server; Bob and Carol post their statuses through the server's REST calls. The image
 * status needs FileImageDecoderShadow: the crop result is shown with setImageURI.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class StatusTest {

    /**
     * Application context, used for SharedPreference, permissions and the cache directory.
     */
    private Application app;
    /**
     * alice comes from StubServer.login and is the account whose own statuses the tests check; bob
     * and carol come from StubServer.user and appear only through the REST helpers.
     */
    private User alice, bob, carol;
    /**
     * Set by openStatusTab; the parcelling test drives the activity's lifecycle through it.
     */
    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The server must be running before login and user are called on it.
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        alice = StubServer.login("device-alice");
        bob = StubServer.user("device-bob");
        carol = StubServer.user("device-carol");
        // The names Alice's phone book gives them.
        HashMap<String, String> contacts = new HashMap<>();
        contacts.put(bob.getUserId(), "Bobby");
        contacts.put(carol.getUserId(), "Caz");
        // The contact map is keyed by user id, and the tab shows only these ids, under these
        // names: the first test shows that a poster missing from the map gets no row.
        SharedPreference.getInstance(app).saveHashMapContact("pelvonexUserContactList", contacts);
    }

    @After
    public void tearDown() {
        // Gives every test a fresh server; tests that already stopped it reach this call a second
        // time.
        StubServer.stop();
    }

    @Test
    public void theTabShowsTheOthersUnderContactNamesAndNextTimeShowsTheCacheFirst() throws Exception {
        // Three contacts post four statuses, with carol posting twice, and dave is not in Alice's
        // contact map.
        post(bob, "Morning all", "#2ecc71");
        post(carol, "Hi", "#9b59b6");
        post(carol, "Bye", "#e84393");
        post(StubServer.user("device-dave"), "Not in Alice's contacts", "#b2bec3");

        openStatusTab();
        // Exactly two rows are expected: one per contact with a status, with carol's two posts
        // folded into a single row and dave left out.
        waitForRows(2);

        // Compared as sets because the order of the rows is not fixed here.
        assertEquals(new HashSet<>(Arrays.asList("Bobby", "Caz")), new HashSet<>(names(list(R.id.nonScrollRecentStatus))));
        View carolRow = row(list(R.id.nonScrollRecentStatus), "Caz");
        // Carol's row previews "Bye", the later of her two posts.
        assertEquals("Bye", text(carolRow, R.id.textViewStoryText));
        assertEquals(View.GONE, view(R.id.textViewNoStatusUpdates).getVisibility());
        // No own status: the add-story badge instead of the ring and the more-options button.
        assertEquals(View.VISIBLE, view(R.id.ImageViewAddStory).getVisibility());
        assertEquals(View.GONE, view(R.id.circular_status_view).getVisibility());
        assertEquals(View.GONE, view(R.id.imageViewMoreOption).getVisibility());
        List<String> cached = new ArrayList<>();
        // The cached recent-status list holds the same contact names, in the same order, as the
        // rows on screen.
        for (OtherStatusArrayList other : SharedPreference.getInstance(app).getRecentStatus().getOtherStatus()) {
            cached.add(other.getName());
        }
        assertEquals(names(list(R.id.nonScrollRecentStatus)), cached);

        // With the server gone, the tab still shows the cached list at once.
        StubServer.stop();
        // Leaving for tab 0 and coming back to tab 1 redraws the status tab, which fills from the
        // cache before its refresh fails.
        tab(0);
        tab(1);
        assertEquals(new HashSet<>(Arrays.asList("Bobby", "Caz")), new HashSet<>(names(list(R.id.nonScrollRecentStatus))));
        // Both tabs' refreshes fail, the chats' and this one.
        StubServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Network down or no internet connection", ShadowToast.getTextOfLatestToast());
        // The failed refresh leaves both cached rows in place.
        assertEquals(2, names(list(R.id.nonScrollRecentStatus)).size());
    }

    @Test
    public void tappingMyStatusBeforeAnyStatusHasLoadedDoesNothing() throws Exception {
        // Stopping the server before the activity exists means no refresh ever succeeds and no
        // list is cached.
        StubServer.stop();
        openStatusTab();
        // Both tabs' first refreshes fail: no statuses are known yet.
        StubServer.waitFor(() -> ShadowToast.shownToastCount() == 2);

        // With nothing loaded, tapping my status opens neither the viewer nor the text composer,
        // and the tab stays visible.
        click(view(R.id.linearLayoutMyStatus));

        assertNull(viewer());
        assertNull(fragment(AddTextStatusFragment.TAG));
        assertNotNull(statusTab());
    }

    @Test
    public void aTextStatusIsPostedInTheChosenColourAndShowsAsMine() throws Exception {
        openStatusTab();
        // The empty-state text shows once the first refresh has come back with no statuses.
        StubServer.waitFor(() -> view(R.id.textViewNoStatusUpdates).getVisibility() == View.VISIBLE);

        click(view(R.id.fabWriteStatus));
        AddTextStatusFragment composer = (AddTextStatusFragment) fragment(AddTextStatusFragment.TAG);
        View post = composer.getView().findViewById(R.id.buttonPostStatus);
        // The post button stays hidden until the story has text.
        assertEquals(View.GONE, post.getVisibility());
        ((EditText) composer.getView().findViewById(R.id.editTextStory)).setText("Hello world");
        assertEquals(View.VISIBLE, post.getVisibility());
        // 13 steps through the 11 colours wrap round to the third.
        for (int i = 0; i < 13; i++) {
            click(composer.getView().findViewById(R.id.buttonChangeBackground));
        }
        // The composer's background colour equals the "#3498db" that the server later stores as
        // status_text_color.
        assertEquals(0xFF3498DB, ((ColorDrawable) composer.getView().findViewById(R.id.layoutStoryBackground).getBackground()).getColor());

        click(post);
        // Passes once the composer has closed, the tab is back, and its own-status preview shows a
        // text background.
        StubServer.waitFor(() -> fragment(AddTextStatusFragment.TAG) == null && statusTab() != null
                && view(R.id.layoutStoryBackground).getVisibility() == View.VISIBLE);

        Mystatus mine = serverStatuses(alice).getMystatus();
        assertEquals("text", mine.getStatusType());
        assertEquals("Hello world", mine.getStatusText());
        assertEquals("#3498db", mine.getStatusTextColor());
        // On the tab, textViewStoryText is the own-status preview, so it shows the newly posted
        // text.
        assertEquals("Hello world", ((TextView) view(R.id.textViewStoryText)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.imageViewMoreOption).getVisibility());
        assertEquals(View.GONE, view(R.id.ImageViewAddStory).getVisibility());
    }

    @Test
    public void aTextStatusStillGoesUpWhenTheUserLeavesTheComposerBeforeTheReply() throws Exception {
        openStatusTab();
        StubServer.waitFor(() -> view(R.id.textViewNoStatusUpdates).getVisibility() == View.VISIBLE);
        click(view(R.id.fabWriteStatus));
        View composer = fragment(AddTextStatusFragment.TAG).getView();
        ((EditText) composer.findViewById(R.id.editTextStory)).setText("On my way");

        // Back comes before the server's reply.
        composer.findViewById(R.id.buttonPostStatus).performClick();
        home.onBackPressed();
        // The progress dialog closing marks the end of the request.
        StubServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertEquals("On my way", serverStatuses(alice).getMystatus().getStatusText());
        assertNotNull(statusTab());
        // Pressing back while the post is pending leaves the activity running.
        assertFalse(home.isFinishing());
    }

    /** Opens the image composer: the cropper opens at once; the user picks a picture from the gallery and crops it. */
    private AddImagesStatusFragment composeAnImage() throws Exception {
        // Permissions are granted first, so the camera button goes straight to the cropper, as the
        // next assertions check.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(view(R.id.fabCameraButton));
        // HomeActivity starts the cropper for a result; Robolectric does not launch it, so the
        // test builds it from the same intent.
        Intent toCropper = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), toCropper.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, toCropper).setup().get();
        File picture = new File(app.getCacheDir(), "beach.png");
        // A blank 64 by 48 PNG in the cache directory serves as the gallery pick; only its
        // existence matters.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Answers the cropper's own start-for-result (the gallery pick) with the file's Uri.
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        idle();
        // The "Crop" button is found by its label; button returns null if no such label is in the
        // tree.
        click(button(cropper.getWindow().getDecorView(), "Crop"));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Hands the cropper's result to HomeActivity under the intent it started with, as the
        // platform would deliver it.
        shadowOf(home).receiveResult(toCropper, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        idle();
        return (AddImagesStatusFragment) fragment(AddImagesStatusFragment.TAG);
    }

    @Test
    public void anImageStatusIsPickedCroppedCaptionedAndUploaded() throws Exception {
        openStatusTab();
        AddImagesStatusFragment composer = composeAnImage();

        View root = composer.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.buttonPostStatus).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.textViewAddImage).getVisibility());
        ((EditText) root.findViewById(R.id.editTextCaption)).setText("  At the beach ");
        click(root.findViewById(R.id.buttonPostStatus));
        StubServer.waitFor(() -> fragment(AddImagesStatusFragment.TAG) == null && statusTab() != null
                && view(R.id.imageViewMoreOption).getVisibility() == View.VISIBLE);

        Mystatus mine = serverStatuses(alice).getMystatus();
        assertEquals("image", mine.getStatusType());
        assertEquals("At the beach", mine.getStatusText());
        // The test checks only that the stored image name ends in "_images.jpg".
        assertTrue(mine.getDetail().get(0).getStatusImages().endsWith("_images.jpg"));
        // Opening the image URL and reading a non-empty body shows that the uploaded file reached
        // the server.
        try (InputStream in = new URL(mine.getStatusImages()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // An image status shows the picture and hides the coloured text background on the tab.
        assertEquals(View.VISIBLE, view(R.id.imageViewMyStatus).getVisibility());
        assertEquals(View.GONE, view(R.id.layoutStoryBackground).getVisibility());
    }

    @Test
    public void anImageStatusStillGoesUpWhenTheUserLeavesTheComposerBeforeTheReply() throws Exception {
        openStatusTab();
        StubServer.waitFor(() -> view(R.id.textViewNoStatusUpdates).getVisibility() == View.VISIBLE);
        View root = composeAnImage().getView();

        // Back comes before the server's reply.
        root.findViewById(R.id.buttonPostStatus).performClick();
        home.onBackPressed();
        StubServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Type "image" on the server shows the upload finished even though the composer was left.
        assertEquals("image", serverStatuses(alice).getMystatus().getStatusType());
        assertNotNull(statusTab());
    }

    /** Alice's statuses "one" and "two", opened from the tab. */
    private void viewMyTwoStatuses() throws Exception {
        // Alice's statuses are seeded through the API, not through the composer.
        post(alice, "one", "#1abc9c");
        post(alice, "two", "#e67e22");
        openStatusTab();
        // The more-options button appears only once the tab has loaded an own status.
        StubServer.waitFor(() -> view(R.id.imageViewMoreOption).getVisibility() == View.VISIBLE);
        click(view(R.id.linearLayoutMyStatus));
    }

    @Test
    public void myStatusesPlayInTurnWithTapsAndCloseAtTheEnd() throws Exception {
        viewMyTwoStatuses();
        // Own statuses are titled "My Status", and the reply row is hidden for them.
        assertEquals("My Status", viewerText(R.id.textViewUserName));
        assertEquals("one", viewerText(R.id.textViewStatus));
        assertEquals(View.GONE, viewer().getView().findViewById(R.id.linearLayoutReply).getVisibility());
        // The background matches the "#1abc9c" that "one" was posted with.
        assertEquals(0xFF1ABC9C, ((ColorDrawable) viewer().getView().findViewById(R.id.linearLayoutBackgroundStatus).getBackground()).getColor());

        // A right tap steps to the next story and a left tap steps back, both within the same
        // user.
        click(viewer().getView().findViewById(R.id.rightClick));
        assertEquals("two", viewerText(R.id.textViewStatus));
        click(viewer().getView().findViewById(R.id.leftClick));
        assertEquals("one", viewerText(R.id.textViewStatus));

        // Each story runs 8 s; after the last one the viewer closes by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8100));
        // After 8.1 s on "one" the viewer has moved on to "two".
        assertEquals("two", viewerText(R.id.textViewStatus));
        // A second 8.1 s passes the last story, so the viewer closes and the tab is visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8100));
        assertNull(viewer());
        assertNotNull(statusTab());
    }

    @Test
    public void aStoryHeldForASecondOnlyPausesAndTheReleaseDoesNotStepOn() throws Exception {
        viewMyTwoStatuses();
        View right = viewer().getView().findViewById(R.id.rightClick);

        // Both events share one down time, and the up event is stamped 1000 ms after it.
        long down = SystemClock.uptimeMillis();
        right.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1000); // the viewer times the hold by the wall clock
        right.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();

        // Still on "one": the hold only paused the story, and the release after it did not
        // advance.
        assertEquals("one", viewerText(R.id.textViewStatus));
    }

    /** Bob and Carol have posted; the tab lists them. Returns their names in the list's order. */
    private List<String> openTheOthersStatuses() throws Exception {
        post(bob, "from bob", "#2ecc71");
        post(carol, "from carol", "#9b59b6");
        openStatusTab();
        waitForRows(2);
        // The order is read from the screen because the tests do not fix it.
        return names(list(R.id.nonScrollRecentStatus));
    }

    @Test
    public void othersStatusesPlayUserAfterUserAndALeftTapGoesBackAUser() throws Exception {
        List<String> order = openTheOthersStatuses();
        String first = order.get(0), second = order.get(1);

        click(row(list(R.id.nonScrollRecentStatus), first));
        assertEquals(first, viewerText(R.id.textViewUserName));
        // The story shown belongs to the user whose row was tapped.
        assertEquals("from " + (first.equals("Bobby") ? "bob" : "carol"), viewerText(R.id.textViewStatus));
        // The reply row shows for other users' statuses.
        assertEquals(View.VISIBLE, viewer().getView().findViewById(R.id.linearLayoutReply).getVisibility());
        // Sent to the background, the app's saved state (the viewer's statuses with it) is parcelled.
        Bundle saved = new Bundle();
        // Writing the saved Bundle into a Parcel marshals every value in it, and a value that
        // cannot be parcelled makes the write throw and fails the test.
        homeController.pause().stop().saveInstanceState(saved);
        Parcel.obtain().writeBundle(saved);
        // Returns the activity to resumed, so the viewer continues afterwards.
        homeController.start().resume();

        // Past the first user's last story comes the next user.
        click(viewer().getView().findViewById(R.id.rightClick));
        assertEquals(second, viewerText(R.id.textViewUserName));
        // A left tap on the last user's first story goes back to the user before.
        click(viewer().getView().findViewById(R.id.leftClick));
        assertEquals(first, viewerText(R.id.textViewUserName));

        // Left alone, the stories run on to the end and the viewer closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8100));
        // Starting from the first user after the left tap, one timeout moves on to the second
        // user.
        assertEquals(second, viewerText(R.id.textViewUserName));
        // Each user has one story, so the next timeout ends the second user's story and closes the
        // viewer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8100));
        assertNull(viewer());
    }

    @Test
    public void aReplyToAStatusReachesItsOwnerAsAChatMessage() throws Exception {
        post(bob, "Guess where I am", "#0984e3");
        openStatusTab();
        waitForRows(1);
        click(row(list(R.id.nonScrollRecentStatus), "Bobby"));

        View root = viewer().getView();
        // Tapping reply opens the reply layout, headed with the owner's contact name.
        click(root.findViewById(R.id.linearLayoutReply));
        assertEquals(View.VISIBLE, root.findViewById(R.id.replyCommentLayout).getVisibility());
        assertEquals("Bobby", ((TextView) root.findViewById(R.id.textViewReplyUserName)).getText().toString());
        View send = root.findViewById(R.id.relativeLayoutSendOrRecordingButton);
        EditText input = root.findViewById(R.id.editTextEditReplyText);
        input.setText("   ");
        // With only spaces typed, the send button stays INVISIBLE (not GONE).
        assertEquals(View.INVISIBLE, send.getVisibility());
        input.setText(" The beach? ");
        // The padded text shows the send button, and the message is stored trimmed.
        assertEquals(View.VISIBLE, send.getVisibility());

        click(send);
        StubServer.waitFor(() -> "Reply sent".equals(ShadowToast.getTextOfLatestToast()));
        // After sending, the reply layout closes and the input is cleared.
        assertEquals(View.GONE, root.findViewById(R.id.replyCommentLayout).getVisibility());
        assertEquals("", input.getText().toString());

        // Reads the chat between bob and alice through the API as bob; the last message must be
        // the reply, with its message type checked as the given value.
        List<ChatArrayList> chat = StubServer.api().callGetChatApi(bob.getAccessToken(), "", alice.getUserId(), "0").execute().body().getData();
        ChatArrayList reply = chat.get(chat.size() - 1);
        assertEquals("7", reply.getMessageType());
        assertEquals("The beach?", reply.getMessage());
        assertEquals(alice.getUserId(), reply.getSenderId());
    }

    @Test
    public void aLeftTapWithTheReplyOpenOnAUsersFirstStoryClosesItAndGoesBackAUser() throws Exception {
        String first = openTheOthersStatuses().get(0);
        click(row(list(R.id.nonScrollRecentStatus), first));
        // Each user has one story, so a right tap moves to the second user's first story, where
        // the reply is then opened.
        click(viewer().getView().findViewById(R.id.rightClick));
        click(viewer().getView().findViewById(R.id.linearLayoutReply));

        click(viewer().getView().findViewById(R.id.leftClick));

        // The left tap both closes the reply layout and moves back to the first user.
        assertEquals(first, viewerText(R.id.textViewUserName));
        assertEquals(View.GONE, viewer().getView().findViewById(R.id.replyCommentLayout).getVisibility());
    }

    @Test
    public void searchFiltersByNameAndItsViewerReturnsToTheSearch() throws Exception {
        openTheOthersStatuses();

        // The search button belongs to HomeActivity, not the tab fragment, so it is looked up on
        // home.
        click(home.findViewById(R.id.imageViewSearchButton));
        RecentStatusSearchFragment search = (RecentStatusSearchFragment) fragment(RecentStatusSearchFragment.TAG);
        ListView results = search.getView().findViewById(R.id.recyclerViewRecentCallSearch);
        // Both users are listed before anything is typed.
        assertEquals(2, results.getAdapter().getCount());
        ((EditText) search.getView().findViewById(R.id.editTextSearch)).setText("cA");
        // Lets the filter apply before the rows are read.
        idle();
        assertEquals(Arrays.asList("Caz"), names(results));
        // The cancel icon shows while there is search text.
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.imageViewCancel).getVisibility());

        click(row(results, "Caz"));
        assertEquals("Caz", viewerText(R.id.textViewUserName));
        assertEquals("from carol", viewerText(R.id.textViewStatus));
        // Back from a viewer opened from search returns to the search, not to the tab.
        click(viewer().getView().findViewById(R.id.imageViewBackButton));
        assertNull(viewer());
        assertTrue(search.isVisible());

        click(search.getView().findViewById(R.id.imageViewCancel));
        // Cancel clears the filter and brings back both rows.
        assertEquals(2, names(results).size());
    }

    @Test
    public void deletingMyStatusesRemovesThemHereAndOnTheServer() throws Exception {
        post(alice, "first", "#1abc9c");
        post(alice, "second", "#e67e22");
        openStatusTab();
        StubServer.waitFor(() -> view(R.id.imageViewMoreOption).getVisibility() == View.VISIBLE);

        // More options opens the delete list for own statuses.
        click(view(R.id.imageViewMoreOption));
        DeleteStatusFragment delete = (DeleteStatusFragment) fragment(DeleteStatusFragment.TAG);
        RecyclerView rows = delete.getView().findViewById(R.id.recyclerViewMyStatus);
        // The RecyclerView needs a pass of the looper to lay out its rows.
        idle();
        assertEquals(2, rows.getChildCount());
        // Rows are in posting order, so "first" comes first.
        assertEquals("first", text(rows.getChildAt(0), R.id.textViewStoryText));

        click(rows.getChildAt(0).findViewById(R.id.imageViewDeleteOption));
        // Waits until the adapter has dropped the deleted row.
        StubServer.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Status deleted", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals("second", text(rows.getChildAt(0), R.id.textViewStoryText));
        // The server keeps only "second" after the first delete.
        List<StatusArrayList> left = serverStatuses(alice).getMystatus().getDetail();
        assertEquals(1, left.size());
        assertEquals("second", left.get(0).getStatusText());

        click(rows.getChildAt(0).findViewById(R.id.imageViewDeleteOption));
        StubServer.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // Once the last status is gone, the server reports an empty status type for Alice.
        assertEquals("", serverStatuses(alice).getMystatus().getStatusType());

        // Back on the tab (drawn from the cache first), the emptied own status shows the add badge.
        click(delete.getView().findViewById(R.id.imageViewBackButton));
        StubServer.waitFor(() -> statusTab() != null && view(R.id.ImageViewAddStory).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.layoutStoryBackground).getVisibility());
        // With no own status, the tab shows the profile image together with the add badge.
        assertEquals(View.VISIBLE, view(R.id.imageViewMyStatus).getVisibility());
        assertEquals(View.GONE, view(R.id.imageViewMoreOption).getVisibility());
    }

    @Test
    public void aRejectedTokenOnDeleteLogsOutEvenOnceTheUserHasLeftTheScreen() throws Exception {
        post(alice, "first", "#1abc9c");
        openStatusTab();
        StubServer.waitFor(() -> view(R.id.imageViewMoreOption).getVisibility() == View.VISIBLE);
        click(view(R.id.imageViewMoreOption));
        RecyclerView rows = fragment(DeleteStatusFragment.TAG).getView().findViewById(R.id.recyclerViewMyStatus);
        idle();
        // Every later call gets a 400 reply for the rest of the test.
        StubServer.answerEveryCallWith(400);

        // Back comes before the server's reply.
        rows.getChildAt(0).findViewById(R.id.imageViewDeleteOption).performClick();
        home.onBackPressed();
        // The activity finishing marks the logout path.
        StubServer.waitFor(() -> home.isFinishing());

        assertTrue(ShadowToast.showedToast("HTTP 400"));
        // The default is true, so reading false shows that the login flag was written as false.
        assertFalse(SharedPreference.getInstance(app).getBoolean("isUserLogin", true));
        // After logout the next activity started is SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers

    private void post(User user, String text, String colour) throws Exception {
        // Each form field is sent as a text/plain part; callAddStory gets null as its third
        // argument.
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("status_type", RequestBody.create(MediaType.parse("text/plain"), "text"));
        fields.put("status_text", RequestBody.create(MediaType.parse("text/plain"), text));
        fields.put("status_text_color", RequestBody.create(MediaType.parse("text/plain"), colour));
        // Checking for "success" makes a failed seed stop the test at this point.
        assertEquals("success", StubServer.api().callAddStory(user.getAccessToken(), fields, null).execute().body().getStatus());
    }

    private com.pelvonex.howzit.home.home_fragment.tab.status.model.StatusData serverStatuses(User user) throws Exception {
        RecentStatusParameter parameter = new RecentStatusParameter();
        // An empty list of other-user ids is sent, and callers read only getMystatus from the
        // reply.
        parameter.setOtherUserIds("");
        return StubServer.api().callGetCurrentStoryApi(user.getAccessToken(), parameter).execute().body().getData();
    }

    private void openStatusTab() {
        // setup runs create, start and resume, and each call replaces home with a new activity.
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        // Drains the activity's startup work before the tab is switched.
        idle();
        // Tab index 1 is the status tab.
        tab(1);
    }

    private void tab(int position) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(position).select();
        idle();
    }

    private void waitForRows(int count) {
        // getChildCount counts the rows the ListView has laid out, so the wait passes only with
        // that many rows on screen.
        StubServer.waitFor(() -> statusTab() != null && list(R.id.nonScrollRecentStatus).getChildCount() == count);
    }

    /**
     * Returns the first visible RecentStatusFragment, or null while another fragment covers it,
     * which tests use as "the tab is back".
     */
    private RecentStatusFragment statusTab() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentStatusFragment && f.isVisible()) {
                return (RecentStatusFragment) f;
            }
        }
        return null;
    }

    private Fragment fragment(String tag) {
        // Returns null when no fragment has the tag, which several tests assert.
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private StatusViewFragment viewer() {
        // Idles first so that pending fragment transactions are committed before the lookup.
        idle();
        return (StatusViewFragment) fragment(StatusViewFragment.TAG);
    }

    private String viewerText(int id) {
        return ((TextView) viewer().getView().findViewById(id)).getText().toString();
    }

    private View view(int id) {
        // Needs the tab to be visible: otherwise statusTab is null and this throws, so callers
        // wait for the tab first.
        return statusTab().getView().findViewById(id);
    }

    private ListView list(int id) {
        return (ListView) view(id);
    }

    private static List<String> names(ListView list) {
        // Idles so the adapter has laid out its rows; only laid-out children are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.textViewStatusUsername));
        }
        return names;
    }

    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.textViewStatusUsername))) {
                // Returns the row's clickable layout rather than the row itself; a missing name
                // fails with an AssertionError that names it.
                return list.getChildAt(i).findViewById(R.id.linearLayoutStatus);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Button button(View parent, String label) {
        // A depth-first search that returns the first Button whose text equals the label.
        if (parent instanceof Button && label.contentEquals(((Button) parent).getText())) {
            return (Button) parent;
        }
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                Button found = button(((ViewGroup) parent).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so a dead view fails here.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
