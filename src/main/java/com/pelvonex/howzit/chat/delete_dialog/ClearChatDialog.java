/*
 * Builds a dialog with no title from dialog_clear_chat, stretched to the window's width.
 * ButterKnife wires its two buttons, and only a confirmed clear reaches the listener given to the
 * constructor.
 */
package com.pelvonex.howzit.chat.delete_dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonex.howzit.R;

/**
 * Confirms clearing the whole chat. Only Clear notifies the listener; Cancel just closes the
 * dialog.
 */
public class ClearChatDialog extends Dialog {
    public Context c;
    private ClearChatClickListener clearChatClickListener;

    public ClearChatDialog(Context c, ClearChatClickListener clearChatClickListener) {
        super(c);
        this.c = c;
        this.clearChatClickListener = clearChatClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android rejects a feature request once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_chat);
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Needs the layout already set, because the binding finds the buttons under the window's
        // views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.textViewCancel, R.id.textViewClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textViewCancel:
                dismiss();
                break;
            case R.id.textViewClear:
                // The listener is called without a null check, so it must be non-null; the dialog
                // then closes.
                clearChatClickListener.onClearChatMessage();
                dismiss();
                break;
        }
    }

    public interface ClearChatClickListener {
        void onClearChatMessage();
    }
}
