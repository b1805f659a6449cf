/*
 * Part of the stand-in for the Sinch calling SDK (com.sinch.android.rtc), which is not served: the
 * in-process "calling service" that the stand-in clients share, in place of Sinch's servers. No
 * network and no media: calls between two clients in one process are connected here.
 *
 * - A started SinchClient is online for its user; a call to an online user rings there at once.
 * - A call to a user who is not online, but who registered for pushes (ManagedPush), is sent as a
 *   push payload: a data map {"sinch": "{callId, from, to, video, headers}"}. Whoever plays the
 *   push service (a test, acting as FCM) takes it with takePushPayloads(userId) and hands it to the
 *   app, which relays it to that user's SinchClient; the call then rings there.
 * reset() forgets every client, registration, push and call.
 * The other public members are for the stand-in's own classes.
 */
package com.sinch.android.rtc;

import com.sinch.android.rtc.calling.Call;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocalBackend {

    static final String PUSH_KEY = "sinch";

    private static final Map<String, SinchClient> online = new HashMap<>();
    private static final Set<String> pushUsers = new HashSet<>();
    private static final Map<String, List<Map<String, String>>> pushes = new HashMap<>();
    private static final Map<String, Call> calls = new HashMap<>();

    private LocalBackend() {
    }

    public static synchronized void reset() {
        online.clear();
        pushUsers.clear();
        pushes.clear();
        calls.clear();
    }

    /** The call pushes sent to this user since the last take, oldest first. */
    public static synchronized List<Map<String, String>> takePushPayloads(String userId) {
        List<Map<String, String>> sent = pushes.remove(userId);
        return sent != null ? sent : new ArrayList<Map<String, String>>();
    }

    static synchronized void clientStarted(SinchClient client) {
        online.put(client.getLocalUserId(), client);
    }

    static synchronized void clientStopped(SinchClient client) {
        if (online.get(client.getLocalUserId()) == client) {
            online.remove(client.getLocalUserId());
        }
    }

    static synchronized void registerPush(String userId) {
        pushUsers.add(userId);
    }

    public static synchronized SinchClient onlineClient(String userId) {
        return online.get(userId);
    }

    public static synchronized void addCall(Call outgoing) {
        calls.put(outgoing.getCallId(), outgoing);
    }

    public static synchronized Call findCall(String callId) {
        return calls.get(callId);
    }

    /** Sends the push for a new call, if the callee registered for pushes. */
    public static synchronized void sendCallPush(String from, Call outgoing) {
        String to = outgoing.getRemoteUserId();
        if (!pushUsers.contains(to)) {
            return;
        }
        try {
            JSONObject push = new JSONObject()
                    .put("callId", outgoing.getCallId())
                    .put("from", from)
                    .put("to", to)
                    .put("video", outgoing.getDetails().isVideoOffered())
                    .put("headers", new JSONObject(outgoing.getHeaders()));
            Map<String, String> payload = new HashMap<>();
            payload.put(PUSH_KEY, push.toString());
            List<Map<String, String>> sent = pushes.get(to);
            if (sent == null) {
                sent = new ArrayList<>();
                pushes.put(to, sent);
            }
            sent.add(payload);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
