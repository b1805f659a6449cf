/*
 * Feeds push payloads straight into MyFirebaseMessagingService.onMessageReceived and checks what
 * the app posts to the notification manager shadow and which screens those notifications open.
 * Chat pushes are built by chatPush, and none is posted while the matching chat is marked open in
 * SharedPreference. Call pushes come from a real call: ringAlice registers Alice for managed push
 * and has a client for Bob call her. It then takes the single payload the local backend queued for
 * her and pushes it, after which SinchService posts the incoming call notification and plays the
 * ringtone. tapAction sends one action of that notification and builds the screen it starts, so
 * the answer and decline tests share the same ringing setup.
 */
package com.pelvonex.howzit.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.utility.SharedPreference;
import com.pelvonex.howzit.video_call.CallScreenActivity;
import com.pelvonex.howzit.video_call.IncomingCallScreenActivity;
import com.pelvonex.howzit.video_call.SinchService;
import com.sinch.android.rtc.LocalBackend;
import com.sinch.android.rtc.PushTokenRegistrationCallback;
import com.sinch.android.rtc.Sinch;
import com.sinch.android.rtc.SinchClient;
import com.sinch.android.rtc.SinchError;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallEndCause;
import com.sinch.android.rtc.calling.CallState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pushes reach the app's messaging service as FCM hands them over; call pushes ring through
 * SinchService, whose notification actions reach NotificationReceiver and the call screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private Application app;
    private User alice;
    private User bob;
    /**
     * The service interface connected in setUp; it is used to register Alice's push token and to
     * check that the client has started.
     */
    private SinchService.SinchServiceInterface sinch;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        LocalBackend.reset();
        app = RuntimeEnvironment.getApplication();
        alice = StubServer.login("device-alice");
        bob = StubServer.user("device-bob");
        sinch = StubServer.connectSinchService();
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Registers media info for the default ringtone URI with the media player shadow, so the
        // ringtone can be prepared and played while a call rings.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Delivers the map as the data of an FCM message, with a freshly set up service for each push.
     */
    private static void push(Map<String, String> data) {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("howzit@fcm.googleapis.com").setData(data).build());
    }

    /**
     * Builds a chat push: reference_id names the chat, is_group "1" marks a group chat named by
     * group_name, and user_id is always Bob's as the sender.
     */
    private Map<String, String> chatPush(String body, String referenceId, String isGroup, String groupName) {
        Map<String, String> data = new HashMap<>();
        data.put("body", body);
        data.put("title", "Bob Brown");
        data.put("notification_type", "1");
        data.put("reference_id", referenceId);
        data.put("is_group", isGroup);
        data.put("group_name", groupName);
        data.put("user_id", bob.getUserId());
        return data;
    }

    private static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void aChatPushIsNotifiedUnderTheContactNameUnlessThatChatIsOpen() {
        SharedPreference prefs = SharedPreference.getInstance(app);
        // Together these three preferences say Bob's one-to-one chat is on screen, so the push
        // that follows must post nothing.
        prefs.setBoolean("is_chat_page_open", true);
        prefs.setString("chat_open_id", bob.getUserId());
        prefs.setBoolean("is_group_chat", false);
        push(chatPush("Are you coming?", bob.getUserId(), "0", null));
        assertEquals(0, notifications.size());

        // With the chat page closed, the same push is posted. Its title is the name the app holds
        // for Bob's number, not the push's own title "Bob Brown".
        prefs.setBoolean("is_chat_page_open", false);
        push(chatPush("Are you coming?", bob.getUserId(), "0", null));
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("Contact 0820000002", title(n));
        assertEquals("Are you coming?", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // One posted chat notification leaves exactly one id stored under the "cancel_ids" key.
        assertEquals(1, prefs.getNotificationIDs("cancel_ids").size());

        // Tapping the notification starts HomeActivity, which must open ChatFragment with Bob's
        // contact name in its header.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        StubServer.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG) != null);
        ChatFragment chat = (ChatFragment) home.getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG);
        assertEquals("Contact 0820000002", ((TextView) chat.getView().findViewById(R.id.textViewUserName)).getText().toString());

        // A second chat's notification opens that chat, not the first one's.
        push(chatPush("Meet at 6", "g7", "1", "Team"));
        Notification group = null;
        // Scans every posted notification for the group one, titled with the sender name, " @ "
        // and the group name; if several match, the loop keeps the last.
        for (Notification posted : notifications.getAllNotifications()) {
            group = "Contact 0820000002 @ Team".equals(title(posted)) ? posted : group;
        }
        Intent groupTap = shadowOf(group.contentIntent).getSavedIntent();
        // The group tap intent must carry the group's own reference id and group flag, with the
        // group name as sender_name, rather than the first chat's values.
        assertEquals("g7", groupTap.getStringExtra("reference_id"));
        assertEquals("1", groupTap.getStringExtra("is_group"));
        assertEquals("Team", groupTap.getStringExtra("sender_name"));
    }

    @Test
    public void aNewTokenIsStoredAndHomeRegistersItForCallPushes() {
        // The new token is stored and flagged as new; the wait below holds until HomeActivity has
        // cleared that flag.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-2");
        assertEquals("token-2", SharedPreference.getInstance(app).getString("fcm_token"));
        assertTrue(SharedPreference.getInstance(app).getBoolean("is_new_fcm_token", false));

        Robolectric.buildActivity(HomeActivity.class).setup();
        StubServer.waitFor(() -> !SharedPreference.getInstance(app).getBoolean("is_new_fcm_token", true));
        assertTrue(sinch.isStarted());
    }

    /** Bob calls Alice while her app is not running: the call arrives as a push and rings. */
    private Call ringAlice() {
        // Registers Alice's push token with empty callbacks, so Bob's call reaches her as a queued
        // push payload.
        sinch.getManagedPush(alice.getUserId()).registerPushToken(new PushTokenRegistrationCallback() {
            @Override
            public void tokenRegistered() {
            }

            @Override
            public void tokenRegistrationFailed(SinchError error) {
            }
        });
        SinchClient bobsPhone = Sinch.getSinchClientBuilder().context(app).userId(bob.getUserId()).build();
        bobsPhone.start();
        Map<String, String> headers = new HashMap<>();
        headers.put("contact", bob.getPhone());
        Call call = bobsPhone.getCallClient().callUser(alice.getUserId(), headers);
        // Exactly one payload must have been queued for Alice; it is then handed to the messaging
        // service as FCM would deliver it.
        List<Map<String, String>> pushes = LocalBackend.takePushPayloads(alice.getUserId());
        assertEquals(1, pushes.size());
        push(pushes.get(0));
        // The call is returned still ringing, once the incoming call notification has been posted.
        StubServer.waitFor(() -> notifications.getNotification(SinchService.INCOMING_CALL_NOTIFICATION_ID) != null);
        return call;
    }

    private Object ringtone() {
        // Reads the mPlayer field of SinchService's static audio player; the tests expect it to be
        // non-null while ringing and null once an action has been tapped.
        return ReflectionHelpers.getField(SinchService.mAudioPlayer, "mPlayer");
    }

    @Test
    public void aCallPushRingsAndPostsTheIncomingCallNotification() {
        Call call = ringAlice();

        Notification n = notifications.getNotification(SinchService.INCOMING_CALL_NOTIFICATION_ID);
        assertEquals("Contact 0820000002", title(n));
        // Action index 0 is Decline and index 1 is Answer; tapAction callers rely on this order.
        assertEquals("Decline", n.actions[0].title.toString());
        assertEquals("Answer", n.actions[1].title.toString());
        // The full screen intent opens IncomingCallScreenActivity and carries the call's id under
        // "CALL_ID".
        Intent screen = shadowOf(n.fullScreenIntent).getSavedIntent();
        assertEquals(IncomingCallScreenActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(call.getCallId(), screen.getStringExtra("CALL_ID"));
        assertEquals(CallState.PROGRESSING, call.getState());
        assertNotNull(ringtone());
    }

    private IncomingCallScreenActivity tapAction(int action) throws Exception {
        // Sends the chosen action's PendingIntent and waits until an activity has been started. It
        // checks that the notification has been removed and the ringtone released, then builds the
        // incoming call screen from the started intent.
        PendingIntent intent = notifications.getNotification(SinchService.INCOMING_CALL_NOTIFICATION_ID).actions[action].actionIntent;
        intent.send();
        StubServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertNull(notifications.getNotification(SinchService.INCOMING_CALL_NOTIFICATION_ID));
        assertNull(ringtone());
        return Robolectric.buildActivity(IncomingCallScreenActivity.class, screen).setup().get();
    }

    @Test
    public void answerFromTheNotificationConnectsTheCall() throws Exception {
        Call call = ringAlice();
        IncomingCallScreenActivity incoming = tapAction(1);

        // Answering establishes the call, finishes the incoming screen and starts
        // CallScreenActivity in its place.
        StubServer.waitFor(() -> call.getState() == CallState.ESTABLISHED);
        assertTrue(incoming.isFinishing());
        assertEquals(CallScreenActivity.class.getName(), shadowOf(incoming).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineFromTheNotificationEndsTheCall() throws Exception {
        Call call = ringAlice();
        IncomingCallScreenActivity incoming = tapAction(0);

        StubServer.waitFor(() -> call.getState() == CallState.ENDED);
        // Declining ends the call on Bob's side with cause DENIED, and no call screen follows.
        assertEquals(CallEndCause.DENIED, call.getDetails().getEndCause());
        assertTrue(incoming.isFinishing());
        assertNull(shadowOf(incoming).getNextStartedActivity());
    }

    @Test
    public void theCallScreensAnswerShowTheCallAndHangUp() {
        Call call = ringAlice();
        Intent screen = shadowOf(notifications.getNotification(SinchService.INCOMING_CALL_NOTIFICATION_ID).fullScreenIntent).getSavedIntent();
        IncomingCallScreenActivity incoming = Robolectric.buildActivity(IncomingCallScreenActivity.class, screen).setup().get();
        // Waiting on an already true condition only lets pending main looper work run before the
        // labels are read.
        StubServer.waitFor(() -> true);
        assertEquals("Contact 0820000002", ((TextView) incoming.findViewById(R.id.textViewRemoteUser)).getText().toString());
        assertEquals("Incoming audio call", ((TextView) incoming.findViewById(R.id.textViewCallState)).getText().toString());

        // Tapping Answer on the incoming screen establishes the call, and that screen then starts
        // CallScreenActivity, which is built here from the started intent.
        incoming.findViewById(R.id.imageViewAnswer).performClick();
        StubServer.waitFor(() -> call.getState() == CallState.ESTABLISHED);
        CallScreenActivity callScreen = Robolectric.buildActivity(CallScreenActivity.class,
                shadowOf(incoming).getNextStartedActivity()).setup().get();
        StubServer.waitFor(() -> true);
        assertEquals("Contact 0820000002", ((TextView) callScreen.findViewById(R.id.textViewRemoteUser)).getText().toString());
        assertEquals("ESTABLISHED", ((TextView) callScreen.findViewById(R.id.textViewCallState)).getText().toString());

        callScreen.findViewById(R.id.imageViewHangup).performClick();
        StubServer.waitFor(() -> call.getState() == CallState.ENDED);
        // A hangup from the call screen ends the call with cause HUNG_UP and finishes that screen.
        assertEquals(CallEndCause.HUNG_UP, call.getDetails().getEndCause());
        assertTrue(callScreen.isFinishing());
    }
}
