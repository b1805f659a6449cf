/*
 * Stand-in for the Sinch calling SDK's PushTokenRegistrationCallback (com.sinch.android.rtc), which
 * is not served. Told on the main thread how ManagedPush.registerPushToken went.
 */
package com.sinch.android.rtc;

public interface PushTokenRegistrationCallback {

    void tokenRegistered();

    void tokenRegistrationFailed(SinchError error);
}
