/*
 * Stand-in for the Sinch calling SDK's Call (com.sinch.android.rtc.calling), which is not served.
 * One side of a call in the in-process calling service: the caller's side (from CallClient.callUser
 * or callUserVideo) and the callee's side (handed to onIncomingCall) share one call id and state.
 * The callee answer()s; either side hangup()s (a decline or a cancel before the answer). A call not
 * answered in 45 s ends with NO_ANSWER. Both sides' CallListeners are told on the main thread.
 * No media flows.
 */
package com.sinch.android.rtc.calling;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Call {

    static final long NO_ANSWER_MILLIS = 45000;

    final CallClient owner;
    private final String callId;
    private final String remoteUserId;
    private final Map<String, String> headers;
    private final boolean videoOffered;
    private final boolean outgoing;
    private final List<CallListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Call peer;
    private CallState state = CallState.INITIATING;
    private CallEndCause endCause = CallEndCause.NONE;
    private long establishedAt;
    private long endedAt;

    Call(CallClient owner, String callId, String remoteUserId, Map<String, String> headers, boolean videoOffered, boolean outgoing) {
        this.owner = owner;
        this.callId = callId;
        this.remoteUserId = remoteUserId;
        this.headers = headers;
        this.videoOffered = videoOffered;
        this.outgoing = outgoing;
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

    public CallState getState() {
        return state;
    }

    public CallDetails getDetails() {
        long end = state == CallState.ENDED ? endedAt : SystemClock.elapsedRealtime();
        int seconds = establishedAt == 0 ? 0 : (int) ((end - establishedAt) / 1000);
        return new CallDetails(videoOffered, endCause, seconds);
    }

    public void addCallListener(CallListener listener) {
        listeners.add(listener);
    }

    public void removeCallListener(CallListener listener) {
        listeners.remove(listener);
    }

    /** Only the ringing callee's side can answer. */
    public void answer() {
        if (outgoing || state != CallState.PROGRESSING) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        for (Call side : new Call[]{this, peer}) {
            side.state = CallState.ESTABLISHED;
            side.establishedAt = now;
            side.tell(listener -> listener.onCallEstablished(side));
        }
    }

    public void hangup() {
        if (state == CallState.ENDED) {
            return;
        }
        if (state == CallState.ESTABLISHED) {
            end(CallEndCause.HUNG_UP);
        } else {
            end(outgoing ? CallEndCause.CANCELED : CallEndCause.DENIED);
        }
    }

    /** The caller's side: starts the no-answer clock. */
    void placed() {
        main.postDelayed(() -> {
            if (state == CallState.INITIATING || state == CallState.PROGRESSING) {
                end(CallEndCause.NO_ANSWER);
            }
        }, NO_ANSWER_MILLIS);
    }

    /** The caller's side: the callee's side now rings. */
    void ringing(Call incoming) {
        peer = incoming;
        incoming.peer = this;
        state = CallState.PROGRESSING;
        incoming.state = CallState.PROGRESSING;
        tell(listener -> listener.onCallProgressing(this));
    }

    private void end(CallEndCause cause) {
        long now = SystemClock.elapsedRealtime();
        for (Call side : new Call[]{this, peer}) {
            if (side == null || side.state == CallState.ENDED) {
                continue;
            }
            side.state = CallState.ENDED;
            side.endCause = cause;
            side.endedAt = now;
            side.tell(listener -> listener.onCallEnded(side));
        }
    }

    private interface Event {
        void tell(CallListener listener);
    }

    private void tell(Event event) {
        main.post(() -> {
            for (CallListener listener : listeners) {
                event.tell(listener);
            }
        });
    }
}
