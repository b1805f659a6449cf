/*
 * Stand-in for the Sinch calling SDK's NotificationResult (com.sinch.android.rtc), which is not
 * served. What SinchClient.relayRemotePushNotificationPayload made of a push: valid when the
 * payload is a call push for this client's user; getCallResult() then describes the call.
 */
package com.sinch.android.rtc;

public class NotificationResult {

    private final CallNotificationResult callResult;

    NotificationResult(CallNotificationResult callResult) {
        this.callResult = callResult;
    }

    public boolean isValid() {
        return callResult != null;
    }

    public boolean isCall() {
        return callResult != null;
    }

    public CallNotificationResult getCallResult() {
        return callResult;
    }
}
