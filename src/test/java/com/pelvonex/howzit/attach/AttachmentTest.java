/*
 * Robolectric tests that drive the chat screen's attachment routes from start to finish. Each test
 * starts a fresh stub server with a signed-in user through ChatScreen and opens the chat with the
 * contact. It then triggers a route by touch or tap and either runs the started screen or hands
 * back a result as Android would. Finally it checks both the new row in the chat list and the
 * message the server returns to the other user. Files are written to shared storage by deviceFile,
 * and media metadata and content rows are registered before the app looks them up.
 */
package com.pelvonex.howzit.attach;

import static com.pelvonex.howzit.attach.ChatScreen.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.chat.draw_text_on_image.edit_image.ImageEditActivity;
import com.pelvonex.howzit.chat.model.ChatArrayList;
import com.pelvonex.howzit.filepicker.activity.NormalFilePickActivity;
import com.pelvonex.howzit.filepicker.activity.VideoPickActivity;
import com.pelvonex.howzit.filepicker.filter.entity.VideoFile;
import com.pelvonex.howzit.testsupport.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Attachments sent from Alice's chat with Bob, each as Alice reaches it (the chooser row
 * or button, the picker, the result handed back as Android hands it to onActivityResult), checked
 * by the row shown and by what the server stored for Bob.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentTest {

    @Before
    public void setUp() throws Exception {
        ChatScreen.setUp();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void holdingTheRecordButtonSendsAVoiceNote() throws Exception {
        openChatWithBob();
        // The press and the release reach this view as raw touch events, because recording starts
        // on the press and ends on the release, not on a click.
        View button = chat.getView().findViewById(R.id.record_button);
        touch(button, MotionEvent.ACTION_DOWN);
        // the device's recorder writes the recording while the button is held
        File recording = new File(Environment.getExternalStorageDirectory(), "recording.mp3");
        // deviceFile writes 3000 patterned bytes to a side file. Copying them to the recording
        // path gives the final assertion known bytes to compare with the download.
        byte[] voice = Files.readAllBytes(deviceFile("voice.tmp", 3000).toPath());
        Files.write(recording.toPath(), voice);
        // Advancing the main looper's clock by 2500 ms is how long the button is held. The
        // expected toast and row show this as 00:02, whole seconds with the fraction dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        touch(button, MotionEvent.ACTION_UP);

        // lastRowOnceShown(0) waits until the list has more than zero rows and returns the last
        // one laid out, so an asynchronous send has time to land.
        View row = lastRowOnceShown(0);
        assertEquals("Recorded Time : 00:02", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(row, R.id.llAudioVideoLayout));
        assertEquals("00:02", text(row, R.id.tvDurationSend));
        ChatArrayList stored = lastOnServer();
        assertEquals("10", stored.getMessageType());
        assertEquals("00:02", stored.getDuration());
        // The server must hold exactly the bytes that were written at the recording path.
        assertArrayEquals(voice, download(stored.getFileUrl()));
    }

    @Test
    public void releasingTheRecordButtonWithinASecondFreesTheRecorder() throws Exception {
        openChatWithBob();
        View button = chat.getView().findViewById(R.id.record_button);
        touch(button, MotionEvent.ACTION_DOWN);
        // The recorder is a private field of the chat fragment. It is read by reflection so its
        // state can be checked right after the press.
        Field field = ChatFragment.class.getDeclaredField("myAudioRecorder");
        field.setAccessible(true);
        MediaRecorder recorder = (MediaRecorder) field.get(chat);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        // 300 ms is under the one second the test name gives. The release is therefore expected to
        // send nothing, show the hint toast and leave the recorder released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(button, MotionEvent.ACTION_UP);
        idle();

        assertEquals("Hold To record, Release to send", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void aPhotoFromTheCameraGoesThroughTheEditorAndIsSent() throws Exception {
        // Registering an activity for ACTION_IMAGE_CAPTURE lets a package-manager query for the
        // capture intent resolve to something.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        openChatWithBob();

        tap(R.id.imageViewCameraButton);
        Intent capture = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera app writes its photo to the file behind the content URI it was given
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(photo)) {
            // A real 320 by 240 JPEG at quality 90 gives the editor and thumbnail steps decodable
            // image data.
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        giveBack(capture, Activity.RESULT_OK, null);

        Intent edit = started();
        // The capture result is expected to open the image editor with its paint-mode extra set to
        // true.
        assertTrue(edit.getBooleanExtra("EXTRA_IS_PAINT_MODE", false));
        runForResult(edit, ImageEditActivity.class, editor -> editor.findViewById(R.id.textViewDone).performClick());

        View row = lastRowOnceShown(0);
        assertTrue(shown(row, R.id.imgMsgSend1));
        // The photo upload can finish after the row appears, so the test polls until the newest
        // stored message has type 2. A failed fetch counts as not yet.
        StubServer.waitFor(() -> {
            try {
                return "2".equals(lastOnServer().getMessageType());
            } catch (IOException e) {
                return false;
            }
        });
        ChatArrayList stored = lastOnServer();
        // For the photo and its thumbnail, only non-empty downloads are checked, not their bytes.
        assertTrue(download(stored.getFileUrl()).length > 0);
        assertTrue(download(stored.getThumbUrl()).length > 0);
    }

    @Test
    public void aDocumentPickedFromTheDeviceIsSent() throws Exception {
        // deviceFile creates the Download directory and a 2048-byte file inside it, so the picker
        // can list the file by name.
        File doc = deviceFile("Download/minutes.pdf", 2048);
        openChatWithBob();

        tap(R.id.linearLayoutDocument);
        Intent pick = started();
        assertEquals(NormalFilePickActivity.class.getName(), pick.getComponent().getClassName());
        // tapFile waits for the picker's list, taps the row named minutes.pdf and then Done.
        // runForResult then hands the picker's result back to the chat.
        runForResult(pick, NormalFilePickActivity.class, picker -> tapFile(picker, "minutes.pdf"));

        View row = lastRowOnceShown(0);
        assertTrue(shown(row, R.id.linearLayoutSendFile));
        assertEquals("pdf", text(row, R.id.tvFileTypeSend));
        // 2048 bytes divided by 1024 gives the 2.0 KB shown in the row.
        assertEquals("2.0 KB", text(row, R.id.tvFileSizeSend));
        ChatArrayList stored = lastOnServer();
        assertEquals("11", stored.getMessageType());
        assertArrayEquals(Files.readAllBytes(doc.toPath()), download(stored.getFileUrl()));
    }

    @Test
    public void anAudioFileUpTo8MbIsSentWithItsDuration() throws Exception {
        File song = deviceFile("Music/song.mp3", 4096);
        // The shadow answers a duration query for this path with 65000 ms. The row shows this as
        // 01:05, because 65 s is one minute and five seconds.
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // PickedRow serves one cursor row under the media authority, so a query on the returned
        // URI yields the file's path in the DATA column.
        Uri picked = PickedRow.install("media", new String[]{MediaStore.Audio.Media.DATA}, song.getPath());
        openChatWithBob();

        tap(R.id.linearLayoutAudio);
        giveBack(started(), Activity.RESULT_OK, new Intent().setData(picked));

        View row = lastRowOnceShown(0);
        assertTrue(shown(row, R.id.llAudioVideoLayout));
        assertEquals("01:05", text(row, R.id.tvDurationSend));
        ChatArrayList stored = lastOnServer();
        assertEquals("8", stored.getMessageType());
        assertArrayEquals(Files.readAllBytes(song.toPath()), download(stored.getFileUrl()));
    }

    @Test
    public void anAudioFileOf9MbIsRefused() throws Exception {
        // 9 × 1024 × 1024 = 9,437,184 bytes, which is over the 8 MB that the accepting test's name
        // allows.
        File big = deviceFile("Music/long.mp3", 9 * 1024 * 1024);
        Uri picked = PickedRow.install("media", new String[]{MediaStore.Audio.Media.DATA}, big.getPath());
        openChatWithBob();

        tap(R.id.linearLayoutAudio);
        giveBack(started(), Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals("Can't Upload sorry file size is large", ShadowToast.getTextOfLatestToast());
        // A refused file means no row and nothing stored, so the server answers the other user's
        // chat fetch with Not Found.
        assertEquals(0, rows());
        assertEquals("Not Found", StubServer.api().callGetChatApi(bob.getAccessToken(), "", alice.getUserId(), "0").execute().body().getMessage());
    }

    @Test
    public void aPickedVideoIsSentWithItsThumbnail() throws Exception {
        File clip = deviceFile("DCIM/clip.mp4", 5000);
        // A duration of 4000 ms gives the 00:04 shown. The width, height and a frame registered at
        // 2,000,000 µs (2 s) make frame lookups at that time return an 80 by 60 bitmap.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "80");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "60");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 2000000L, Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888));
        openChatWithBob();

        tap(R.id.linearLayoutCamera);
        Intent pick = started();
        assertEquals(VideoPickActivity.class.getName(), pick.getComponent().getClassName());
        // The video picker runs and the clip is chosen by name, the same way as in the document
        // test.
        runForResult(pick, VideoPickActivity.class, picker -> tapFile(picker, "clip.mp4"));

        View row = lastRowOnceShown(0);
        assertTrue(shown(row, R.id.relativeVideoLayout));
        assertEquals("00:04", text(row, R.id.txtVideoDurationSend));
        ChatArrayList stored = lastOnServer();
        assertEquals("9", stored.getMessageType());
        assertArrayEquals(Files.readAllBytes(clip.toPath()), download(stored.getFileUrl()));
        assertTrue(download(stored.getThumbUrl()).length > 0);
    }

    @Test
    public void aVideoThatCannotBeCompressedEndsTheLoaderWithAnError() throws Exception {
        openChatWithBob();

        tap(R.id.linearLayoutCamera);
        // the picked video is gone from the device by the time the compressor reads it
        VideoFile gone = new VideoFile();
        // A path is set but no file is ever written there, so the compression step has nothing to
        // read.
        gone.setPath(new File(Environment.getExternalStorageDirectory(), "DCIM/gone.mp4").getPath());
        ArrayList<VideoFile> picked = new ArrayList<>(List.of(gone));
        // The picked list is handed back under the ResultPickVideo extra without running the
        // picker screen.
        giveBack(started(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickVideo", picked));

        // The latest dialog is the loader. The test waits for it to close before checking the
        // error toast and that no row was added.
        StubServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loader
        assertEquals(app.getString(R.string.opps_something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows());
    }

    @Test
    public void aPlaceFromTheAutocompleteIsSentAsALocation() throws Exception {
        openChatWithBob();

        tap(R.id.linearLayoutLocation);
        Intent place = started();
        runForResult(place, com.google.android.libraries.places.widget.AutocompleteActivity.class, screen -> {
            // The test fills the autocomplete screen's fields, which it finds by tag, then presses
            // the last child of that screen's first layout.
            View content = screen.findViewById(android.R.id.content);
            ((EditText) content.findViewWithTag("Name")).setText("Joe's Diner");
            ((EditText) content.findViewWithTag("Address")).setText("1 Long St, Cape Town");
            ((EditText) content.findViewWithTag("Latitude")).setText("-33.92");
            ((EditText) content.findViewWithTag("Longitude")).setText("18.42");
            android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) content).getChildAt(0);
            layout.getChildAt(layout.getChildCount() - 1).performClick();
        });

        View row = lastRowOnceShown(0);
        assertTrue(shown(row, R.id.llLocationSend));
        assertEquals("1 Long St, Cape Town", text(row, R.id.tvLocationSend));
        ChatArrayList stored = lastOnServer();
        assertEquals("4", stored.getMessageType());
        // The location message body is JSON. Latitude comes back as a string, so it is parsed and
        // compared within 1e-9.
        org.json.JSONObject json = new org.json.JSONObject(stored.getMessage());
        assertEquals(-33.92, Double.parseDouble(json.getString("latitude")), 1e-9);
        // The stored title is expected without the apostrophe that was typed into the name field.
        assertEquals("Joes Diner", json.getString("address_title"));
    }

    @Test
    public void aContactFromThePickerIsSent() throws Exception {
        // The contacts authority's single row carries a display name and a number that contains
        // spaces.
        Uri picked = PickedRow.install("com.android.contacts",
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER},
                "Plumber Pete", "021 555 0101");
        openChatWithBob();

        tap(R.id.linearLayoutContact);
        giveBack(started(), Activity.RESULT_OK, new Intent().setData(picked));

        View row = lastRowOnceShown(0);
        assertTrue(shown(row, R.id.llContactSend));
        assertEquals("Plumber Pete", text(row, R.id.tvContactNameSend));
        // Both the row and the stored JSON expect the number with its spaces removed, so 021 555
        // 0101 becomes 0215550101.
        assertEquals("0215550101", text(row, R.id.tvContactNumberSend));
        ChatArrayList stored = lastOnServer();
        assertEquals("3", stored.getMessageType());
        assertEquals("0215550101", new org.json.JSONObject(stored.getMessage()).getString("phone"));
    }

    /** A finger going down on, or lifting from, the view. */
    private static void touch(View view, int action) {
        // Down time and event time are both the current time, the point (10, 10) lies inside the
        // view, and the meta state is 0. Dispatching straight to the view reaches its touch
        // handling without a real screen.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }
}
