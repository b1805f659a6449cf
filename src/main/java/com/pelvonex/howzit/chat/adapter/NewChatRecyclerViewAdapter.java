/*
 * Renders a chat conversation in a RecyclerView: each row inflates one layout holding a date
 * header, an action line, a sent bubble and a received bubble, and binding shows one of the four
 * by toggling visibility. The item's message-type string picks which parts inside a bubble appear,
 * and comparing its sender id with the stored user id picks the sent or received side. A long
 * press turns on a shared selection mode held in isLongPressed and tempLongPressed; after that,
 * taps in ViewHolder.onViewClicked toggle items and report through ChatAdapterClickListener, while
 * outside that mode taps open media. The host leaves selection mode by passing false to
 * notifyMyAdapter.
 */
package com.pelvonex.howzit.chat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.BaseActivity;
import com.pelvonex.howzit.chat.model.ChatArrayList;
import com.pelvonex.howzit.utility.RoundRectCornerImageView;
import com.pelvonex.howzit.utility.SharedPreference;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Items are ChatArrayList entries addressed by adapter position. The adapter keeps the list
 * reference it is given rather than a copy, so the setSelected calls made during long presses and
 * taps write straight into the caller's list. The host can therefore read selection state from its
 * own list after each onLongPressClicked or onItemClickedForDelete callback.
 */
public class NewChatRecyclerViewAdapter extends RecyclerView.Adapter<NewChatRecyclerViewAdapter.ViewHolder> {
    /**
     * Used to inflate rows, to start Glide loads and to reach SharedPreference, so it must stay
     * valid for as long as rows are being bound.
     */
    private Context context;
    /**
     * otherUserName is the name passed to the constructor and becomes the reply author label for
     * quoted messages from someone else in one-to-one chats. myUserId is read once in the
     * constructor and is compared with action actors, action targets and reply authors.
     */
    private String otherUserName, myUserId;
    /**
     * One entry per row, including date-section entries, so positions here match adapter positions
     * one to one and getItemCount needs no offset.
     */
    private ArrayList<ChatArrayList> chatModelArrayList;
    /**
     * Receives every tap and selection callback. No call site checks it for null, so a null
     * listener throws on the first long press or tap.
     */
    private ChatAdapterClickListener chatAdapterClickListener;
    /**
     * In a group chat, received bubbles show the sender's name row, reply authors are looked up in
     * the contact map, and received messages cannot be selected by long press or tap.
     */
    private boolean isGroup;
    /**
     * Selection-mode flag. It becomes true on the first accepted long press and goes back to false
     * only when the host passes false to notifyMyAdapter; no tap ever clears it.
     */
    private boolean isLongPressed = false;
    /**
     * Set by a long press so that the click Android delivers when the same finger lifts is
     * swallowed instead of toggling the item straight back. onViewClicked clears it on that click.
     */
    private boolean tempLongPressed = false;
    /**
     * Maps user id to contact name. The empty map set here is replaced in the constructor by
     * whatever SharedPreference returns, which may be null, so every lookup tests for null, an
     * empty map and the key before using it.
     */
    private HashMap<String, String> pelvonexContactList = new HashMap<>();

    /**
     * The current user's id and the contact map are read once here, so bindings made later use
     * these stored values even if the stored preferences change afterwards.
     */
    public NewChatRecyclerViewAdapter(Context context, ArrayList<ChatArrayList> chatModelArrayList, boolean isGroup, ChatAdapterClickListener chatAdapterClickListener, String userName) {
        this.context = context;
        this.chatModelArrayList = chatModelArrayList;
        this.chatAdapterClickListener = chatAdapterClickListener;
        this.isGroup = isGroup;
        otherUserName = userName;
        // This chain needs a stored user; if getUser() returned null, building the adapter would
        // throw a NullPointerException.
        myUserId = SharedPreference.getInstance(context).getUser().getUserId();
        pelvonexContactList = SharedPreference.getInstance(context).getHashMapContact("pelvonexUserContactList");
    }

    /**
     * Swaps in a new list and sets the selection-mode flag without asking RecyclerView to redraw,
     * so the caller must also call one of the notify methods for rows to be rebound. Passing false
     * ends selection mode; tempLongPressed is left as it is.
     */
    public void notifyMyAdapter(ArrayList<ChatArrayList> chatModelArrayList, boolean isLongPress) {
        this.chatModelArrayList = chatModelArrayList;
        isLongPressed = isLongPress;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; attaching
        // it here too would add it to the parent twice and throw.
        View view = LayoutInflater.from(context).inflate(R.layout.row_chat_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Read from preferences again on every bind. It decides only which side a bubble goes on,
        // while myUserId from the constructor is used for action and reply author checks.
        String userId = SharedPreference.getInstance(context).getUser().getUserId();

        // A date-section entry hides every bubble and the action line, so the only thing the row
        // shows is the header.
        if (chatModelArrayList.get(position).isDateSection()) {
            holder.linearLayoutMessageSection.setVisibility(View.VISIBLE);
            holder.linearLayoutAction.setVisibility(View.GONE);
            holder.layoutSend.setVisibility(View.GONE);
            holder.layoutReceive.setVisibility(View.GONE);
            // The raw date-time string of the section entry is shown as is, unlike bubbles, which
            // format theirs through getTimeForChatMessage.
            holder.textViewMessageSection.setText(chatModelArrayList.get(position).getDateTime());
        } else {
            // type "12" is an action line: "<actor> <message> <target>"
            if (chatModelArrayList.get(position).getMessageType().equals("12")) {
                // Recycled rows may have held a bubble, so all three other parts are hidden before
                // the action line is filled in.
                holder.linearLayoutMessageSection.setVisibility(View.GONE);
                holder.linearLayoutAction.setVisibility(View.VISIBLE);
                holder.layoutSend.setVisibility(View.GONE);
                holder.layoutReceive.setVisibility(View.GONE);

                // actorName keeps "You" only when the actor is the current user. targetName ends up
                // as the target's name, as "you" when the target is the current user, or as ""
                // when extra is missing or cannot be parsed.
                String targetUserId = "", actorName = "You", targetName = "";

                // Example: sender id u7 is not the current user and the contact map holds u7 with
                // the value Sam, so actorName becomes Sam; if u7 were not in the map, the item's
                // display name would be used instead.
                if (!chatModelArrayList.get(position).getSenderId().equals(myUserId)) {
                    if (pelvonexContactList != null && pelvonexContactList.size() != 0 && pelvonexContactList.containsKey(chatModelArrayList.get(position).getSenderId())) {
                        actorName = pelvonexContactList.get(chatModelArrayList.get(position).getSenderId());
                    } else {
                        actorName = chatModelArrayList.get(position).getDisplayName();
                    }
                }
                // extra is JSON holding the target's "user_id" and "display_name". If either key
                // fails to parse, targetName stays "", and the line ends with the message followed by
                // a trailing space.
                if (chatModelArrayList.get(position).getExtra() != null) {
                    try {
                        // Any parse failure, including a JSONException, is caught by the Throwable
                        // handler below, so a bad extra never stops the row from being bound.
                        JSONObject jsonObject = new JSONObject(chatModelArrayList.get(position).getExtra());
                        targetUserId = jsonObject.getString("user_id");
                        targetName = jsonObject.getString("display_name");


                        // Example: with actor Sam, message removed and target id equal to
                        // myUserId, the line reads "Sam removed you". A target who is not the
                        // current user is renamed from the contact map only if the map has the id;
                        // otherwise the display_name from the JSON is kept.
                        if (targetUserId.equals(myUserId)) {
                            targetName = "you";
                        } else {
                            if (pelvonexContactList != null && pelvonexContactList.size() != 0 && pelvonexContactList.containsKey(targetUserId)) {
                                targetName = pelvonexContactList.get(targetUserId);
                            }
                        }
                    } catch (Throwable t) {
                        Log.e("Howzit", "Could not parse malformed JSON ");
                    }
                }
                // The three parts are always joined with single spaces, so an empty targetName
                // still leaves the space before it at the end.
                holder.textViewAction.setText(actorName + " " + chatModelArrayList.get(position).getMessage() + " " + targetName);
            } else {
                // An ordinary message is shown as a bubble, so the header and action line are
                // hidden before the side is chosen.
                holder.linearLayoutMessageSection.setVisibility(View.GONE);
                holder.linearLayoutAction.setVisibility(View.GONE);

                // Equal ids put the message on the sent side; any other sender, including an empty
                // one, goes to the received side.
                if (chatModelArrayList.get(position).getSenderId().equals(userId)) {
                    // Rows are recycled, so every optional part of the sent bubble is hidden first
                    // and each case below shows again only what its type needs. Without this
                    // reset, a text row reusing a view that last held a video would still show the
                    // video frame.
                    holder.layoutSend.setVisibility(View.VISIBLE);
                    holder.layoutReceive.setVisibility(View.GONE);
                    holder.llMainSendLayout.setVisibility(View.GONE);
                    holder.textViewMessageSend.setVisibility(View.GONE);
                    holder.replyLayoutSend.setVisibility(View.GONE);
                    holder.gifHowzItSend.setVisibility(View.GONE);
                    holder.imgMsgSend1.setVisibility(View.GONE);
                    holder.imgMsgSend2.setVisibility(View.GONE);
                    holder.imgMsgSend3.setVisibility(View.GONE);
                    holder.llImgGroupSend.setVisibility(View.GONE);
                    holder.llContactSend.setVisibility(View.GONE);
                    holder.llAudioVideoLayout.setVisibility(View.GONE);
                    holder.linearLayoutSendFile.setVisibility(View.GONE);
                    holder.llLocationSend.setVisibility(View.GONE);
                    holder.gifHowzItSend.setVisibility(View.GONE);
                    holder.relativeVideoLayout.setVisibility(View.GONE);

                    // A type with no case here leaves every content part hidden, while the
                    // read-status icon and time below are still set.
                    switch (chatModelArrayList.get(position).getMessageType()) {
                        // Plain text goes into the emoji-aware text view, so emoji codes in the
                        // message are drawn as emoji.
                        case "1":
                            holder.llMainSendLayout.setVisibility(View.VISIBLE);
                            holder.textViewMessageSend.setVisibility(View.VISIBLE);
                            holder.textViewMessageSend.setText(chatModelArrayList.get(position).getMessage());
                            break;

                        // A single image goes into the first of the three image slots, loaded from
                        // the thumbnail URL and not the full image; the other two slots stay
                        // hidden.
                        case "2":

                            holder.llMainSendLayout.setVisibility(View.VISIBLE);
                            holder.imgMsgSend1.setVisibility(View.VISIBLE);

                            Glide.with(context)
                                    .load(chatModelArrayList.get(position).getThumbUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .into(holder.imgMsgSend1);

                            break;

                        // The message body is JSON with phone and name keys. If either key is
                        // missing, getString throws before any text is set, so both views keep
                        // their previous text and only a log line is written.
                        case "3":

                            holder.llMainSendLayout.setVisibility(View.VISIBLE);
                            holder.llContactSend.setVisibility(View.VISIBLE);
                            try {
                                JSONObject jsonObject = new JSONObject(chatModelArrayList.get(position).getMessage());
                                String number = jsonObject.getString("phone");
                                String name = jsonObject.getString("name");
                                holder.tvContactNameSend.setText(name);
                                holder.tvContactNumberSend.setText(number);
                            } catch (Throwable t) {
                                Log.e("My App", "Could not parse malformed JSON: \"" + chatModelArrayList.get(position).getMessage() + "\"");
                            }
                            break;

                        // The thumbnail comes from thumbUrl, while size and duration are
                        // pre-formatted strings on the item and are shown unchanged.
                        case "9":

                            holder.llMainSendLayout.setVisibility(View.VISIBLE);
                            holder.relativeVideoLayout.setVisibility(View.VISIBLE);

                            Glide.with(context)
                                    .load(chatModelArrayList.get(position).getThumbUrl())
                                    .into(holder.imgVideoThumbnailSend);
                            holder.txtVideoSizeSend.setText(chatModelArrayList.get(position).getFileSize());
                            holder.txtVideoDurationSend.setText(chatModelArrayList.get(position).getDuration());

                            break;

                        // Audio uses the white audio and wave icons; the view named for the file
                        // name is given getFileSize(). Type 10 below reuses the same views with
                        // recording icons.
                        case "8":

                            holder.llMainSendLayout.setVisibility(View.VISIBLE);
                            holder.llAudioVideoLayout.setVisibility(View.VISIBLE);
                            holder.imgAudioVideoSend.setImageResource(R.drawable.icon_audio_white);
                            holder.imgAudioVideoWaveSend.setImageResource(R.drawable.icon_wave_white);
                            holder.tvDurationSend.setText(chatModelArrayList.get(position).getDuration());
                            holder.tvAudVidFileNameSend.setText(chatModelArrayList.get(position).getFileSize());

                            break;

                        // The map picture comes from thumbUrl, while the address text is read from
                        // the message body, which is JSON with an address key; if parsing fails
                        // the picture still loads and the address keeps its previous text.
                        case "4":

                            holder.llMainSendLayout.setVisibility(View.VISIBLE);
                            holder.llLocationSend.setVisibility(View.VISIBLE);

                            Glide.with(context)
                                    .load(chatModelArrayList.get(position).getThumbUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .into(holder.imgLocationSend);

                            try {
                                JSONObject jsonObject = new JSONObject(chatModelArrayList.get(position).getMessage());
                                String address = jsonObject.getString("address");
                                holder.tvLocationSend.setText(address);
                            } catch (Throwable t) {
                                Log.e("My App", "Could not parse malformed JSON: \"" + chatModelArrayList.get(position).getMessage() + "\"");
                            }

                            break;

                        // Documents always show the same generic file icon, and size, type and
                        // name come straight from the item's fields.
                        case "11":

                            holder.llMainSendLayout.setVisibility(View.VISIBLE);
                            holder.linearLayoutSendFile.setVisibility(View.VISIBLE);

                            holder.imgFileTypeSend.setImageResource(R.drawable.file);
                            holder.tvFileSizeSend.setText(chatModelArrayList.get(position).getFileSize());
                            holder.tvFileTypeSend.setText(chatModelArrayList.get(position).getFileType());
                            holder.tvFileNameSend.setText(chatModelArrayList.get(position).getFileName());

                            break;

                        // Type 5 hides the main bubble entirely and shows only the GIF view, so it
                        // binds no text or media at all.
                        case "5":

                            holder.llMainSendLayout.setVisibility(View.GONE);
                            holder.gifHowzItSend.setVisibility(View.VISIBLE);

                            break;

                        // For a reply, the message field holds the reply text and extra holds JSON
                        // describing the quoted message: message_type, sender_id and, depending on
                        // that type, message, thumb_url or duration.
                        case "6":
                            holder.llMainSendLayout.setVisibility(View.VISIBLE);
                            holder.replyLayoutSend.setVisibility(View.VISIBLE);
                            // The status label is hidden for type 6 and shown for type 7, which is
                            // the only difference between the two sent-reply frames.
                            holder.textViewStatusLabelSend.setVisibility(View.GONE);
                            try {
                                JSONObject jsonObject = new JSONObject(chatModelArrayList.get(position).getExtra());
                                final String extraMsgType = jsonObject.getString("message_type");
                                // This text is set only after message_type has parsed, so if extra
                                // is missing or lacks that key the view keeps the text of the
                                // previous binding.
                                holder.tvMsgReplySend.setText(chatModelArrayList.get(position).getMessage());

                                // Default look of the quote: no thumbnail and a visible type icon.
                                // The cases below show the thumbnail for media types and hide the
                                // icon for text types.
                                holder.imgReplyThumbSend.setVisibility(View.GONE);
                                holder.imgPhotoIconReplySend.setVisibility(View.VISIBLE);

                                String senderId = jsonObject.getString("sender_id");

                                // Author label of the quoted message: "You" for the current user;
                                // in a group, the contact name if the map has the id, otherwise
                                // the raw sender_id (a sender u9 not in the map shows as u9); in a
                                // one-to-one chat, otherUserName.
                                if (myUserId.equals(senderId)) {
                                    holder.textViewReplyUserNameSend.setText("You");
                                } else {
                                    if (isGroup) {
                                        holder.textViewReplyUserNameSend.setText(jsonObject.getString("sender_id"));

                                        if (pelvonexContactList != null && pelvonexContactList.size() != 0 && pelvonexContactList.containsKey(senderId)) {
                                            holder.textViewReplyUserNameSend.setText(pelvonexContactList.get(senderId));
                                        }

                                    } else {
                                        holder.textViewReplyUserNameSend.setText(otherUserName);
                                    }
                                }

                                // preview of the message being replied to
                                if (extraMsgType != null) {
                                    switch (extraMsgType) {
                                        // Text-like quotes, including quoted replies, show the
                                        // quoted message text and hide the type icon, since there
                                        // is nothing to picture.
                                        case "1":
                                        case "6":
                                        case "7":
                                            holder.imgPhotoIconReplySend.setVisibility(View.GONE);
                                            holder.emojiTextViewReplySend.setText(jsonObject.getString("message"));

                                            break;

                                        // A quoted photo shows both the camera icon and its
                                        // thumbnail loaded from the thumb_url in extra.
                                        case "2":
                                            holder.imgReplyThumbSend.setVisibility(View.VISIBLE);
                                            holder.emojiTextViewReplySend.setText("Photo");
                                            holder.imgPhotoIconReplySend.setImageResource(R.drawable.icon_camera_white);
                                            Glide.with(context)
                                                    .load(jsonObject.getString("thumb_url"))
                                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                    .into(holder.imgReplyThumbSend);

                                            break;

                                        case "3":
                                            holder.emojiTextViewReplySend.setText("Contact");
                                            holder.imgPhotoIconReplySend.setImageResource(R.drawable.icon_user_grey);
                                            break;

                                        // Example: duration 0:45 gives the label "Video (0:45 )",
                                        // with a space before the closing bracket on the sent
                                        // side; the received side writes "Video (0:45)".
                                        case "9":
                                            holder.emojiTextViewReplySend.setText("Video (" + jsonObject.getString("duration") + " )");
                                            holder.imgReplyThumbSend.setVisibility(View.VISIBLE);
                                            holder.imgPhotoIconReplySend.setImageResource(R.drawable.icon_video_white);
                                            Glide.with(context)
                                                    .load(jsonObject.getString("thumb_url"))
                                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                    .into(holder.imgReplyThumbSend);

                                            break;

                                        // A quoted audio clip shows only an icon and its duration
                                        // label; no thumbnail is loaded.
                                        case "8":

                                            holder.emojiTextViewReplySend.setText("Audio (" + jsonObject.getString("duration") + " )");
                                            holder.imgPhotoIconReplySend.setImageResource(R.drawable.icon_audio_white);
                                            break;

                                        // A quoted location shows its map thumbnail from thumb_url
                                        // with a fixed Location label; the address is not repeated
                                        // here.
                                        case "4":
                                            holder.imgReplyThumbSend.setVisibility(View.VISIBLE);
                                            holder.emojiTextViewReplySend.setText("Location");
                                            holder.imgPhotoIconReplySend.setImageResource(R.drawable.icon_location_grey);

                                            Glide.with(context)
                                                    .load(jsonObject.getString("thumb_url"))
                                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                    .into(holder.imgReplyThumbSend);

                                            break;

                                        // A quoted voice recording uses the record icon; the label
                                        // format matches audio, with the same space before the
                                        // bracket.
                                        case "10":
                                            holder.emojiTextViewReplySend.setText("Voice Message (" + jsonObject.getString("duration") + " )");
                                            holder.imgPhotoIconReplySend.setImageResource(R.drawable.icon_record_white);
                                            break;

                                        // A quoted document shows a fixed Document label, whereas
                                        // the received side shows the file's name and type.
                                        case "11":
                                            holder.emojiTextViewReplySend.setText("Document");
                                            holder.imgPhotoIconReplySend.setImageResource(R.drawable.icon_document);
                                            break;
                                    }
                                }

                            } catch (Throwable t) {
                                Log.e("My App", "Could not parse malformed JSON: \"" + chatModelArrayList.get(position).getMessage() + "\"");
                            }
                            break;
                        // Type 7 fills the same reply frame as type 6, but with the status label
                        // shown, and the author is never looked up in the contact map: it is "You"
                        // or otherUserName even in a group. Only quoted types 1 and 2 get a
                        // preview; any other type leaves the preview text and icon as the recycled
                        // row had them.
                        case "7":
                            holder.llMainSendLayout.setVisibility(View.VISIBLE);
                            holder.replyLayoutSend.setVisibility(View.VISIBLE);

                            // The reply text is set before extra is parsed, unlike type 6, so it
                            // appears even when extra fails to parse.
                            holder.tvMsgReplySend.setText(chatModelArrayList.get(position).getMessage());
                            holder.textViewStatusLabelSend.setVisibility(View.VISIBLE);

                            try {
                                JSONObject jsonObject = new JSONObject(chatModelArrayList.get(position).getExtra());
                                String extraMsgType = jsonObject.getString("message_type");
                                holder.imgReplyThumbSend.setVisibility(View.GONE);
                                holder.imgPhotoIconReplySend.setVisibility(View.VISIBLE);
                                String senderId = jsonObject.getString("sender_id");

                                if (myUserId.equals(senderId)) {
                                    holder.textViewReplyUserNameSend.setText("You");
                                } else {
                                    holder.textViewReplyUserNameSend.setText(otherUserName);
                                }

                                if (extraMsgType != null) {
                                    switch (extraMsgType) {
                                        case "1":
                                            holder.imgPhotoIconReplySend.setVisibility(View.GONE);
                                            holder.emojiTextViewReplySend.setText(jsonObject.getString("message"));
                                            break;

                                        case "2":
                                            holder.imgReplyThumbSend.setVisibility(View.VISIBLE);
                                            holder.emojiTextViewReplySend.setText("Photo");
                                            holder.imgPhotoIconReplySend.setImageResource(R.drawable.icon_camera_white);
                                            Glide.with(context)
                                                    .load(jsonObject.getString("thumb_url"))
                                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                    .into(holder.imgReplyThumbSend);
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // A voice recording shares the audio layout with type 8 but swaps in the
                        // record and record-wave icons.
                        case "10":

                            holder.llMainSendLayout.setVisibility(View.VISIBLE);
                            holder.llAudioVideoLayout.setVisibility(View.VISIBLE);
                            holder.imgAudioVideoSend.setImageResource(R.drawable.icon_record_white);
                            holder.imgAudioVideoWaveSend.setImageResource(R.drawable.icon_record_wave_white);
                            holder.tvDurationSend.setText(chatModelArrayList.get(position).getDuration());
                            holder.tvAudVidFileNameSend.setText(chatModelArrayList.get(position).getFileSize());

                            break;
                    }

                    // The read state maps to an icon: 0 to the sent icon, 1 to the delivered icon,
                    // 2 to the read icon. Any other value leaves whatever icon the recycled view
                    // last showed.
                    switch (chatModelArrayList.get(position).getIsRead()) {
                        case "0":
                            holder.imageViewMessageStatusSend.setImageResource(R.drawable.icon_message_send);
                            break;
                        case "1":
                            holder.imageViewMessageStatusSend.setImageResource(R.drawable.icon_message_deliver);
                            break;
                        case "2":
                            holder.imageViewMessageStatusSend.setImageResource(R.drawable.icon_message_read);
                            break;
                    }

                    // The item's date-time string is formatted by
                    // BaseActivity.getTimeForChatMessage; only bubbles format their time this way,
                    // not date headers.
                    holder.textViewDateAndTimeSend.setText(BaseActivity.getTimeForChatMessage(chatModelArrayList.get(position).getDateTime()));

                    // The overlay marks a selected message. Its height is copied from
                    // send_whole_layout, and getHeight() returns 0 until a view has been laid out,
                    // so the copy matches the bubble only once the row has a measured height.
                    if (chatModelArrayList.get(position).isSelected()) {

                        holder.llBackSend.setVisibility(View.VISIBLE);

                        holder.llBackSend.getLayoutParams().height = holder.send_whole_layout.getHeight();


                    } else {
                        holder.llBackSend.setVisibility(View.GONE);
                    }

                } else {
                    // Received side. In a group the sender's display name is shown above the
                    // bubble; this comes from the item and does not use the contact map.
                    holder.layoutSend.setVisibility(View.GONE);
                    holder.layoutReceive.setVisibility(View.VISIBLE);

                    if (isGroup) {
                        holder.linearLayoutUserName.setVisibility(View.VISIBLE);
                        holder.textViewUserName.setText(chatModelArrayList.get(position).getDisplayName());
                    } else {
                        holder.linearLayoutUserName.setVisibility(View.GONE);
                    }

                    // Same reset as the sent side: every optional part of the received bubble is
                    // hidden before the type switch shows the ones it needs, so recycled rows do
                    // not keep stale media.
                    holder.replyLayoutReceive.setVisibility(View.GONE);
                    holder.llMainReceiveLayout.setVisibility(View.GONE);
                    holder.textViewMessageRecieve.setVisibility(View.GONE);
                    holder.gifWaveHowzitReceive.setVisibility(View.GONE);
                    holder.imgMsgReceive1.setVisibility(View.GONE);
                    holder.imgMsgReceive2.setVisibility(View.GONE);
                    holder.imgMsgReceive3.setVisibility(View.GONE);
                    holder.llImgGroupReceive.setVisibility(View.GONE);
                    holder.linearLayoutReceiveContact.setVisibility(View.GONE);
                    holder.llAudioVideoLayoutReceive.setVisibility(View.GONE);
                    holder.linearLayoutReceiveFile.setVisibility(View.GONE);
                    holder.llLocationReceive.setVisibility(View.GONE);
                    holder.gifWaveHowzitReceive.setVisibility(View.GONE);
                    holder.relativeVideoLayoutReceive.setVisibility(View.GONE);

                    // Received messages use the same type codes as sent ones, with differently
                    // coloured icons; a type with no case leaves only the time visible.
                    switch (chatModelArrayList.get(position).getMessageType()) {
                        case "1":
                            holder.llMainReceiveLayout.setVisibility(View.VISIBLE);
                            holder.textViewMessageRecieve.setVisibility(View.VISIBLE);
                            holder.textViewMessageRecieve.setText(chatModelArrayList.get(position).getMessage());

                            break;
                        case "2":

                            holder.llMainReceiveLayout.setVisibility(View.VISIBLE);
                            holder.imgMsgReceive1.setVisibility(View.VISIBLE);

                            Glide.with(context)
                                    .load(chatModelArrayList.get(position).getThumbUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .into(holder.imgMsgReceive1);

                            break;

                        // Only the contact's name is shown on the received side; no phone number
                        // view is bound.
                        case "3":

                            holder.llMainReceiveLayout.setVisibility(View.VISIBLE);
                            holder.linearLayoutReceiveContact.setVisibility(View.VISIBLE);

                            try {
                                JSONObject jsonObject = new JSONObject(chatModelArrayList.get(position).getMessage());
                                String name = jsonObject.getString("name");
                                holder.tvContactName.setText(name);
                            } catch (Throwable t) {
                                Log.e("My App", "Could not parse malformed JSON: \"" + chatModelArrayList.get(position).getMessage() + "\"");
                            }

                            break;

                        // The video thumbnail comes from thumbUrl, with duration and size shown as
                        // the item holds them.
                        case "9":

                            holder.llMainReceiveLayout.setVisibility(View.VISIBLE);
                            holder.relativeVideoLayoutReceive.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(chatModelArrayList.get(position).getThumbUrl())
                                    .into(holder.imgVideoThumbnailReceive);

                            holder.txtVideoDurationReceive.setText(chatModelArrayList.get(position).getDuration());
                            holder.txtVideoSizeReceive.setText(chatModelArrayList.get(position).getFileSize());

                            break;

                        // Received audio uses the orange audio icon and the grey wave; as on the
                        // sent side, the file-name view gets the file size.
                        case "8":

                            holder.llMainReceiveLayout.setVisibility(View.VISIBLE);
                            holder.llAudioVideoLayoutReceive.setVisibility(View.VISIBLE);

                            holder.imgAudioVideoReceive.setImageResource(R.drawable.icon_audio_orange);
                            holder.imgAudioVideoWaveReceive.setImageResource(R.drawable.icon_wave_grey);

                            holder.tvDurationReceive.setText(chatModelArrayList.get(position).getDuration());
                            holder.tvAudVidFileNameReceive.setText(chatModelArrayList.get(position).getFileSize());

                            break;

                        // The map thumbnail comes from thumbUrl, and the address from the message
                        // body's address key; a parse failure leaves the address text unchanged.
                        case "4":
                            holder.llMainReceiveLayout.setVisibility(View.VISIBLE);
                            holder.llLocationReceive.setVisibility(View.VISIBLE);

                            Glide.with(context)
                                    .load(chatModelArrayList.get(position).getThumbUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .into(holder.imgLocationReceive);

                            try {
                                JSONObject jsonObject = new JSONObject(chatModelArrayList.get(position).getMessage());
                                String address = jsonObject.getString("address");
                                holder.tvLocationReceive.setText(address);
                            } catch (Throwable t) {
                                Log.e("My App", "Could not parse malformed JSON: \"" + chatModelArrayList.get(position).getMessage() + "\"");
                            }

                            break;

                        // Received documents use the blue file icon; the fields shown are the same
                        // as on the sent side.
                        case "11":

                            holder.llMainReceiveLayout.setVisibility(View.VISIBLE);
                            holder.linearLayoutReceiveFile.setVisibility(View.VISIBLE);

                            holder.imgFileTypeReceive.setImageResource(R.drawable.icon_file_blue);
                            holder.tvFileSizeReceive.setText(chatModelArrayList.get(position).getFileSize());
                            holder.tvFileTypeReceive.setText(chatModelArrayList.get(position).getFileType());
                            holder.tvFileNameReceive.setText(chatModelArrayList.get(position).getFileName());

                            break;

                        // As on the sent side, type 5 shows only the GIF view and hides the main
                        // bubble.
                        case "5":

                            holder.llMainReceiveLayout.setVisibility(View.GONE);
                            holder.gifWaveHowzitReceive.setVisibility(View.VISIBLE);

                            break;
                        // Received reply: the reply text is set before extra is parsed, so it
                        // survives a parse failure; the author and preview rules match the
                        // sent-side type 6 case.
                        case "6":
                            holder.llMainReceiveLayout.setVisibility(View.VISIBLE);
                            holder.tvMsgReplyReceive.setText(chatModelArrayList.get(position).getMessage());

                            holder.replyLayoutReceive.setVisibility(View.VISIBLE);
                            holder.textViewStatusLabelReceive.setVisibility(View.GONE);
                            try {
                                JSONObject jsonObject = new JSONObject(chatModelArrayList.get(position).getExtra());
                                final String extraMsgType = jsonObject.getString("message_type");
                                holder.textViewMessageSend.setText(chatModelArrayList.get(position).getMessage());

                                holder.imgReplyThumbReceive.setVisibility(View.GONE);
                                holder.imgPhotoIconReplyReceive.setVisibility(View.VISIBLE);

                                String senderId = jsonObject.getString("sender_id");

                                // Same author rules as the sent side: "You", then the contact name
                                // in a group with the raw sender_id as fallback, or otherUserName
                                // in a one-to-one chat.
                                if (myUserId.equals(senderId)) {
                                    holder.textViewReplyUserNameReceive.setText("You");
                                } else {
                                    if (isGroup) {
                                        holder.textViewReplyUserNameReceive.setText(jsonObject.getString("sender_id"));

                                        if (pelvonexContactList != null && pelvonexContactList.size() != 0 && pelvonexContactList.containsKey(senderId)) {
                                            holder.textViewReplyUserNameReceive.setText(pelvonexContactList.get(senderId));
                                        }

                                    } else {
                                        holder.textViewReplyUserNameReceive.setText(otherUserName);
                                    }
                                }

                                // preview of the message being replied to
                                if (extraMsgType != null) {
                                    switch (extraMsgType) {
                                        // Text-like quotes hide the icon and show the quoted
                                        // message text.
                                        case "1":
                                        case "6":
                                        case "7":
                                            holder.imgPhotoIconReplyReceive.setVisibility(View.GONE);
                                            holder.emojiTextViewReplyReceive.setText(jsonObject.getString("message"));

                                            break;

                                        // The received photo preview uses a different camera
                                        // drawable from the sent side and loads the thumbnail
                                        // without an explicit disk cache strategy.
                                        case "2":

                                            holder.imgReplyThumbReceive.setVisibility(View.VISIBLE);
                                            holder.emojiTextViewReplyReceive.setText("Photo");
                                            holder.imgPhotoIconReplyReceive.setImageResource(R.drawable.vw_ic_camera);
                                            Glide.with(context)
                                                    .load(jsonObject.getString("thumb_url"))
                                                    .into(holder.imgReplyThumbReceive);
                                            break;

                                        case "3":

                                            holder.emojiTextViewReplyReceive.setText("Contact");
                                            holder.imgPhotoIconReplyReceive.setImageResource(R.drawable.icon_user_grey);
                                            break;

                                        case "9":

                                            // Example: duration 0:45 gives "Video (0:45)", with no
                                            // space before the bracket, unlike the sent side.
                                            holder.emojiTextViewReplyReceive.setText("Video (" + jsonObject.getString("duration") + ")");
                                            holder.imgReplyThumbReceive.setVisibility(View.VISIBLE);
                                            holder.imgPhotoIconReplyReceive.setImageResource(R.drawable.icon_video_grey);
                                            Glide.with(context)
                                                    .load(jsonObject.getString("thumb_url"))
                                                    .into(holder.imgReplyThumbReceive);
                                            break;

                                        case "8":

                                            holder.emojiTextViewReplyReceive.setText("Audio (" + jsonObject.getString("duration") + ")");
                                            holder.imgPhotoIconReplyReceive.setImageResource(R.drawable.icon_audio_grey);
                                            break;

                                        case "4":

                                            holder.imgReplyThumbReceive.setVisibility(View.VISIBLE);
                                            holder.emojiTextViewReplyReceive.setText("Location");
                                            holder.imgPhotoIconReplyReceive.setImageResource(R.drawable.icon_location_grey);
                                            Glide.with(context)
                                                    .load(jsonObject.getString("thumb_url"))
                                                    .into(holder.imgReplyThumbReceive);
                                            break;

                                        // Example: duration 0:12 gives "Voice Message (0:12)" next
                                        // to the orange record icon.
                                        case "10":

                                            holder.emojiTextViewReplyReceive.setText("Voice Message (" + jsonObject.getString("duration") + ")");
                                            holder.imgPhotoIconReplyReceive.setImageResource(R.drawable.icon_record_orange);
                                            break;

                                        // Example: file_name report.pdf and file_type PDF give two
                                        // lines, report.pdf above PDF; if either key is missing,
                                        // getString throws and the whole preview is skipped.
                                        case "11":

                                            holder.emojiTextViewReplyReceive.setText(jsonObject.getString("file_name") + "\n" + jsonObject.getString("file_type"));
                                            holder.imgPhotoIconReplyReceive.setImageResource(R.drawable.icon_document);
                                            break;
                                    }
                                }

                            } catch (Throwable t) {
                                Log.e("My App", "Could not parse malformed JSON: \"" + chatModelArrayList.get(position).getMessage() + "\"");
                            }
                            break;
                        // Received type 7: like type 6, but the status label is shown, the author
                        // is never looked up in contacts, and only quoted types 1 and 2 get a
                        // preview.
                        case "7":
                            holder.llMainReceiveLayout.setVisibility(View.VISIBLE);
                            holder.tvMsgReplyReceive.setText(chatModelArrayList.get(position).getMessage());
                            holder.replyLayoutReceive.setVisibility(View.VISIBLE);
                            holder.textViewStatusLabelReceive.setVisibility(View.VISIBLE);

                            try {
                                JSONObject jsonObject = new JSONObject(chatModelArrayList.get(position).getExtra());
                                String extraMsgType = jsonObject.getString("message_type");
                                holder.imgReplyThumbReceive.setVisibility(View.GONE);
                                holder.imgPhotoIconReplyReceive.setVisibility(View.VISIBLE);
                                String senderId = jsonObject.getString("sender_id");

                                if (myUserId.equals(senderId)) {
                                    holder.textViewReplyUserNameReceive.setText("You");
                                } else {
                                    holder.textViewReplyUserNameReceive.setText(otherUserName);
                                }

                                if (extraMsgType != null) {
                                    switch (extraMsgType) {
                                        case "1":
                                            holder.imgPhotoIconReplyReceive.setVisibility(View.GONE);
                                            holder.emojiTextViewReplyReceive.setText(jsonObject.getString("message"));
                                            break;

                                        case "2":
                                            holder.imgReplyThumbReceive.setVisibility(View.VISIBLE);
                                            holder.emojiTextViewReplyReceive.setText("Photo");
                                            holder.imgPhotoIconReplyReceive.setImageResource(R.drawable.icon_camera_white);
                                            Glide.with(context).load(jsonObject.getString("thumb_url")).into(holder.imgReplyThumbReceive);
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "10":

                            holder.llMainReceiveLayout.setVisibility(View.VISIBLE);
                            holder.llAudioVideoLayoutReceive.setVisibility(View.VISIBLE);
                            holder.imgAudioVideoReceive.setImageResource(R.drawable.icon_record_orange);
                            holder.imgAudioVideoWaveReceive.setImageResource(R.drawable.icon_record_wave_grey);
                            holder.tvDurationReceive.setText(chatModelArrayList.get(position).getDuration());
                            holder.tvAudVidFileNameReceive.setText(chatModelArrayList.get(position).getFileSize());

                            break;
                    }
                    // The time is formatted the same way as on the sent side, from the item's
                    // date-time string.
                    holder.textViewDateAndTimeRecieve.setText(BaseActivity.getTimeForChatMessage(chatModelArrayList.get(position).getDateTime()));
                    // The received overlay copies its height from recieve_whole_layout, which is 0
                    // until the row has been laid out.
                    if (chatModelArrayList.get(position).isSelected()) {
                        holder.llBackReceive.setVisibility(View.VISIBLE);
                        holder.llBackReceive.getLayoutParams().height = holder.recieve_whole_layout.getHeight();
                    } else {
                        holder.llBackReceive.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Long-click listeners are set again on every bind and capture this bind's position. The
        // first accepted long press turns on selection mode, marks the item, shows the overlay and
        // reports isSendLayout true. Returning false lets Android also fire the click when the
        // finger lifts; tempLongPressed makes onViewClicked swallow that click. A long press while
        // already selecting does nothing here, so its trailing click toggles the item.
        holder.layoutSend.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackSend.setVisibility(View.VISIBLE);
                    holder.llBackSend.getLayoutParams().height = holder.send_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, true);
                }
                return false;
            }
        });

        // Child views that handle clicks themselves take the touch before the parent bubble does,
        // so each one needs its own long-click listener to start selection; this one covers the
        // first image slot.
        holder.imgMsgSend1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackSend.setVisibility(View.VISIBLE);
                    holder.llBackSend.getLayoutParams().height = holder.send_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, true);
                }
                return false;
            }
        });

        // Same selection start for the second sent image slot, which keeps touches for its own tap
        // handler.
        holder.imgMsgSend2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackSend.setVisibility(View.VISIBLE);
                    holder.llBackSend.getLayoutParams().height = holder.send_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, true);
                }
                return false;
            }
        });

        // Same selection start for the third sent image slot.
        holder.imgMsgSend3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackSend.setVisibility(View.VISIBLE);
                    holder.llBackSend.getLayoutParams().height = holder.send_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, true);
                }
                return false;
            }
        });
        // Same selection start for the sent image group container.
        holder.llImgGroupSend.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackSend.setVisibility(View.VISIBLE);
                    holder.llBackSend.getLayoutParams().height = holder.send_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, true);
                }
                return false;
            }
        });
        // Same selection start for the sent audio and voice-recording layout, which otherwise
        // takes taps for play and pause.
        holder.llAudioVideoLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackSend.setVisibility(View.VISIBLE);
                    holder.llBackSend.getLayoutParams().height = holder.send_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, true);
                }
                return false;
            }
        });
        // Same selection start for the sent document block.
        holder.linearLayoutSendFile.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackSend.setVisibility(View.VISIBLE);
                    holder.llBackSend.getLayoutParams().height = holder.send_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, true);
                }
                return false;
            }
        });
        // Same selection start for the sent location thumbnail.
        holder.imgLocationSend.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackSend.setVisibility(View.VISIBLE);
                    holder.llBackSend.getLayoutParams().height = holder.send_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, true);
                }
                return false;
            }
        });

        // Same selection start for the sent video frame.
        holder.relativeVideoLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackSend.setVisibility(View.VISIBLE);
                    holder.llBackSend.getLayoutParams().height = holder.send_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, true);
                }
                return false;
            }
        });

        // Received-side long presses start selection only in one-to-one chats; in a group nothing
        // happens, and the trailing click then opens the item as an ordinary tap because selection
        // mode is still off. They report isSendLayout false.
        holder.layoutReceive.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed && !isGroup) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackReceive.setVisibility(View.VISIBLE);
                    holder.llBackReceive.getLayoutParams().height = holder.recieve_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, false);
                }
                return false;
            }
        });
        // Same received-side selection start, including the group check, for the first received
        // image slot.
        holder.imgMsgReceive1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed && !isGroup) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackReceive.setVisibility(View.VISIBLE);
                    holder.llBackReceive.getLayoutParams().height = holder.recieve_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, false);
                }
                return false;
            }
        });

        // Same received-side selection start for the second received image slot.
        holder.imgMsgReceive2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed && !isGroup) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackReceive.setVisibility(View.VISIBLE);
                    holder.llBackReceive.getLayoutParams().height = holder.recieve_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, false);
                }
                return false;
            }
        });

        // Same received-side selection start for the third received image slot.
        holder.imgMsgReceive3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed && !isGroup) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackReceive.setVisibility(View.VISIBLE);
                    holder.llBackReceive.getLayoutParams().height = holder.recieve_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, false);
                }
                return false;
            }
        });

        // Same received-side selection start for the received image group container.
        holder.llImgGroupReceive.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed && !isGroup) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackReceive.setVisibility(View.VISIBLE);
                    holder.llBackReceive.getLayoutParams().height = holder.recieve_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, false);
                }
                return false;
            }
        });

        // Same received-side selection start for the received document block.
        holder.linearLayoutReceiveFile.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed && !isGroup) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackReceive.setVisibility(View.VISIBLE);
                    holder.llBackReceive.getLayoutParams().height = holder.recieve_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, false);
                }
                return false;
            }
        });


        // Same received-side selection start for the received audio and voice-recording layout.
        holder.llAudioVideoLayoutReceive.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed && !isGroup) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackReceive.setVisibility(View.VISIBLE);
                    holder.llBackReceive.getLayoutParams().height = holder.recieve_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, false);
                }
                return false;
            }
        });

        // Same received-side selection start for the received location thumbnail.
        holder.imgLocationReceive.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed && !isGroup) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackReceive.setVisibility(View.VISIBLE);
                    holder.llBackReceive.getLayoutParams().height = holder.recieve_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, false);
                }
                return false;
            }
        });

        // Same received-side selection start for the received video frame.
        holder.relativeVideoLayoutReceive.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongPressed && !isGroup) {
                    tempLongPressed = true;
                    isLongPressed = true;
                    holder.llBackReceive.setVisibility(View.VISIBLE);
                    holder.llBackReceive.getLayoutParams().height = holder.recieve_whole_layout.getHeight();
                    chatModelArrayList.get(position).setSelected(true);
                    chatAdapterClickListener.onLongPressClicked(position, false);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Date sections and action lines are entries in the list, so the row count is simply the
        // list size; an empty list shows no rows.
        return chatModelArrayList.size();
    }

    /**
     * Callbacks to the screen that hosts the list. pos is the adapter position. For the
     * isReceived flag, true means a received view; for isSendLayout, true
     * means a sent view.
     */
    public interface ChatAdapterClickListener {
        /**
         * Called for document blocks on both sides and for the received download icon, with no
         * flag saying which side was tapped.
         */
        void onDocumentFileClicked(int pos);

        void onVideoFileClicked(int pos, boolean isReceived);

        /**
         * imgPosition is the tapped slot, 0 to 2, matching imgMsgSend1 to 3 or imgMsgReceive1 to
         * 3.
         */
        void onImageClicked(int pos, int imgPosition, boolean isReceived);

        /**
         * receivedFlag is 1 for received gallery tiles and 0 for sent ones, the same information
         * as isReceived; which tile was tapped is not passed.
         */
        void onGalleryItemClick(int pos, int receivedFlag, boolean isReceived);

        /**
         * Called by the audio layout, which both audio (type 8) and voice recordings (type 10)
         * use.
         */
        void onRecordingPlayPauseClicked(int pos, boolean isReceived);

        /**
         * Called by the location thumbnail on either side, with no side flag.
         */
        void onLocationClicked(int pos);

        void onInviteContactClicked(int pos);

        void onAddContactClicked(int pos);

        /**
         * Called only for the first long press that starts selection mode; isSendLayout is true
         * from sent-side views and false from received-side views.
         */
        void onLongPressClicked(int pos, boolean isSendLayout);

        /**
         * isSelected is the item's new state after the toggle, already written into the list when
         * the call is made.
         */
        void onItemClickedForDelete(int pos, boolean isSelected, boolean isSendLayout);
    }

    /**
     * Holds every view of both bubble sides, the date header and the action line, since one layout
     * serves all row kinds and binding only switches visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearLayoutMessageSection)
        LinearLayout linearLayoutMessageSection;
        @BindView(R.id.textViewMessageSection)
        TextView textViewMessageSection;
        @BindView(R.id.textViewAction)
        TextView textViewAction;
        @BindView(R.id.linearLayoutAction)
        LinearLayout linearLayoutAction;
        @BindView(R.id.textViewMessageSend)
        EmojiconTextView textViewMessageSend;
        @BindView(R.id.textViewDateAndTimeSend)
        TextView textViewDateAndTimeSend;
        @BindView(R.id.layoutSend)
        RelativeLayout layoutSend;

        @BindView(R.id.linearLayoutUserName)
        LinearLayout linearLayoutUserName;
        @BindView(R.id.textViewUserName)
        TextView textViewUserName;
        @BindView(R.id.textViewMessageRecieve)
        EmojiconTextView textViewMessageRecieve;
        @BindView(R.id.textViewDateAndTimeRecieve)
        TextView textViewDateAndTimeRecieve;
        @BindView(R.id.layoutReceive)
        RelativeLayout layoutReceive;

        @BindView(R.id.gifHowzItSend)
        GifImageView gifHowzItSend;
        @BindView(R.id.gifWaveHowzitReceive)
        GifImageView gifWaveHowzitReceive;
        /**
         * Its current height sizes the received selection overlay.
         */
        @BindView(R.id.recieve_whole_layout)
        LinearLayout recieve_whole_layout;
        /**
         * Its current height sizes the sent selection overlay.
         */
        @BindView(R.id.send_whole_layout)
        LinearLayout send_whole_layout;
        /**
         * Selection overlay for a sent bubble, shown when the item is selected and sized to
         * send_whole_layout.
         */
        @BindView(R.id.llBackSend)
        LinearLayout llBackSend;
        /**
         * Selection overlay for a received bubble, sized to recieve_whole_layout.
         */
        @BindView(R.id.llBackReceive)
        LinearLayout llBackReceive;
        @BindView(R.id.imgMsgSend1)
        RoundRectCornerImageView imgMsgSend1;
        @BindView(R.id.imgMsgSend2)
        RoundRectCornerImageView imgMsgSend2;
        @BindView(R.id.imgMsgSend3)
        RoundRectCornerImageView imgMsgSend3;
        @BindView(R.id.textViewCount)
        TextView textViewCount;
        @BindView(R.id.relativeLayoutCount)
        RelativeLayout relativeLayoutCount;
        @BindView(R.id.imgGroup1)
        RoundRectCornerImageView imgGroup1;
        @BindView(R.id.imgGroup2)
        RoundRectCornerImageView imgGroup2;
        @BindView(R.id.imgGroup3)
        RoundRectCornerImageView imgGroup3;
        @BindView(R.id.imgGroup4)
        RoundRectCornerImageView imgGroup4;
        @BindView(R.id.llImgGroupSend)
        RelativeLayout llImgGroupSend;
        @BindView(R.id.imgMsgReceive1)
        RoundRectCornerImageView imgMsgReceive1;
        @BindView(R.id.imgMsgReceive2)
        RoundRectCornerImageView imgMsgReceive2;
        @BindView(R.id.imgMsgReceive3)
        RoundRectCornerImageView imgMsgReceive3;
        @BindView(R.id.textViewCountReceive)
        TextView textViewCountReceive;
        @BindView(R.id.relativeLayoutCountReceive)
        RelativeLayout relativeLayoutCountReceive;
        @BindView(R.id.imgGroupReceive1)
        RoundRectCornerImageView imgGroupReceive1;
        @BindView(R.id.imgGroupReceive2)
        RoundRectCornerImageView imgGroupReceive2;
        @BindView(R.id.imgGroupReceive3)
        RoundRectCornerImageView imgGroupReceive3;
        @BindView(R.id.imgGroupReceive4)
        RoundRectCornerImageView imgGroupReceive4;
        @BindView(R.id.llImgGroupReceive)
        RelativeLayout llImgGroupReceive;
        @BindView(R.id.textViewStatusLabelSend)
        TextView textViewStatusLabelSend;
        @BindView(R.id.tvMsgReplySend)
        EmojiconTextView tvMsgReplySend;
        @BindView(R.id.textViewReplyUserNameSend)
        TextView textViewReplyUserNameSend;
        @BindView(R.id.imgPhotoIconReplySend)
        ImageView imgPhotoIconReplySend;
        @BindView(R.id.emojiTextViewReplySend)
        EmojiconTextView emojiTextViewReplySend;
        @BindView(R.id.imgReplyThumbSend)
        RoundRectCornerImageView imgReplyThumbSend;
        @BindView(R.id.replyLayoutSend)
        LinearLayout replyLayoutSend;
        /**
         * Tapping this view outside selection mode calls onAddContactClicked; binding never sets
         * its text or visibility.
         */
        @BindView(R.id.textViewOtherAddToContactReceive)
        TextView textViewOtherAddToContactReceive;
        /**
         * Tapping this view outside selection mode calls onInviteContactClicked.
         */
        @BindView(R.id.textViewInviteContactRecieve)
        TextView textViewInviteContactRecieve;
        @BindView(R.id.llMainSendLayout)
        LinearLayout llMainSendLayout;
        @BindView(R.id.relativeVideoLayout)
        RelativeLayout relativeVideoLayout;
        @BindView(R.id.relativeVideoLayoutReceive)
        RelativeLayout relativeVideoLayoutReceive;
        @BindView(R.id.imgVideoThumbnailSend)
        RoundRectCornerImageView imgVideoThumbnailSend;
        @BindView(R.id.imgVideoThumbnailReceive)
        RoundRectCornerImageView imgVideoThumbnailReceive;
        @BindView(R.id.llMainReceiveLayout)
        LinearLayout llMainReceiveLayout;
        @BindView(R.id.txtVideoSizeSend)
        TextView txtVideoSizeSend;
        @BindView(R.id.txtVideoDurationSend)
        TextView txtVideoDurationSend;
        @BindView(R.id.txtVideoSizeReceive)
        TextView txtVideoSizeReceive;
        @BindView(R.id.txtVideoDurationReceive)
        TextView txtVideoDurationReceive;
        @BindView(R.id.llAudioVideoLayout)
        LinearLayout llAudioVideoLayout;
        @BindView(R.id.llAudioVideoLayoutReceive)
        LinearLayout llAudioVideoLayoutReceive;
        @BindView(R.id.imgAudioVideoSend)
        ImageView imgAudioVideoSend;
        @BindView(R.id.imgAudioVideoReceive)
        ImageView imgAudioVideoReceive;
        @BindView(R.id.imgAudioVideoWaveSend)
        ImageView imgAudioVideoWaveSend;
        @BindView(R.id.imgAudioVideoWaveReceive)
        ImageView imgAudioVideoWaveReceive;
        @BindView(R.id.tvDurationSend)
        TextView tvDurationSend;
        @BindView(R.id.tvAudVidFileNameSend)
        TextView tvAudVidFileNameSend;
        @BindView(R.id.tvDurationReceive)
        TextView tvDurationReceive;
        @BindView(R.id.imgAudioReceiveDownload)
        ImageView imgAudioReceiveDownload;
        @BindView(R.id.tvAudVidFileNameReceive)
        TextView tvAudVidFileNameReceive;
        @BindView(R.id.linearLayoutSendFile)
        LinearLayout linearLayoutSendFile;
        @BindView(R.id.imgFileTypeSend)
        ImageView imgFileTypeSend;
        @BindView(R.id.tvFileNameSend)
        TextView tvFileNameSend;
        @BindView(R.id.tvFileTypeSend)
        TextView tvFileTypeSend;
        @BindView(R.id.tvFileSizeSend)
        TextView tvFileSizeSend;
        @BindView(R.id.linearLayoutReceiveFile)
        LinearLayout linearLayoutReceiveFile;
        @BindView(R.id.imgFileTypeReceive)
        ImageView imgFileTypeReceive;
        @BindView(R.id.tvFileNameReceive)
        TextView tvFileNameReceive;
        @BindView(R.id.tvFileTypeReceive)
        TextView tvFileTypeReceive;
        @BindView(R.id.tvFileSizeReceive)
        TextView tvFileSizeReceive;
        /**
         * Tapping this icon outside selection mode reports a document click, like tapping the
         * received document block.
         */
        @BindView(R.id.imageViewReceiveDocDownload)
        ImageView imageViewReceiveDocDownload;
        @BindView(R.id.imageViewMessageStatusSend)
        ImageView imageViewMessageStatusSend;
        @BindView(R.id.linearLayoutReceiveContact)
        LinearLayout linearLayoutReceiveContact;
        @BindView(R.id.tvContactName)
        TextView tvContactName;
        @BindView(R.id.llContactSend)
        LinearLayout llContactSend;
        @BindView(R.id.tvContactNameSend)
        TextView tvContactNameSend;
        @BindView(R.id.tvContactNumberSend)
        TextView tvContactNumberSend;
        @BindView(R.id.llLocationSend)
        LinearLayout llLocationSend;
        @BindView(R.id.tvLocationSend)
        TextView tvLocationSend;
        @BindView(R.id.llLocationReceive)
        LinearLayout llLocationReceive;
        @BindView(R.id.tvLocationReceive)
        TextView tvLocationReceive;
        @BindView(R.id.imgLocationSend)
        RoundRectCornerImageView imgLocationSend;
        @BindView(R.id.imgLocationReceive)
        RoundRectCornerImageView imgLocationReceive;
        @BindView(R.id.textViewStatusLabelReceive)
        TextView textViewStatusLabelReceive;
        @BindView(R.id.tvMsgReplyReceive)
        EmojiconTextView tvMsgReplyReceive;
        @BindView(R.id.textViewReplyUserNameReceive)
        TextView textViewReplyUserNameReceive;
        @BindView(R.id.imgReplyThumbReceive)
        RoundRectCornerImageView imgReplyThumbReceive;
        @BindView(R.id.emojiTextViewReplyReceive)
        EmojiconTextView emojiTextViewReplyReceive;
        @BindView(R.id.imgPhotoIconReplyReceive)
        ImageView imgPhotoIconReplyReceive;
        @BindView(R.id.replyLayoutReceive)
        LinearLayout replyLayoutReceive;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * One handler serves every listed id, and listing a view here also makes it clickable,
         * which is why these views need their own long-click listeners as well.
         */
        @OnClick({R.id.layoutSend, R.id.layoutReceive, R.id.imgMsgSend1, R.id.imgMsgSend2, R.id.imgMsgSend3, R.id.imgMsgReceive1, R.id.imgMsgReceive2, R.id.imgMsgReceive3, R.id.imgGroupReceive1, R.id.imgGroupReceive2, R.id.imgGroupReceive3, R.id.imgGroupReceive4, R.id.imgGroup1, R.id.imgGroup2, R.id.imgGroup3, R.id.imgGroup4, R.id.textViewInviteContactRecieve, R.id.textViewOtherAddToContactReceive, R.id.llAudioVideoLayout, R.id.llAudioVideoLayoutReceive, R.id.linearLayoutSendFile, R.id.linearLayoutReceiveFile, R.id.imgLocationSend, R.id.imgLocationReceive, R.id.relativeVideoLayoutReceive, R.id.relativeVideoLayout, R.id.imageViewReceiveDocDownload})
        public void onViewClicked(View view) {
            // Three cases: the click that ends the long press which started selection is
            // swallowed; any later tap in selection mode toggles the tapped item; with selection
            // mode off, the tap opens the item.
            if (isLongPressed) {
                // the click that follows a long press is swallowed
                if (!tempLongPressed) {
                    // Example: an unselected sent item is tapped during selection, so its overlay
                    // appears sized to the bubble, setSelected(true) is stored, and
                    // onItemClickedForDelete(pos, true, true) is called. Tapping again hides the
                    // overlay and reports false. Gallery tiles other than imgGroup1 and the
                    // contact text views fall through and do nothing.
                    switch (view.getId()) {
                        case R.id.layoutSend:
                        case R.id.imgMsgSend1:
                        case R.id.imgMsgSend2:
                        case R.id.imgMsgSend3:
                        case R.id.imgGroup1:
                        case R.id.llAudioVideoLayout:
                        case R.id.linearLayoutSendFile:
                        case R.id.llLocationSend:
                        case R.id.imgLocationSend:
                        case R.id.relativeVideoLayout:
                        case R.id.send_whole_layout:
                            // getAdapterPosition() reads the row's current position at tap time
                            // instead of the position captured when the row was bound.
                            if (chatModelArrayList.get(getAdapterPosition()).isSelected()) {
                                llBackSend.setVisibility(View.GONE);
                                chatModelArrayList.get(getAdapterPosition()).setSelected(false);
                                chatAdapterClickListener.onItemClickedForDelete(getAdapterPosition(), false, true);

                            } else {
                                llBackSend.setVisibility(View.VISIBLE);
                                llBackSend.getLayoutParams().height = send_whole_layout.getHeight();
                                chatModelArrayList.get(getAdapterPosition()).setSelected(true);
                                chatAdapterClickListener.onItemClickedForDelete(getAdapterPosition(), true, true);

                            }
                            break;
                        case R.id.layoutReceive:
                        case R.id.imgMsgReceive1:
                        case R.id.imgMsgReceive2:
                        case R.id.imgMsgReceive3:
                        case R.id.llImgGroupReceive:
                        case R.id.llAudioVideoLayoutReceive:
                        case R.id.linearLayoutReceiveFile:
                        case R.id.imageViewReceiveDocDownload:
                        case R.id.llLocationReceive:
                        case R.id.imgLocationReceive:
                        case R.id.relativeVideoLayoutReceive:
                        case R.id.linearLayoutReceiveContact:
                        case R.id.recieve_whole_layout:
                            // Received items in a group cannot be selected, which matches the
                            // long-press rule; the tap is simply ignored.
                            if (!isGroup) {
                                if (chatModelArrayList.get(getAdapterPosition()).isSelected()) {
                                    llBackReceive.setVisibility(View.GONE);
                                    chatModelArrayList.get(getAdapterPosition()).setSelected(false);
                                    chatAdapterClickListener.onItemClickedForDelete(getAdapterPosition(), false, false);

                                } else {
                                    llBackReceive.setVisibility(View.VISIBLE);
                                    llBackReceive.getLayoutParams().height = recieve_whole_layout.getHeight();
                                    chatModelArrayList.get(getAdapterPosition()).setSelected(true);
                                    chatAdapterClickListener.onItemClickedForDelete(getAdapterPosition(), true, false);

                                }
                            }
                            break;
                    }
                } else {
                    // This click belongs to the long press that just selected the item, so it is
                    // consumed and only clears the flag; the next tap toggles normally.
                    tempLongPressed = false;
                }
            } else {
                // Outside selection mode a tap opens the item. isReceived is true for views
                // on the received side.
                switch (view.getId()) {
                    // The second argument is the slot index: 0, 1 or 2 for the first, second or
                    // third image, with isReceived false on the sent side.
                    case R.id.imgMsgSend1:
                        chatAdapterClickListener.onImageClicked(getAdapterPosition(), 0, false);
                        break;

                    case R.id.imgMsgSend2:
                        chatAdapterClickListener.onImageClicked(getAdapterPosition(), 1, false);
                        break;
                    case R.id.imgMsgSend3:
                        chatAdapterClickListener.onImageClicked(getAdapterPosition(), 2, false);
                        break;

                    case R.id.imgMsgReceive1:
                        chatAdapterClickListener.onImageClicked(getAdapterPosition(), 0, true);
                        break;

                    case R.id.imgMsgReceive2:
                        chatAdapterClickListener.onImageClicked(getAdapterPosition(), 1, true);
                        break;
                    case R.id.imgMsgReceive3:
                        chatAdapterClickListener.onImageClicked(getAdapterPosition(), 2, true);
                        break;
                    // Any of the four received gallery tiles reports the same call, so the host
                    // cannot tell which tile was tapped.
                    case R.id.imgGroupReceive1:
                    case R.id.imgGroupReceive2:
                    case R.id.imgGroupReceive3:
                    case R.id.imgGroupReceive4:
                        chatAdapterClickListener.onGalleryItemClick(getAdapterPosition(), 1, true);
                        break;
                    case R.id.imgGroup1:
                    case R.id.imgGroup2:
                    case R.id.imgGroup3:
                    case R.id.imgGroup4:
                        chatAdapterClickListener.onGalleryItemClick(getAdapterPosition(), 0, false);
                        break;
                    // The received download icon opens the document the same way as tapping the
                    // document block itself.
                    case R.id.linearLayoutSendFile:
                    case R.id.linearLayoutReceiveFile:
                    case R.id.imageViewReceiveDocDownload:
                        chatAdapterClickListener.onDocumentFileClicked(getAdapterPosition());
                        break;

                    // Sent and received audio layouts differ only in the isReceived flag passed to
                    // the play and pause callback.
                    case R.id.llAudioVideoLayout:
                        chatAdapterClickListener.onRecordingPlayPauseClicked(getAdapterPosition(), false);
                        break;

                    case R.id.llAudioVideoLayoutReceive:
                        chatAdapterClickListener.onRecordingPlayPauseClicked(getAdapterPosition(), true);
                        break;

                    // Both location thumbnails report the same callback; the host tells the side
                    // apart from the item at that position.
                    case R.id.imgLocationSend:
                    case R.id.imgLocationReceive:
                        chatAdapterClickListener.onLocationClicked(getAdapterPosition());
                        break;

                    case R.id.textViewInviteContactRecieve:
                        chatAdapterClickListener.onInviteContactClicked(getAdapterPosition());
                        break;

                    case R.id.textViewOtherAddToContactReceive:
                        chatAdapterClickListener.onAddContactClicked(getAdapterPosition());
                        break;

                    // Video frames report isReceived true on the received side and false on the
                    // sent side.
                    case R.id.relativeVideoLayoutReceive:
                        chatAdapterClickListener.onVideoFileClicked(getAdapterPosition(), true);
                        break;

                    case R.id.relativeVideoLayout:
                        chatAdapterClickListener.onVideoFileClicked(getAdapterPosition(), false);
                        break;
                }
            }
        }
    }
}
