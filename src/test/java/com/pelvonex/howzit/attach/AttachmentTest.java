package com.pelvonex.howzit.attach;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.chat.draw_text_on_image.edit_image.ImageEditActivity;
import com.pelvonex.howzit.chat.model.ChatArrayList;
import com.pelvonex.howzit.filepicker.activity.NormalFilePickActivity;
import com.pelvonex.howzit.filepicker.activity.VideoPickActivity;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.video_call.SinchService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/**
 * CH4–CH10: attachments sent from Alice's chat with Bob, each as Alice reaches it (the chooser row
 * or button, the picker, the result handed back as Android hands it to onActivityResult), checked
 * by the row shown and by what the server stored for Bob.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentTest {

    static Application app;
    static User alice, bob;
    static HomeActivity home;
    static ChatFragment chat;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        bob = StubServer.user("device-bob");
        alice = StubServer.login("device-alice");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION);
        // the call service the screens bind, as the device connects it
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SinchService.class),
                Robolectric.setupService(SinchService.class).onBind(null));
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Alice's chat with Bob, opened as a contact row opens it.
     */
    static void openChatWithBob() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.replaceFragmentFragment(ChatFragment.newInstance("", "Bob Brown", bob.getUserId(), "0", "", "0"), ChatFragment.TAG, false);
        idle();
        chat = (ChatFragment) home.getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG);
        StubServer.waitFor(() -> chat.getView().findViewById(R.id.cardViewHowzit).getVisibility() == View.VISIBLE
                || rows() > 0);
        drainStarted();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(int id) {
        chat.getView().findViewById(id).performClick();
        idle();
    }

    static void drainStarted() {
        while (shadowOf(home).getNextStartedActivity() != null) {
            // activities started on the way in (none of this test's concern)
        }
    }

    /**
     * The next activity the app started from the chat.
     */
    static Intent started() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /**
     * Runs the started screen, lets the user act on it, and hands its result back to the chat.
     */
    static <T extends Activity> void runForResult(Intent request, Class<T> screen, java.util.function.Consumer<T> user) {
        T activity = Robolectric.buildActivity(screen, request).setup().get();
        user.accept(activity);
        idle();
        assertTrue(activity.isFinishing());
        giveBack(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    static void giveBack(Intent request, int resultCode, Intent data) {
        shadowOf(home).receiveResult(request, resultCode, data);
        idle();
    }

    static RecyclerView list() {
        return chat.getView().findViewById(R.id.recylerViewChat);
    }

    static int rows() {
        return list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
    }

    /**
     * The view of the row at the adapter position, laid out on screen.
     */
    static View row(int position) {
        RecyclerView list = list();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View lastRowOnceShown(int before) {
        StubServer.waitFor(() -> rows() > before);
        return row(rows() - 1);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The newest message of Alice's chat as Bob gets it from the server.
     */
    static ChatArrayList lastOnServer() throws IOException {
        ArrayList<ChatArrayList> data = StubServer.api().callGetChatApi(bob.getAccessToken(), "", alice.getUserId(), "0").execute().body().getData();
        return data.get(data.size() - 1);
    }

    static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * A file on the device's shared storage.
     */
    static File deviceFile(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 31);
        }
        Files.write(file.toPath(), bytes);
        return file;
    }

    static void tapFile(Activity picker, String name) {
        RecyclerView files = picker.findViewById(R.id.recyclerViewFiles);
        StubServer.waitFor(() -> files.getAdapter().getItemCount() > 0);
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 1080, 1920);
        for (int i = 0; i < files.getChildCount(); i++) {
            View child = files.getChildAt(i);
            if (((TextView) child.findViewById(R.id.textViewFileName)).getText().toString().equals(name)) {
                child.performClick();
                idle();
                picker.findViewById(R.id.textViewDone).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * The single row a picker's content URI stands for (the media store's audio row, the
     * address book's phone row).
     */
    public static class PickedRow extends ContentProvider {
        static String[] columns;
        static Object[] values;

        static Uri install(String authority, String[] columns, Object... values) {
            PickedRow.columns = columns;
            PickedRow.values = values;
            Robolectric.setupContentProvider(PickedRow.class, authority);
            return Uri.parse("content://" + authority + "/picked/1");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void ch4HoldingTheRecordButtonSendsAVoiceNote() throws Exception {
        openChatWithBob();
        View button = chat.getView().findViewById(R.id.record_button);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the device's recorder writes the recording while the button is held
        File recording = new File(Environment.getExternalStorageDirectory(), "recording.mp3");
        byte[] voice = Files.readAllBytes(deviceFile("voice.tmp", 3000).toPath());
        Files.write(recording.toPath(), voice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));

        View row = lastRowOnceShown(0);
        assertEquals("Recorded Time : 00:02", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(row, R.id.llAudioVideoLayout));
        assertEquals("00:02", text(row, R.id.tvDurationSend));
        ChatArrayList stored = lastOnServer();
        assertEquals("10", stored.getMessageType());
        assertEquals("00:02", stored.getDuration());
        assertArrayEquals(voice, download(stored.getFileUrl()));
    }

    @Test
    public void ch5APhotoFromTheCameraGoesThroughTheEditorAndIsSent() throws Exception {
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
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        giveBack(capture, Activity.RESULT_OK, null);

        Intent edit = started();
        assertTrue(edit.getBooleanExtra("EXTRA_IS_PAINT_MODE", false));
        runForResult(edit, ImageEditActivity.class, editor -> editor.findViewById(R.id.textViewDone).performClick());

        View row = lastRowOnceShown(0);
        assertTrue(shown(row, R.id.imgMsgSend1));
        StubServer.waitFor(() -> {
            try {
                return "2".equals(lastOnServer().getMessageType());
            } catch (IOException e) {
                return false;
            }
        });
        ChatArrayList stored = lastOnServer();
        assertTrue(download(stored.getFileUrl()).length > 0);
        assertTrue(download(stored.getThumbUrl()).length > 0);
    }

    @Test
    public void ch6ADocumentPickedFromTheDeviceIsSent() throws Exception {
        File doc = deviceFile("Download/minutes.pdf", 2048);
        openChatWithBob();

        tap(R.id.linearLayoutDocument);
        Intent pick = started();
        assertEquals(NormalFilePickActivity.class.getName(), pick.getComponent().getClassName());
        runForResult(pick, NormalFilePickActivity.class, picker -> tapFile(picker, "minutes.pdf"));

        View row = lastRowOnceShown(0);
        assertTrue(shown(row, R.id.linearLayoutSendFile));
        assertEquals("pdf", text(row, R.id.tvFileTypeSend));
        assertEquals("2.0 KB", text(row, R.id.tvFileSizeSend));
        ChatArrayList stored = lastOnServer();
        assertEquals("11", stored.getMessageType());
        assertArrayEquals(Files.readAllBytes(doc.toPath()), download(stored.getFileUrl()));
    }

    @Test
    public void ch7AnAudioFileUpTo8MbIsSentWithItsDuration() throws Exception {
        File song = deviceFile("Music/song.mp3", 4096);
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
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
    public void ch8APickedVideoIsSentWithItsThumbnail() throws Exception {
        File clip = deviceFile("DCIM/clip.mp4", 5000);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "80");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "60");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 2000000L, Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888));
        openChatWithBob();

        tap(R.id.linearLayoutCamera);
        Intent pick = started();
        assertEquals(VideoPickActivity.class.getName(), pick.getComponent().getClassName());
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
    public void ch9APlaceFromTheAutocompleteIsSentAsALocation() throws Exception {
        openChatWithBob();

        tap(R.id.linearLayoutLocation);
        Intent place = started();
        runForResult(place, com.google.android.libraries.places.widget.AutocompleteActivity.class, screen -> {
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
        org.json.JSONObject json = new org.json.JSONObject(stored.getMessage());
        assertEquals(-33.92, Double.parseDouble(json.getString("latitude")), 1e-9);
        assertEquals("Joes Diner", json.getString("address_title"));
    }

    @Test
    public void ch10AContactFromThePickerIsSent() throws Exception {
        Uri picked = PickedRow.install("com.android.contacts",
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER},
                "Plumber Pete", "021 555 0101");
        openChatWithBob();

        tap(R.id.linearLayoutContact);
        giveBack(started(), Activity.RESULT_OK, new Intent().setData(picked));

        View row = lastRowOnceShown(0);
        assertTrue(shown(row, R.id.llContactSend));
        assertEquals("Plumber Pete", text(row, R.id.tvContactNameSend));
        assertEquals("0215550101", text(row, R.id.tvContactNumberSend));
        ChatArrayList stored = lastOnServer();
        assertEquals("3", stored.getMessageType());
        assertEquals("0215550101", new org.json.JSONObject(stored.getMessage()).getString("phone"));
    }
}
