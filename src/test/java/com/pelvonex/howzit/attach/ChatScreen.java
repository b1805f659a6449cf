package com.pelvonex.howzit.attach;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.chat.model.ChatArrayList;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.testsupport.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Alice's chat with Bob as she reaches it, and what the attachment tests do there: tap, run the
 * screen the app starts and hand its result back as Android does, read the rows and the server.
 */
final class ChatScreen {

    static Application app;
    static User alice, bob;
    static HomeActivity home;
    static ChatFragment chat;

    /**
     * A fresh server, Alice logged in on this device (the seed users her contacts), every
     * permission the chat asks for granted.
     */
    static void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        bob = StubServer.user("device-bob");
        alice = StubServer.login("device-alice");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION);
        // the call service the screens bind, as the device connects it
        StubServer.connectSinchService();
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

}
