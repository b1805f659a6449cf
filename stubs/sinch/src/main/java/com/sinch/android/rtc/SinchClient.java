/*
 * Stand-in for the Sinch calling SDK's SinchClient (com.sinch.android.rtc), which is not served.
 * One user's connection to the in-process calling service (LocalBackend): start() puts the user
 * online (listeners hear onClientStarted, or onClientFailed without a user id), terminate() takes
 * them off, getCallClient() places and finds calls, and relayRemotePushNotificationPayload turns a
 * call push back into an incoming call on this client. Listeners are told on the main thread.
 */
package com.sinch.android.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallClient;
import com.sinch.android.rtc.calling.CallState;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SinchClient {

    private final Context context;
    private final String userId;
    private final CallClient callClient;
    private final List<SinchClientListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;

    SinchClient(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        this.callClient = new CallClient(this);
    }

    public void addSinchClientListener(SinchClientListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (userId == null || userId.isEmpty()) {
            main.post(() -> {
                for (SinchClientListener listener : listeners) {
                    listener.onClientFailed(this, new SinchError("No user id to start the client for"));
                }
            });
            return;
        }
        started = true;
        LocalBackend.clientStarted(this);
        main.post(() -> {
            for (SinchClientListener listener : listeners) {
                listener.onClientStarted(this);
            }
        });
    }

    public boolean isStarted() {
        return started;
    }

    public void terminate() {
        if (!started) {
            return;
        }
        started = false;
        LocalBackend.clientStopped(this);
        main.post(() -> {
            for (SinchClientListener listener : listeners) {
                listener.onClientStopped(this);
            }
        });
    }

    public String getLocalUserId() {
        return userId;
    }

    public CallClient getCallClient() {
        return callClient;
    }

    /**
     * Valid only for a call push addressed to this client's user. A call that is still waiting for
     * its callee then rings here (onIncomingCall, on the main thread); one that has ended or is
     * unknown is reported as timed out.
     */
    public NotificationResult relayRemotePushNotificationPayload(Map payload) {
        try {
            JSONObject push = new JSONObject(String.valueOf(payload.get(LocalBackend.PUSH_KEY)));
            if (!push.getString("to").equals(userId)) {
                return new NotificationResult(null);
            }
            Map<String, String> headers = new HashMap<>();
            JSONObject headerJson = push.getJSONObject("headers");
            for (Iterator<String> keys = headerJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                headers.put(key, headerJson.getString(key));
            }
            final Call outgoing = LocalBackend.findCall(push.getString("callId"));
            boolean ended = outgoing == null || outgoing.getState() == CallState.ENDED;
            if (!ended) {
                main.post(() -> callClient.ring(outgoing));
            }
            return new NotificationResult(new CallNotificationResult(push.getString("callId"), push.getString("from"),
                    headers, push.getBoolean("video"), ended));
        } catch (Exception e) {
            return new NotificationResult(null);
        }
    }
}
