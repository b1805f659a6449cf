/*
 * Shows a modal prompt asking whether to send a named file to a named user, and reports the answer
 * to a listener passed in by the caller. The constructor only stores the names and the listener.
 * onCreate inflates the layout, binds the views through ButterKnife and fills in the prompt text.
 * A click on Cancel or Send calls the matching listener method and then dismisses the dialog.
 */
package com.pelvonex.howzit.filepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonex.howzit.R;

public class FileSendConfirmDialog extends Dialog {

    public Context c;
    @BindView(R.id.textViewInfo)
    TextView textViewInfo;
    @BindView(R.id.textViewCancel)
    TextView textViewCancel;
    @BindView(R.id.textViewSend)
    TextView textViewSend;
    private SendFileConfirmClickListener sendFileConfirmClickListener;
    private String userName, fileName;

    public FileSendConfirmDialog(Context context, String userName, String fileName, SendFileConfirmClickListener sendFileConfirmClickListener) {
        super(context);
        this.c = context;
        this.userName = userName;
        this.fileName = fileName;
        this.sendFileConfirmClickListener = sendFileConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_file_send_dialog);
        // Outside touches and the back key are both turned off, so the user can close the dialog
        // only with Cancel or Send, and the listener hears that choice.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Binding must come after setContentView, because the binding looks the views up in the
        // window's decor view and its required lookups would fail on an empty window.
        ButterKnife.bind(this);
        // The file name is wrapped in bold tags and parsed as HTML, so only the file name shows in
        // bold.
        textViewInfo.setText(Html.fromHtml("You want to send\n" + "<b>" + fileName + "</b> to " + userName));
    }

    @OnClick({R.id.textViewCancel, R.id.textViewSend})
    public void onViewClicked(View view) {
        // In both cases the listener runs before dismiss, so its callback fires while the dialog
        // is still on screen.
        switch (view.getId()) {
            case R.id.textViewCancel:
                sendFileConfirmClickListener.onCancelConfirmation();
                dismiss();
                break;
            case R.id.textViewSend:
                sendFileConfirmClickListener.onSendFileConfirmed();
                dismiss();
                break;
        }
    }

    public interface SendFileConfirmClickListener {
        void onSendFileConfirmed();

        void onCancelConfirmation();
    }
}
