package com.pelvonex.howzit.video_call;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.BaseActivity;
import com.pelvonex.howzit.utility.SharedPreference;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallListener;

import java.util.HashMap;

/**
 * Incoming call: shows the caller and answers or declines. Opened from the call notification,
 * where CALL_HANDLE (CALL_ACCEPT / CALL_REJECT) tells it which action the user already chose.
 */
public class IncomingCallScreenActivity extends BaseActivity {

    @BindView(R.id.textViewRemoteUser)
    TextView textViewRemoteUser;
    @BindView(R.id.textViewCallState)
    TextView textViewCallState;
    @BindView(R.id.imageViewAnswer)
    ImageView imageViewAnswer;
    @BindView(R.id.imageViewDecline)
    ImageView imageViewDecline;

    private String mCallId;
    private String contact;
    private String callHandle;
    private String callerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call_screen);
        ButterKnife.bind(this);

        mCallId = getIntent().getStringExtra("CALL_ID");
        contact = getIntent().getStringExtra("contact");
        callHandle = getIntent().getStringExtra("CALL_HANDLE");
    }

    @Override
    protected void onServiceConnected() {
        Call call = getSinchServiceInterface().getCall(mCallId);
        if (call == null) {
            finish();
            return;
        }
        call.addCallListener(new SinchCallListener());

        callerName = contact;
        HashMap<String, String> contactList = SharedPreference.getInstance(this).getHashMapContact("pelvonexUserContactList");
        if (contactList != null && contactList.containsKey(call.getRemoteUserId())) {
            callerName = contactList.get(call.getRemoteUserId());
        }
        textViewRemoteUser.setText(callerName);
        textViewCallState.setText(call.getDetails().isVideoOffered() ? "Incoming video call" : "Incoming audio call");

        if ("CALL_ACCEPT".equals(callHandle)) {
            answerClicked();
        } else if ("CALL_REJECT".equals(callHandle)) {
            declineClicked();
        }
    }

    private void answerClicked() {
        stopRinging();
        Call call = getSinchServiceInterface().getCall(mCallId);
        if (call != null) {
            call.answer();
            getSinchServiceInterface().setOtherUserName(callerName);
            Intent intent = new Intent(this, CallScreenActivity.class);
            intent.putExtra("CALL_ID", mCallId);
            startActivity(intent);
        }
        finish();
    }

    private void declineClicked() {
        stopRinging();
        Call call = getSinchServiceInterface().getCall(mCallId);
        if (call != null) {
            call.hangup();
        }
        finish();
    }

    private void stopRinging() {
        if (SinchService.mAudioPlayer != null) {
            SinchService.mAudioPlayer.stopRingtone();
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(SinchService.INCOMING_CALL_NOTIFICATION_ID);
    }

    @OnClick({R.id.imageViewAnswer, R.id.imageViewDecline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewAnswer:
                answerClicked();
                break;
            case R.id.imageViewDecline:
                declineClicked();
                break;
        }
    }

    private class SinchCallListener implements CallListener {

        @Override
        public void onCallEnded(Call call) {
            // The caller hung up before the call was answered.
            stopRinging();
            finish();
        }

        @Override
        public void onCallEstablished(Call call) {
        }

        @Override
        public void onCallProgressing(Call call) {
        }
    }
}
