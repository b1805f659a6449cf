/*
 * Stand-in for the Sinch calling SDK's CallClient (com.sinch.android.rtc.calling), which is not
 * served. Places calls from its SinchClient's user (callUser, callUserVideo, with headers that the
 * callee's side gets too), finds this client's calls by id, and tells its CallClientListeners (on
 * the main thread) of calls that ring here. A call to a user who is online in this process rings
 * there at once; otherwise it goes out as a push (see LocalBackend). Placing a call needs a
 * started client (else IllegalStateException).
 */
package com.sinch.android.rtc.calling;

import android.os.Handler;
import android.os.Looper;

import com.sinch.android.rtc.LocalBackend;
import com.sinch.android.rtc.SinchClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallClient {

    private final SinchClient client;
    private final Map<String, Call> calls = new HashMap<>();
    private final List<CallClientListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Made by its SinchClient. */
    public CallClient(SinchClient client) {
        this.client = client;
    }

    public void addCallClientListener(CallClientListener listener) {
        listeners.add(listener);
    }

    public void removeCallClientListener(CallClientListener listener) {
        listeners.remove(listener);
    }

    public Call callUser(String userId, Map<String, String> headers) {
        return place(userId, headers, false);
    }

    public Call callUserVideo(String userId, Map<String, String> headers) {
        return place(userId, headers, true);
    }

    public Call getCall(String callId) {
        return calls.get(callId);
    }

    private Call place(String userId, Map<String, String> headers, boolean video) {
        if (!client.isStarted()) {
            throw new IllegalStateException("SinchClient is not started");
        }
        if (userId == null || userId.isEmpty()) {
            throw new IllegalArgumentException("No user to call");
        }
        Map<String, String> copy = headers != null ? new HashMap<>(headers) : new HashMap<String, String>();
        final Call call = new Call(this, UUID.randomUUID().toString(), userId, copy, video, true);
        calls.put(call.getCallId(), call);
        LocalBackend.addCall(call);
        final SinchClient callee = LocalBackend.onlineClient(userId);
        if (callee != null) {
            main.post(() -> callee.getCallClient().ring(call));
        } else {
            LocalBackend.sendCallPush(client.getLocalUserId(), call);
        }
        call.placed();
        return call;
    }

    /**
     * For the stand-in itself: makes a waiting call ring on this client (its callee's). A call
     * that already rings or has ended is left alone.
     */
    public void ring(Call outgoing) {
        if (outgoing.getState() != CallState.INITIATING) {
            return;
        }
        Call incoming = new Call(this, outgoing.getCallId(), outgoing.owner.client.getLocalUserId(),
                new HashMap<>(outgoing.getHeaders()), outgoing.getDetails().isVideoOffered(), false);
        calls.put(incoming.getCallId(), incoming);
        outgoing.ringing(incoming);
        for (CallClientListener listener : listeners) {
            listener.onIncomingCall(this, incoming);
        }
    }
}
