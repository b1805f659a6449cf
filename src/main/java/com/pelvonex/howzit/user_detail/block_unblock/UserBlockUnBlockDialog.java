/*
 * Asks the user to confirm blocking the named user. Cancel only closes the dialog. Block calls the
 * caller's listener and then closes. The window content is set in onCreate before ButterKnife
 * binds the message view and the two click targets. The name given to the constructor is placed in
 * front of a fixed string resource.
 */
package com.pelvonex.howzit.user_detail.block_unblock;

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

public class UserBlockUnBlockDialog extends Dialog {
    public Context c;
    @BindView(R.id.textViewBlockInfoText)
    TextView textViewBlockInfoText;
    private BlockUserDialogClickListener blockUserDialogClickListener;
    private String userName;


    public UserBlockUnBlockDialog(Context c, String userName, BlockUserDialogClickListener blockUserDialogClickListener) {
        super(c);
        this.c = c;
        this.userName = userName;
        this.blockUserDialogClickListener = blockUserDialogClickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_block_dialog);
        // Widening the window to the full screen width has to come after setContentView, since the
        // dialog has no sized window until then.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Binding needs the inflated layout, so it must follow setContentView. Otherwise the
        // required view lookups fail.
        ButterKnife.bind(this);
        // For a user named Sam, the text reads "Block Sam? " followed by the blocked_Info string.
        textViewBlockInfoText.setText("Block " + userName + "? " +c.getResources().getString(R.string.blocked_Info));
    }

    @OnClick({R.id.textViewCancel, R.id.textViewBlock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textViewCancel:
                dismiss();
                break;
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            case R.id.textViewBlock:
                blockUserDialogClickListener.onBlockUserClicked();
                dismiss();
                break;
        }
    }

    public interface BlockUserDialogClickListener {
        public void onBlockUserClicked();
    }


}
