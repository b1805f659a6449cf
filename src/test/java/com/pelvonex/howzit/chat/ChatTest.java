/*
 * Robolectric tests that drive the chat screen from start to finish. Each test starts StubServer,
 * signs Alice in on the device, creates Bob and Carol, builds HomeActivity, and then opens a
 * ChatFragment through open. The tests assert on rendered rows, toasts, dialogs, popups and the
 * server's own copy of the history. Other users' messages are seeded over REST by send, and live
 * traffic goes through socket.io clients made by socketOf, which tearDown closes before stopping
 * the server. rows renders every adapter position as a short string, so whole conversations
 * compare as lists. The chat field must be reassigned after every fragment replacement or pop,
 * because view and rows read from it.
 */
package com.pelvonex.howzit.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.BaseActivity;
import com.pelvonex.howzit.chat.delete_dialog.ClearChatDialog;
import com.pelvonex.howzit.chat.delete_dialog.DeleteMessageDialog;
import com.pelvonex.howzit.chat.message_reply_dialog.ReplyMessageDialog;
import com.pelvonex.howzit.chat.model.ChatArrayList;
import com.pelvonex.howzit.chat.model.ChatResponse;
import com.pelvonex.howzit.chat.model.send_message.SendMessageParameter;
import com.pelvonex.howzit.chat.msg_forward.MessageForwardActivity;
import com.pelvonex.howzit.databasehandler.DBHelperSingleton;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatArrayList;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatResponse;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.user_detail.UserDetailFragment;
import com.pelvonex.howzit.utility.Constant;
import com.pelvonex.howzit.utility.SharedPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat screen: Alice opens a chat inside HomeActivity the way the
 * recent-chat and contact rows open it, against the stand-in server; Bob and Carol act through the
 * server's REST calls and their own socket.io clients.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Alice is the account signed in on the device; Bob and Carol are server-side accounts whose
     * tokens let the tests call the API as them.
     */
    private User alice, bob, carol;
    private HomeActivity home;
    /**
     * The fragment that view, rows and the row helpers search. open, and the tests that replace or
     * pop fragments, reassign it; a stale reference would look ids up in a detached view.
     */
    private ChatFragment chat;
    /**
     * Every client opened by socketOf, kept so that tearDown can close them all.
     */
    private final List<Socket> sockets = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server must run first, because login and user both talk to it.
        StubServer.start();
        // Alice logs in before the activity is built, so HomeActivity starts as her signed-in
        // session.
        alice = StubServer.login("device-alice");
        bob = StubServer.user("device-bob");
        carol = StubServer.user("device-carol");
        // The host connects the call service the activity binds.
        StubServer.connectSinchService();
        // setup() drives the activity through create, start and resume, so its fragment manager
        // can take chat fragments immediately.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Closes each peer socket opened during the test before the server goes away.
        for (Socket socket : sockets) {
            socket.close();
        }
        StubServer.stop();
    }

    @Test
    public void openingAChatShowsTheHistoryWithDividersAndPresenceAndPagesOlderMessages() throws Exception {
        // The full conversation as rows() should render it once both pages are loaded: 1 old
        // message, 2 dividers and 24 of today's, so 27 rows.
        List<String> expected = new ArrayList<>();
        // One day earlier than now, so "old 0" falls under its own dated divider rather than
        // Today.
        String yesterday = utc(-86_400_000L);
        send(bob, alice, "old 0", yesterday);
        expected.add("[" + BaseActivity.getSectionDateNew(yesterday) + "]");
        expected.add("< old 0");
        expected.add("[Today]");
        for (int i = 1; i <= 24; i++) {
            // Every third message (m3, m6 … m24) goes from Alice to Bob and renders as sent. The
            // timestamps run from 29 s ago (i = 1) to 6 s ago (i = 24), so the order by time
            // matches the loop order.
            send(i % 3 == 0 ? alice : bob, i % 3 == 0 ? bob : alice, "m" + i, utc(-1000L * (30 - i)));
            expected.add((i % 3 == 0 ? "> " : "< ") + "m" + i);
        }

        // Block status "0" opens a normal chat with the input bar.
        open(bob, "0");
        // The newest page (20 of 25) with its divider, the newest message at the bottom.
        List<String> newest = new ArrayList<>(expected.subList(7, 27));
        newest.add(0, "[Today]");
        assertEquals(newest, rows());
        TextView presence = view(R.id.textViewOnlineOffline);
        // The expected presence text is computed from the server's online timestamp as Alice's
        // view of the chat reports it.
        ChatResponse asAlice = StubServer.api().callGetChatApi(alice.getAccessToken(), "", bob.getUserId(), "0").execute().body();
        assertEquals(BaseActivity.getLastSeenDateTime(asAlice.getOnlineDateTime()), presence.getText().toString());

        // Scrolling to the top asks for the older page, merged above with the dividers rebuilt.
        RecyclerView list = view(R.id.recylerViewChat);
        // Reaching position 0 triggers the load of the older page. The wait ends once all 27 rows
        // are present, meaning the older messages and both dividers were merged.
        list.scrollToPosition(0);
        StubServer.waitFor(() -> list.getAdapter().getItemCount() == expected.size());
        assertEquals(expected, rows());

        // A group the user was removed from opens with the block bar and no input.
        home.replaceFragmentWithoutAnimationFragment(ChatFragment.newInstance("", "Team", "", "1", "g1", "1"), ChatFragment.TAG, true);
        idle();
        // A new fragment instance replaced the one-to-one chat, so chat must be fetched again
        // before view() is used.
        chat = (ChatFragment) home.getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG);
        assertEquals(View.VISIBLE, view(R.id.linearBlockLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.layoutSendMessage).getVisibility());
    }

    @Test
    public void aChatWhoseHistoryTheServerFailsEndsTheLoaderWithAnError() throws Exception {
        // Every server call fails with HTTP 500, so the history request cannot succeed.
        StubServer.answerEveryCallWith(500);
        home.replaceFragmentWithoutAnimationFragment(ChatFragment.newInstance("", "Bob", bob.getUserId(), "0", "", "0"), ChatFragment.TAG, true);
        idle();
        // Captured right after opening, while the loading dialog is the newest one, so the wait
        // below tracks that specific dialog.
        Dialog loader = ShadowDialog.getLatestDialog();
        StubServer.waitFor(() -> !loader.isShowing());
        // The error surfaces as the generic failure toast once the loader closes.
        assertEquals(home.getString(R.string.opps_something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendingTextAndTheWaveAddsRowsStoresThemAndEmitsThem() throws Exception {
        // Bob's socket connects and registers as online before the chat opens. Its received list
        // is filled from the socket's thread, which is why it is read only through waitFor.
        List<JSONObject> bobHears = socketOf(bob).received;
        open(bob, "0");

        TextView input = view(R.id.editTextChat);
        input.setText("Hello Bob");
        click(R.id.relativeLayoutSendOrRecordingButton);

        // messages() drops divider rows, so only the single sent row is compared.
        assertEquals(Collections.singletonList("> Hello Bob"), messages(rows()));
        assertEquals("", input.getText().toString());
        StubServer.waitFor(() -> !bobHears.isEmpty());
        assertEquals("Hello Bob", bobHears.get(0).getString("message"));
        // Bob's server-side view shows the stored message with type "1", the same type send() uses
        // for text.
        assertEquals("1", history(bob, alice).get(0).getMessageType());

        // An empty chat offers the wave.
        open(carol, "0");
        // Carol has no history with Alice, so open() returns on the wave card rather than on list
        // rows.
        assertEquals(View.VISIBLE, view(R.id.cardViewHowzit).getVisibility());
        assertEquals("Say Howzit to Carol With Wave", ((TextView) view(R.id.textViewWaveMessage)).getText().toString());
        click(R.id.relativeLayoutHowzitButton);

        assertEquals(View.GONE, view(R.id.cardViewHowzit).getVisibility());
        assertEquals(Collections.singletonList("> wave"), messages(rows()));
        StubServer.waitFor(() -> history(carol, alice).size() == 1);
        ChatArrayList wave = history(carol, alice).get(0);
        // The wave is stored as type "5" with its own fixed text, not the label shown on the card.
        assertEquals("5", wave.getMessageType());
        assertEquals("Howzit wave.", wave.getMessage());
    }

    @Test
    public void liveMessagesTypingAndPresenceArriveOverTheSocket() throws Exception {
        // Carol's client must be online first, so that her typing and message events are relayed
        // to Alice's app.
        Peer carolSocket = socketOf(carol);
        open(carol, "0");
        TextView presence = view(R.id.textViewOnlineOffline);

        // The typing events name Carol as sender and Alice as receiver, so the open chat with
        // Carol reacts to them.
        JSONObject typing = new JSONObject().put("sender_id", carol.getUserId()).put("receiver_id", alice.getUserId());
        carolSocket.socket.emit("typing", typing);
        StubServer.waitFor(() -> presence.getText().toString().equals("Typing..."));
        // Advances the main looper's clock by 2.1 s with no further typing events, after which the
        // indicator has fallen back to "Online".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("Online", presence.getText().toString());
        carolSocket.socket.emit("typing", typing);
        StubServer.waitFor(() -> presence.getText().toString().equals("Typing..."));
        // An explicit stop gives lowercase "online", which differs from the capitalised text shown
        // after the timeout.
        carolSocket.socket.emit("stop typing", typing);
        StubServer.waitFor(() -> presence.getText().toString().equals("online"));

        // The first message of the day arrives live: its date divider is drawn as a divider.
        carolSocket.socket.emit("send message", payload(carol, alice, "hi there"));
        // Two items means the day divider and the live message; the history was empty before.
        StubServer.waitFor(() -> ((RecyclerView) view(R.id.recylerViewChat)).getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, view(R.id.recylerViewChat).getVisibility());
        assertEquals(List.of("[Today]", "< hi there"), rows());

        // Carol leaves: the presence line turns to last seen.
        carolSocket.socket.disconnect();
        StubServer.waitFor(() -> presence.getText().toString().startsWith("last seen today at "));
    }

    @Test
    public void longPressSelectsRowsAndCopyPutsTheirTextOnTheClipboard() throws Exception {
        send(bob, alice, "from bob", utc(-120_000L));
        send(alice, bob, "from alice", utc(-60_000L));
        open(bob, "0");

        // Rows are divider (0), Bob's message (1) and Alice's own message (2). A long press on the
        // sent part starts selection with one item, and with one item the reply option is shown.
        longPress(2, R.id.layoutSend);
        assertEquals(View.VISIBLE, view(R.id.relativeLayoutOperation).getVisibility());
        assertEquals("1", ((TextView) view(R.id.textViewSelectedMsgCount)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.imgOptionReply).getVisibility());
        // In selection mode a plain tap on another row adds it. With two rows selected, reply and
        // forward are hidden.
        tap(1, R.id.layoutReceive);
        assertEquals("2", ((TextView) view(R.id.textViewSelectedMsgCount)).getText().toString());
        assertEquals(View.GONE, view(R.id.imgOptionReply).getVisibility());
        assertEquals(View.GONE, view(R.id.imgOptionMsgForward).getVisibility());

        click(R.id.imgOptionCopy);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy joins the selected texts with a newline in list order, Bob's message first, then
        // Alice's.
        assertEquals("from bob\nfrom alice", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Message Copied Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.relativeLayoutOperation).getVisibility());
    }

    @Test
    public void replyingToAMessageSendsTheReplyAndShowsItsQuote() throws Exception {
        // Keeps the id of Bob's message so the reply's extra field can be checked against it.
        String quoted = send(bob, alice, "lunch?", utc(-60_000L));
        open(bob, "0");

        // Row 1 is Bob's message, since row 0 is the Today divider.
        longPress(1, R.id.layoutReceive);
        click(R.id.imgOptionReply);
        ReplyMessageDialog dialog = (ReplyMessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("Bob", ((TextView) dialog.findViewById(R.id.textViewReplyUserName)).getText().toString());
        assertEquals("lunch?", ((TextView) dialog.findViewById(R.id.emojiTextViewStatus)).getText().toString());
        ((TextView) dialog.findViewById(R.id.editTextEditReplyText)).setText("sure");
        dialog.findViewById(R.id.tvSendButton).performClick();
        idle();

        // Three rows: divider, Bob's question and the reply, which is shown with its quote.
        StubServer.waitFor(() -> rows().size() == 3);
        assertEquals("> sure (Bob: lunch?)", rows().get(2));
        assertEquals("Reply sent", ShadowToast.getTextOfLatestToast());
        // Index 1 in Bob's history, oldest first, is the reply after his own question.
        ChatArrayList reply = history(bob, alice).get(1);
        assertEquals("6", reply.getMessageType());
        assertEquals("sure", reply.getMessage());
        // The reply is type "6", and its extra JSON holds the quoted message's id.
        assertEquals(quoted, new JSONObject(reply.getExtra()).getString("message_id"));
    }

    @Test
    public void forwardingSendsTheMessageToTheTargetPickedBySearch() throws Exception {
        Intent request = forwardBobsMessage();
        // The forward screen is launched with the exact Intent that the chat started, so it
        // receives the chosen message.
        MessageForwardActivity forward = Robolectric.buildActivity(MessageForwardActivity.class, request).setup().get();
        forward.findViewById(R.id.imageViewSearch).performClick();
        idle();
        ((TextView) forward.findViewById(R.id.editTextSearch)).setText("0003");
        RecyclerView targets = forward.findViewById(R.id.recyclerViewChatList);
        idle();
        assertEquals(1, targets.getAdapter().getItemCount());
        View screen = forward.getWindow().getDecorView();
        // Measures and lays out the decor view at 1080 by 1920 so view positions are real. The
        // assertion then checks that the bottom of the search field does not overlap the top of
        // the list.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        int[] field = new int[2], list = new int[2];
        forward.findViewById(R.id.editTextSearch).getLocationInWindow(field);
        targets.getLocationInWindow(list);
        assertTrue(field[1] + forward.findViewById(R.id.editTextSearch).getHeight() <= list[1]);
        // Choosing a target makes the send button appear; sending finishes the activity.
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(View.VISIBLE, forward.findViewById(R.id.floatingButtonSend).getVisibility());
        forward.findViewById(R.id.floatingButtonSend).performClick();
        StubServer.waitFor(forward::isFinishing);

        assertEquals("pass it on", history(carol, alice).get(0).getMessage());
        // Hands the forward screen's result back to HomeActivity as a real return would. Handling
        // that result closes the chat's selection bar.
        shadowOf(home).receiveResult(request, shadowOf(forward).getResultCode(), shadowOf(forward).getResultIntent());
        idle();
        assertEquals(View.GONE, view(R.id.relativeLayoutOperation).getVisibility());
    }

    @Test
    public void forwardingToAContactPassesOverAGroupWithTheSameId() throws Exception {
        Intent request = forwardBobsMessage();
        // A recent group whose id is Carol's user id comes first in the list.
        RecentChatArrayList group = new RecentChatArrayList();
        group.setIsGroup("1");
        group.setGroupId(carol.getUserId());
        group.setDisplayName("Team");
        RecentChatResponse recent = new RecentChatResponse();
        recent.setData(new ArrayList<>(List.of(group)));
        // Written before the forward screen is built, so that the screen reads this list when it
        // starts.
        SharedPreference.getInstance(home).putObject("recentChat", recent);
        MessageForwardActivity forward = Robolectric.buildActivity(MessageForwardActivity.class, request).setup().get();
        forward.findViewById(R.id.imageViewSearch).performClick();
        ((TextView) forward.findViewById(R.id.editTextSearch)).setText("0003");
        idle();
        // Picks the first filtered entry directly through the activity's click handler. The
        // history check below proves the message went to Carol's one-to-one chat.
        forward.onForwardItemClicked(0);
        forward.findViewById(R.id.floatingButtonSend).performClick();
        StubServer.waitFor(forward::isFinishing);
        assertEquals("pass it on", history(carol, alice).get(0).getMessage());
    }

    @Test
    public void forwardSearchWithNoChatsOrContactsShowsAnEmptyList() {
        // Empties the database table and the stored recent-chat list, so the search has no source
        // of targets.
        DBHelperSingleton.mDBDbHelper.deleteAllDataFromTable();
        SharedPreference.getInstance(home).putObject("recentChat", null);
        MessageForwardActivity forward = Robolectric.buildActivity(MessageForwardActivity.class).setup().get();
        forward.findViewById(R.id.imageViewSearch).performClick();
        ((TextView) forward.findViewById(R.id.editTextSearch)).setText("c");
        idle();
        RecyclerView targets = forward.findViewById(R.id.recyclerViewChatList);
        assertEquals(0, targets.getAdapter().getItemCount());
        // With search open, back only closes the search and restores the toolbar; the activity
        // keeps running.
        forward.onBackPressed();
        assertEquals(View.VISIBLE, forward.findViewById(R.id.toolbarMainLayout).getVisibility());
        assertFalse(forward.isFinishing());
    }

    /** Bob's message in Alice's chat, its forward option tapped; returns the forward screen's request. */
    private Intent forwardBobsMessage() throws Exception {
        // A single message from Bob, shown in row 1 under the divider.
        send(bob, alice, "pass it on", utc(-60_000L));
        open(bob, "0");
        longPress(1, R.id.layoutReceive);
        click(R.id.imgOptionMsgForward);
        // The Intent that the forward option started, used by the callers to launch
        // MessageForwardActivity.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void deletingOwnMessagesForEveryoneRemovesThemHereAndOnTheServer() throws Exception {
        send(bob, alice, "keep", utc(-120_000L));
        send(alice, bob, "oops", utc(-60_000L));
        open(bob, "0");

        // Row 2 is Alice's own "oops". The delete dialog offers delete-for-everyone because the
        // message is hers.
        longPress(2, R.id.layoutSend);
        click(R.id.imgOptionDelete);
        DeleteMessageDialog dialog = (DeleteMessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete message?", ((TextView) dialog.findViewById(R.id.textViewDeleteTitle)).getText().toString());
        dialog.findViewById(R.id.textViewDeleteForEveryone).performClick();
        // Waits until the list shrinks to the divider and Bob's message.
        StubServer.waitFor(() -> rows().size() == 2);

        assertEquals(List.of("[Today]", "< keep"), rows());
        assertEquals("Message deleted", ShadowToast.getTextOfLatestToast());
        // Bob's server-side history also lost the message, leaving only "keep".
        assertEquals(1, history(bob, alice).size());
    }

    @Test
    public void clearChatEmptiesTheListForThisUserOnly() throws Exception {
        send(bob, alice, "one", utc(-60_000L));
        open(bob, "0");

        // The side menu item opens a confirmation dialog; the list empties only after its clear
        // button is tapped.
        menu("Clear Chat");
        ClearChatDialog dialog = (ClearChatDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textViewClear).performClick();
        StubServer.waitFor(() -> rows().isEmpty());

        // Only Alice's side is cleared: her history call now answers "Not Found", while Bob still
        // holds the message.
        assertEquals("Not Found", StubServer.api().callGetChatApi(alice.getAccessToken(), "", bob.getUserId(), "0").execute().body().getMessage());
        assertEquals(1, history(bob, alice).size());

        // The next message starts a new day's divider.
        ((TextView) view(R.id.editTextChat)).setText("again");
        click(R.id.relativeLayoutSendOrRecordingButton);
        assertEquals(List.of("[Today]", "> again"), rows());
    }

    @Test
    public void theMenuMutesAndUnmutesTheChat() throws Exception {
        send(bob, alice, "one", utc(-60_000L));
        open(bob, "0");

        // Muting is polled through the server's flag for Alice's chat with Bob: "1" is muted, "0"
        // is not.
        menu("Mute Notification");
        StubServer.waitFor(() -> "1".equals(isMute()));
        // menu(null) only reads the titles. The third entry flips between mute and unmute to match
        // the current state.
        assertEquals(List.of("View Info", "Clear Chat", "Unmute Notification"), menu(null));

        menu("Unmute Notification");
        StubServer.waitFor(() -> "0".equals(isMute()));
        assertEquals(List.of("View Info", "Clear Chat", "Mute Notification"), menu(null));
    }

    @Test
    public void theHeaderAndViewInfoOpenTheUserDetail() throws Exception {
        open(bob, "0");
        // Tapping the header opens the user detail fragment on top of the chat.
        click(R.id.linearLayoutUserView);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(UserDetailFragment.TAG) instanceof UserDetailFragment);

        // Popping returns to the chat, which is looked up again before menu() uses view().
        home.getSupportFragmentManager().popBackStackImmediate();
        chat = (ChatFragment) home.getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG);
        menu("View Info");
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(UserDetailFragment.TAG) instanceof UserDetailFragment);
    }

    @Test
    public void theEmojiPanelPutsTheTappedEmojiIntoTheInput() throws Exception {
        open(bob, "0");
        click(R.id.imageViewEmojiButton);
        // The emoji panel is a PopupWindow whose content is a GridView of emoji.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        GridView grid = (GridView) panel.getContentView();
        // Clicking position 0 inserts the first emoji, code point 0x1F600. Character.toChars
        // yields it as a two-char surrogate pair.
        grid.performItemClick(null, 0, 0);
        TextView input = view(R.id.editTextChat);
        assertEquals(new String(Character.toChars(0x1F600)), input.getText().toString());

        // Tapping the input closes the panel; the emoji is sent as text.
        click(R.id.editTextChat);
        assertFalse(panel.isShowing());
        click(R.id.relativeLayoutSendOrRecordingButton);
        StubServer.waitFor(() -> history(bob, alice).size() == 1);
        assertEquals(new String(Character.toChars(0x1F600)), history(bob, alice).get(0).getMessage());
    }

    // ---- helpers

    /** Opens the one-to-one chat with the user as the recent-chat row does, and waits for its load. */
    private void open(User other, String blockStatus) {
        // Passes the user's first name and id, an empty group, "0" for the one-to-one flag, and
        // the given block status.
        home.replaceFragmentWithoutAnimationFragment(ChatFragment.newInstance("", other.getFirstName(), other.getUserId(), "0", "", blockStatus), ChatFragment.TAG, true);
        idle();
        // Assigned before the wait, because the wait condition reads views through chat.
        chat = (ChatFragment) home.getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG);
        // Done when rows exist or the wave card shows, so chats with no history also count as
        // loaded.
        StubServer.waitFor(() -> ((RecyclerView) view(R.id.recylerViewChat)).getAdapter().getItemCount() > 0
                || view(R.id.cardViewHowzit).getVisibility() == View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // The cast is unchecked. A wrong type fails with ClassCastException where the result is
        // used, and an absent id yields null.
        return (T) chat.getView().findViewById(id);
    }

    private void idle() {
        // Runs every task queued on the main looper, so posted UI updates and callbacks land
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** A finger's long press on a row: the long click, then the click of the lifted finger. */
    private void longPress(int position, int part) {
        // Finds the row's send or receive part. The clicks go to that part, not to the whole row.
        View row = rowView(position).findViewById(part);
        row.performLongClick();
        row.performClick();
        idle();
    }

    private void tap(int position, int part) {
        rowView(position).findViewById(part).performClick();
        idle();
    }

    /**
     * Scrolls first so the holder at that position is bound. If it is still not laid out,
     * findViewHolderForAdapterPosition gives null and the call fails.
     */
    private View rowView(int position) {
        RecyclerView list = view(R.id.recylerViewChat);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the side menu and returns the titles it shows; taps the item with the given title, if any. */
    private List<String> menu(String title) {
        // Each call opens the popup again and reads the newest PopupWindow, so earlier popups are
        // ignored.
        click(R.id.imageViewSideMenu);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
        }
        if (title != null) {
            // Fails at once if the title is missing, instead of clicking position -1.
            assertTrue(titles.contains(title));
            // The title's index is its adapter position, because titles were collected in adapter
            // order.
            list.performItemClick(null, titles.indexOf(title), 0);
            idle();
        }
        return titles;
    }

    /** What each row of the chat list shows: "[divider]", "> sent", "< received". */
    private List<String> rows() {
        RecyclerView list = view(R.id.recylerViewChat);
        // Raw cast so that a fresh holder can be bound at any position.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binds each position into a newly created holder of view type 0 instead of reading
            // on-screen children. This lets off-screen rows count too, and it relies on one layout
            // holding the divider, send and receive parts.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            // The divider is checked first; such a row is recorded only as its section text.
            if (row.findViewById(R.id.linearLayoutMessageSection).getVisibility() == View.VISIBLE) {
                rows.add("[" + text(row, R.id.textViewMessageSection) + "]");
            } else if (row.findViewById(R.id.layoutSend).getVisibility() == View.VISIBLE) {
                rows.add("> " + content(row, R.id.textViewMessageSend, R.id.gifHowzItSend, R.id.replyLayoutSend,
                        R.id.tvMsgReplySend, R.id.textViewReplyUserNameSend, R.id.emojiTextViewReplySend));
            } else {
                rows.add("< " + content(row, R.id.textViewMessageRecieve, R.id.gifWaveHowzitReceive, R.id.replyLayoutReceive,
                        R.id.tvMsgReplyReceive, R.id.textViewReplyUserNameReceive, R.id.emojiTextViewReplyReceive));
            }
        }
        return rows;
    }

    /**
     * Checks the parts in order: plain text, then wave, then reply. The reply renders as "reply
     * (author: quote)", for example "sure (Bob: lunch?)". "?" means none of the three is visible.
     */
    private static String content(View row, int text, int wave, int reply, int replyText, int quoteAuthor, int quote) {
        if (row.findViewById(text).getVisibility() == View.VISIBLE) {
            return text(row, text);
        }
        if (row.findViewById(wave).getVisibility() == View.VISIBLE) {
            return "wave";
        }
        if (row.findViewById(reply).getVisibility() == View.VISIBLE) {
            return text(row, replyText) + " (" + text(row, quoteAuthor) + ": " + text(row, quote) + ")";
        }
        return "?";
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> messages(List<String> rows) {
        // Keeps only message rows, dropping every row that starts with "[" (the dividers).
        List<String> out = new ArrayList<>();
        for (String row : rows) {
            if (!row.startsWith("[")) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Formats now plus the offset in UTC as "yyyy-MM-dd HH:mm:ss"; for example, -60_000 gives the
     * time one minute ago.
     */
    private static String utc(long offsetMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    /** A text message sent through the server as the given user; returns its id. */
    private static String send(User from, User to, String text, String dateTime) throws Exception {
        SendMessageParameter parameter = new SendMessageParameter();
        // A nanoTime-based id keeps each seeded message distinct within a run.
        String id = "t" + System.nanoTime();
        parameter.setMessageId(id);
        parameter.setMessage(text);
        parameter.setDateTime(dateTime);
        parameter.setMessageType("1");
        parameter.setReceiverUserId(to.getUserId());
        // Empty group id and text type "1" make this a one-to-one text message.
        parameter.setGroupId("");
        parameter.setTimeZone("UTC");
        // Fails the test unless the server answers "success".
        assertEquals("success", StubServer.api().callSendMessageApi(from.getAccessToken(), parameter).execute().body().getStatus());
        return id;
    }

    /** The one-to-one history as the viewer's server side holds it, oldest first. */
    private static List<ChatArrayList> history(User viewer, User other) {
        // Checked exceptions become AssertionError, so this can be called inside waitFor lambdas.
        try {
            ChatResponse response = StubServer.api().callGetChatApi(viewer.getAccessToken(), "", other.getUserId(), "0").execute().body();
            // A missing data list (for example after a clear) is returned as an empty list, so
            // size() checks work.
            return response.getData() == null ? new ArrayList<>() : response.getData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String isMute() {
        try {
            // Reads the mute flag from Alice's view of her chat with Bob.
            return StubServer.api().callGetChatApi(alice.getAccessToken(), "", bob.getUserId(), "0").execute().body().getIsMute();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String presence(User viewer, User other) {
        try {
            // The server's online flag for other as seen by viewer; socketOf compares it with
            // "online".
            return StubServer.api().callGetChatApi(viewer.getAccessToken(), "", other.getUserId(), "0").execute().body().getIsOnline();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private JSONObject payload(User from, User to, String text) throws Exception {
        JSONObject data = new JSONObject();
        // The eight file and extra fields go out blank for a plain text message.
        for (String key : new String[]{"group_id", "file_type", "file_size", "file_url", "file_thumbnail", "file_name", "duration", "extra"}) {
            data.put(key, "");
        }
        // Shaped like the "send message" event: a one-to-one type "1" text, unread, dated now in
        // UTC, with a fresh live id.
        return data.put("is_group", "0").put("message_id", "live" + System.nanoTime()).put("sender_id", from.getUserId())
                .put("receiver_id", to.getUserId()).put("is_read", "0").put("date_time", utc(0)).put("time_zone", "UTC")
                .put("message", text).put("message_type", "1").put("display_name", "0820000003");
    }

    /** The user's own socket.io client, connected and known to the server; it records what it hears. */
    private Peer socketOf(User user) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives each peer its own connection, instead of a manager shared with other
        // sockets to the same URL.
        options.forceNew = true;
        Peer peer = new Peer();
        peer.socket = IO.socket(Constant.getSocketUrl(), options);
        sockets.add(peer.socket);
        // Everything arriving under this event name is recorded for later assertions.
        peer.socket.on("recieve message", args -> peer.received.add((JSONObject) args[0]));
        peer.socket.on(Socket.EVENT_CONNECT, args -> {
            try {
                // On connect the client announces itself with its user id, which is how the server
                // learns it is online.
                peer.socket.emit("online", new JSONObject().put("userId", user.getUserId()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        peer.socket.connect();
        // Both this user's socket and Alice's app are known to the server as online.
        StubServer.waitFor(() -> "online".equals(presence(user, alice)) && "online".equals(presence(alice, user)));
        return peer;
    }

    private static class Peer {
        Socket socket;
        /**
         * Written on the socket's event thread and read on the test thread, hence the
         * copy-on-write list.
         */
        final List<JSONObject> received = new CopyOnWriteArrayList<>();
    }
}
