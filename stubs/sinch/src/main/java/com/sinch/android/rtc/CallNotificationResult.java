/*
 * Stand-in for the Sinch calling SDK's CallNotificationResult (com.sinch.android.rtc), which is not
 * served. The call a relayed push was about: who calls, with which headers, whether video is
 * offered, and whether the call had already ended (timed out) when the push was relayed.
 */
package com.sinch.android.rtc;

import java.util.Map;

public class CallNotificationResult {

    private final String callId;
    private final String remoteUserId;
    private final Map<String, String> headers;
    private final boolean videoOffered;
    private final boolean timedOut;

    CallNotificationResult(String callId, String remoteUserId, Map<String, String> headers, boolean videoOffered, boolean timedOut) {
        this.callId = callId;
        this.remoteUserId = remoteUserId;
        this.headers = headers;
        this.videoOffered = videoOffered;
        this.timedOut = timedOut;
    }

    public String getCallId() {
        return callId;
    }

    public String getRemoteUserId() {
        return remoteUserId;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isVideoOffered() {
        return videoOffered;
    }

    public boolean isTimedOut() {
        return timedOut;
    }
}
