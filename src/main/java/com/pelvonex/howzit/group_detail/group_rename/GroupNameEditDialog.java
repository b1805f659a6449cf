/*
 * Shows a full-width, untitled dialog with an emoji-capable text field prefilled with the current
 * group title. When OK is tapped, it hands the trimmed new title to a listener and closes; Cancel
 * only dismisses. An empty or whitespace-only entry instead shows a toast through the host
 * GroupDetailActivity, so the dialog must be created with that activity as its context, or the
 * cast throws ClassCastException.
 */
package com.pelvonex.howzit.group_detail.group_rename;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.group_detail.GroupDetailActivity;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class GroupNameEditDialog extends Dialog {
    public Context c;
    private String groupNameTitle;

    @BindView(R.id.imageViewUserICon)
    ImageView imageViewUserICon;
    @BindView(R.id.editTextEditSubject)
    EmojiconEditText editTextEditSubject;
    @BindView(R.id.textViewCancel)
    TextView textViewCancel;
    @BindView(R.id.textViewOk)
    TextView textViewOk;
    private EditNameDialogClickListener editNameDialogClickListener;
    EmojIconActions emojIcon;
    View view;

    public interface EditNameDialogClickListener {
        void onEditNameDoneClicked(String groupTitle);
    }

    /**
     * Views are not bound yet; the title is written into the field in onCreate.
     */
    public GroupNameEditDialog(Context c, String groupNameTitle, EditNameDialogClickListener editNameDialogClickListener) {
        super(c);
        this.c = c;
        this.groupNameTitle = groupNameTitle;
        this.editNameDialogClickListener = editNameDialogClickListener;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.group_name_edit_dialog);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        editTextEditSubject.setText(groupNameTitle);
        // Puts the caret after the last character: for the title "Team" it sits at index 4.
        editTextEditSubject.setSelection(editTextEditSubject.getText().length());

    }

    /**
     * Attaches the emoji library's picker to the text field, with the icon image passed as its
     * toggle, and logs keyboard open and close events.
     */
    private void Emoji() {
        emojIcon = new EmojIconActions(c, view, editTextEditSubject, imageViewUserICon);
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
     * Taps on the icon or the text field also reach this handler, but they match no case and do
     * nothing here.
     */
    @OnClick({R.id.imageViewUserICon, R.id.textViewCancel, R.id.textViewOk, R.id.editTextEditSubject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textViewCancel:
                dismiss();
                break;
            case R.id.textViewOk:
                // Example: "  " trims to length 0 and only shows the toast, while "  Team " passes
                // "Team" to the listener and dismisses the dialog.
                if (editTextEditSubject.getText().toString().trim().length() == 0) {
                    ((GroupDetailActivity) c).showToast("Enter subject");
                } else {
                    editNameDialogClickListener.onEditNameDoneClicked(editTextEditSubject.getText().toString().trim());
                    dismiss();
                }

                break;
        }
    }
}
