/*
 * Checks the own profile screen, opened the way the home menu opens it, against the user the stub
 * server logs in as Alice. startHome and cropPicture are static so GroupCreateTest can reuse them:
 * startHome connects the Sinch service before building HomeActivity, and cropPicture completes the
 * image crop flow that a screen has started for a result. The tests cover showing the stored user
 * and caching the picture file, uploading a cropped picture, opening the picture full size, and
 * editing the status. Where it applies, each compares the screen, the user stored in
 * SharedPreference and the stub server's copy.
 */
package com.pelvonex.howzit.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.crop_image.CropImageActivity;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.profile.profile_status.StatusFragment;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.testsupport.FileImageDecoderShadow;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.user_detail.view_image.UserVIewImageActivity;
import com.pelvonex.howzit.utility.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The own profile, opened as the home menu's "Profile" does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class ProfileTest {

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
        home = startHome();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    static HomeActivity startHome() {
        StubServer.connectSinchService();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waiting on an always-true condition lets work the activity queued during setup run
        // before the tests read the screen.
        StubServer.waitFor(() -> true);
        return home;
    }

    /**
     * Opens ProfileFragment without animation and waits until its contact number view exists
     * before returning the fragment.
     */
    private ProfileFragment openProfile() {
        home.replaceFragmentWithoutAnimationFragment(new ProfileFragment(), ProfileFragment.TAG, true);
        StubServer.waitFor(() -> home.findViewById(R.id.textViewContactNo) != null);
        return (ProfileFragment) home.getSupportFragmentManager().findFragmentByTag(ProfileFragment.TAG);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Picks a picture in the crop screen the host started for a result and crops it; the crop's
     * result goes back to the host as Android would return it.
     */
    static void cropPicture(Activity host) throws Exception {
        // A real 700 by 700 PNG on disk gives the crop screen an actual file to decode.
        File picture = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The host must already have started CropImageActivity for a result; otherwise there is no
        // request to read and this fails.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), request.intent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        // The crop screen in turn asks for a picture, and the temp file is returned as a RESULT_OK
        // answer to that request.
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The Crop button is found by its label in the crop screen's view tree; tapping it must
        // finish the crop screen.
        button((ViewGroup) crop.getWindow().getDecorView(), "Crop").performClick();
        assertTrue(crop.isFinishing());
        // The crop screen's result code and intent are handed back to the host against its
        // original request intent.
        shadowOf(host).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals label, returning
     * null if there is none. A matching subtree is searched twice: once to test for a match and
     * once to return it.
     */
    private static Button button(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && label.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && button((ViewGroup) child, label) != null) {
                return button((ViewGroup) child, label);
            }
        }
        return null;
    }

    @Test
    public void profileShowsTheStoredUserAndKeepsThePictureOnDisk() {
        // The cached picture's path is fixed and named after the user's filename. Deleting it
        // first means the later exists wait proves the profile wrote the file.
        File cached = new File("/sdcard/Howzit/media/Howzit Profile/", alice.getFilename());
        cached.delete();
        // External storage is reported as mounted so the profile can save the picture there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openProfile();

        // The name is shown as the first and last name joined with no space between them.
        assertEquals(alice.getFirstName() + alice.getLastName(), text(R.id.textViewUserName));
        assertEquals("+27 0820000001", text(R.id.textViewContactNo));
        assertEquals(alice.getStatus(), text(R.id.textViewStatus));
        StubServer.waitFor(cached::exists);
        assertNotNull(((android.widget.ImageView) home.findViewById(R.id.ImageViewProfile)).getDrawable());
    }

    @Test
    public void aNewPictureIsCroppedUploadedAndStored() throws Exception {
        openProfile();
        home.findViewById(R.id.imageViewEditProfile).performClick();
        cropPicture(home);

        // Waits until the stored user's image differs from the one at login, meaning the upload's
        // result has been saved.
        StubServer.waitFor(() -> !alice.getImage().equals(SharedPreference.getInstance(app).getUser().getImage()));
        assertEquals("Profile picture updated", ShadowToast.getTextOfLatestToast());
        User stored = SharedPreference.getInstance(app).getUser();
        User onServer = StubServer.user("device-alice");
        // The stored image, thumbnail and filename must all match the server's new values, and the
        // thumbnail must differ from the full image.
        assertEquals(onServer.getImage(), stored.getImage());
        assertEquals(onServer.getThumb(), stored.getThumb());
        assertEquals(onServer.getFilename(), stored.getFilename());
        assertNotEquals(stored.getImage(), stored.getThumb());
    }

    @Test
    public void tappingThePictureOpensItFullSize() {
        openProfile();
        home.findViewById(R.id.ImageViewProfile).performClick();

        // The viewer receives the image as "UserImage" and the file name as "AvatarFileName";
        // building it shows it can start from that intent.
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(UserVIewImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(alice.getImage(), viewer.getStringExtra("UserImage"));
        assertEquals(alice.getFilename(), viewer.getStringExtra("AvatarFileName"));
        Robolectric.buildActivity(UserVIewImageActivity.class, viewer).setup();
    }

    @Test
    public void theStatusIsEditedOnTheServerAndShownBackOnTheProfile() throws Exception {
        openProfile();
        home.findViewById(R.id.imageViewEditStatus).performClick();
        StubServer.waitFor(() -> home.findViewById(R.id.editTextStatus) != null);
        EditText status = home.findViewById(R.id.editTextStatus);
        // The status editor starts out filled with the current status.
        assertEquals(alice.getStatus(), status.getText().toString());

        // The status is typed with surrounding spaces, and it is expected trimmed on screen, in
        // the stored user and on the server.
        status.setText("  Out hiking  ");
        home.findViewById(R.id.textViewOk).performClick();

        // The wait ends once StatusFragment is gone, after which the toast and the profile's
        // status text are checked.
        StubServer.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(StatusFragment.TAG) == null);
        assertEquals("Status updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Out hiking", text(R.id.textViewStatus));
        assertEquals("Out hiking", SharedPreference.getInstance(app).getUser().getStatus());
        assertEquals("Out hiking", StubServer.user("device-alice").getStatus());
    }
}
