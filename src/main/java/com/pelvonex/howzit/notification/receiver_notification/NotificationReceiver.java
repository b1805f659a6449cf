/*
 * Handles taps on incoming-call notification buttons. It first stops the SinchService ringtone and
 * cancels the incoming-call notification. Then, if the intent carries the reject code 101 or the
 * accept code 100, it opens IncomingCallScreenActivity with the call id, contact and chosen
 * action.
 */
package com.pelvonex.howzit.notification.receiver_notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvonex.howzit.video_call.IncomingCallScreenActivity;
import com.pelvonex.howzit.video_call.SinchService;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Both values are forwarded unchanged to the call screen.
        String callId = intent.getStringExtra("CALL_ID");
        String contact=intent.getStringExtra("contact");
        // cancel incoming call notification
        try {
            // Errors here are caught so a failure to silence or cancel still lets the call screen
            // open below.
            if (SinchService.mAudioPlayer != null) {
                SinchService.mAudioPlayer.stopRingtone();
            }
            NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nManager.cancel(SinchService.INCOMING_CALL_NOTIFICATION_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A missing extra reads as -1 and matches neither code. The two checks are independent, so
        // an intent carrying both extras starts the screen twice.
        if (intent.getIntExtra("key_intent_reject", -1) == 101) {
            Intent callScreenActivity = new Intent(context, IncomingCallScreenActivity.class);
            callScreenActivity.putExtra("CALL_ID", callId);
            callScreenActivity.putExtra("contact", contact);
            callScreenActivity.putExtra("CALL_HANDLE","CALL_REJECT");
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
            // non-activity context.
            callScreenActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callScreenActivity);
        }
        if (intent.getIntExtra("key_intent_accept", -1) == 100) {
            Intent callScreenActivity = new Intent(context, IncomingCallScreenActivity.class);
            callScreenActivity.putExtra("CALL_ID", callId);
            callScreenActivity.putExtra("contact", contact);
            callScreenActivity.putExtra("CALL_HANDLE","CALL_ACCEPT");
            callScreenActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callScreenActivity);
        }
    }
}
