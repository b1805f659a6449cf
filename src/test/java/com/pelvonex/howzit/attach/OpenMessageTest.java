/*
 * Robolectric tests for opening messages that the other user sent. The sender's uploads go
 * straight to the stub server through its API before the chat opens. The tests then tap rows and
 * check the screen, intent, dialog or player that each row leads to. The helpers build the
 * multipart fields the send endpoints take, read the chat back from the server to get expected
 * URLs, and reach the audio dialog's private player by reflection. Everything is sent first, so
 * the rows load in send order after one date divider, and that fixes the row positions the tests
 * tap.
 */
package com.pelvonex.howzit.attach;

import static com.pelvonex.howzit.attach.ChatScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.audio_dialog.AudioPlayingDialog;
import com.pelvonex.howzit.chat.gallery.ChatGalleryFragment;
import com.pelvonex.howzit.chat.gallery.PhotoViewFragment;
import com.pelvonex.howzit.chat.model.ChatArrayList;
import com.pelvonex.howzit.chat.model.send_contact.SendContactParameter;
import com.pelvonex.howzit.chat.video_dialog.VideoPlayActivity;
import com.pelvonex.howzit.media_gallery.MediaGalleryFragment;
import com.pelvonex.howzit.testsupport.StubServer;
import com.pelvonex.howzit.user_detail.UserDetailFragment;
import com.pelvonex.howzit.web_view.CommanWebviewStaticPagesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Alice opens what Bob sent her, each kind from its row (voice notes and audio files play); the media gallery from Bob's
 * profile.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenMessageTest {

    @Before
    public void setUp() throws Exception {
        ChatScreen.setUp();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Every field is sent as a text/plain part.
     */
    static RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * The varargs are read as key and value pairs. For example, fields("4", "latitude", "-33.92")
     * adds latitude → -33.92 beside the three fixed fields. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    static Map<String, RequestBody> fields(String type, String... more) {
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("receiver_user_id", part(alice.getUserId()));
        fields.put("group_id", part(""));
        fields.put("message_type", part(type));
        for (int i = 0; i < more.length; i += 2) {
            fields.put(more[i], part(more[i + 1]));
        }
        return fields;
    }

    static MultipartBody.Part upload(String name, File file) {
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    /**
     * Bob, on his phone, sends Alice a file of the type (a video with its thumbnail).
     */
    static void bobSendsFile(String type, File file, String duration) throws IOException {
        // File type and size are fixed strings for every upload, and the duration field is sent
        // even when it is empty.
        Map<String, RequestBody> fields = fields(type, "file_name", file.getName(), "file_type", "x", "file_size", "1 KB", "duration", duration);
        // Type 9 goes to the video endpoint with a 64-byte thumbnail as a second part. Every other
        // type uses the plain file endpoint.
        if (type.equals("9")) {
            StubServer.api().callVideoSendApi(bob.getAccessToken(), fields, upload("upload_file", file), upload("video_thumb", deviceFile("thumb.png", 64))).execute();
        } else {
            StubServer.api().callSendFileApi(bob.getAccessToken(), fields, upload("upload_file", file)).execute();
        }
    }

    static ArrayList<ChatArrayList> onServer() throws IOException {
        // This is the receiving user's view of the chat. Tests rely on its list order, so index 1
        // is the second message sent.
        return StubServer.api().callGetChatApi(alice.getAccessToken(), "", bob.getUserId(), "0").execute().body().getData();
    }

    static void tapInRow(int position, int id) {
        // row lays the list out first, so the child view exists to be clicked. idle then runs
        // whatever the click posted.
        row(position).findViewById(id).performClick();
        idle();
    }

    static Fragment on(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void back(Fragment shown) {
        // Leaves a page through its own back button. In the web view page, that button calls the
        // activity's back handling.
        shown.getView().findViewById(R.id.imageViewBackButton).performClick();
        idle();
    }

    @Test
    public void eachKindOfReceivedMessageOpensInItsViewer() throws Exception {
        // Seven messages are sent, in this order, before the chat opens: photo, video, document,
        // audio file, location, contact and voice note.
        bobSendsFile("2", deviceFile("beach.jpg", 900), "");
        bobSendsFile("9", deviceFile("clip.mp4", 3000), "00:04");
        bobSendsFile("11", deviceFile("minutes.pdf", 2000), "");
        bobSendsFile("8", deviceFile("song.mp3", 1500), "01:05");
        StubServer.api().callSendLocationApi(bob.getAccessToken(), fields("4", "latitude", "-33.92", "longitude", "18.42",
                "address", "1 Long St", "address_title", "Diner"), null).execute();
        SendContactParameter contact = new SendContactParameter();
        contact.setReceiverUserId(alice.getUserId());
        contact.setGroupId("");
        contact.setMessageType("3");
        contact.setName("Plumber Pete");
        contact.setMessage("0215550101");
        StubServer.api().callSendContactNumberApi(bob.getAccessToken(), contact).execute();
        bobSendsFile("10", deviceFile("voice.m4a", 1200), "00:03");
        ArrayList<ChatArrayList> sent = onServer();
        openChatWithBob();
        assertEquals(8, rows()); // the day's divider, then the seven messages

        // Row 0 is the divider, so row n holds sent.get(n - 1), and row 1 is the photo.
        tapInRow(1, R.id.imgMsgReceive1);
        Fragment photo = on(ChatGalleryFragment.TAG);
        // The photo opens under the gallery fragment's tag, but the fragment must be a
        // PhotoViewFragment.
        assertTrue(photo instanceof PhotoViewFragment);
        assertEquals("Bob Brown", ((TextView) photo.getView().findViewById(R.id.textViewUserName)).getText().toString());
        back(photo);

        tapInRow(2, R.id.relativeVideoLayoutReceive);
        Intent video = started();
        // The video row must start the player activity with the file URL in its URL extra.
        // Building that activity must give its PlayerView a player.
        assertEquals(sent.get(1).getFileUrl(), video.getStringExtra("URL"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, video).setup().get();
        assertNotNull(((PlayerView) player.findViewById(R.id.playerView)).getPlayer());

        tapInRow(3, R.id.linearLayoutReceiveFile);
        Fragment document = on(CommanWebviewStaticPagesFragment.TAG);
        WebView page = document.getView().findViewById(R.id.webView);
        // The document opens in the web view page, which must load the stored file URL into its
        // WebView.
        assertEquals(sent.get(2).getFileUrl(), shadowOf(page).getLastLoadedUrl());
        back(document);

        // Row 4 (the audio file) and row 7 (the voice note) both open the same dialog.
        playsInTheAudioDialog(4, sent.get(3).getFileUrl());

        tapInRow(5, R.id.imgLocationReceive);
        Intent map = started();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent's data is built from the sent latitude and longitude, -33.92 and 18.42.
        assertEquals("http://maps.google.com/maps?q=loc:-33.92,18.42 (Location)", map.getDataString());

        tapInRow(6, R.id.textViewInviteContactRecieve);
        // The invite must start an SMS intent addressed to the stored number.
        assertEquals("smsto:0215550101", started().getDataString());
        // Adding to contacts first asks in an alert dialog. Its positive button must lead to an
        // insert intent that carries the contact's name.
        tapInRow(6, R.id.textViewOtherAddToContactReceive);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent add = started();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("Plumber Pete", add.getStringExtra(ContactsContract.Intents.Insert.NAME));

        playsInTheAudioDialog(7, sent.get(6).getFileUrl());
    }

    /**
     * The audio row's dialog plays the file from the server, pauses and resumes, and Cancel
     * releases the player. Robolectric's player is told the file's length, as a device reads it.
     */
    static void playsInTheAudioDialog(int position, String url) throws Exception {
        // MediaInfo(10_000, 0) gives the URL a 10 s length and no preparation delay, so preparing
        // completes within the next idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        tapInRow(position, R.id.llAudioVideoLayoutReceive);
        AudioPlayingDialog audio = (AudioPlayingDialog) ShadowDialog.getLatestDialog();
        assertTrue(audio.isShowing());
        View play = audio.findViewById(R.id.imageViewPlayPauseMedia);
        SeekBar seekBar = audio.findViewById(R.id.seekBarPlayMedia);
        TextView timer = audio.findViewById(R.id.textViewTimer);

        play.performClick();
        idle();
        // With no delay, the loader has already closed by the time the click's tasks have run.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loader
        MediaPlayer player = player(audio);
        assertTrue(player.isPlaying());
        // The poll waits until playback has moved both the seek bar and the timer off their
        // starting values.
        StubServer.waitFor(() -> seekBar.getProgress() > 0 && !timer.getText().toString().equals("00:00"));
        play.performClick();
        idle();
        assertFalse(player.isPlaying());
        // Resuming is awaited by polling rather than checked right after an idle.
        play.performClick();
        StubServer.waitFor(player::isPlaying);

        audio.findViewById(R.id.imageViewCancel).performClick();
        idle();
        assertFalse(audio.isShowing());
        // Cancel must both dismiss the dialog and release the player, which leaves the player in
        // the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    static MediaPlayer player(AudioPlayingDialog audio) {
        // audioPlayer is private to the dialog. A failed lookup becomes an AssertionError, so
        // callers need no checked exceptions. The field can be null between plays, which a later
        // test waits for.
        try {
            Field field = AudioPlayingDialog.class.getDeclaredField("audioPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(audio);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Bob's voice note opened in the audio dialog; Robolectric's player is told the file's length
     * and how long preparing it takes.
     */
    static AudioPlayingDialog voiceNoteDialog(ShadowMediaPlayer.MediaInfo info) throws Exception {
        // Only one message is sent, so it is index 0 on the server and row 1 in the chat, below
        // the divider.
        bobSendsFile("10", deviceFile("voice.m4a", 1200), "00:02");
        // The media info is keyed by the stored file URL, which can only be read from the server
        // after the upload.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(onServer().get(0).getFileUrl()), info);
        openChatWithBob();
        tapInRow(1, R.id.llAudioVideoLayoutReceive);
        return (AudioPlayingDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theAudioDialogShowsTheLoaderWhilePreparingAndOwnsUpToAFailure() throws Exception {
        // A 500 ms preparation delay keeps preparation pending across idle, which runs only tasks
        // already due, so the loader is still showing.
        AudioPlayingDialog audio = voiceNoteDialog(new ShadowMediaPlayer.MediaInfo(3_000, 500));
        View play = audio.findViewById(R.id.imageViewPlayPauseMedia);
        play.performClick();
        idle();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader != audio && loader.isShowing());
        MediaPlayer player = player(audio);
        assertFalse(player.isPlaying());

        // the file cannot be read: the player reports it instead of being prepared
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        idle();
        // After the error, the loader must close, a toast must report the failure, and the player
        // must be released to END.
        assertFalse(loader.isShowing());
        assertEquals("unable to play Audio ", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        play.performClick();
        // The next tap must start over with a new player, so the field is read again inside the
        // poll.
        StubServer.waitFor(() -> player(audio).isPlaying());
        assertFalse(loader.isShowing());
        audio.findViewById(R.id.imageViewCancel).performClick();
    }

    @Test
    public void theAudioDialogSeesTheEndOfPlayAndPlaysAgain() throws Exception {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(2_000, 0);
        info.duration = 2_040; // the last position falls short of the length the file reports
        AudioPlayingDialog audio = voiceNoteDialog(info);
        View play = audio.findViewById(R.id.imageViewPlayPauseMedia);
        play.performClick();
        idle();
        MediaPlayer first = player(audio);
        assertTrue(first.isPlaying());
        // At the end of playback the dialog releases its player and clears the field, which the
        // poll waits for. The timer must then read 00:00 again.
        StubServer.waitFor(() -> player(audio) == null);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals("00:00", ((TextView) audio.findViewById(R.id.textViewTimer)).getText().toString());

        // played again, the next tap pauses it
        play.performClick();
        idle();
        // The tap after completion creates a new player, so the field is read afresh before
        // checking.
        assertTrue(player(audio).isPlaying());
        play.performClick();
        idle();
        assertFalse(player(audio).isPlaying());
        audio.findViewById(R.id.imageViewCancel).performClick();
    }

    @Test
    public void theMediaOfBobsProfilePagesInTheGallery() throws Exception {
        bobSendsFile("2", deviceFile("one.jpg", 700), "");
        bobSendsFile("2", deviceFile("two.jpg", 800), "");
        openChatWithBob();

        // Tapping the user area opens the profile page. Its media strip gets an adapter only once
        // the media loads, hence the wait.
        tap(R.id.linearLayoutUserView);
        StubServer.waitFor(() -> {
            View media = on(UserDetailFragment.TAG).getView().findViewById(R.id.recylerViewMedia);
            return ((androidx.recyclerview.widget.RecyclerView) media).getAdapter() != null;
        });
        androidx.recyclerview.widget.RecyclerView strip = on(UserDetailFragment.TAG).getView().findViewById(R.id.recylerViewMedia);
        // The strip is laid out at 1080 by 400 so that its first child exists to be tapped.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        strip.getChildAt(0).findViewById(R.id.imageViewMedia).performClick();
        idle();

        Fragment gallery = on(MediaGalleryFragment.TAG);
        ViewPager pager = gallery.getView().findViewById(R.id.viewPager);
        TextView title = gallery.getView().findViewById(R.id.textViewMenuNameTitle);
        // Two photos give two pages, and the title counts from 1: index 0 shows 1 / 2 and index 1
        // shows 2 / 2.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1 / 2", title.getText().toString());
        pager.setCurrentItem(1);
        idle();
        assertEquals("2 / 2", title.getText().toString());
        back(gallery);
        // The back button must remove the gallery from the fragment manager.
        assertEquals(null, on(MediaGalleryFragment.TAG));
    }
}
