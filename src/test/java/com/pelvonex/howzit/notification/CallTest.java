/*
 * Drives the audio and video call buttons of the chat and user detail screens against a stub
 * server and a local call backend. A second SinchClient is started for Bob, and it records each
 * incoming call in bobRings. setUp orders its steps so that Bob's listener is in place before
 * HomeActivity starts, and it waits for the home screen's Sinch service to report started before
 * any button is pressed. Each test taps a button, gets the started CallScreenActivity through
 * callScreen, checks the call from Bob's side, and then ends it from one side or the other.
 */
package com.pelvonex.howzit.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.user_detail.UserDetailFragment;
import com.pelvonex.howzit.video_call.CallScreenActivity;
import com.sinch.android.rtc.LocalBackend;
import com.sinch.android.rtc.Sinch;
import com.sinch.android.rtc.SinchClient;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The call buttons of the chat and of the user detail screen call the other user
 * (Bob, whose phone is on) and open the call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    private Application app;
    private User alice;
    private User bob;
    private HomeActivity home;
    /**
     * Filled only by Bob's call listener; callScreen waits until it holds exactly one call, so
     * each test reads the call its own tap placed at index 0.
     */
    private final List<Call> bobRings = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        LocalBackend.reset();
        app = RuntimeEnvironment.getApplication();
        alice = StubServer.login("device-alice");
        bob = StubServer.user("device-bob");
        SinchClient bobsPhone = Sinch.getSinchClientBuilder().context(app).userId(bob.getUserId()).build();
        // The listener is added before Bob's client starts, so an incoming call cannot arrive
        // before it is in place.
        bobsPhone.getCallClient().addCallClientListener((client, call) -> bobRings.add(call));
        bobsPhone.start();
        StubServer.connectSinchService();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Call buttons are pressed only after the home screen's Sinch service interface exists and
        // reports started.
        StubServer.waitFor(() -> home.getSinchServiceInterface() != null && home.getSinchServiceInterface().isStarted());
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Takes the next intent the home screen started and checks that it targets CallScreenActivity.
     * It builds that activity from the intent, then waits until Bob's listener has recorded the
     * call.
     */
    private CallScreenActivity callScreen() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CallScreenActivity.class.getName(), intent.getComponent().getClassName());
        CallScreenActivity screen = Robolectric.buildActivity(CallScreenActivity.class, intent).setup().get();
        StubServer.waitFor(() -> bobRings.size() == 1);
        return screen;
    }

    private static String text(CallScreenActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theChatsAudioCallButtonCallsAndTheCallScreenFollowsTheCall() {
        // The chat is opened for Bob's user id with the display name "Contact 0820000002", and the
        // call screen is expected to show that name as the remote user.
        home.replaceFragmentFragment(ChatFragment.newInstance("", "Contact 0820000002", bob.getUserId(), "0", "", "0"), ChatFragment.TAG, true);
        StubServer.waitFor(() -> home.findViewById(R.id.imageViewAudioCallButton) != null);
        home.findViewById(R.id.imageViewAudioCallButton).performClick();

        CallScreenActivity screen = callScreen();
        Call atBob = bobRings.get(0);
        assertEquals(alice.getUserId(), atBob.getRemoteUserId());
        // The caller's own phone number travels to Bob in the "contact" call header; the audio
        // button offers no video.
        assertEquals(alice.getPhone(), atBob.getHeaders().get("contact"));
        assertFalse(atBob.getDetails().isVideoOffered());
        assertEquals("Contact 0820000002", text(screen, R.id.textViewRemoteUser));
        // Before Bob answers, the screen shows the state name PROGRESSING; after atBob.answer() it
        // must change to ESTABLISHED.
        assertEquals("PROGRESSING", text(screen, R.id.textViewCallState));

        atBob.answer();
        StubServer.waitFor(() -> "ESTABLISHED".equals(text(screen, R.id.textViewCallState)));
        // Hanging up on Alice's screen must end the call on Bob's side and also finish the screen.
        screen.findViewById(R.id.imageViewHangup).performClick();
        StubServer.waitFor(() -> atBob.getState() == CallState.ENDED);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theUserDetailsVideoCallButtonPlacesAVideoCall() {
        home.replaceFragmentFragment(UserDetailFragment.newInstance(bob.getUserId(), "Contact 0820000002"), UserDetailFragment.TAG, true);
        StubServer.waitFor(() -> home.findViewById(R.id.imageViewVideoCallButton) != null);
        home.findViewById(R.id.imageViewVideoCallButton).performClick();

        CallScreenActivity screen = callScreen();
        assertTrue(bobRings.get(0).getDetails().isVideoOffered());
        assertEquals("Contact 0820000002", text(screen, R.id.textViewRemoteUser));
        // Here Bob ends the call instead, and his remote hangup alone must finish Alice's call
        // screen.
        bobRings.get(0).hangup();
        StubServer.waitFor(screen::isFinishing);
    }
}
