/*
 * Handles incoming Firebase messages in two ways. Sinch call pushes are handed to SinchService by
 * binding to it. Every other data message becomes a chat notification. For that path,
 * sendDataMessage fills the instance fields (title, body, group suffix, icon, id and tap intent)
 * and then calls doCommonDataMessage, which reads them to post the notification. The notification
 * is skipped when the matching chat is already open. Each posted id is appended to the stored
 * "cancel_ids" list. A new FCM token is stored together with a flag marking it as new.
 */
package com.pelvonex.howzit.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sinch.android.rtc.NotificationResult;
import com.sinch.android.rtc.SinchHelpers;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.utility.SharedPreference;
import com.pelvonex.howzit.video_call.SinchService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Relays Sinch call pushes to the SinchService and shows chat data messages as notifications.
 * <p>
 * From Oreo on, a NotificationChannel is created for the notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel id for chat notifications; on Oreo and later a channel with this id is created right
     * before each chat notification is posted.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Id of the channel that is set up with maximum importance before a Sinch payload is relayed.
     */
    public static String CHANNEL_ID = "Sinch Push Notification Channel";
    /**
     * Per-message state written by sendDataMessage and read by doCommonDataMessage, so the two
     * must run in that order for the same message.
     */
    String messageBody = "", notification_type = "", referenceID = "", title = "", isGroup = "", groupName = "", notificationIcon = "";
    Intent intent;
    Uri default_sound_uri;
    PendingIntent pending_intent;
    /**
     * notification_id serves both as the posted notification's id and as the PendingIntent request
     * code.
     */
    int notification_id, color_ORANGE;
    private SinchService.SinchServiceInterface mSinchServiceInterface;
    Map<String, String> message = null;
    /**
     * Passed to doCommonDataMessage for SharedPreference access; the service itself is the
     * Context.
     */
    private Context context = this;
    /**
     * Large icon for the next notification; it is reset to null per message so a failed download
     * never reuses the previous sender's picture.
     */
    Bitmap image = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        System.out.println("Notification ........");
        // The payload test picks the path: call pushes go to SinchService, and everything else is
        // handled as a chat data message.
        if (SinchHelpers.isSinchPushPayload(remoteMessage.getData())) {
            System.out.println("sinch push ........");
            // The anonymous connection keeps the payload until the bind completes.
            // relayMessageData stores it and binds, and onServiceConnected relays it once.
            new ServiceConnection() {
                private Map payload;

                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    // After the first relay the payload is cleared, so a later reconnection of the
                    // same connection relays nothing.
                    if (payload != null) {
                        SinchService.SinchServiceInterface sinchService = (SinchService.SinchServiceInterface) iBinder;
                        if (sinchService != null) {
                            // The Sinch client interprets the payload; the result is only
                            // inspected when it reports itself valid.
                            NotificationResult result = sinchService.relayRemotePushNotificationPayload(payload);
                            if (result.isValid()) {
                                result.isCall();
                            }
                        }
                    }
                    // Cleared even when nothing was relayed, so the same push is never handed over
                    // twice.
                    this.payload = null;
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                }

                public void relayMessageData(Map<String, String> data) {
                    this.payload = data;
                    createNotificationChannel(NotificationManager.IMPORTANCE_MAX);
                    // BIND_AUTO_CREATE starts SinchService if it is not running;
                    // onServiceConnected is called asynchronously once the binder is available.
                    getApplicationContext().bindService(new Intent(getApplicationContext(), SinchService.class), this, BIND_AUTO_CREATE);
                }
            }.relayMessageData(remoteMessage.getData());
        } else {
            // Chat and other non-Sinch data messages take the notification path.
            sendDataMessage(remoteMessage.getData());
        }
    }

    /**
     * Does nothing below Oreo, where notification channels do not exist.
     */
    private void createNotificationChannel(int importance) {
        Log.d(TAG, "queryPushNotificationPayload() ->createNotification ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Sinch", importance);
            notificationChannel.setDescription("Incoming Sinch Push Notifications.");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token and a flag marking it as new are both written, so the stored token and the
        // flag change together.
        SharedPreference.getInstance(this).setString("fcm_token", token);
        SharedPreference.getInstance(this).setBoolean("is_new_fcm_token", true);
    }

    private void sendDataMessage(Map<String, String> messageData) {

        // Maps sender user ids to names; a match replaces the payload title with the stored name.
        HashMap<String, String> user_contact_list = SharedPreference.getInstance(this).getHashMapContact("pelvonexUserContactList");

        intent = new Intent();
        messageBody = messageData.get("body");
        title = messageData.get("title");
        notification_type = messageData.get("notification_type");
        referenceID = messageData.get("reference_id");
        groupName = messageData.get("group_name");
        isGroup = messageData.get("is_group");

        String senderFriendId = messageData.get("user_id");
        // With a null or empty contact map, or an unknown user_id, the title from the payload is
        // kept.
        if (user_contact_list != null && user_contact_list.size() != 0) {
            if (user_contact_list.containsKey(senderFriendId))
                title = user_contact_list.get(senderFriendId);
        }
        notificationIcon = messageData.get("notification_icon");

        // Only "1" (any case) counts as a group, and its name is shown after the title; for
        // example "Ann" and group "Team" give "Ann @ Team". Any other value, null included, is
        // normalised to "0" with no suffix.
        if (isGroup != null && isGroup.equalsIgnoreCase("1")) {
            groupName = " @ " + messageData.get("group_name");
        } else {
            isGroup = "0";
            groupName = "";
        }

        Date now = new Date();
        // Milliseconds divided by 1000 give whole seconds, and the modulo keeps the value inside
        // int range; 5999 ms gives 5. Two messages arriving within the same second get the same
        // id, so the later one replaces the earlier notification.
        notification_id = (int) (now.getTime() / 1000 % Integer.MAX_VALUE); //seconds since epoch

        // The icon is downloaded before the notification is built. On an IOException the error is
        // only logged and the notification is still shown, with no picture.
        image = null;
        try {
            // A null icon skips the download. A malformed URL throws MalformedURLException, an
            // IOException, so it also leaves no picture.
            if (notificationIcon != null) {
                URL url = new URL(notificationIcon);
                try (InputStream in = url.openConnection().getInputStream()) {
                    // decodeStream returns null for data it cannot decode, which again leaves the
                    // notification without a large icon.
                    image = BitmapFactory.decodeStream(in);
                }
            }

        } catch (IOException e) {
            Log.e("Error", e.getMessage());
        }

        // Tapping the notification opens HomeActivity with extras that identify the conversation.
        intent = new Intent(this, HomeActivity.class);

        intent.putExtra("notification_type", notification_type);
        intent.putExtra("reference_id", referenceID);
        // For groups the raw group_name is sent as sender_name, not the " @ " suffix; otherwise
        // the title is sent, which may be the stored contact name.
        if (isGroup.equalsIgnoreCase("1")) {
            intent.putExtra("is_group", isGroup);
            intent.putExtra("sender_name", messageData.get("group_name"));
        } else {
            intent.putExtra("is_group", isGroup);
            intent.putExtra("sender_name", title);
        }
        intent.putExtra("sender_image", messageData.get("notification_icon"));

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the id as request code gives each notification its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras if a matching one exists, and FLAG_ONE_SHOT
        // lets it fire only once.
        pending_intent = PendingIntent.getActivity(this, notification_id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The notification is skipped only when a chat is open, its type matches the message's
        // group flag and its id equals reference_id (ignoring case). For example, with group chat
        // "g7" open, a group message for "g7" is dropped and one for "g8" is shown.
        if (SharedPreference.getInstance(this).getBoolean("is_chat_page_open", false)) {
            String is_chat_page_open_with = SharedPreference.getInstance(this).getString("chat_open_id");
            boolean is_group_chat = SharedPreference.getInstance(this).getBoolean("is_group_chat", false);
            if (isGroup.equalsIgnoreCase("1") && is_group_chat) {
                if (!is_chat_page_open_with.equalsIgnoreCase(referenceID)) {
                    doCommonDataMessage(context);
                }
            } else if (isGroup.equalsIgnoreCase("0") && !is_group_chat) {
                if (!is_chat_page_open_with.equalsIgnoreCase(referenceID)) {
                    doCommonDataMessage(context);
                }
            } else {
                doCommonDataMessage(context);
            }

        } else {
            doCommonDataMessage(context);
        }

    }

    private void doCommonDataMessage(Context context) {

        // Custom sound from the app's raw resources; it is used only for the Oreo channel.
        String sound = "android.resource://" + getPackageName() + "/" + R.raw.intuition;
        Uri defaultSoundUri = Uri.parse(sound);
        // Vibration timings in milliseconds, alternating off and on and starting with a 200 ms
        // delay.
        long[] pattern = new long[]{200, 400, 500, 600, 800, 600, 500};

        color_ORANGE = getResources().getColor(R.color.colorPrimary);
        default_sound_uri = Uri.parse(Settings.System.DEFAULT_RINGTONE_URI.toString());
        // Overwrites the ringtone URI from the line above; this notification sound is used only by
        // the pre-Oreo builder.
        default_sound_uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // From Oreo on, sound, vibration and lights come from the channel rather than from the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification;

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notificationBuilder
                    .setSmallIcon(R.drawable.launcher_logo)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentTitle(title + groupName)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setVibrate(pattern)
                    .setSound(Uri.parse(Settings.System.DEFAULT_RINGTONE_URI.toString()))
                    .setContentIntent(pending_intent)
                    .setLargeIcon(image);
            notification = notificationBuilder.getNotification();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is rebuilt for every message. Creating a channel that already exists
            // updates only its name and description, so the sound and vibration set here take
            // effect only when the channel is first created.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_PELVONEX_HOWZIT", NotificationManager.IMPORTANCE_DEFAULT);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            notificationChannel.setDescription(messageBody);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.setVibrationPattern(pattern);
            notificationChannel.setSound(defaultSoundUri, audioAttributes);
            // The channel id is set again on the builder before the final build, so the posted
            // notification is tied to this channel.
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);

            // The builder is built again here, after setChannelId, and that result is what gets
            // posted.
            notificationManager.notify(notification_id, notificationBuilder.build());
        } else {
            // Below Oreo the channel id is ignored and the builder's own colour, sound and
            // vibration apply.
            Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setColor(color_ORANGE)
                    .setSmallIcon(getNotificationIcon())
                    .setLargeIcon(image)
                    .setContentTitle(title + groupName)
                    .setContentText(messageBody)
                    .setContentIntent(pending_intent)
                    .setVibrate(pattern)
                    .setSound(default_sound_uri)
                    .setAutoCancel(true)
                    .build();

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notification_id, notification);
        }

        try {
            // The posted id is appended to the stored list, which is created when none exists yet.
            // Failures while reading or writing are printed and do not affect the notification
            // already shown.
            ArrayList<Integer> old_cancle_ids = SharedPreference.getInstance(context).getNotificationIDs("cancel_ids");
            if (null == old_cancle_ids)
                old_cancle_ids = new ArrayList<Integer>();
            old_cancle_ids.add(notification_id);
            SharedPreference.getInstance(context).putObject("cancel_ids", old_cancle_ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns launcher_logo on every API level.
     */
    private int getNotificationIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.drawable.launcher_logo;
        }
        return R.drawable.launcher_logo;
    }

}
