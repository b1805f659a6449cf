package com.pelvonex.howzit.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.model.send_message.SendMessageParameter;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateParameter;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.utility.Constant;
import com.pelvonex.howzit.video_call.SinchService;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the home and contact tests share: opening home as a logged-in user, other users writing
 * through the server, and reading / tapping what is on screen.
 */
public final class HomeSupport {

    private HomeSupport() {
    }

    /** Logs alice in (contacts = the other seed users) and opens HomeActivity as the splash does. */
    public static HomeActivity openHome() throws Exception {
        StubServer.login("device-alice");
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Plays the host's part for every screen: BaseActivity's bindService reaches SinchService, and
     * the permissions HomeActivity asks for are granted.
     */
    public static void device() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.connectSinchService();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /** The user of that device sends a text to a user (or, with isGroup, to a group) through the server. */
    public static void send(String fromDevice, String to, boolean isGroup, String text) throws Exception {
        SendMessageParameter parameter = new SendMessageParameter();
        parameter.setMessage(text);
        parameter.setMessageType("1");
        parameter.setReceiverUserId(isGroup ? "" : to);
        parameter.setGroupId(isGroup ? to : "");
        StubServer.api().callSendMessageApi(StubServer.user(fromDevice).getAccessToken(), parameter).execute();
    }

    /** A second device's socket, online as that device's user. */
    public static Socket socketOf(String deviceId) throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        Socket socket = IO.socket(Constant.getSocketUrl(), options);
        socket.connect();
        socket.emit("online", new JSONObject().put("userId", StubServer.user(deviceId).getUserId()));
        return socket;
    }

    public static Fragment top(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.relativeLayoutFragmentMainContainer);
    }

    public static Fragment tab(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.relativeLayoutHomeFragmentContainer);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns its row at that position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user names shown in a list's rows (textViewUserName). */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.textViewUserName)).getText().toString());
        }
        return names;
    }

    /** Taps the item with that title in the popup menu on screen. */
    public static void pickMenuItem(Activity activity, String title) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        List<View> views = windows.getViews();
        ListView list = listIn(views.get(views.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Whether the server tells that device's user that this user is "online" or "offline". */
    public static String presenceSeenBy(String deviceId, String userId) {
        try {
            return StubServer.api().callGetChatApi(StubServer.user(deviceId).getAccessToken(), "", userId, "0")
                    .execute().body().getIsOnline();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The owner creates a group with these members through the server; returns its id. */
    public static String group(String ownerDevice, String name, String... memberIds) throws Exception {
        GroupCreateParameter parameter = new GroupCreateParameter();
        parameter.setGroupName(name);
        parameter.setGroupMember(new ArrayList<>(Arrays.asList(memberIds)));
        return StubServer.api().callGroupCreateApi(StubServer.user(ownerDevice).getAccessToken(), parameter)
                .execute().body().getData().getGroupId();
    }
}
