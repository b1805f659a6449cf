/*
 * Runs one chat screen, either one-to-one or group, chosen by the isGroup argument ("1" means
 * group). History pages come from ChatPresenter into onSuccessChat. Live messages, presence and
 * typing arrive through socket listeners that onCreateView registers and onDestroyView removes.
 * Outgoing text, wave, contact, location, image, file, voice and video messages are posted through
 * the presenter, then relayed to the peer with a "send message" socket event. chatArrayLists is
 * the one list the adapter shows; it mixes message rows with date-divider rows, and every path
 * that appends a row also updates messageDivideOld so a divider appears only when the section date
 * changes.
 */
package com.pelvonex.howzit.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.sinch.android.rtc.calling.Call;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.BaseActivity;
import com.pelvonex.howzit.chat.adapter.NewChatRecyclerViewAdapter;
import com.pelvonex.howzit.chat.audio_dialog.AudioPlayingDialog;
import com.pelvonex.howzit.chat.chat_status_reply.ReplyParameter;
import com.pelvonex.howzit.chat.chat_status_reply.ReplyResponse;
import com.pelvonex.howzit.chat.delete_dialog.ClearChatDialog;
import com.pelvonex.howzit.chat.delete_dialog.DeleteMessageDialog;
import com.pelvonex.howzit.chat.delete_dialog.DeleteMessageParameter;
import com.pelvonex.howzit.chat.delete_dialog.DeleteMessageResponse;
import com.pelvonex.howzit.chat.draw_text_on_image.edit_image.ImageEditActivity;
import com.pelvonex.howzit.chat.gallery.ChatGalleryFragment;
import com.pelvonex.howzit.chat.gallery.PhotoViewFragment;
import com.pelvonex.howzit.chat.gallery.model.ChatImageModel;
import com.pelvonex.howzit.chat.message_reply_dialog.ReplyMessageDialog;
import com.pelvonex.howzit.chat.model.ChatArrayList;
import com.pelvonex.howzit.chat.model.ChatResponse;
import com.pelvonex.howzit.chat.model.send_contact.SendContactParameter;
import com.pelvonex.howzit.chat.model.send_contact.SendContactResponse;
import com.pelvonex.howzit.chat.model.send_file.SendFileResponse;
import com.pelvonex.howzit.chat.model.send_location.SendLocationResponse;
import com.pelvonex.howzit.chat.model.send_message.SendMessageParameter;
import com.pelvonex.howzit.chat.model.send_message.SendMessageResponse;
import com.pelvonex.howzit.chat.msg_forward.MessageForwardActivity;
import com.pelvonex.howzit.chat.video_dialog.VideoPlayActivity;
import com.pelvonex.howzit.filepicker.Util;
import com.pelvonex.howzit.filepicker.activity.NormalFilePickActivity;
import com.pelvonex.howzit.filepicker.activity.VideoPickActivity;
import com.pelvonex.howzit.filepicker.filter.entity.NormalFile;
import com.pelvonex.howzit.filepicker.filter.entity.VideoFile;
import com.pelvonex.howzit.group_detail.GroupDetailFragment;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.user_detail.UserDetailFragment;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.Constant;
import com.pelvonex.howzit.utility.SharedPreference;
import com.pelvonex.howzit.utility.PelvonexHowzItApplication;
import com.pelvonex.howzit.utility.record_view.OnBasketAnimationEnd;
import com.pelvonex.howzit.utility.record_view.OnRecordClickListener;
import com.pelvonex.howzit.utility.record_view.OnRecordListener;
import com.pelvonex.howzit.utility.record_view.RecordButton;
import com.pelvonex.howzit.utility.record_view.RecordView;
import com.pelvonex.howzit.utility.video_compressor.CameraHelper;
import com.pelvonex.howzit.utility.video_compressor.video.MediaController;
import com.pelvonex.howzit.video_call.CallScreenActivity;
import com.pelvonex.howzit.web_view.CommanWebviewStaticPagesFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements the presenter's view callbacks and the listeners of the adapter and of the audio,
 * delete, clear-chat and reply dialogs. Each of them reports back into this fragment's shared
 * message list and selection state, so they all run on the main thread alongside the click
 * handlers.
 */
public class ChatFragment extends Fragment implements ChatCallbackListner.ChatView, View.OnFocusChangeListener, NewChatRecyclerViewAdapter.ChatAdapterClickListener, AudioPlayingDialog.AudioDialogClickListener, DeleteMessageDialog.DeleteMessageDialogClickListener, ClearChatDialog.ClearChatClickListener, ReplyMessageDialog.ReplyMessageDialogClickListener {
    /**
     * Argument keys used by newInstance and read back in onCreate. In order they hold the avatar
     * URL, display name, other user id, group flag, group id and block status.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    public static final String TAG = ChatFragment.class.getSimpleName();
    /**
     * All but myUserId come from the fragment arguments. myUserId is read from the stored login in
     * onCreateView. isGroup and blockStatus are compared with equals in many places, so both must
     * be non-null before the view is built.
     */
    private String otherUserAvtar, otherUserName, otherUserId, blockStatus, isGroup, groupId,myUserId;
    /**
     * Set in onAttach before onCreateView runs. Many paths cast it to HomeActivity for loaders,
     * toasts, request bodies, file helpers and navigation, so this fragment must be hosted by that
     * activity.
     */
    private Context context;
    @BindView(R.id.cardViewHowzit)
    CardView cardViewHowzit;
    @BindView(R.id.relativeLayoutHowzitButton)
    RelativeLayout relativeLayoutHowzitButton;
    @BindView(R.id.textViewOnlineOffline)
    TextView textViewOnlineOffline;
    private ChatPresenter chatPresenter;
    /**
     * The list shared with the adapter. onCreateView, onSuccessChat and onSuccessClearChat replace
     * it with a new instance, so every refresh hands the current list to the adapter through
     * notifyMyAdapter rather than relying on the reference given at setup.
     */
    private ArrayList<ChatArrayList> chatArrayLists = new ArrayList<>();
    @BindView(R.id.layoutSendMessage)
    LinearLayout layoutSendMessage;
    @BindView(R.id.linearBlockLayout)
    LinearLayout linearBlockLayout;
    @BindView(R.id.recylerViewChat)
    RecyclerView recylerViewChat;
    @BindView(R.id.imageViewBackbutton)
    ImageView imageViewBackbutton;
    @BindView(R.id.imageViewEmojiButton)
    ImageView imageViewEmojiButton;
    @BindView(R.id.editTextChat)
    EmojiconEditText editTextChat;
    @BindView(R.id.imageViewUser)
    CircleImageView imageViewUser;
    @BindView(R.id.textViewUserName)
    EmojiconTextView textViewUserName;
    @BindView(R.id.linearLayoutUserView)
    LinearLayout linearLayoutUserView;
    @BindView(R.id.imageViewVideoCallButton)
    ImageView imageViewVideoCallButton;
    @BindView(R.id.imageViewAudioCallButton)
    ImageView imageViewAudioCallButton;
    @BindView(R.id.imageViewSideMenu)
    ImageView imageViewSideMenu;
    @BindView(R.id.linearLayoutSendMessage)
    LinearLayout linearLayoutSendMessage;
    @BindView(R.id.imageViewChoserButton)
    ImageView imageViewChoserButton;
    @BindView(R.id.imageViewCameraButton)
    ImageView imageViewCameraButton;
    @BindView(R.id.imageViewActionButtonSendOrRecording)
    ImageView imageViewActionButtonSendOrRecording;
    @BindView(R.id.relativeLayoutSendOrRecordingButton)
    RelativeLayout relativeLayoutSendOrRecordingButton;
    @BindView(R.id.cartViewSelector)
    CardView cartViewSelector;
    @BindView(R.id.textViewWaveMessage)
    TextView textViewWaveMessage;
    @BindView(R.id.textVieUserImage)
    CircleImageView textVieUserImage;
    @BindView(R.id.relativeLayoutTransparentView)
    RelativeLayout relativeLayoutTransparentView;
    @BindView(R.id.record_button)
    RecordButton recordButton;
    @BindView(R.id.record_view)
    RecordView recordView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * True while the text box holds non-blank text. In this state the send button and the record
     * button's tap handler send the text; otherwise the record button listens for press-and-hold
     * recording.
     */
    private boolean isSendButtonActivate = false;
    Unbinder unbinder;
    @BindView(R.id.textViewBlockText)
    TextView textViewBlockText;
    /**
     * Section label of the last date divider appended by any path. It is compared with
     * BaseActivity.getSectionDateNew of each new row's time; while it is empty, the next row
     * always gets a divider.
     */
    String messageDivideOld = "";
    /**
     * Requested together when the view is created, through Constant.hasPermissions. Each picker
     * still checks and requests its own permission before opening.
     */
    String PERMISSIONS[] = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS};
    private NewChatRecyclerViewAdapter chatRecylerViewAdapter;
    private View viewLayout;
    /**
     * Whether the attachment chooser card and its transparent overlay are shown.
     * onShowChooserSelector and onHideChooserSelector keep this flag in step with both views.
     */
    private boolean isChooserSelectorShow = false;
    @BindView(R.id.relativeLayoutOperation)
    RelativeLayout relativeLayoutOperation;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Set to false by onNoConversationFound when the list is hidden. While it is false, every path
     * that appends a row shows the list again and hides the wave card.
     */
    private boolean recyclerViewVisible = true;
    //    FOR EMOJI
    private EmojIconActions emojIcon;
    //    For Chooser selector button
    @BindView(R.id.linearLayoutBottom)
    LinearLayout linearLayoutBottom;
    /**
     * Request codes for startActivityForResult, handled in onActivityResult. The image editor is
     * started with the literal 52, which must stay distinct from all of these.
     */
    private static final int CAMERA_IMAGE_SELECT_CODE = 2;
    private static final int GALLERY_PICK_IMAGE_MULTIPLE = 3;
    private static final int DOCUMENT_SELECT_CODE = 1;
    private static final int AUDIO_FILE_SELECT_CODE = 4;
    private static final int LOCATION_PICK_CODE = 5;
    private static final int CONTACT_SELECT_CODE = 6;
    private static final int VIDEO_SELECT_CODE = 7;
    /**
     * Permission request codes handled in onRequestPermissionsResult. Each code names the picker
     * that is opened once the first requested permission is granted.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1001;
    private static final int CONTACT_PERMISSION_REQUEST_CODE = 1002;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1003;
    private static final int STORAGE_PERMISSION_REQUEST_CODE_FOR_AUDIO = 222;
    private static final int STORAGE_PERMISSION_REQUEST_CODE_FOR_DOCUMENT = 333;
    private static final int STORAGE_PERMISSION_REQUEST_CODE_FOR_VIDEO = 444;
    private static final int STORAGE_PERMISSION_REQUEST_CODE_FOR_GALLERY = 111;
    private static final int DOWNLOAD_PERMISSION_REQUEST_CODE = 1221;
    /**
     * Result code of the forward screen. When that screen returns, the selection is cleared
     * whatever its result code.
     */
    private static final int MESSAGE_FORWARD_REQUEST = 11711;
    private List<Uri> mSelection = new ArrayList<>();
    //    ChatPage add using Socket
    private Socket socket;
    //    Audio Recording
    private MediaRecorder myAudioRecorder;
    /**
     * Absolute path of the voice recording in progress. It is set when recording starts and read
     * by the send path in onFinish and by deleteAudioRecordingFile.
     */
    private String audioRecordFile = null;
    /**
     * Keeps a second audio player from opening. Set when the dialog is shown and cleared by
     * onAudioDialogClosed.
     */
    private boolean isAudioDialogOpen = false;
    /**
     * Handler that posts the reset of the typing label. It is kept so a newer typing event or
     * onDestroyView can cancel a reset that is still pending.
     */
    private Handler typingHandler = null;
    //*********************************************TOP BUTTON***********************************************************************//
    @BindView(R.id.imgOptionBack)
    ImageView imgOptionBack;
    @BindView(R.id.textViewSelectedMsgCount)
    TextView textViewSelectedMsgCount;
    @BindView(R.id.imgOptionDelete)
    ImageView imgOptionDelete;
    @BindView(R.id.imgOptionReply)
    ImageView imgOptionReply;
    @BindView(R.id.imgOptionMsgForward)
    ImageView imgOptionMsgForward;
    @BindView(R.id.imgOptionCopy)
    ImageView imgOptionCopy;
    /**
     * Last image URI returned by the gallery picker.
     */
    private Uri imageUri = null;
    /**
     * Shared formatter for message timestamps in the pattern year-month-day hour:minute:second.
     * Each send path sets its zone to UTC just before formatting, so every sent date_time is in
     * UTC.
     */
    private SimpleDateFormat formatter;
    /**
     * True while selection mode is on. It is passed to the adapter with each refresh so rows draw
     * their selection state, and the Back key checks it first.
     */
    private boolean isLongPressed = false;
    /**
     * Number of selected messages whose type is neither "1" nor "6". Copy is offered only while
     * this is zero, because the copy action takes text from those two types alone.
     */
    private int otherTypeMessageSelectCount = 0;
    /**
     * Message ids of the selected rows, split by whether this user sent the row. Their combined
     * size is the count shown in the action bar, and the delete dialog choice depends on the
     * split.
     */
    private ArrayList<String> receivedMsgSelectedArray = new ArrayList<>();
    private ArrayList<String> sendMsgSelectedArray = new ArrayList<>();
    private ArrayList<ChatArrayList> copyReplyMessageArrayList = new ArrayList<>();
    //    START : PAGGING Variable For For API
    private boolean loading = false;
    /**
     * Set from the presenter in onLoadingStop. Once it is false, scrolling to the top requests no
     * more pages.
     */
    private boolean hasMoreData = true;
//    END : PAGGING Variable For For API

    private HashMap<String, String> pelvonexContactList = new HashMap<>();
    /**
     * Kept as a field so the scroll listener can ask which row is first visible.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Path of the file created for a camera photo. createImageFile sets it, and the camera result
     * clears it once the editor is launched, so a camera result only acts after a new capture file
     * was made.
     */
    private String filePath = null;
    /**
     * Adds a value from 0 to 999 to each message id, drawn by nextInt(bound) with bound 1000.
     */
    private Random random = new Random();
    private int bound = 1000;
    /**
     * "1" when this chat's notifications are muted. It is refreshed by the chat load, the
     * no-conversation callback and the mute toggle response, and read when the side menu is built.
     */
    private String isMute = "0";

    public ChatFragment() {
        // No time zone is set here; each use of the formatter sets UTC first.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Stores the six values under param1 to param6, which onCreate reads back by the same keys.
     * Pass "1" as isGroup for a group chat, and non-null isGroup and blockStatus.
     */
    public static ChatFragment newInstance(String otherUserAvtar, String otherUserName, String otherUserId, String isGroup, String groupId, String blockStatus) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, otherUserAvtar);
        args.putString(ARG_PARAM2, otherUserName);
        args.putString(ARG_PARAM3, otherUserId);
        args.putString(ARG_PARAM4, isGroup);
        args.putString(ARG_PARAM5, groupId);
        args.putString(ARG_PARAM6, blockStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, and onCreateView then fails at its first
        // isGroup check.
        if (getArguments() != null) {
            otherUserAvtar = getArguments().getString(ARG_PARAM1);
            otherUserName = getArguments().getString(ARG_PARAM2);
            otherUserId = getArguments().getString(ARG_PARAM3);
            isGroup = getArguments().getString(ARG_PARAM4);
            groupId = getArguments().getString(ARG_PARAM5);
            blockStatus = getArguments().getString(ARG_PARAM6);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: bind the views, reset the list, read shared state, register socket
        // listeners, build the adapter, create the presenter, wire the recorder and the text
        // watcher, and only then request history. Every later chatPresenter call depends on the
        // presenter existing.
        viewLayout = inflater.inflate(R.layout.fragment_chat, container, false);
        unbinder = ButterKnife.bind(this, viewLayout);
        // A recreated view starts from an empty list; history is loaded again below.
        chatArrayLists = new ArrayList<>();
        // binding resource
        textViewUserName.setText(otherUserName);
        Glide.with(context).load(otherUserAvtar).placeholder(R.drawable.image_user).error(R.drawable.image_user).into(imageViewUser);
//      Socket
        socket = PelvonexHowzItApplication.getSocket();
        // May be null; every reader checks for null and for an empty map before using it.
        pelvonexContactList = SharedPreference.getInstance(context).getHashMapContact("pelvonexUserContactList");
        // These preference entries tell the rest of the app which chat is open and whether it is a
        // group. onDestroyView resets them to false and "0".
        SharedPreference.getInstance(context).setBoolean("is_chat_page_open", true);
        myUserId = SharedPreference.getInstance(context).getUser().getUserId();
        // Group chats get no call buttons and no presence or typing listeners. One-to-one chats
        // subscribe to "online", "typing" and "stop typing", and both kinds subscribe to incoming
        // messages below.
        if (isGroup.equals("1")) {
            SharedPreference.getInstance(context).setBoolean("is_group_chat", true);
            SharedPreference.getInstance(context).setString("chat_open_id", groupId);
            imageViewVideoCallButton.setVisibility(View.GONE);
            imageViewAudioCallButton.setVisibility(View.GONE);
        } else {
            SharedPreference.getInstance(context).setBoolean("is_group_chat", false);
            SharedPreference.getInstance(context).setString("chat_open_id", otherUserId);
            socket.on("online", handleOnlineEvent);
            socket.on("typing", handleTypingEvent);
            socket.on("stop typing", handleStopTypingEvent);
        }
        // The adapter exists before the message listener is attached, so any live message can be
        // shown at once.
        setAdapter();
        socket.on("recieve message", handleIncomingMessages);
        Constant.hasPermissions(context, PERMISSIONS, getActivity());
        // Created after the listeners and before any API call, which starts no earlier than the
        // history request at the end of this method.
        chatPresenter = new ChatPresenter(context, this);
        textViewUserName.setText(otherUserName);
        Glide.with(context).load(otherUserAvtar).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageViewUser);
        rootView = viewLayout.findViewById(R.id.rootView);
        Emoji();
        recordButton.setRecordView(recordView);
//        RecordView
        recordView.setCancelBounds(8);
        recordView.setSmallMicColor(Color.parseColor("#c2185b"));
        recordView.setLessThanSecondAllowed(false);
        recordView.setSlideToCancelText("Slide To Cancel");
        recordView.setCustomSounds(R.raw.record_start, R.raw.record_finished, 0);
        recordView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                // Starting a recording closes the chooser and swaps the text bar for the record
                // view.
                if (isChooserSelectorShow) {
                    onHideChooserSelector();
                }
                linearLayoutSendMessage.setVisibility(View.GONE);
                recordView.setVisibility(View.VISIBLE);
                // Every recording writes to the same file at the root of external storage, so a
                // new recording overwrites the last one. A failure in prepare or start is
                // swallowed, and the record view stays shown.
                audioRecordFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/recording.mp3";
                myAudioRecorder = new MediaRecorder();
                myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                myAudioRecorder.setOutputFile(audioRecordFile);
                try {
                    myAudioRecorder.prepare();
                    myAudioRecorder.start();
                } catch (Exception e) {
                }
            }

            @Override
            public void onCancel() {
                // The recorder is null when recording never started or was already stopped; then
                // cancel does nothing.
                if (myAudioRecorder != null) {
                    try {
                        // MediaRecorder.stop throws a RuntimeException when no valid audio was
                        // captured. The exception is ignored so the file is still deleted and the
                        // recorder released.
                        myAudioRecorder.stop();
                    } catch (RuntimeException stopException) {
                    }
                    deleteAudioRecordingFile();
                    myAudioRecorder.release();
                    myAudioRecorder = null;
                }
            }

            @Override
            public void onFinish(long recordTime) {
                //Stop Recording..
                String time = getHumanTimeText(recordTime);
                //Start Audio Send Api
                Toast.makeText(context, "Recorded Time : " + time, Toast.LENGTH_SHORT).show();
                // The recorder is stopped before upload so the file is complete. The file is sent
                // as type "10" with the mm:ss duration, and onSuccessSendFile adds the row once
                // the server answers.
                stopRecording();
                try {
                    callSendMultipleFileApi("10", time, new File(audioRecordFile));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLessThanSecond() {
                ((HomeActivity) context).showToast("Hold To record, Release to send");
                stopRecording();
                deleteAudioRecordingFile();
                linearLayoutSendMessage.setVisibility(View.VISIBLE);
                recordView.setVisibility(View.GONE);
            }
        });
//        REC
        recordView.setOnBasketAnimationEndListener(new OnBasketAnimationEnd() {
            @Override
            public void onAnimationEnd() {
                // After the cancel animation, stopRecording puts the text bar back. If onCancel
                // already released the recorder, only the views are switched.
                stopRecording();
            }
        });
        editTextChat.setOnFocusChangeListener(this);
//        SET TEXT CHANGE LISTNER ON WRITE TYPE
        editTextChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing while the chooser is open closes it.
                if (isChooserSelectorShow) {
                    onHideChooserSelector();
                }
                // Text made only of spaces counts as empty. Non-blank text switches the action
                // image and the record button into send mode and stops hold-to-record; blank text
                // switches both back to the microphone.
                if (!"".equals(charSequence.toString().trim())) {
                    isSendButtonActivate = true;
                    imageViewActionButtonSendOrRecording.setImageResource(R.drawable.icon_send_message);
                    recordButton.setListenForRecord(false);
                    recordButton.setImageResource(R.drawable.ic_send_message);
                    // Only one-to-one chats emit "typing", and they do it on every change to the
                    // text.
                    if (!isGroup.equals("1")) {
                        emitStartTypingEmitter();
                    }
                } else {
                    imageViewActionButtonSendOrRecording.setImageResource(R.drawable.icon_mic);
                    isSendButtonActivate = false;
                    recordButton.setImageResource(R.drawable.recv_ic_mic_white);
                    recordButton.setListenForRecord(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The record button doubles as the send button. A tap sends only in send mode; otherwise
        // the tap is ignored and press-and-hold records.
        recordButton.setOnRecordClickListener(new OnRecordClickListener() {
            @Override
            public void onClick(View v) {
                if (isSendButtonActivate) {
                    callMessageSendApi();
                }
            }
        });
        // Only a blocked group chat hides the input bar and skips loading history. A blocked
        // one-to-one chat keeps the bar and loads history, and its send and receive paths check
        // blockStatus themselves.
        if (isGroup.equals("1") && blockStatus.equals("1")) {
            linearBlockLayout.setVisibility(View.VISIBLE);
            layoutSendMessage.setVisibility(View.GONE);
        } else {
            linearBlockLayout.setVisibility(View.GONE);
            layoutSendMessage.setVisibility(View.VISIBLE);
            callGetMessageApi();
        }
        return viewLayout;
    }

    //    *******************************CLICK*******************************************************************
    @OnClick({R.id.imageViewBackbutton, R.id.linearLayoutUserView, R.id.relativeLayoutSendOrRecordingButton, R.id.imageViewChoserButton, R.id.imageViewEmojiButton, R.id.editTextChat, R.id.imageViewCameraButton, R.id.relativeLayoutHowzitButton, R.id.imageViewVideoCallButton, R.id.relativeLayoutTransparentView, R.id.imageViewSideMenu, R.id.imageViewAudioCallButton, R.id.imgOptionBack, R.id.imgOptionCopy, R.id.imgOptionDelete, R.id.imgOptionMsgForward, R.id.imgOptionReply})
    public void onViewClicked(View view) {
        // Dispatches taps by view id. The reply, copy and back actions end selection mode
        // themselves, while forward and delete leave it to their own result callbacks.
        switch (view.getId()) {
            case R.id.imageViewAudioCallButton:
                startAudioCall();
                break;
            case R.id.imageViewVideoCallButton:
                startVideoCall();
                break;
            case R.id.imgOptionReply:
                // Reply ends selection mode first, then opens the reply dialog for the first
                // selected row, labelled "you" for this user's messages or with the other user's
                // name. The reply button is visible only with exactly one message selected, so the
                // loop stops at that row.
                sendMsgSelectedArray = new ArrayList<>();
                receivedMsgSelectedArray = new ArrayList<>();
                relativeLayoutOperation.setVisibility(View.GONE);
                isLongPressed = false;
                otherTypeMessageSelectCount = 0;
                for (int i = 0; i < chatArrayLists.size(); i++) {
                    if (chatArrayLists.get(i).isSelected()) {
                        ReplyMessageDialog replyMessageDialog;
                        if (chatArrayLists.get(i).getSenderId().equals(myUserId)) {
                            replyMessageDialog = new ReplyMessageDialog(context, chatArrayLists.get(i), this, "you");
                        } else {
                            replyMessageDialog = new ReplyMessageDialog(context, chatArrayLists.get(i), this, otherUserName);
                        }
                        replyMessageDialog.show();
                        chatArrayLists.get(i).setSelected(false);
                        break;
                    }
                }
                // The adapter is refreshed with isLongPressed already false, so rows leave
                // selection mode.
                chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
                chatRecylerViewAdapter.notifyDataSetChanged();
                break;
            case R.id.imgOptionMsgForward:
                // Forward passes the group flag and the id of the first selected message to the
                // forward screen. The forward button is visible only with one message selected;
                // the selection is cleared when the screen returns.
                for (int i = 0; i < chatArrayLists.size(); i++) {
                    if (chatArrayLists.get(i).isSelected()) {
                        Intent intent = new Intent(context, MessageForwardActivity.class);
                        intent.putExtra("IS_GROUP", isGroup);
                        intent.putExtra("MSG_ID", chatArrayLists.get(i).getMessageId());
                        startActivityForResult(intent, MESSAGE_FORWARD_REQUEST);
                        break;
                    }
                }
                break;
            case R.id.imgOptionCopy:
                // Joins the text of the selected type "1" and "6" rows in list order, one per
                // line, then trims the result. Selecting "hi" and then "ok" copies "hi", a line
                // break and "ok". Other types add nothing.
                StringBuilder allText = new StringBuilder();
                for (int i = 0; i < chatArrayLists.size(); i++) {
                    if (chatArrayLists.get(i).isSelected()) {
                        switch (chatArrayLists.get(i).getMessageType()) {
                            case "1":
                            case "6":
                                allText.append(chatArrayLists.get(i).getMessage());
                                allText.append("\n");
                                break;
                        }
                    }
                }
                // The selection reset shared with back, reply, delete error and the Back key:
                // empty both id lists, hide the action bar, zero the counters, clear each row's
                // flag and refresh the adapter.
                sendMsgSelectedArray = new ArrayList<>();
                receivedMsgSelectedArray = new ArrayList<>();
                relativeLayoutOperation.setVisibility(View.GONE);
                isLongPressed = false;
                otherTypeMessageSelectCount = 0;
                for (int i = 0; i < chatArrayLists.size(); i++) {
                    if (chatArrayLists.get(i).isSelected()) {
                        chatArrayLists.get(i).setSelected(false);
                    }
                }
                chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
                chatRecylerViewAdapter.notifyDataSetChanged();
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Message Copy", allText.toString().trim());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context, "Message Copied Successfully", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imgOptionDelete:
                // When only this user's own messages are selected in a one-to-one chat, the dialog
                // gets false and their count. Any received message, or any group chat, gives true
                // and the total count. The chosen delete type returns through onDeleteMessage.
                if (receivedMsgSelectedArray.size() == 0 && sendMsgSelectedArray.size() != 0 && isGroup.equals("0")) {
                    new DeleteMessageDialog(context, sendMsgSelectedArray.size(), false, this).show();
                } else {
                    int count = receivedMsgSelectedArray.size() + sendMsgSelectedArray.size();
                    new DeleteMessageDialog(context, count, true, this).show();
                }
                break;
            case R.id.imgOptionBack:
                sendMsgSelectedArray = new ArrayList<>();
                receivedMsgSelectedArray = new ArrayList<>();
                relativeLayoutOperation.setVisibility(View.GONE);
                isLongPressed = false;
                otherTypeMessageSelectCount = 0;
                for (int i = 0; i < chatArrayLists.size(); i++) {
                    if (chatArrayLists.get(i).isSelected()) {
                        chatArrayLists.get(i).setSelected(false);
                    }
                }
                chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
                chatRecylerViewAdapter.notifyDataSetChanged();
                break;
            case R.id.linearLayoutUserView:
                // Tapping the header opens group details for a group, otherwise the other user's
                // details.
                if (isGroup.equals("1")) {
                    ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(GroupDetailFragment.newInstance(groupId, otherUserName), GroupDetailFragment.TAG, true);
                } else {
                    ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(UserDetailFragment.newInstance(otherUserId, otherUserName), UserDetailFragment.TAG, true);
                }
                break;
            case R.id.imageViewSideMenu:
                // Menu items are told apart by their title text, so the titles in the menu
                // resource must read exactly "View Info", "Clear Chat" and "Mute Notification".
                // Item three is retitled "Unmute Notification" while muted, and item two is hidden
                // in groups.
                PopupMenu popup = new PopupMenu(context, imageViewSideMenu);
                popup.getMenuInflater().inflate(R.menu.user_chat_popup, popup.getMenu());
                Menu menuOpts = popup.getMenu();
                if (isMute.equals("1")) {
                    menuOpts.findItem(R.id.three).setTitle("Unmute Notification");
                }
                if (isGroup.equals("1")) {
                    menuOpts.findItem(R.id.two).setVisible(false);
                }
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        if ("View Info".equals(item.getTitle().toString())) {
                            if (isGroup.equals("1")) { // group
                                ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(GroupDetailFragment.newInstance(groupId, otherUserName), GroupDetailFragment.TAG, true);
                            } else { // user
                                ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(UserDetailFragment.newInstance(otherUserId, otherUserName), UserDetailFragment.TAG, true);
                            }
                        } else if ("Clear Chat".equals(item.getTitle().toString())) {
                            callClearChatDialog();
                        } else if ("Mute Notification".equalsIgnoreCase(item.getTitle().toString()) || "Unmute Notification".equalsIgnoreCase(item.getTitle().toString())) {
                            // The mute toggle sends the group id for a group, otherwise the other
                            // user's id, with the group flag. The new state comes back through
                            // onSuccessMuteUnMuteNotification.
                            if (isGroup.equals("1")) {
                                chatPresenter.callMuteUnMuteNotificationApi(groupId, isGroup);
                            } else {
                                chatPresenter.callMuteUnMuteNotificationApi(otherUserId, isGroup);
                            }
                        }
                        return true;
                    }
                });
                popup.show(); //showing popup menu
                break;
            case R.id.imageViewBackbutton:
                if (editTextChat != null) {
                    editTextChat.clearFocus();
                }
                // The hosting activity handles the actual back navigation.
                getActivity().onBackPressed();
                break;
            case R.id.relativeLayoutTransparentView:
                // Tapping the overlay outside the chooser closes it.
                onHideChooserSelector();
                break;
            case R.id.editTextChat:
                onHideChooserSelector();
                // Tapping the text box also closes the emoji panel, so the keyboard and the panel
                // do not show together.
                emojIcon.closeEmojIcon();
                break;
            case R.id.relativeLayoutHowzitButton:
//              SEND WAVE MESSAGE
                callWaveSendApi();
                break;
            case R.id.imageViewEmojiButton:
                if (isChooserSelectorShow) {
                    onHideChooserSelector();
                }
                break;
            case R.id.relativeLayoutSendOrRecordingButton:
                // The button acts only in send mode; in that case the chooser is closed before the
                // text is posted.
                if (isSendButtonActivate) {
                    if (isChooserSelectorShow) {
                        onHideChooserSelector();
                    }
                    callMessageSendApi();
                }
                break;
            case R.id.imageViewChoserButton:
                if (!isChooserSelectorShow) {
                    onShowChooserSelector();
                } else {
                    onHideChooserSelector();
                }
                break;
            case R.id.imageViewCameraButton:
                onHideChooserSelector();
                // Below API 23 there are no runtime permissions, so the camera opens directly.
                // Every chooser branch below follows the same pattern.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkCameraPermission()) {
                        openCameraIntent();
                    } else {
                        requestCameraPermission();
                    }
                } else {
                    openCameraIntent();
                }
                break;
        }
    }

    private void startVideoCall() {
        // Places a video call to the other user through the call service interface held by
        // HomeActivity. This user's phone goes along as a "contact" header, the other user's name
        // is stored for the call screen, and CallScreenActivity opens with the call id. Any
        // exception shows "unable to connect".
        try {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("contact", SharedPreference.getInstance(context).getUser().getPhone());
            Call call = ((HomeActivity) context).getSinchServiceInterface().callUserVideo(otherUserId, headers);
            ((HomeActivity) context).getSinchServiceInterface().setOtherUserName(otherUserName);
            String callId = call.getCallId();
            Intent callScreen = new Intent(context, CallScreenActivity.class);
            callScreen.putExtra("CALL_ID", callId);
            startActivity(callScreen);
        } catch (Exception e) {
            Toast.makeText(context, "unable to connect", Toast.LENGTH_SHORT).show();
        }
    }

    private void startAudioCall() {
        // Same steps as startVideoCall, but callUser starts a voice-only call.
        try {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("contact", SharedPreference.getInstance(context).getUser().getPhone());
            Call call = ((HomeActivity) context).getSinchServiceInterface().callUser(otherUserId, headers);
            ((HomeActivity) context).getSinchServiceInterface().setOtherUserName(otherUserName);
            String callId = call.getCallId();
            Intent callScreen = new Intent(context, CallScreenActivity.class);
            callScreen.putExtra("CALL_ID", callId);
            startActivity(callScreen);
        } catch (Exception e) {
            Toast.makeText(context, "unable to connect", Toast.LENGTH_SHORT).show();
        }
    }

    private void callClearChatDialog() {
        // The dialog asks for confirmation and then calls onClearChatMessage.
        new ClearChatDialog(context, this).show();
    }

    @OnClick({R.id.linearLayoutContact, R.id.linearLayoutGallery, R.id.linearLayoutDocument, R.id.linearLayoutAudio, R.id.linearLayoutCamera, R.id.linearLayoutLocation})
    public void onViewChooserClicked(View view) {
        // On API 23 and above each chooser item checks its permission. It opens its picker at
        // once, or requests the permission with a code that reopens the same picker after a grant;
        // the chooser closes in every case.
        switch (view.getId()) {
            case R.id.linearLayoutContact:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkContactPermission()) {
                        openContactPicker();
                    } else {
                        requestContactPermission();
                    }
                } else {
                    openContactPicker();
                }
                onHideChooserSelector();
                break;
            case R.id.linearLayoutGallery:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkStoragePermission()) {
                        openGalleryPicker();
                    } else {
                        requestStoragePermission(STORAGE_PERMISSION_REQUEST_CODE_FOR_GALLERY);
                    }
                } else {
                    openGalleryPicker();
                }
                onHideChooserSelector();
                break;
            case R.id.linearLayoutDocument:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkStoragePermission()) {
                        openDocumentFileChooser();
                    } else {
                        requestStoragePermission(STORAGE_PERMISSION_REQUEST_CODE_FOR_DOCUMENT);
                    }
                } else {
                    openDocumentFileChooser();
                }
                onHideChooserSelector();
                break;
            case R.id.linearLayoutAudio:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkStoragePermission()) {
                        openAudioFileChooser();
                    } else {
                        requestStoragePermission(STORAGE_PERMISSION_REQUEST_CODE_FOR_AUDIO);
                    }
                } else {
                    openAudioFileChooser();
                }
                onHideChooserSelector();
                break;
            case R.id.linearLayoutCamera:
                // The camera item in the chooser opens the video picker, which offers recording
                // through its camera option.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkCameraPermission()) {
                        openVideoPicker();
                    } else {
                        requestStoragePermission(STORAGE_PERMISSION_REQUEST_CODE_FOR_VIDEO);
                    }
                } else {
                    openVideoPicker();
                }
                onHideChooserSelector();
                break;
            case R.id.linearLayoutLocation:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Location uses the fine-location permission and then the places autocomplete
                    // screen.
                    if (checkLocationPermission()) {
                        openPlacePicker();
                    } else {
                        requestLocationAccessPermission();
                    }
                } else {
                    openPlacePicker();
                }
                onHideChooserSelector();
                break;
        }
    }

    //    For emoji
    private void Emoji() {
        // Ties the emoji panel to the root view, the text box and the emoji button, which toggles
        // the panel. The keyboard listener only logs.
        emojIcon = new EmojIconActions(context, rootView, editTextChat, imageViewEmojiButton);
        emojIcon.ShowEmojIcon();
        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                Log.e("Keyboard", "open");
            }

            @Override
            public void onKeyboardClose() {
                Log.e("Keyboard", "close");
            }
        });
    }

    //    FOR Recycler View Parameter
    private void setAdapter() {
        // The adapter gets the list reference, the group flag and the other user's name. The
        // paging scroll listener is attached only when the RecyclerView was bound.
        boolean isGroupChat = false;
        if (isGroup.equals("1")) {
            isGroupChat = true;
        }
        chatRecylerViewAdapter = new NewChatRecyclerViewAdapter(context, chatArrayLists, isGroupChat, this, otherUserName);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        if (recylerViewChat != null) {
            recylerViewChat.setLayoutManager(mLayoutManager);
            recylerViewChat.setAdapter(chatRecylerViewAdapter);
            if (chatArrayLists.size() != 0) {
                recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
            }
//            SET LISTNER TO RECYCLER VIEW WHEN SCROLL
            recylerViewChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy is 0 on the layout pass after data changes and negative when scrolling
                    // up. The next page is requested when the first row is visible, no request is
                    // in flight and the server has not reported the end. The offset sent is the
                    // number of messages shown, date dividers not counted.
                    if (dy <= 0) {
                        // Position 0 means the oldest loaded row, a message or a divider, is on
                        // screen.
                        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        if (!loading && hasMoreData && firstVisibleItemPosition == 0) {
                            if (chatArrayLists != null) {
                                loading = true;
                                progressBar.setVisibility(View.VISIBLE);
                                // For example, [divider, m1, m2, divider, m3] gives 3, so the
                                // request asks for messages after the three already loaded.
                                int messageCount = 0;
                                for (ChatArrayList chat : chatArrayLists) if (!chat.isDateSection()) messageCount++;
                                chatPresenter.callGetChatApi(groupId, otherUserId, messageCount, false);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here so onCreateView and every later callback have a context before the views are
        // built.
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On any focus change of the text box, a scroll to the last row is posted 400 ms later.
        new Handler().postDelayed(() -> {
            if (recylerViewChat != null) {
                recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
            }
        }, 400);
    }

    //    RESULT HANDLE
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A forward return is handled whatever the result code. Every other request goes by its
        // code, and most of them act only on RESULT_OK.
        switch (requestCode) {
            case MESSAGE_FORWARD_REQUEST:
                for (int i = 0; i < chatArrayLists.size(); i++) {
                    // Forward works on one selected message, so clearing the first selected row
                    // clears the whole selection.
                    if (chatArrayLists.get(i).isSelected()) {
                        chatArrayLists.get(i).setSelected(false);
                        break;
                    }
                }
                sendMsgSelectedArray = new ArrayList<>();
                receivedMsgSelectedArray = new ArrayList<>();
                relativeLayoutOperation.setVisibility(View.GONE);
                isLongPressed = false;
                otherTypeMessageSelectCount = 0;
                chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, false);
                chatRecylerViewAdapter.notifyDataSetChanged();
                break;
            default:
                switch (requestCode) {
                    case LOCATION_PICK_CODE:
                        if (resultCode == Activity.RESULT_OK) {
                            if (data != null) {
                                // Extract the data from the selected place.
                                Place place = Autocomplete.getPlaceFromIntent(data);
                                // A place without coordinates is sent as latitude 0 and longitude
                                // 0.
                                double latitude = 0;
                                double longitude = 0;
                                if (place.getLatLng() != null) {
                                    latitude = place.getLatLng().latitude;
                                    longitude = place.getLatLng().longitude;
                                }
                                // Joining "" with a null gives the text "null", so a missing
                                // address or name is sent as that word. Apostrophes are then
                                // removed, so "it's" becomes "its".
                                String address = "" + place.getAddress();
                                String addressTitle = "" + place.getName();
                                callLocationSendApi(latitude, longitude, address.replaceAll("'", ""), addressTitle.replaceAll("'", ""));
                                Log.i(TAG, "Place: " + place.getName());
                            }
                        }
                        break;
                    case CONTACT_SELECT_CODE:
                        if (resultCode == Activity.RESULT_OK) {
                            if (data.getData() != null) {
                                Uri contactData = data.getData();
                                Cursor c = context.getContentResolver().query(contactData, null, null, null, null);
                                if (c != null && c.moveToFirst()) {
                                    // Reads the name and number columns from the first row of the
                                    // picked phone entry. Spaces are removed from the number, so
                                    // "12 34 56" becomes "123456", before it is sent as a contact
                                    // message.
                                    String name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                                    String phone = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    phone = phone.replaceAll(" ", "");
                                    callContactSendApi(phone, name);
                                }
                                if (c != null) {
                                    c.close();
                                }
                            }
                        }
                        break;
                    case AUDIO_FILE_SELECT_CODE:
                        if (resultCode == Activity.RESULT_OK) {
                            if (data != null) {
                                Uri selectedAudioUri = data.getData();
                                try {
                                    // The picked audio is resolved to a file path through the
                                    // media store. Its size is taken in whole megabytes by integer
                                    // division: 9,300,000 bytes gives 9082 KB, then 8 MB, and is
                                    // sent, while 9,437,184 bytes gives 9 MB and is refused. Any
                                    // failure shows the retry toast.
                                    String audioPath = getAudioPath(selectedAudioUri);
                                    File sendFile = new File(audioPath);
                                    long fileSizeInKB = sendFile.length() / 1024;
                                    // Convert the KB to MegaBytes (MB)
                                    long fileSizeInMB = fileSizeInKB / 1024;
                                    if (fileSizeInMB <= 8) {
                                        // Audio files are sent as type "8" with the duration
                                        // string from HomeActivity.getDuration.
                                        callSendMultipleFileApi("8", ((HomeActivity) context).getDuration(audioPath), sendFile);
                                    } else {
                                        ((HomeActivity) context).showToast("Can't Upload sorry file size is large");
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(context, "Unable to process,try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;
                    case VIDEO_SELECT_CODE:
                        // VideoPickActivity returns its picks under "ResultPickVideo", and only
                        // the first is used. Compression and upload run in VideoCompressor; a
                        // cancelled pick shows the "haven't picked" toast.
                        if (resultCode == Activity.RESULT_OK && data.hasExtra("ResultPickVideo")) {
                            ArrayList<VideoFile> pickedVideos = data.getParcelableArrayListExtra("ResultPickVideo");
                            long duration = pickedVideos.get(0).getDuration();
                            File inFile = new File(pickedVideos.get(0).getPath());
                            VideoCompressor videoCompressor = new VideoCompressor(inFile, duration);
                            videoCompressor.execute();
                        } else {
                            Toast.makeText(context, "You haven't picked video", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case CAMERA_IMAGE_SELECT_CODE:
                        if (resultCode == Activity.RESULT_OK) {
                            // The camera app wrote the photo to filePath. It goes to the image
                            // editor with paint and crop on and stickers, text and filters off,
                            // and the edited image returns with code 52. filePath is cleared so a
                            // later result without a new capture file does nothing.
                            if (filePath != null) {
                                Intent intent = new Intent(context, ImageEditActivity.class);
                                intent.putExtra("EXTRA_STICKER_FOLDER_NAME", "stickers");
                                intent.putExtra("EXTRA_IS_PAINT_MODE", true);
                                intent.putExtra("EXTRA_IS_CROP_MODE", true);
                                intent.putExtra("EXTRA_IS_STICKER_MODE", false);
                                intent.putExtra("EXTRA_IS_TEXT_MODE", false);
                                intent.putExtra("EXTRA_HAS_FILTERS", false);
                                intent.putExtra("EXTRA_IMAGE_PATH", filePath);
                                startActivityForResult(intent, 52);
                                filePath = null;
                            }
                        }
                        break;
                    case GALLERY_PICK_IMAGE_MULTIPLE: {
                        if (resultCode == Activity.RESULT_OK) {
                            if (data != null) {
                                try {
                                    // The gallery URI is resolved to a file path with
                                    // AppUtils.getPath. Only an existing file opens the editor,
                                    // with the same settings as the camera path; otherwise a toast
                                    // is shown.
                                    imageUri = data.getData();
                                    String imagePath = AppUtils.getPath(context, imageUri); //responsible for retrieving image
                                    if (imagePath != null && new File(imagePath).exists()) {
                                        Intent intent = new Intent(context, ImageEditActivity.class);
                                        intent.putExtra("EXTRA_STICKER_FOLDER_NAME", "stickers");
                                        intent.putExtra("EXTRA_IS_PAINT_MODE", true);
                                        intent.putExtra("EXTRA_IS_CROP_MODE", true);
                                        intent.putExtra("EXTRA_IS_STICKER_MODE", false);
                                        intent.putExtra("EXTRA_IS_TEXT_MODE", false);
                                        intent.putExtra("EXTRA_HAS_FILTERS", false);
                                        intent.putExtra("EXTRA_IMAGE_PATH", imagePath);
                                        startActivityForResult(intent, 52);
                                    } else {
                                        Toast.makeText(context, "You haven't picked Image", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    try {
                                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    break;
                    case DOCUMENT_SELECT_CODE:
                        if (resultCode == Activity.RESULT_OK) {
                            // The file picker returns its pick under "ResultPickFILE". The first
                            // file is sent as type "11" with an empty duration.
                            if (data.hasExtra("ResultPickFILE")) {
                                ArrayList<NormalFile> pickedFiles = data.getParcelableArrayListExtra("ResultPickFILE");
                                try {
                                    File sendFile = new File(pickedFiles.get(0).getPath());
                                    callSendMultipleFileApi("11", "", sendFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    case 52:
                        // Both camera and gallery images come back here from the editor. The
                        // edited path from "EXTRA_EDITED_PATH" is sent as a one-element list; any
                        // failure, including a missing path, is only printed.
                        ArrayList<File> fileList = new ArrayList<>();
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            try {
                                String editedImagePath = data.getStringExtra("EXTRA_EDITED_PATH");
                                File finalImage = new File(editedImagePath);
                                fileList.add(finalImage);
                                callSendImageFileApi(fileList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                break;
        }
        // The parent handler runs after the fragment's own handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    private void deleteAudioRecordingFile() {
        // Deletes the recording through its canonical path. If the file still exists,
        // Context.deleteFile is tried with its bare name, which only looks in the app's private
        // files directory.
        File fdelete = new File(audioRecordFile);
        if (fdelete.exists()) {
            try {
                File file = fdelete.getCanonicalFile();
                file.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fdelete.exists()) {
                context.deleteFile(fdelete.getName());
            }
        }
    }

    private void stopRecording() {
        // When the recorder is already null it is left alone, but the text bar is always restored
        // and the record view hidden. onFinish, onLessThanSecond and the end of the cancel
        // animation all call this.
        if (myAudioRecorder != null) {
            try {
                myAudioRecorder.stop();
            } catch (RuntimeException stopException) {
            }
            myAudioRecorder.release();
            myAudioRecorder = null;
        }
        linearLayoutSendMessage.setVisibility(View.VISIBLE);
        recordView.setVisibility(View.GONE);
    }

    private String getHumanTimeText(long milliseconds) {
        // Whole minutes, then the seconds left over, each padded to two digits: 125000 ms gives 2
        // minutes and 125 - 120 = 5 seconds, so "02:05". Minutes are not capped, so 3,600,000 ms
        // gives "60:00".
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }

    private void onHideChooserSelector() {
        // Hides the overlay and the chooser card together with the flag, so the toggle button and
        // the text watcher see the real state.
        relativeLayoutTransparentView.setVisibility(View.GONE);
        cartViewSelector.setVisibility(View.GONE);
        isChooserSelectorShow = false;
    }

    private void onShowChooserSelector() {
        relativeLayoutTransparentView.setVisibility(View.VISIBLE);
        cartViewSelector.setVisibility(View.VISIBLE);
        isChooserSelectorShow = true;
    }

    private void openContactPicker() {
        // Picking from the phone content type makes the result URI point to a row that has
        // display-name and number columns, which the contact result reads.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactPickerIntent, CONTACT_SELECT_CODE);
    }

    private void openCameraIntent() {
        // The camera opens only when some app can take the picture and a capture file could be
        // created. The file is shared through the app's FileProvider authority so the camera app
        // can write the photo into it.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoUri = FileProvider.getUriForFile(context, "com.pelvonex.howzit.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, CAMERA_IMAGE_SELECT_CODE);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Creates a new file in the app's external Pictures folder, named with "IMG_", a
        // timestamp, random characters added by createTempFile and ".jpg". Its path goes into
        // filePath for the camera result.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String prepend = "IMG_" + timeStamp;
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                prepend,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        filePath = image.getAbsolutePath();
        return image;
    }

    private void openGalleryPicker() {
        // Opens the media store image picker; the result comes back as a single content URI.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALLERY_PICK_IMAGE_MULTIPLE);

    }

    private void openAudioFileChooser() {
        // The picker is wrapped in a chooser titled "Select Audio"; the result gives a media store
        // URI that getAudioPath resolves.
        Intent audioIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(audioIntent, "Select Audio"), AUDIO_FILE_SELECT_CODE);
    }

    private void openDocumentFileChooser() {
        // The document picker allows one file, shows a folder list and offers only the suffixes in
        // R.array.fileExtensions. The receiver name is passed along for display.
        Intent intent = new Intent(context, NormalFilePickActivity.class);
        intent.putExtra("ReceiverName", otherUserName);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        intent.putExtra("Suffix", getResources().getStringArray(R.array.fileExtensions));
        startActivityForResult(intent, DOCUMENT_SELECT_CODE);
    }

    private void openVideoPicker() {
        // The video picker allows one video, offers its camera option and does not auto-select a
        // newly taken video.
        Intent intent = new Intent(context, VideoPickActivity.class);
        intent.putExtra("IsTakenAutoSelected", false);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("ReceiverName", otherUserName);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, VIDEO_SELECT_CODE);
    }

    //    For Location Picker Open Map for selection
    private void openPlacePicker() {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(context);
        // The field list limits what Autocomplete.getPlaceFromIntent returns in the location
        // result.
        startActivityForResult(intent, LOCATION_PICK_CODE);
    }


    private boolean checkLocationPermission() {
        return ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationAccessPermission() {
        requestPermissions(new String[]{ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
    }

//    For Permission Request 

    private void requestStoragePermission(int requestCode) {
        // Every storage request asks only for read access. The request code decides which picker
        // opens after a grant.
        requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, requestCode);
    }

    private boolean checkStoragePermission() {
        return ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    //    FOR CAMERA parameter.
    private void requestCameraPermission() {
        // Asks for camera and write storage together. onRequestPermissionsResult checks only the
        // first result, which is the camera grant.
        requestPermissions(new String[]{Manifest.permission.CAMERA, WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    private boolean checkContactPermission() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestContactPermission() {
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACT_PERMISSION_REQUEST_CODE);
    }

    private boolean checkCameraPermission() {
        // The camera path needs both camera and write-storage permission, since the photo is
        // written to a file.
        int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return cameraPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
    }

    private File getThumbnailFile(Bitmap bitmap) {
        // Writes the bitmap as JPEG at quality 100 into a new cache file with a random UUID name.
        // Any failure, such as a null bitmap, returns null.
        try {
            File f = new File(context.getCacheDir(), UUID.randomUUID().toString() + "images" + ".png");
            f.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG /*FOR JPEG*/, 100, bos);
            byte[] bitmapData = bos.toByteArray();
            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bitmapData);
            fos.flush();
            fos.close();
            return f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getAudioPath(Uri uri) {
        // Reads the DATA column for the URI. loadInBackground is called directly, so the query
        // runs on the calling thread. An empty result throws, and the caller catches it.
        String[] projection = {MediaStore.Audio.Media.DATA};
        CursorLoader loader = new CursorLoader(context.getApplicationContext(), uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    private void addContactDialog(String name, String phone) {
        // Shows a dialog that cannot be dismissed by tapping outside. Its add button opens the
        // system insert-contact screen filled with the name and the phone, typed as a work number.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setMessage(getResources().getString(R.string.add_new_contact)).setCancelable(false).setPositiveButton(getResources().getString(R.string.add_new), (dialog, id) -> {
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    intent
                            .putExtra(ContactsContract.Intents.Insert.NAME, name)
                            .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                            .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                    startActivity(intent);
                }).
                setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    //API FUCNTION

    private void callGetMessageApi() {
        // Loads the first page from offset 0. The last argument is true here and false when paging
        // by scroll.
        chatPresenter.callGetChatApi(groupId, otherUserId, 0, true);
    }

    //    API function
    private void callLocationSendApi(Double latitude, Double longitude, String address, String addressTitle) {
        // Builds a multipart form for a type "4" message. No row is added here;
        // onSuccessSendLocation adds it from the server reply and relays it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Each message id joins the clock in milliseconds, a random number from 0 to 999 and the
        // user id as text, with no separator. For example 5000 ms, 42 and user "7" give "5000427".
        // Every send path builds ids this way.
        String messageId = "" + calendar.getTimeInMillis() + random.nextInt(bound) + myUserId;
        // date_time is formatted in UTC, while time_zone carries the short name of the device's
        // zone.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateTime = formatter.format(calendar.getTime());
        Map<String, RequestBody> reqBodyHashmap = new HashMap<>();
        reqBodyHashmap.put("message_id", ((HomeActivity) context).getRequestBody(messageId));
        reqBodyHashmap.put("receiver_user_id", ((HomeActivity) context).getRequestBody(otherUserId));
        reqBodyHashmap.put("message_type", ((HomeActivity) context).getRequestBody("4"));
        reqBodyHashmap.put("group_id", ((HomeActivity) context).getRequestBody(groupId));
        reqBodyHashmap.put("date_time", ((HomeActivity) context).getRequestBody(dateTime));
        // The device zone's short name is read without daylight-saving time.
        reqBodyHashmap.put("time_zone", ((HomeActivity) context).getRequestBody(calendar.getTimeZone().getDisplayName(false, TimeZone.SHORT)));
        reqBodyHashmap.put("latitude", ((HomeActivity) context).getRequestBody(latitude + ""));
        reqBodyHashmap.put("longitude", ((HomeActivity) context).getRequestBody(longitude + ""));
        reqBodyHashmap.put("address", ((HomeActivity) context).getRequestBody(address));
        reqBodyHashmap.put("address_title", ((HomeActivity) context).getRequestBody(addressTitle));
        chatPresenter.callSendLocationApi(reqBodyHashmap, null);
    }


    //    For save and send to entire Image File Array
    private void callSendImageFileApi(ArrayList<File> files) throws IOException {
        // Sends only the first file, as a type "2" upload, and at once adds a row that points at
        // the local file. For that reason onSuccessSendImage only relays and adds no row. A JPEG
        // copy at quality 40 is then kept in the sent-images folder under the "IMG_" name.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String messageId = "" + calendar.getTimeInMillis() + random.nextInt(bound) + myUserId;
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateTime = formatter.format(calendar.getTime());
        String timeZone = calendar.getTimeZone().getDisplayName(false, TimeZone.SHORT);
        HashMap<String, RequestBody> reqBodyHashmap;
        String fileName;
        fileName = "IMG_" + messageId;
        String fileSize = ((HomeActivity) context).getFileSize(files.get(0).length());
        String fileType = ((HomeActivity) context).getExtension(files.get(0));
        reqBodyHashmap = new HashMap<>();
        reqBodyHashmap.put("message_id", ((HomeActivity) context).getRequestBody(messageId));
        reqBodyHashmap.put("receiver_user_id", ((HomeActivity) context).getRequestBody(otherUserId));
        reqBodyHashmap.put("message_type", ((HomeActivity) context).getRequestBody("2"));
        reqBodyHashmap.put("group_id", ((HomeActivity) context).getRequestBody(groupId));
        reqBodyHashmap.put("date_time", ((HomeActivity) context).getRequestBody(dateTime));
        reqBodyHashmap.put("time_zone", ((HomeActivity) context).getRequestBody(timeZone));
        reqBodyHashmap.put("file_name", ((HomeActivity) context).getRequestBody(fileName));
        reqBodyHashmap.put("file_type", ((HomeActivity) context).getRequestBody(fileType));
        reqBodyHashmap.put("file_size", ((HomeActivity) context).getRequestBody(fileSize));
        // The image goes in the multipart part named "upload_file", under the local file's own
        // name; the "IMG_" name travels separately as file_name.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), files.get(0));
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("upload_file", files.get(0).getName(), fileRequestBody);
        chatPresenter.callSendImage(reqBodyHashmap, fileBody);
        ChatArrayList chatArrayList = new ChatArrayList();
        chatArrayList.setMessageId(messageId);
        chatArrayList.setDateTime(dateTime);
        chatArrayList.setIsRead("0");
        chatArrayList.setMessage("");
        chatArrayList.setMessageType("2");
        chatArrayList.setTimeZone(timeZone);
        chatArrayList.setReceiverId(otherUserId);
        chatArrayList.setSenderId(myUserId);
        chatArrayList.setFileName(fileName);
        chatArrayList.setFileSize(fileSize);
        chatArrayList.setFileType(fileType);
        chatArrayList.setFileUrl(files.get(0) + "");
        chatArrayList.setThumbUrl(files.get(0) + "");
        // Same divider rule as every other append path: a new section date adds a divider first.
        String dateTimeForSection = BaseActivity.getSectionDateNew(dateTime);
        if (!messageDivideOld.equals(dateTimeForSection)) {
            ChatArrayList messageDivider = new ChatArrayList();
            messageDivideOld = dateTimeForSection;
            messageDivider.setDateSection(true);
            messageDivider.setDateTime(dateTimeForSection);
            chatArrayLists.add(messageDivider);
        }
        chatArrayLists.add(chatArrayList);
        // Shows the list again if an empty chat had hidden it.
        if (!recyclerViewVisible) {
            recylerViewChat.setVisibility(View.VISIBLE);
            cardViewHowzit.setVisibility(View.GONE);
        }
        chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
        chatRecylerViewAdapter.notifyDataSetChanged();
//      Scroll at bottom of recycler view
        recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
        // The local copy is decoded from the uploaded file itself, so the edited image is the one
        // kept.
        Bitmap bitmap = BitmapFactory.decodeFile(files.get(0).getPath());
        //        FOR SAVE SENT IMAGE
        saveBitmap(bitmap, "/sdcard/Howzit/media/Howzit Images/Sent//", fileName);
    }

    //    For save and send for entire File Array
//    For Audio and document /Videos url parameter
    private void callSendMultipleFileApi(String messageType, String duration, File file) throws IOException {
        // Used for voice recordings ("10"), audio files ("8") and documents ("11"). It posts the
        // file and form fields and adds no row; onSuccessSendFile builds the row from the reply,
        // relays it and keeps a local copy. The file name sent is "FILE_" plus the id.
        HashMap<String, RequestBody> reqBodyHashmap;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String messageId = "" + calendar.getTimeInMillis() + random.nextInt(bound) + myUserId;
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateTime = formatter.format(calendar.getTime());
        String fileName;
        fileName = "FILE_" + messageId;
        String fileSize = ((HomeActivity) context).getFileSize(file.length());
        String fileType = ((HomeActivity) context).getExtension(file);
        reqBodyHashmap = new HashMap<>();
        reqBodyHashmap.put("message_id", ((HomeActivity) context).getRequestBody(messageId));
        reqBodyHashmap.put("receiver_user_id", ((HomeActivity) context).getRequestBody(otherUserId));
        reqBodyHashmap.put("message_type", ((HomeActivity) context).getRequestBody(messageType));
        reqBodyHashmap.put("group_id", ((HomeActivity) context).getRequestBody(groupId));
        reqBodyHashmap.put("date_time", ((HomeActivity) context).getRequestBody(dateTime));
        reqBodyHashmap.put("file_name", ((HomeActivity) context).getRequestBody(fileName));
        reqBodyHashmap.put("file_type", ((HomeActivity) context).getRequestBody(fileType));
        reqBodyHashmap.put("file_size", ((HomeActivity) context).getRequestBody(fileSize));
        reqBodyHashmap.put("duration", ((HomeActivity) context).getRequestBody(duration));
        reqBodyHashmap.put("time_zone", ((HomeActivity) context).getRequestBody(calendar.getTimeZone().getDisplayName(false, TimeZone.SHORT)));
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("upload_file", file.getName(), fileRequestBody);
        chatPresenter.callSendFileApi(reqBodyHashmap, fileBody, file);
    }

    //    For save and send for video file
    private void callVideoSendApi(File videoFile, File thumbFile, String duration) throws IOException {
        // Posts a type "9" message with the compressed video in "upload_file" and the thumbnail in
        // "video_thumb". onSuccessSendVideoFile adds the row, relays it, saves a copy and deletes
        // the compressed file.
        HashMap<String, RequestBody> reqBodyHashmap;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String messageId = "" + calendar.getTimeInMillis() + random.nextInt(bound) + myUserId;
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateTime = formatter.format(calendar.getTime());
        String fileName;
        String messageType = "9";
        fileName = "VID_" + messageId;
        String fileSize = ((HomeActivity) context).getFileSize(videoFile.length());
        String fileType = ((HomeActivity) context).getExtension(videoFile);
        reqBodyHashmap = new HashMap<>();
        reqBodyHashmap.put("message_id", ((HomeActivity) context).getRequestBody(messageId));
        reqBodyHashmap.put("receiver_user_id", ((HomeActivity) context).getRequestBody(otherUserId));
        reqBodyHashmap.put("message_type", ((HomeActivity) context).getRequestBody(messageType));
        reqBodyHashmap.put("group_id", ((HomeActivity) context).getRequestBody(groupId));
        reqBodyHashmap.put("date_time", ((HomeActivity) context).getRequestBody(dateTime));
        reqBodyHashmap.put("time_zone", ((HomeActivity) context).getRequestBody(calendar.getTimeZone().getDisplayName(false, TimeZone.SHORT)));
        reqBodyHashmap.put("file_name", ((HomeActivity) context).getRequestBody(fileName));
        reqBodyHashmap.put("file_type", ((HomeActivity) context).getRequestBody(fileType));
        reqBodyHashmap.put("file_size", ((HomeActivity) context).getRequestBody(fileSize));
        reqBodyHashmap.put("duration", ((HomeActivity) context).getRequestBody(duration));
        RequestBody videoRequestBody = RequestBody.create(MediaType.parse("image/*"), videoFile);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("upload_file", videoFile.getName(), videoRequestBody);
        RequestBody thumbRequestBody = RequestBody.create(MediaType.parse("image/*"), thumbFile);
        MultipartBody.Part fileBodyThumb = MultipartBody.Part.createFormData("video_thumb", thumbFile.getName(), thumbRequestBody);
        chatPresenter.callVideoSendApi(reqBodyHashmap, fileBody, fileBodyThumb, videoFile);
    }

    //    SEND Message SEND BUTTON
    private void callMessageSendApi() {
        // Posts the trimmed text as type "1", then adds a local row at once and relays it through
        // the socket without waiting for the server; onSuccessSendChat does nothing. The text is
        // read twice, so clearing the box must stay after both reads.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String messageId = "" + calendar.getTimeInMillis() + random.nextInt(bound) + myUserId;
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateTime = formatter.format(calendar.getTime());
        SendMessageParameter sendMessageParameter = new SendMessageParameter();
        sendMessageParameter.setMessageId(messageId);
        sendMessageParameter.setMessage(editTextChat.getText().toString().trim());
        sendMessageParameter.setDateTime(dateTime);
        sendMessageParameter.setMessageType("1"); //message type 1 for text string
        sendMessageParameter.setReceiverUserId(otherUserId);
        sendMessageParameter.setGroupId(groupId);
        sendMessageParameter.setTimeZone(TimeZone.getTimeZone("UTC").getDisplayName(false, TimeZone.SHORT));
        chatPresenter.callSendMessageApi(sendMessageParameter);
        ChatArrayList chatArrayList = new ChatArrayList();
        chatArrayList.setMessageId(messageId);
        chatArrayList.setDateTime(dateTime);
        chatArrayList.setIsRead("0");
        chatArrayList.setMessage(editTextChat.getText().toString().trim());
        chatArrayList.setMessageType("1");
        chatArrayList.setTimeZone(calendar.getTimeZone().getDisplayName(false, TimeZone.SHORT));
        chatArrayList.setReceiverId(otherUserId);
        chatArrayList.setSenderId(myUserId);
        // Clearing the box fires the text watcher, which puts the buttons back into recording
        // mode.
        editTextChat.getText().clear();
        String dateTimeForSection = BaseActivity.getSectionDateNew(dateTime);
        if (!messageDivideOld.equals(dateTimeForSection)) {
            ChatArrayList messageDivider = new ChatArrayList();
            messageDivideOld = dateTimeForSection;
            messageDivider.setDateSection(true);
            messageDivider.setDateTime(dateTimeForSection);
            chatArrayLists.add(messageDivider);
        }
        // In a blocked chat the request is still posted, but no row is shown and nothing is
        // relayed.
        if (!blockStatus.equals("1")) {
            chatArrayLists.add(chatArrayList);
            if (!recyclerViewVisible) {
                recylerViewChat.setVisibility(View.VISIBLE);
                cardViewHowzit.setVisibility(View.GONE);
            }
            chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
            chatRecylerViewAdapter.notifyDataSetChanged();
            recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
            emitDataToOtherUser(chatArrayList);
        }
    }

    //    SEND WAVE BUTTON
    private void callWaveSendApi() {
        // Same flow as a text message, with the fixed wave text as type "5". It also clears the
        // text box, and the wave card disappears once the row is added.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String messageId = "" + calendar.getTimeInMillis() + random.nextInt(bound) + myUserId;
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateTime = formatter.format(calendar.getTime());
        SendMessageParameter sendMessageParameter = new SendMessageParameter();
        sendMessageParameter.setMessageId(messageId);
        sendMessageParameter.setMessage("Howzit wave.");
        sendMessageParameter.setDateTime(dateTime);
        sendMessageParameter.setMessageType("5");
        sendMessageParameter.setReceiverUserId(otherUserId);
        sendMessageParameter.setGroupId(groupId);
        sendMessageParameter.setTimeZone(calendar.getTimeZone().getDisplayName(false, TimeZone.SHORT));
        chatPresenter.callSendMessageApi(sendMessageParameter);
        ChatArrayList chatArrayList = new ChatArrayList();
        chatArrayList.setMessageId(messageId);
        chatArrayList.setDateTime(dateTime);
        chatArrayList.setIsRead("0");
        chatArrayList.setMessage("Howzit wave.");
        chatArrayList.setMessageType("5");
        chatArrayList.setTimeZone(calendar.getTimeZone().getDisplayName(false, TimeZone.SHORT));
        chatArrayList.setReceiverId(otherUserId);
        chatArrayList.setSenderId(myUserId);
        editTextChat.getText().clear();
        String dateTimeForSection = BaseActivity.getSectionDateNew(dateTime);
        if (!messageDivideOld.equals(dateTimeForSection)) {
            ChatArrayList messageDivider = new ChatArrayList();
            messageDivideOld = dateTimeForSection;
            messageDivider.setDateSection(true);
            messageDivider.setDateTime(dateTimeForSection);
            chatArrayLists.add(messageDivider);
        }
        if (!blockStatus.equals("1")) {
            chatArrayLists.add(chatArrayList);
            if (!recyclerViewVisible) {
                recylerViewChat.setVisibility(View.VISIBLE);
                cardViewHowzit.setVisibility(View.GONE);
            }
            chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
            chatRecylerViewAdapter.notifyDataSetChanged();
            recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
            emitDataToOtherUser(chatArrayList);
        }
    }

    //    Send Contact
    private void callContactSendApi(String phone, String name) {
        // Sends the phone as the message and the name separately, as type "3". The row is added
        // from the server reply in onSuccessSendContact.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String messageId = "" + calendar.getTimeInMillis() + random.nextInt(bound) + myUserId;
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateTime = formatter.format(calendar.getTime());
        SendContactParameter sendContactParameter = new SendContactParameter();
        sendContactParameter.setMessageId(messageId);
        sendContactParameter.setMessage(phone);
        sendContactParameter.setName(name);
        sendContactParameter.setDateTime(dateTime);
        sendContactParameter.setMessageType("3");
        sendContactParameter.setGroupId(groupId);
        sendContactParameter.setReceiverUserId(otherUserId);
        sendContactParameter.setTimeZone(calendar.getTimeZone().getDisplayName(false, TimeZone.SHORT));
        chatPresenter.callSendContactApi(sendContactParameter);
    }
//   SOCKET EMITTER FUNCTION FOR IND MESSAGE OF CHATFRAGMENTS.

//     For emit when on typing edit text
    private void emitStartTypingEmitter() {
        // Emits "typing" with the sender and receiver ids on every text change, unless the chat is
        // blocked. handleTypingEvent on the other device matches on those two keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sender_id", myUserId);
            jsonObject.put("receiver_id", otherUserId);
            if (!blockStatus.equals("1")) {
                socket.emit("typing", jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void emitDataToOtherUser(ChatArrayList chatArrayList) {
        // Relays a row as "send message" using the same keys that handleIncomingMessages reads
        // with getString. Null optional fields are sent as "", so each key is present.
        // display_name carries this user's phone number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_group", isGroup);
            jsonObject.put("group_id", groupId);
            jsonObject.put("message_id", chatArrayList.getMessageId());
            jsonObject.put("sender_id", chatArrayList.getSenderId());
            jsonObject.put("receiver_id", chatArrayList.getReceiverId());
            jsonObject.put("is_read", chatArrayList.getIsRead() != null ? chatArrayList.getIsRead() : "");
            jsonObject.put("date_time", chatArrayList.getDateTime() != null ? chatArrayList.getDateTime() : "");
            jsonObject.put("time_zone", chatArrayList.getTimeZone() != null ? chatArrayList.getTimeZone() : "");
            jsonObject.put("message", chatArrayList.getMessage() != null ? chatArrayList.getMessage() : "");
            jsonObject.put("message_type", chatArrayList.getMessageType() != null ? chatArrayList.getMessageType() : "");
            jsonObject.put("file_type", chatArrayList.getFileType() != null ? chatArrayList.getFileType() : "");
            jsonObject.put("file_size", chatArrayList.getFileSize() != null ? chatArrayList.getFileSize() : "");
            jsonObject.put("file_url", chatArrayList.getFileUrl() != null ? chatArrayList.getFileUrl() : "");
            jsonObject.put("file_thumbnail", chatArrayList.getThumbUrl() != null ? chatArrayList.getThumbUrl() : "");
            jsonObject.put("file_name", chatArrayList.getFileName() != null ? chatArrayList.getFileName() : "");
            jsonObject.put("duration", chatArrayList.getDuration() != null ? chatArrayList.getDuration() : "");
            jsonObject.put("extra", chatArrayList.getExtra() != null ? chatArrayList.getExtra() : "");
            jsonObject.put("display_name", SharedPreference.getInstance(context).getUser().getPhone());
            socket.emit("send message", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioDialogClosed() {
        isAudioDialogOpen = false;
    }

    @Override
    public void onGalleryItemClick(int position, int receivedFlag, boolean isReceived) {
        // The message body is a JSON array of objects with file_name, thumbnail and file_url. A
        // parse error keeps the entries read up to that point, and an empty result opens nothing.
        // Received and sent images use different save folders.
        ArrayList<ChatImageModel> galleryArrayList = new ArrayList<>();
        JSONArray json = null;
        String body = chatArrayLists.get(position).getMessage(); // just a string.
        try {
            json = new JSONArray(body);
            for (int i = 0; i < json.length(); i++) {
                ChatImageModel chatImageModel = new ChatImageModel();
                chatImageModel.setFileName(json.getJSONObject(i).getString("file_name"));
                chatImageModel.setFileThumbnail(json.getJSONObject(i).getString("thumbnail"));
                chatImageModel.setFileUrl(json.getJSONObject(i).getString("file_url"));
                galleryArrayList.add(chatImageModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String folderPath;
        if (isReceived) {
            folderPath = "/sdcard/Howzit/media/Howzit Images/Receive//";
        } else {
            folderPath = "/sdcard/Howzit/media/Howzit Images/Sent//";
        }
        if (galleryArrayList.size() != 0) {
            ((HomeActivity) context).addFragment(ChatGalleryFragment.newInstance(galleryArrayList, otherUserName, folderPath), ChatGalleryFragment.TAG, true);
        }
    }

    @Override
    public void onImageClicked(int position, int imgPosition, boolean isReceived) {
        // Opens a single image in the photo viewer with its URL, thumbnail, file name and a save
        // folder that depends on whether it was received.
        String folderPath;
        if (isReceived) {
            folderPath = "/sdcard/Howzit/media/Howzit Images/Receive//";
        } else {
            folderPath = "/sdcard/Howzit/media/Howzit Images/Sent//";
        }
        ((HomeActivity) context).addFragmentWithoutAnimation(PhotoViewFragment.newInstance(otherUserName, chatArrayLists.get(position).getFileUrl(), chatArrayLists.get(position).getThumbUrl(), folderPath, chatArrayLists.get(position).getFileName()), ChatGalleryFragment.TAG, true);
    }

    @Override
    public void onClearChatMessage() {
        // Only the other user's id is sent. The list is emptied in onSuccessClearChat once the
        // server answers.
        chatPresenter.callClearChatApi(otherUserId);
    }

    @Override
    public void onReplySend(String replyId, String comment) {
        // Called by ReplyMessageDialog. Posts a type "6" message that refers to replyId and
        // carries the comment; onSuccessChatReply adds and relays the row.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String messageId = "" + calendar.getTimeInMillis() + random.nextInt(bound) + myUserId;
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateTime = formatter.format(calendar.getTime());
        ReplyParameter replyParameter = new ReplyParameter();
        replyParameter.setReceiverUserId(otherUserId);
        replyParameter.setMessageType("6");
        replyParameter.setMessageId(messageId);
        replyParameter.setDateTime(dateTime);
        replyParameter.setTimeZone(TimeZone.getTimeZone("UTC").getDisplayName(false, TimeZone.SHORT));
        replyParameter.setReplyId(replyId);
        replyParameter.setComment(comment);
        replyParameter.setGroupId(groupId);
        chatPresenter.callChatReplyApi(replyParameter);
    }

    private void saveFile(File sourceFile, String folderPath, String fileName) {
        // Replaces any existing target, then copies the source in 1024-byte chunks when it exists.
        // The folder is not created here; if it is missing, opening the output throws and the
        // error is only printed.
        File f = new File(folderPath, fileName);
        if (f.exists()) {
            f.delete();
            f = new File(folderPath, fileName);
        }
        try {
            InputStream in = null;
            if (sourceFile.exists()) {
                in = new FileInputStream(sourceFile);
                OutputStream out = new FileOutputStream(f);
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                Log.v("", "Video file saved successfully.");
            } else {
                Log.v("", "Video saving failed. Source file missing.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveBitmap(Bitmap bitmap, String folderPath, String fileName) {
        // Replaces any existing target and writes the bitmap as JPEG at quality 40. A null bitmap
        // or a missing folder ends in the caught exception.
        File f = new File(folderPath, fileName);
        if (f.exists()) {
            f.delete();
            f = new File(folderPath, fileName);
        }
        try {
            OutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    **********************************ALL CALLBACK FROM ADAPTER HERE*****************************************************
//    LOCATION clicked callback
    @Override
    public void onLocationClicked(int position) {
        try {
            // Location rows hold JSON with latitude and longitude as strings. For example "1.5"
            // and "2.25" open a maps URL with "q=loc:1.5,2.25 (Location)". Any parse failure only
            // logs the raw message.
            JSONObject jsonObject = new JSONObject(chatArrayLists.get(position).getMessage());
            Double latitude = Double.valueOf(jsonObject.getString("latitude"));
            Double longitude = Double.valueOf(jsonObject.getString("longitude"));
            String uri = "http://maps.google.com/maps?q=" + "loc:" + latitude + "," + longitude + " (" + "Location" + ")";
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + chatArrayLists.get(position).getMessage() + "\"");
        }
    }

//    *********************************        Audio PLAY PAUSE click callback

    @Override
    public void onRecordingPlayPauseClicked(int position, boolean isReceived) {
        // Only one player dialog at a time; the flag is cleared when that dialog closes.
        if (!isAudioDialogOpen) {
            isAudioDialogOpen = true;
            new AudioPlayingDialog(getActivity(), context, chatArrayLists.get(position).getFileUrl(), this).show();
        }
    }

    @Override
    public void onInviteContactClicked(int position) {
        try {
            // Contact rows hold JSON with a phone field. This opens the SMS app addressed to that
            // number, with the invite text already filled in.
            JSONObject jsonObject = new JSONObject(chatArrayLists.get(position).getMessage());
            String phone = jsonObject.getString("phone");
            Uri uri = Uri.parse("smsto:" + phone);
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
            smsIntent.putExtra("sms_body", "Check Out Pelvonex Howzit. I use this app to Message, Call and Share with the people want to get in Touch. Get it to free at https://play.google.com/store/apps/details?id=com.walitapp ");
            startActivity(smsIntent);
        } catch (Throwable t) {
            ((HomeActivity) context).showToast("Some error occurred");
        }
    }

    @Override
    public void onAddContactClicked(int position) {
        try {
            // Reads name and phone from the contact row's JSON and asks whether to add them to the
            // device contacts.
            JSONObject jsonObject = new JSONObject(chatArrayLists.get(position).getMessage());
            String phone = jsonObject.getString("phone");
            String name = jsonObject.getString("name");
            addContactDialog(name, phone);
        } catch (Throwable t) {
            ((HomeActivity) context).showToast("Some error occurred");
        }
    }

    //    VIDEO FILE CLICKED
    @Override
    public void onVideoFileClicked(int position, boolean isReceived) {
        String folderPath;
        // The player gets the URL, a save folder chosen by direction and the file name.
        if (isReceived) {
            folderPath = "/sdcard/Howzit/media/Howzit Video/Receive//";
        } else {
            folderPath = "/sdcard/Howzit/media/Howzit Video/Sent//";
        }
        startActivity(new Intent(context, VideoPlayActivity.class).putExtra("URL", chatArrayLists.get(position).getFileUrl()).putExtra("FOLDER_NAME", folderPath).putExtra("FILE_NAME", chatArrayLists.get(position).getFileName()));
    }

    //    DOCUMENT FILE CLICKED
    @Override
    public void onDocumentFileClicked(int position) {
        ((HomeActivity) context).addFragmentWithoutAnimation(CommanWebviewStaticPagesFragment.newInstance("chatsite.example", chatArrayLists.get(position).getFileUrl()), CommanWebviewStaticPagesFragment.TAG, true);
    }

    //    LONG PRESS CLICKED
    @Override
    public void onLongPressClicked(int position, boolean isSender) {
        // Starts selection mode on the pressed row and files its id under sent or received. For
        // example, one own text gives count 1 with reply (one-to-one only), forward and copy
        // shown. Adding an image next gives count 2 and a non-text count of 1, which hides reply,
        // forward and copy.
        relativeLayoutOperation.setVisibility(View.VISIBLE);
        chatArrayLists.get(position).setSelected(true);
        isLongPressed = true;
        if (isSender) {
            sendMsgSelectedArray.add(chatArrayLists.get(position).getMessageId());
        } else {
            receivedMsgSelectedArray.add(chatArrayLists.get(position).getMessageId());
        }
        if (!chatArrayLists.get(position).getMessageType().equals("1") && !chatArrayLists.get(position).getMessageType().equalsIgnoreCase("6")) {
            otherTypeMessageSelectCount++;
        }
        textViewSelectedMsgCount.setText("" + (sendMsgSelectedArray.size() + receivedMsgSelectedArray.size()));
        // Reply is one-to-one only and needs exactly one selected message; forward needs exactly
        // one selected message in any chat.
        if (isGroup.equalsIgnoreCase("0") && (sendMsgSelectedArray.size() + receivedMsgSelectedArray.size()) == 1) {
            imgOptionReply.setVisibility(View.VISIBLE);
        } else {
            imgOptionReply.setVisibility(View.GONE);
        }
        if ((sendMsgSelectedArray.size() + receivedMsgSelectedArray.size()) == 1) {
            imgOptionMsgForward.setVisibility(View.VISIBLE);
        } else {
            imgOptionMsgForward.setVisibility(View.GONE);
        }
        if (otherTypeMessageSelectCount == 0) {
            imgOptionCopy.setVisibility(View.VISIBLE);
        } else {
            imgOptionCopy.setVisibility(View.GONE);
        }
    }


//    DELETE MESSAGE

    @Override
    public void onItemClickedForDelete(int position, boolean isCheckBoxClicked, boolean isSender) {
        // Taps in selection mode toggle a row. Its id is added or removed (ArrayList.remove drops
        // the first equal id), and the non-text counter moves with it. When both lists are empty
        // selection mode ends; otherwise the count and buttons follow the long-press rules. Errors
        // are only printed.
        try {
            relativeLayoutOperation.setVisibility(View.VISIBLE);
//        update selection
            chatArrayLists.get(position).setSelected(isCheckBoxClicked);
            isLongPressed = true;
            if (isSender) {
                if (isCheckBoxClicked) {
                    sendMsgSelectedArray.add(chatArrayLists.get(position).getMessageId());
                } else {
                    sendMsgSelectedArray.remove(chatArrayLists.get(position).getMessageId());
                }
            } else {
                if (isCheckBoxClicked) {
                    receivedMsgSelectedArray.add(chatArrayLists.get(position).getMessageId());
                } else {
                    receivedMsgSelectedArray.remove(chatArrayLists.get(position).getMessageId());
                }
            }
            if (!chatArrayLists.get(position).getMessageType().equals("1") && !chatArrayLists.get(position).getMessageType().equalsIgnoreCase("6")) {
                if (isCheckBoxClicked) {
                    otherTypeMessageSelectCount++;
                } else {
                    otherTypeMessageSelectCount--;
                }
            }
            // The last row was deselected, so selection mode ends and the adapter redraws without
            // selection.
            if (sendMsgSelectedArray.size() == 0 && receivedMsgSelectedArray.size() == 0) {
//                DISABLE View
                relativeLayoutOperation.setVisibility(View.GONE);
                isLongPressed = false;
                otherTypeMessageSelectCount = 0;
                chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, false);
                chatRecylerViewAdapter.notifyDataSetChanged();
            } else {
                textViewSelectedMsgCount.setText("" + (sendMsgSelectedArray.size() + receivedMsgSelectedArray.size()));
                if (isGroup.equalsIgnoreCase("0") && (sendMsgSelectedArray.size() + receivedMsgSelectedArray.size()) == 1) {
                    imgOptionReply.setVisibility(View.VISIBLE);
                } else {
                    imgOptionReply.setVisibility(View.GONE);
                }
                if ((sendMsgSelectedArray.size() + receivedMsgSelectedArray.size()) == 1) {
                    imgOptionMsgForward.setVisibility(View.VISIBLE);
                } else {
                    imgOptionMsgForward.setVisibility(View.GONE);
                }
                if (otherTypeMessageSelectCount == 0) {
                    imgOptionCopy.setVisibility(View.VISIBLE);
                } else {
                    imgOptionCopy.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //    FOR PERMISSION OF PERMIISON Result Type
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; for the camera request that is the camera
        // permission. A grant reopens the picker named by the code, and a denial shows a toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case CONTACT_PERMISSION_REQUEST_CODE:
                    openContactPicker();
                    break;
                case STORAGE_PERMISSION_REQUEST_CODE_FOR_GALLERY:
                    openGalleryPicker();
                    break;
                case STORAGE_PERMISSION_REQUEST_CODE_FOR_AUDIO:
                    openAudioFileChooser();
                    break;
                case STORAGE_PERMISSION_REQUEST_CODE_FOR_DOCUMENT:
                    openDocumentFileChooser();
                    break;
                case STORAGE_PERMISSION_REQUEST_CODE_FOR_VIDEO:
                    openVideoPicker();
                    break;
                case LOCATION_PERMISSION_REQUEST_CODE:
                    openPlacePicker();
                    break;
                case CAMERA_PERMISSION_REQUEST_CODE:
                    openCameraIntent();
                    break;
            }
        } else {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus so its key listener sees Back. In selection mode Back clears
        // the selection and is consumed; otherwise it clears the text focus and hands Back to the
        // activity. Only key-up events are handled; others return false.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (isLongPressed) {
                    sendMsgSelectedArray = new ArrayList<>();
                    receivedMsgSelectedArray = new ArrayList<>();
                    relativeLayoutOperation.setVisibility(View.GONE);
                    isLongPressed = false;
                    otherTypeMessageSelectCount = 0;
                    for (int i = 0; i < chatArrayLists.size(); i++) {
                        if (chatArrayLists.get(i).isSelected()) {
                            chatArrayLists.get(i).setSelected(false);
                        }
                    }
                    chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
                    chatRecylerViewAdapter.notifyDataSetChanged();
                } else {
                    if (editTextChat != null) {
                        editTextChat.clearFocus();
                    }
                    getActivity().onBackPressed();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void onDestroyView() {
        // Undoes onCreateView: marks no chat as open, removes all four socket listeners, cancels
        // any pending typing reset and unbinds the views last. Removing the listeners keeps later
        // socket events from writing to unbound views.
        super.onDestroyView();
        if (editTextChat != null) {
            editTextChat.clearFocus();
        }
        SharedPreference.getInstance(context).setBoolean("is_chat_page_open", false);
        SharedPreference.getInstance(context).setString("chat_open_id", "0");
        socket.off("online", handleOnlineEvent);
        socket.off("typing", handleTypingEvent);
        socket.off("stop typing", handleStopTypingEvent);
        socket.off("recieve message", handleIncomingMessages);
        if (typingHandler != null) {
            typingHandler.removeCallbacks(typingResetRunnable);
        }
        unbinder.unbind();
    }

    //    API CALL BACK
    @Override
    public void onSuccessSendChat(SendMessageResponse data) {
    }

    @Override
    public void onSuccessChat(ChatResponse data) {
        // Merges a loaded page with the rows already shown. If rows exist, this is an older page:
        // its messages come first, then the current messages without their dividers.
        // newPageLastIndex is the page's last index, taken before dividers are added.
        int newPageLastIndex = 0;
        boolean isLoadMore = false;
        isMute = data.getIsMute();
        ArrayList<ChatArrayList> chatMsgArrayListData = new ArrayList<>(data.getData());
        // Example: page [p1, p2, p3] and shown [divider, m1, m2] give the merged list [p1, p2, p3,
        // m1, m2] and newPageLastIndex 2.
        if (chatArrayLists.size() != 0) {
            newPageLastIndex = chatMsgArrayListData.size() - 1;
            for (int i = 0; i < chatArrayLists.size(); i++) {
                if (!chatArrayLists.get(i).isDateSection()) {
                    chatMsgArrayListData.add(chatArrayLists.get(i));
                }
            }
            isLoadMore = true;
        }
        if (recylerViewChat != null) {
            // One-to-one chats show "online" as received or a last-seen text. Group chats hide the
            // status and rename senders that appear in the contact map.
            if (isGroup.equals("0")) {
                textViewOnlineOffline.setVisibility(View.VISIBLE);
                if (data.getIsOnline().equalsIgnoreCase("online")) {
                    textViewOnlineOffline.setText(data.getIsOnline());
                } else {
                    textViewOnlineOffline.setText(BaseActivity.getLastSeenDateTime(data.getOnlineDateTime()));
                }
            } else {
                textViewOnlineOffline.setVisibility(View.GONE);
//                change name
                if (pelvonexContactList != null) {
                    if (pelvonexContactList.size() != 0) {
                        for (int i = 0; i < chatMsgArrayListData.size(); i++) {
                            if (pelvonexContactList.containsKey(chatMsgArrayListData.get(i).getSenderId())) {
                                chatMsgArrayListData.get(i).setDisplayName(pelvonexContactList.get(chatMsgArrayListData.get(i).getSenderId()));
                            }
                        }
                    }
                }
            }
//            Message Divider
            ArrayList<ChatArrayList> chatArrayListDataNew = new ArrayList<>();
            // A divider row is inserted wherever a message's section date differs from
            // messageDivideOld. Every send and receive path that adds a divider also updates that
            // field, so it holds the section of the last divider added by any path. The merged
            // list is rebuilt from its top, so the first message always gets a divider.
            messageDivideOld = "";
            for (int i = 0; i < chatMsgArrayListData.size(); i++) {
                String dateTimeForSection = BaseActivity.getSectionDateNew(chatMsgArrayListData.get(i).getDateTime());
                if (!messageDivideOld.equals(dateTimeForSection)) {
                    ChatArrayList messageDivider = new ChatArrayList();
                    messageDivideOld = dateTimeForSection;
                    messageDivider.setDateSection(true);
                    messageDivider.setDateTime(dateTimeForSection);
                    chatArrayListDataNew.add(messageDivider);
                }
                chatArrayListDataNew.add(chatMsgArrayListData.get(i));
            }
            // The rebuilt list replaces the old one and reaches the adapter through
            // notifyMyAdapter.
            chatArrayLists = new ArrayList<>();
            chatArrayLists.addAll(chatArrayListDataNew);
            if (!recyclerViewVisible) {
                recylerViewChat.setVisibility(View.VISIBLE);
                cardViewHowzit.setVisibility(View.GONE);
            }
            chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
            chatRecylerViewAdapter.notifyDataSetChanged();
            // After an older page, the view scrolls to the last row of that page; after the first
            // load it scrolls to the newest row.
            if (isLoadMore) {
                recylerViewChat.scrollToPosition(newPageLastIndex);
            } else {
                recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
            }
        }
    }

    @Override
    public void onSuccessSendVideoFile(SendFileResponse data, File file) {
        ((HomeActivity) context).showToast(data.getMessage());
        // Builds the row from the server reply, appends it after a divider if needed and relays
        // it. The compressed upload is then copied into the sent-videos folder under the server's
        // file name and deleted.
        ChatArrayList chatArrayList = new ChatArrayList();
        chatArrayList.setMessageId(data.getData().getMessageId());
        chatArrayList.setDateTime(data.getData().getDateTime());
        chatArrayList.setIsRead("0");
        chatArrayList.setMessage(data.getData().getMessage());
        chatArrayList.setMessageType(data.getData().getMessageType());
        chatArrayList.setTimeZone(data.getData().getTimeZone());
        chatArrayList.setReceiverId(data.getData().getReceiverId());
        chatArrayList.setSenderId(data.getData().getSenderId());
        chatArrayList.setDuration(data.getData().getDuration());
        chatArrayList.setFileUrl(data.getData().getFileUrl());
        chatArrayList.setFileName(data.getData().getFileName());
        chatArrayList.setThumbUrl(data.getData().getThumbUrl());
        chatArrayList.setFileSize(data.getData().getFileSize());
        chatArrayList.setFileType(data.getData().getFileType());
        String dateTimeForSection = BaseActivity.getSectionDateNew(data.getData().getDateTime());
        if (!messageDivideOld.equals(dateTimeForSection)) {
            ChatArrayList messageDivider = new ChatArrayList();
            messageDivideOld = dateTimeForSection;
            messageDivider.setDateSection(true);
            messageDivider.setDateTime(dateTimeForSection);
            chatArrayLists.add(messageDivider);
        }
        chatArrayLists.add(chatArrayList);
        if (!recyclerViewVisible) {
            recylerViewChat.setVisibility(View.VISIBLE);
            cardViewHowzit.setVisibility(View.GONE);
        }
        chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
        chatRecylerViewAdapter.notifyDataSetChanged();
//      Scroll at bottom of recycler view
        recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
        emitDataToOtherUser(chatArrayList);
        saveFile(file, "/sdcard/Howzit/media/Howzit Video/Sent//", data.getData().getFileName());
        File fdelete = new File(file.getPath());
        if (fdelete.exists()) {
            fdelete.delete();
        }
    }

    @Override
    public void onSuccessSendFile(SendFileResponse data, File file) {
        // Builds the row from the server reply, appends it after a divider if needed and relays
        // it, then keeps a local copy by type. Only the voice recording source is deleted
        // afterwards; a picked document or audio file is left in place.
        ChatArrayList chatArrayList = new ChatArrayList();
        chatArrayList.setMessageId(data.getData().getMessageId());
        chatArrayList.setDateTime(data.getData().getDateTime());
        chatArrayList.setIsRead("0");
        chatArrayList.setMessage(data.getData().getMessage());
        chatArrayList.setMessageType(data.getData().getMessageType());
        chatArrayList.setTimeZone(data.getData().getTimeZone());
        chatArrayList.setReceiverId(data.getData().getReceiverId());
        chatArrayList.setSenderId(data.getData().getSenderId());
        chatArrayList.setDuration(data.getData().getDuration());
        chatArrayList.setFileUrl(data.getData().getFileUrl());
        chatArrayList.setFileName(data.getData().getFileName());
        chatArrayList.setThumbUrl(data.getData().getThumbUrl());
        chatArrayList.setFileSize(data.getData().getFileSize());
        chatArrayList.setFileType(data.getData().getFileType());
        String dateTimeForSection = BaseActivity.getSectionDateNew(data.getData().getDateTime());
        if (!messageDivideOld.equals(dateTimeForSection)) {
            ChatArrayList messageDivider = new ChatArrayList();
            messageDivideOld = dateTimeForSection;
            messageDivider.setDateSection(true);
            messageDivider.setDateTime(dateTimeForSection);
            chatArrayLists.add(messageDivider);
        }
        chatArrayLists.add(chatArrayList);
        if (!recyclerViewVisible) {
            recylerViewChat.setVisibility(View.VISIBLE);
            cardViewHowzit.setVisibility(View.GONE);
        }
        chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
        chatRecylerViewAdapter.notifyDataSetChanged();
        recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
        emitDataToOtherUser(chatArrayList);
//        Send save Data
        switch (data.getData().getMessageType()) {
            case "11":
                // SAVE SENT DOCUMENT
                saveFile(file, "/sdcard/Howzit/media/Howzit Document/Sent//", data.getData().getFileName());
                break;
            case "10":
                // SAVE SENT VOICE RECORDING
                saveFile(file, "/sdcard/Howzit/media/Voice Recording/Sent//", data.getData().getFileName());
                File fdelete = new File(file.getPath());
                if (fdelete.exists()) {
                    fdelete.delete();
                }
                break;
            case "8":
                // SAVE SENT AUDIO
                saveFile(file, "/sdcard/Howzit/media/Howzit Audio/Sent//", data.getData().getFileName());
                break;
        }
    }

    //    For Image
    @Override
    public void onSuccessSendImage(SendFileResponse data) {
        // The image row was already added in callSendImageFileApi, so the reply here only feeds
        // the socket relay, with empty message text.
        ChatArrayList chatArrayList = new ChatArrayList();
        chatArrayList.setMessageId(data.getData().getMessageId());
        chatArrayList.setDateTime(data.getData().getDateTime());
        chatArrayList.setIsRead("0");
        chatArrayList.setMessage("");
        chatArrayList.setMessageType(data.getData().getMessageType());
        chatArrayList.setTimeZone(data.getData().getTimeZone());
        chatArrayList.setReceiverId(data.getData().getReceiverId());
        chatArrayList.setSenderId(data.getData().getSenderId());
        chatArrayList.setFileUrl(data.getData().getFileUrl());
        chatArrayList.setThumbUrl(data.getData().getThumbUrl());
        chatArrayList.setFileType(data.getData().getFileType());
        chatArrayList.setFileSize(data.getData().getFileSize());
        chatArrayList.setDuration(data.getData().getDuration());
        emitDataToOtherUser(chatArrayList);
    }

    @Override
    public void onSuccessSendLocation(SendLocationResponse data) {
        // The sender is set to this user, and the thumbnail URL is the file URL from the reply.
        ChatArrayList chatArrayList = new ChatArrayList();
        chatArrayList.setMessageId(data.getData().getMessageId());
        chatArrayList.setDateTime(data.getData().getDateTime());
        chatArrayList.setIsRead("0");
        chatArrayList.setMessage(data.getData().getMessage());
        chatArrayList.setMessageType(data.getData().getMessageType());
        chatArrayList.setTimeZone(data.getData().getTimeZone());
        chatArrayList.setReceiverId(data.getData().getReceiverId());
        chatArrayList.setSenderId(myUserId);
        chatArrayList.setFileUrl(data.getData().getFileUrl());
        chatArrayList.setThumbUrl(data.getData().getFileUrl());
        chatArrayList.setFileType(data.getData().getFileType());
        chatArrayList.setFileSize(data.getData().getFileSize());
        String dateTimeForSection = BaseActivity.getSectionDateNew(data.getData().getDateTime());
        if (!messageDivideOld.equals(dateTimeForSection)) {
            ChatArrayList messageDivider = new ChatArrayList();
            messageDivideOld = dateTimeForSection;
            messageDivider.setDateSection(true);
            messageDivider.setDateTime(dateTimeForSection);
            chatArrayLists.add(messageDivider);
        }
        chatArrayLists.add(chatArrayList);
        if (!recyclerViewVisible) {
            recylerViewChat.setVisibility(View.VISIBLE);
            cardViewHowzit.setVisibility(View.GONE);
        }
        chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
        chatRecylerViewAdapter.notifyDataSetChanged();
        recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
        emitDataToOtherUser(chatArrayList);
    }

    @Override
    public void onSuccessSendContact(SendContactResponse data) {
        // The contact row is added only now, from the server reply, with this user as sender.
        ChatArrayList chatArrayList = new ChatArrayList();
        chatArrayList.setMessageId(data.getData().getMessageId());
        chatArrayList.setDateTime(data.getData().getDateTime());
        chatArrayList.setIsRead("0");
        chatArrayList.setMessage(data.getData().getMessage());
        chatArrayList.setMessageType(data.getData().getMessageType());
        chatArrayList.setTimeZone(data.getData().getTimeZone());
        chatArrayList.setReceiverId(data.getData().getReceiverId());
        chatArrayList.setSenderId(myUserId);
        String dateTimeForSection = BaseActivity.getSectionDateNew(data.getData().getDateTime());
        if (!messageDivideOld.equals(dateTimeForSection)) {
            ChatArrayList messageDivider = new ChatArrayList();
            messageDivideOld = dateTimeForSection;
            messageDivider.setDateSection(true);
            messageDivider.setDateTime(dateTimeForSection);
            chatArrayLists.add(messageDivider);
        }
        chatArrayLists.add(chatArrayList);
        if (!recyclerViewVisible) {
            recylerViewChat.setVisibility(View.VISIBLE);
            cardViewHowzit.setVisibility(View.GONE);
        }
        chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
        chatRecylerViewAdapter.notifyDataSetChanged();
        recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
        emitDataToOtherUser(chatArrayList);
    }


    @Override
    public void onSuccessChatReply(ReplyResponse data) {
        ((HomeActivity) context).showToast(data.getMessage());
        // The reply row carries extra from the server reply, which the adapter and the peer use to
        // show the quoted message.
        ChatArrayList chatArrayList = new ChatArrayList();
        chatArrayList.setMessageId(data.getData().getMessageId());
        chatArrayList.setDateTime(data.getData().getDateTime());
        chatArrayList.setIsRead("0");
        chatArrayList.setMessage(data.getData().getMessage());
        chatArrayList.setMessageType(data.getData().getMessageType());
        chatArrayList.setTimeZone(data.getData().getTimeZone());
        chatArrayList.setReceiverId(data.getData().getReceiverId());
        chatArrayList.setSenderId(myUserId);
        chatArrayList.setExtra(data.getData().getExtra());
        String dateTimeForSection = BaseActivity.getSectionDateNew(data.getData().getDateTime());
        if (!messageDivideOld.equals(dateTimeForSection)) {
            ChatArrayList messageDivider = new ChatArrayList();
            messageDivideOld = dateTimeForSection;
            messageDivider.setDateSection(true);
            messageDivider.setDateTime(dateTimeForSection);
            chatArrayLists.add(messageDivider);
        }
        chatArrayLists.add(chatArrayList);
        if (!recyclerViewVisible) {
            recylerViewChat.setVisibility(View.VISIBLE);
            cardViewHowzit.setVisibility(View.GONE);
        }
        chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
        chatRecylerViewAdapter.notifyDataSetChanged();
        recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
        emitDataToOtherUser(chatArrayList);
    }

    @Override
    public void onNoConversationFound(String message, String isOnline, String onlineDateTime, String isMute) {
        // With no history the list is hidden and recyclerViewVisible is set to false, so the next
        // appended row shows it again. One-to-one chats show the wave card with the other user's
        // image and status; groups hide the status and the card.
        this.isMute = isMute;
        if (!isGroup.equals("1")) {
            textViewWaveMessage.setText("Say Howzit to " + otherUserName + " With Wave");
            Glide.with(context).load(otherUserAvtar).into(textVieUserImage);
            recyclerViewVisible = false;
            recylerViewChat.setVisibility(View.GONE);
            cardViewHowzit.setVisibility(View.VISIBLE);
            if (isOnline.equalsIgnoreCase("online")) {
                textViewOnlineOffline.setText("online");
            } else {
                textViewOnlineOffline.setText(BaseActivity.getLastSeenDateTime(onlineDateTime));
            }
        } else {
            textViewOnlineOffline.setVisibility(View.GONE);
            recyclerViewVisible = false;
            recylerViewChat.setVisibility(View.GONE);
            cardViewHowzit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTokenChangeError(String message) {
        ((HomeActivity) context).showToast(message);
        // An invalid session clears the login flags, opens the splash screen and finishes the
        // hosting activity.
        SharedPreference.getInstance(context).setBoolean("isUserLogin", false);
        SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime", true);
        startActivity(new Intent(context, SplashActivity.class));
        AppUtils.startFromRightToLeft(context);
        getActivity().finish();
    }

    @Override
    public void onShowLoader() {
        ((HomeActivity) context).showLoader();
    }

    @Override
    public void onHideLoader() {
        ((HomeActivity) context).hideLoader();
    }

    @Override
    public void onError(String message) {
        // "Not Found" is silenced, whatever its letter case; other errors are shown as a toast.
        if (!message.equalsIgnoreCase("Not Found")) {
            ((HomeActivity) context).showToast(message);
        }
    }

    @Override
    public void onSuccessDeleteMessage(DeleteMessageResponse data) {
        ((HomeActivity) context).showToast(data.getMessage());
        // Keeps only the rows that were not selected. The shared list is rebuilt in place with
        // clear and addAll, so the reference the adapter holds stays current.
        sendMsgSelectedArray = new ArrayList<>();
        receivedMsgSelectedArray = new ArrayList<>();
        relativeLayoutOperation.setVisibility(View.GONE);
        isLongPressed = false;
        otherTypeMessageSelectCount = 0;
        ArrayList<ChatArrayList> chatArrayListData = new ArrayList<>();
        for (int i = 0; i < chatArrayLists.size(); i++) {
            if (!chatArrayLists.get(i).isSelected()) {
                chatArrayListData.add(chatArrayLists.get(i));
            }
        }
        chatArrayLists.clear();
        chatArrayLists.addAll(chatArrayListData);
        chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
        chatRecylerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteError(String message) {
        // A failed delete only ends selection mode; no rows are removed.
        sendMsgSelectedArray = new ArrayList<>();
        receivedMsgSelectedArray = new ArrayList<>();
        relativeLayoutOperation.setVisibility(View.GONE);
        isLongPressed = false;
        otherTypeMessageSelectCount = 0;
        for (int i = 0; i < chatArrayLists.size(); i++) {
            if (chatArrayLists.get(i).isSelected()) {
                chatArrayLists.get(i).setSelected(false);
            }
        }
        chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
        chatRecylerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadingStop(boolean hasLoadMore) {
        // Called when a page request ends, whether or not it succeeded. The progress bar is
        // checked for null because the views may already be unbound.
        hasMoreData = hasLoadMore;
        loading = false;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessMuteUnMuteNotification(MuteNotificationResponse data) {
        // Read the next time the side menu is built to choose its title.
        isMute = data.getIsMute();
    }

    @Override
    public void onSuccessClearChat(DeleteMessageResponse data) {
        // A new empty list replaces the old one and is handed to the adapter. The next message
        // starts a new date divider.
        chatArrayLists = new ArrayList<>();
        messageDivideOld = "";
        chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
        chatRecylerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteMessage(String deleteType) {
        // Sends received ids, then sent ids, with the delete type the dialog chose. The group id
        // is set only for groups and is "" otherwise; the other user's id is always sent.
        ArrayList<String> messageIdArray = new ArrayList<>();
        messageIdArray.addAll(receivedMsgSelectedArray);
        messageIdArray.addAll(sendMsgSelectedArray);
        DeleteMessageParameter deleteMessageParameter = new DeleteMessageParameter();
        deleteMessageParameter.setDeleteType(deleteType);
        deleteMessageParameter.setMessageId(messageIdArray);
        deleteMessageParameter.setReceiverUserId(otherUserId);
        if (isGroup.equals("1")) {
            deleteMessageParameter.setGroupId(groupId);
        } else {
            deleteMessageParameter.setGroupId("");
        }
        chatPresenter.callDeleteMessageApi(deleteMessageParameter);
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
        }


        @Override
        protected Bitmap doInBackground(String... urls) {
            String imageUrl = urls[0];
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
            } catch (Exception e) {
                Log.e("Error", "image download error");
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }


        @Override
        protected void onPostExecute(Bitmap result) {
        }
    }


    /**
     * Compresses a picked video on a background thread, then creates a thumbnail and starts the
     * upload on the main thread.
     */
    class VideoCompressor extends AsyncTask<Void, Void, Boolean> {

        private File mInputFile;
        private File mOutputCompressedFile;
        private String duration;

        VideoCompressor(File mInputFile, long duration) {
            this.mInputFile = mInputFile;
            // The output file comes from CameraHelper, and the duration is turned into text by
            // Util.getDurationString.
            mOutputCompressedFile = CameraHelper.getOutputMediaFileCompressed();
            this.duration = Util.getDurationString(duration);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((HomeActivity) context).showLoader();
            Log.d(TAG, "Start video compression");
        }

        @Override
        protected Boolean doInBackground(Void... path) {
            // convertVideo returns whether compression succeeded, and onPostExecute branches on
            // that value.
            return MediaController.getInstance().convertVideo(mInputFile.getPath(), mOutputCompressedFile);
        }

        @Override
        protected void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);
            // The thumbnail is made from the original file at micro size and written to the cache
            // before the compressed file is uploaded.
            if (compressed) {
                try {
                    Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(this.mInputFile.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                    File thumbFile = getThumbnailFile(thumbnail);
                    callVideoSendApi(this.mOutputCompressedFile, thumbFile, duration);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // On failure the loader is hidden and the generic error goes through onError.
                mOutputCompressedFile = null;
                onHideLoader();
                onError(context.getResources().getString(R.string.opps_something_went_wrong));
            }

        }
    }

    //    Socket call back
    private Runnable typingResetRunnable;
    /**
     * Socket callbacks do not arrive on the main thread, so each listener posts its work to the UI
     * thread and does nothing once the fragment is detached. A matching userId shows "online" as
     * received, otherwise a last-seen text built from dateTime.
     */
    private Emitter.Listener handleOnlineEvent = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        try {
                            if (otherUserId.equalsIgnoreCase(data.getString("userId"))) {
                                if (data.getString("is_online").equalsIgnoreCase("online")) {
                                    textViewOnlineOffline.setText(data.getString("is_online"));
                                } else {
                                    textViewOnlineOffline.setText(BaseActivity.getLastSeenDateTime(data.getString("dateTime")));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };

    private Emitter.Listener handleTypingEvent = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        try {
                            // Only events from this chat's other user to this user count. The
                            // label shows "Typing..." and is reset to "Online" 2000 ms after the
                            // last such event.
                            if (otherUserId.equals(data.getString("sender_id")) && myUserId.equals(data.getString("receiver_id"))) {
                                textViewOnlineOffline.setText("Typing...");
                                if (typingHandler != null) {
                                    typingHandler.removeCallbacks(typingResetRunnable);
                                }
                                // A new Handler is made for each event. typingResetRunnable
                                // keeps the last posted reset so onDestroyView can remove it, and
                                // the label is not touched after the views are unbound.
                                typingHandler = new Handler();
                                //onTypingTimeOut
                                typingHandler.postDelayed(typingResetRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        textViewOnlineOffline.setText("Online");
                                    }
                                }, 2000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };

    private Emitter.Listener handleStopTypingEvent = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        try {
                            // The same sender and receiver check as for typing; a match sets the
                            // label back to "online" at once.
                            if (otherUserId.equals(data.getString("sender_id")) && myUserId.equals(data.getString("receiver_id"))) {
                                textViewOnlineOffline.setText("online");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };

    private Emitter.Listener handleIncomingMessages = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        // Nothing is shown while the chat is blocked. Two cases are accepted: a
                        // group message for this group from someone else, or a direct message from
                        // this chat's other user to this user. This user's own echoes and other
                        // chats are dropped.
                        if (!blockStatus.equals("1")) {
                            try {
                                if (data.getString("is_group").equalsIgnoreCase("1") && groupId.equalsIgnoreCase(data.getString("group_id")) && !myUserId.equals(data.getString("sender_id"))) {
                                    ChatArrayList chatArrayList = new ChatArrayList();
                                    if (pelvonexContactList != null) {
                                        if (pelvonexContactList.size() != 0) {
                                            // A group sender is named from the contact map when it
                                            // is listed there, otherwise by the display_name in
                                            // the payload.
                                            if (pelvonexContactList.containsKey(data.getString("sender_id"))) {
                                                chatArrayList.setDisplayName(pelvonexContactList.get(data.getString("sender_id")));
                                            } else {
                                                chatArrayList.setDisplayName(data.getString("display_name"));
                                            }
                                        } else {
                                            chatArrayList.setDisplayName(data.getString("display_name"));
                                        }
                                    } else {
                                        chatArrayList.setDisplayName(data.getString("display_name"));
                                    }
                                    // Each key is read with getString, so a payload missing any
                                    // key throws, and the message is skipped by the catch below.
                                    chatArrayList.setMessageId(data.getString("message_id"));
                                    chatArrayList.setReceiverId(data.getString("receiver_id"));
                                    chatArrayList.setSenderId(data.getString("sender_id"));
                                    chatArrayList.setMessage(data.getString("message"));
                                    chatArrayList.setMessageType(data.getString("message_type"));
                                    chatArrayList.setIsRead(data.getString("is_read"));
                                    chatArrayList.setDateTime(data.getString("date_time"));
                                    chatArrayList.setTimeZone(data.getString("time_zone"));
                                    chatArrayList.setFileType(data.getString("file_type"));
                                    chatArrayList.setFileSize(data.getString("file_size"));
                                    chatArrayList.setFileUrl(data.getString("file_url"));
                                    chatArrayList.setThumbUrl(data.getString("file_thumbnail"));
                                    chatArrayList.setFileName(data.getString("file_name"));
                                    chatArrayList.setDuration(data.getString("duration"));
                                    chatArrayList.setExtra(data.getString("extra"));
                                    // Same divider rule as the send paths, sharing
                                    // messageDivideOld with them.
                                    String dataSectionString = BaseActivity.getSectionDateNew(chatArrayList.getDateTime());
                                    if (!messageDivideOld.equals(dataSectionString)) {
                                        ChatArrayList datedata = new ChatArrayList();
                                        messageDivideOld = dataSectionString;
                                        datedata.setDateSection(true);
                                        datedata.setDateTime(dataSectionString);
                                        chatArrayLists.add(datedata);
                                    }
                                    chatArrayLists.add(chatArrayList);
                                    // Unlike the send paths, an incoming message also sets
                                    // recyclerViewVisible back to true.
                                    if (!recyclerViewVisible) {
                                        recyclerViewVisible = true;
                                        recylerViewChat.setVisibility(View.VISIBLE);
                                        cardViewHowzit.setVisibility(View.GONE);
                                    }
                                    chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
                                    chatRecylerViewAdapter.notifyDataSetChanged();
                                    recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
                                } else if (myUserId.equals(data.getString("receiver_id")) && otherUserId.equalsIgnoreCase(data.getString("sender_id"))) {
                                    ChatArrayList chatArrayList = new ChatArrayList();
                                    // A direct message uses no display name; the adapter shows the
                                    // other user's name passed at setup.
                                    chatArrayList.setMessageId(data.getString("message_id"));
                                    chatArrayList.setDateTime(data.getString("date_time"));
                                    chatArrayList.setIsRead(data.getString("is_read"));
                                    chatArrayList.setMessage(data.getString("message"));
                                    chatArrayList.setMessageType(data.getString("message_type"));
                                    chatArrayList.setTimeZone(data.getString("time_zone"));
                                    chatArrayList.setReceiverId(data.getString("receiver_id"));
                                    chatArrayList.setSenderId(data.getString("sender_id"));
                                    chatArrayList.setFileType(data.getString("file_type"));
                                    chatArrayList.setFileSize(data.getString("file_size"));
                                    chatArrayList.setFileUrl(data.getString("file_url"));
                                    chatArrayList.setThumbUrl(data.getString("file_thumbnail"));
                                    chatArrayList.setFileName(data.getString("file_name"));
                                    chatArrayList.setDuration(data.getString("duration"));
                                    chatArrayList.setExtra(data.getString("extra"));
                                    String dataSectionString = BaseActivity.getSectionDateNew(chatArrayList.getDateTime());
                                    if (!messageDivideOld.equals(dataSectionString)) {
                                        ChatArrayList datedata = new ChatArrayList();
                                        messageDivideOld = dataSectionString;
                                        datedata.setDateSection(true);
                                        datedata.setDateTime(dataSectionString);
                                        chatArrayLists.add(datedata);
                                    }
                                    chatArrayLists.add(chatArrayList);
                                    if (!recyclerViewVisible) {
                                        recyclerViewVisible = true;
                                        recylerViewChat.setVisibility(View.VISIBLE);
                                        cardViewHowzit.setVisibility(View.GONE);
                                    }
                                    chatRecylerViewAdapter.notifyMyAdapter(chatArrayLists, isLongPressed);
                                    chatRecylerViewAdapter.notifyDataSetChanged();
                                    recylerViewChat.scrollToPosition(chatArrayLists.size() - 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    };
}
