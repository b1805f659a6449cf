/*
 * Stand-in for the Sinch calling SDK's CallDetails (com.sinch.android.rtc.calling), which is not
 * served. A snapshot of a call: whether video was offered, why it ended, and how many seconds it
 * has been (or was) answered.
 */
package com.sinch.android.rtc.calling;

public class CallDetails {

    private final boolean videoOffered;
    private final CallEndCause endCause;
    private final int duration;

    CallDetails(boolean videoOffered, CallEndCause endCause, int duration) {
        this.videoOffered = videoOffered;
        this.endCause = endCause;
        this.duration = duration;
    }

    public boolean isVideoOffered() {
        return videoOffered;
    }

    public CallEndCause getEndCause() {
        return endCause;
    }

    public int getDuration() {
        return duration;
    }
}
