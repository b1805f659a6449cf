/*
 * Stand-in for the Sinch calling SDK's ManagedPush (com.sinch.android.rtc), which is not served.
 * registerPushToken signs the user up with the in-process LocalBackend for call pushes: from then
 * on, a call to this user while no started client of theirs is in the process is sent as a push
 * payload (LocalBackend.takePushPayloads), which the app relays to its SinchClient.
 */
package com.sinch.android.rtc;

import android.os.Handler;
import android.os.Looper;

public class ManagedPush {

    private final String userId;

    ManagedPush(String userId) {
        this.userId = userId;
    }

    public void registerPushToken(final PushTokenRegistrationCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (userId == null || userId.isEmpty()) {
            main.post(() -> callback.tokenRegistrationFailed(new SinchError("No user id to register a push token for")));
            return;
        }
        LocalBackend.registerPush(userId);
        main.post(callback::tokenRegistered);
    }
}
