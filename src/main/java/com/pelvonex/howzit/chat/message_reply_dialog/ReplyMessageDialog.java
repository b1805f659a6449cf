/*
 * Shows a non-cancelable reply dialog. It holds a preview of the chat message being answered and
 * an input box with an emoji popup. In onCreate, the layout is set first, then the content root is
 * captured, then ButterKnife binds the fields, and then the emoji popup is built, because the
 * popup needs both the root and the bound views. The preview is then filled according to the
 * message's type code. Send passes the replied message's id and the trimmed text to the listener
 * and closes the dialog, but only when the text is not empty. Cancel only closes the dialog.
 */
package com.pelvonex.howzit.chat.message_reply_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.model.ChatArrayList;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class ReplyMessageDialog extends Dialog {
    @BindView(R.id.imgStatusThumbnail)
    ImageView imgStatusThumbnail;
    @BindView(R.id.textViewReplyUserName)
    TextView textViewReplyUserName;
    @BindView(R.id.emojiTextViewStatus)
    EmojiconTextView emojiTextViewStatus;
    @BindView(R.id.imageViewUserICon)
    ImageView imageViewUserICon;
    @BindView(R.id.editTextEditReplyText)
    EmojiconEditText editTextEditReplyText;
    @BindView(R.id.tvCancelButton)
    TextView tvCancelButton;
    @BindView(R.id.tvSendButton)
    TextView tvSendButton;
    @BindView(R.id.imageViewICon)
    ImageView imageViewICon;
    private Context context;
    /**
     * Root of the inflated dialog layout, which is set in onCreate and handed to EmojIconActions.
     */
    private View view;
    private EmojIconActions emojIcon;
    private ReplyMessageDialogClickListener repyMessageDialogClickListener;
    private ChatArrayList chatModel;
    private String userName;

    /**
     * Nothing is inflated here, and every bound view stays null until onCreate runs on the first
     * show.
     */
    public ReplyMessageDialog(@NonNull Context context, ChatArrayList chatModel, ReplyMessageDialogClickListener repyMessageDialogClickListener, String userName) {
        super(context);
        this.context = context;
        this.repyMessageDialogClickListener = repyMessageDialogClickListener;
        this.chatModel = chatModel;
        this.userName = userName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android refuses to request window features
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reply_message);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root of the dialog_reply_message layout.
        view = viewGroup.getChildAt(0);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding has to come before Emoji() and the setText calls below, since they use the bound
        // fields.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Outside taps and the back key do nothing, so the dialog closes only through Cancel or a
        // successful Send.
        setCancelable(false);
        Emoji();
        textViewReplyUserName.setText(userName);
        // getMessageType must not be null, or the string switch throws. Codes 1, 6 and 7 show the
        // raw message with no icon or thumbnail. Codes 2, 4 and 9 show a label, an icon and a
        // thumbnail loaded from getThumbUrl. Codes 3, 8, 10 and 11 set only a label and an icon,
        // leaving the thumbnail as the layout has it. Any other code changes nothing. Example:
        // code "8" with duration "0:42" shows "Audio (0:42)".
        switch (chatModel.getMessageType()) {
            case "1":
            case "6":
            case "7":
                imageViewICon.setVisibility(View.GONE);
                imgStatusThumbnail.setVisibility(View.GONE);
                emojiTextViewStatus.setText(chatModel.getMessage());
                break;
            case "2":
                imgStatusThumbnail.setVisibility(View.VISIBLE);
                emojiTextViewStatus.setText("Photo");
                imageViewICon.setImageResource(R.drawable.vw_ic_camera);
                Glide.with(context).load(chatModel.getThumbUrl()).into(imgStatusThumbnail);
                break;
            case "4":
                imgStatusThumbnail.setVisibility(View.VISIBLE);
                emojiTextViewStatus.setText("Location");
                imageViewICon.setImageResource(R.drawable.icon_location_grey);
                Glide.with(context).load(chatModel.getThumbUrl()).into(imgStatusThumbnail);
                break;
            case "3":
                emojiTextViewStatus.setText("Contact");
                imageViewICon.setImageResource(R.drawable.icon_user_grey);
                break;
            case "8":
                emojiTextViewStatus.setText("Audio (" + chatModel.getDuration() + ")");
                imageViewICon.setImageResource(R.drawable.icon_audio_grey);
                break;
            case "10":
                emojiTextViewStatus.setText("Voice Message (" + chatModel.getDuration() + ")");
                imageViewICon.setImageResource(R.drawable.icon_record_orange);
                break;
            case "9":
                emojiTextViewStatus.setText("Video (" + chatModel.getDuration() + ")");
                imgStatusThumbnail.setVisibility(View.VISIBLE);
                imageViewICon.setImageResource(R.drawable.icon_video_grey);
                Glide.with(context).load(chatModel.getThumbUrl()).into(imgStatusThumbnail);
                break;
            case "11":
                // The file name and file type appear on two lines, for example "report.pdf" and
                // then "pdf" below it.
                emojiTextViewStatus.setText(chatModel.getFileName() + "\n" + chatModel.getFileType());
                imageViewICon.setImageResource(R.drawable.icon_document);
                break;

        }
    }

    /**
     * Attaches the emoji popup to the reply box, with imageViewUserICon passed as its button and
     * view as its root. The keyboard listener only logs open and close events.
     */
    private void Emoji() {
        emojIcon = new EmojIconActions(context, view, editTextEditReplyText, imageViewUserICon);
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

    /**
     * emojiTextViewStatus and imageViewUserICon have no case below, so taps on them do nothing
     * here.
     */
    @OnClick({R.id.emojiTextViewStatus, R.id.imageViewUserICon, R.id.editTextEditReplyText, R.id.tvSendButton, R.id.tvCancelButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editTextEditReplyText:
                emojIcon.closeEmojIcon();
                break;
            case R.id.tvCancelButton:
                dismiss();
                break;
            case R.id.tvSendButton:
                // Trimming makes input of only whitespace count as empty: "   " becomes "", which
                // shows the toast and keeps the dialog open.
                String message = editTextEditReplyText.getText().toString().trim();
                if (message.length() == 0)
                    Toast.makeText(context, "Please enter comment First", Toast.LENGTH_SHORT).show();
                 else{
                     // The listener gets the id of the message being replied to, not a new id, and
                     // it runs before the dialog is dismissed.
                     repyMessageDialogClickListener.onReplySend(chatModel.getMessageId(), message);
                    dismiss();
                }
                break;
        }
    }

    public interface ReplyMessageDialogClickListener {
        void onReplySend(String messageId, String message);
    }
}
