package com.pelvonex.howzit.chat.delete_dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonex.howzit.R;

/**
 * Confirms deleting the selected chat messages. "Delete for everyone" is offered only when
 * isDeleteForMeOnly is false, which the chat screen passes when every selected message is this
 * user's own in a one-to-one chat. The chosen delete type goes to the listener; Cancel only
 * closes the dialog.
 */
public class DeleteMessageDialog extends Dialog {
    /**
     * delete_type values sent to DeleteChat.
     */
    public static final String DELETE_FOR_ME = "1";
    public static final String DELETE_FOR_EVERYONE = "2";

    public Context c;
    @BindView(R.id.textViewDeleteTitle)
    TextView textViewDeleteTitle;
    @BindView(R.id.textViewDeleteForEveryone)
    TextView textViewDeleteForEveryone;
    private int count;
    private boolean isDeleteForMeOnly;
    private DeleteMessageDialogClickListener deleteMessageDialogClickListener;

    public DeleteMessageDialog(Context c, int count, boolean isDeleteForMeOnly, DeleteMessageDialogClickListener deleteMessageDialogClickListener) {
        super(c);
        this.c = c;
        this.count = count;
        this.isDeleteForMeOnly = isDeleteForMeOnly;
        this.deleteMessageDialogClickListener = deleteMessageDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete_message);
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        // For example, 1 gives "Delete message?" and 3 gives "Delete 3 messages?".
        if (count == 1) {
            textViewDeleteTitle.setText("Delete message?");
        } else {
            textViewDeleteTitle.setText("Delete " + count + " messages?");
        }
        if (isDeleteForMeOnly) {
            textViewDeleteForEveryone.setVisibility(View.GONE);
        } else {
            textViewDeleteForEveryone.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.textViewCancel, R.id.textViewDeleteForMe, R.id.textViewDeleteForEveryone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textViewCancel:
                dismiss();
                break;
            case R.id.textViewDeleteForMe:
                deleteMessageDialogClickListener.onDeleteMessage(DELETE_FOR_ME);
                dismiss();
                break;
            case R.id.textViewDeleteForEveryone:
                deleteMessageDialogClickListener.onDeleteMessage(DELETE_FOR_EVERYONE);
                dismiss();
                break;
        }
    }

    public interface DeleteMessageDialogClickListener {
        void onDeleteMessage(String deleteType);
    }
}
