package com.pelvonex.howzit.video_call;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.BaseActivity;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallListener;


/**
 * The ongoing call found by CALL_ID: shows the other user and the call state, and hangs up.
 */
public class CallScreenActivity extends BaseActivity {

    @BindView(R.id.textViewRemoteUser)
    TextView textViewRemoteUser;
    @BindView(R.id.textViewCallState)
    TextView textViewCallState;
    @BindView(R.id.imageViewHangup)
    ImageView imageViewHangup;

    private String mCallId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_screen);
        ButterKnife.bind(this);

        mCallId = getIntent().getStringExtra("CALL_ID");
    }

    @Override
    protected void onServiceConnected() {
        Call call = getSinchServiceInterface().getCall(mCallId);
        if (call == null) {
            finish();
            return;
        }
        call.addCallListener(new SinchCallListener());
        textViewRemoteUser.setText(getSinchServiceInterface().getOtherUserName());
        textViewCallState.setText(call.getState().toString());
    }

    @OnClick(R.id.imageViewHangup)
    public void onViewClicked() {
        Call call = getSinchServiceInterface().getCall(mCallId);
        if (call != null) {
            call.hangup();
        }
        finish();
    }

    private class SinchCallListener implements CallListener {

        @Override
        public void onCallEnded(Call call) {
            textViewCallState.setText(call.getState().toString());
            finish();
        }

        @Override
        public void onCallEstablished(Call call) {
            textViewCallState.setText(call.getState().toString());
        }

        @Override
        public void onCallProgressing(Call call) {
            textViewCallState.setText(call.getState().toString());
        }
    }
}
