package com.pelvonex.howzit.video_call;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.notification.MyFirebaseMessagingService;
import com.pelvonex.howzit.notification.receiver_notification.NotificationReceiver;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.utility.SharedPreference;
import com.sinch.android.rtc.ManagedPush;
import com.sinch.android.rtc.NotificationResult;
import com.sinch.android.rtc.Sinch;
import com.sinch.android.rtc.SinchClient;
import com.sinch.android.rtc.SinchClientListener;
import com.sinch.android.rtc.SinchError;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallClient;
import com.sinch.android.rtc.calling.CallClientListener;
import com.sinch.android.rtc.calling.CallListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the Sinch client of the logged-in user. Activities bind to it (BaseActivity) and the
 * messaging service binds to it to relay call pushes. An incoming call rings and is posted as the
 * notification 12321, whose Answer / Decline actions go to NotificationReceiver.
 */
public class SinchService extends Service {

    public static final int INCOMING_CALL_NOTIFICATION_ID = 12321;

    public static AudioPlayer mAudioPlayer;

    private SinchServiceInterface mSinchServiceInterface = new SinchServiceInterface();
    private SinchClient mSinchClient;
    private String mUserId;
    private String otherUserName;
    private StartFailedListener mListener;

    @Override
    public void onCreate() {
        super.onCreate();
        mAudioPlayer = new AudioPlayer(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mSinchServiceInterface;
    }

    private void createClient(String userId) {
        mUserId = userId;
        mSinchClient = Sinch.getSinchClientBuilder().context(getApplicationContext()).userId(userId).build();
        mSinchClient.addSinchClientListener(new MySinchClientListener());
        mSinchClient.getCallClient().addCallClientListener(new SinchCallClientListener());
    }

    private void start(String userId) {
        if (mSinchClient == null) {
            createClient(userId);
        }
        mSinchClient.start();
    }

    private boolean isStarted() {
        return mSinchClient != null && mSinchClient.isStarted();
    }

    public class SinchServiceInterface extends Binder {

        public Call callUserVideo(String userId, Map<String, String> headers) {
            return mSinchClient.getCallClient().callUserVideo(userId, headers);
        }

        public Call callUser(String userId, Map<String, String> headers) {
            return mSinchClient.getCallClient().callUser(userId, headers);
        }

        public boolean isStarted() {
            return SinchService.this.isStarted();
        }

        public void startClient(String userId) {
            start(userId);
        }

        public void setStartListener(StartFailedListener listener) {
            mListener = listener;
        }

        public Call getCall(String callId) {
            return mSinchClient != null ? mSinchClient.getCallClient().getCall(callId) : null;
        }

        public void setOtherUserName(String name) {
            otherUserName = name;
        }

        public String getOtherUserName() {
            return otherUserName;
        }

        public ManagedPush getManagedPush(String userId) {
            return Sinch.getManagedPush(getApplicationContext(), userId);
        }

        /**
         * A push can start this service with no client yet; the client is then made for the stored
         * user, and the payload turns into an incoming call on it.
         */
        public NotificationResult relayRemotePushNotificationPayload(Map payload) {
            if (mSinchClient == null) {
                User user = SharedPreference.getInstance(getApplicationContext()).getUser();
                if (user == null || user.getUserId() == null) {
                    return null;
                }
                createClient(user.getUserId());
            }
            return mSinchClient.relayRemotePushNotificationPayload(payload);
        }
    }

    public interface StartFailedListener {

        void onStartFailed(SinchError error);

        void onStarted();
    }

    private class MySinchClientListener implements SinchClientListener {

        @Override
        public void onClientFailed(SinchClient client, SinchError error) {
            if (mListener != null) {
                mListener.onStartFailed(error);
            }
            mSinchClient.terminate();
            mSinchClient = null;
        }

        @Override
        public void onClientStarted(SinchClient client) {
            if (mListener != null) {
                mListener.onStarted();
            }
        }

        @Override
        public void onClientStopped(SinchClient client) {
        }
    }

    private class SinchCallClientListener implements CallClientListener {

        @Override
        public void onIncomingCall(CallClient callClient, Call call) {
            mAudioPlayer.playRingtone();
            // The ringing stops and the notification goes when the caller hangs up first.
            call.addCallListener(new CallListener() {
                @Override
                public void onCallProgressing(Call call) {
                }

                @Override
                public void onCallEstablished(Call call) {
                }

                @Override
                public void onCallEnded(Call call) {
                    mAudioPlayer.stopRingtone();
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(INCOMING_CALL_NOTIFICATION_ID);
                }
            });
            showIncomingCallNotification(call);
        }
    }

    private void showIncomingCallNotification(Call call) {
        String contact = call.getHeaders().get("contact");
        // The caller is named as saved in the contacts, else by the number sent with the call.
        String callerName = contact;
        HashMap<String, String> contactList = SharedPreference.getInstance(this).getHashMapContact("pelvonexUserContactList");
        if (contactList != null && contactList.containsKey(call.getRemoteUserId())) {
            callerName = contactList.get(call.getRemoteUserId());
        }

        Intent screen = new Intent(this, IncomingCallScreenActivity.class);
        screen.putExtra("CALL_ID", call.getCallId());
        screen.putExtra("contact", contact);
        screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent screenIntent = PendingIntent.getActivity(this, 0, screen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent accept = new Intent(this, NotificationReceiver.class);
        accept.putExtra("CALL_ID", call.getCallId());
        accept.putExtra("contact", contact);
        accept.putExtra("key_intent_accept", 100);
        PendingIntent acceptIntent = PendingIntent.getBroadcast(this, 100, accept,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent reject = new Intent(this, NotificationReceiver.class);
        reject.putExtra("CALL_ID", call.getCallId());
        reject.putExtra("contact", contact);
        reject.putExtra("key_intent_reject", 101);
        PendingIntent rejectIntent = PendingIntent.getBroadcast(this, 101, reject,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(MyFirebaseMessagingService.CHANNEL_ID,
                    "Sinch", NotificationManager.IMPORTANCE_MAX));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, MyFirebaseMessagingService.CHANNEL_ID)
                .setSmallIcon(R.drawable.launcher_logo)
                .setContentTitle(callerName)
                .setContentText(call.getDetails().isVideoOffered() ? "Incoming video call" : "Incoming audio call")
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true)
                .setContentIntent(screenIntent)
                .setFullScreenIntent(screenIntent, true)
                .addAction(0, "Decline", rejectIntent)
                .addAction(0, "Answer", acceptIntent);
        notificationManager.notify(INCOMING_CALL_NOTIFICATION_ID, builder.build());
    }
}
