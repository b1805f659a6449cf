// Stand-in for the app's chat server (not the real one): its socket.io side, on 127.0.0.1:(P+1).
package howzit.stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A socket names its user with "online" {userId} (HomeActivity emits it after each connect).
 * "typing" / "stop typing" {sender_id, receiver_id} go to the receiver, "send message" goes to the
 * receiver (or every other member of the group) as "recieve message", and every socket hears
 * "online" {userId, is_online, dateTime} when a user comes or goes.
 */
class Sockets {

    private final Chat chat;
    private final SocketIOServer server;
    private final Map<UUID, String> userOf = new HashMap<>();
    private final Map<String, Set<SocketIOClient>> clientsOf = new HashMap<>();

    Sockets(Chat chat, int port) {
        this.chat = chat;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("online", Map.class, (client, data, ack) -> {
            String userId = String.valueOf(data.get("userId"));
            synchronized (chat) {
                String old = userOf.put(client.getSessionId(), userId);
                if (old != null && clientsOf.containsKey(old)) clientsOf.get(old).remove(client);
                clientsOf.computeIfAbsent(userId, k -> new HashSet<>()).add(client);
                Chat.User u = chat.users.get(userId);
                if (u != null) u.online = true;
            }
            presence(userId, "online", client);
        });
        server.addDisconnectListener(client -> {
            String userId;
            boolean gone;
            synchronized (chat) {
                userId = userOf.remove(client.getSessionId());
                if (userId == null) return;
                Set<SocketIOClient> set = clientsOf.getOrDefault(userId, new HashSet<>());
                set.remove(client);
                gone = set.isEmpty();
                Chat.User u = chat.users.get(userId);
                if (gone && u != null) {
                    u.online = false;
                    u.lastSeen = Chat.now();
                }
            }
            if (gone) presence(userId, "offline", null);
        });
        for (String event : new String[]{"typing", "stop typing"}) {
            server.addEventListener(event, Map.class, (client, data, ack) -> {
                String from = String.valueOf(data.get("sender_id")), to = String.valueOf(data.get("receiver_id"));
                synchronized (chat) {
                    if (chat.blocked(from, to)) return;
                }
                send(Set.of(to), event, data);
            });
        }
        server.addEventListener("send message", Map.class, (client, data, ack) -> {
            String from = String.valueOf(data.get("sender_id"));
            Set<String> to = new HashSet<>();
            synchronized (chat) {
                if ("1".equals(String.valueOf(data.get("is_group")))) {
                    Chat.Group g = chat.groups.get(String.valueOf(data.get("group_id")));
                    if (g == null || !g.members.contains(from)) return;
                    to.addAll(g.members);
                    to.remove(from);
                } else {
                    String receiver = String.valueOf(data.get("receiver_id"));
                    if (!chat.blocked(from, receiver)) to.add(receiver);
                }
            }
            send(to, "recieve message", data);
        });
    }

    void start() {
        server.start();
    }

    private void presence(String userId, String state, SocketIOClient except) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", userId);
        data.put("is_online", state);
        synchronized (chat) {
            Chat.User u = chat.users.get(userId);
            data.put("dateTime", u == null || u.online ? Chat.now() : u.lastSeen);
        }
        for (SocketIOClient c : server.getAllClients()) {
            if (c != except) c.sendEvent("online", data);
        }
    }

    /** Sends an event to every socket of the given users. */
    void send(Collection<String> userIds, String event, Object data) {
        Set<SocketIOClient> targets = new HashSet<>();
        synchronized (chat) {
            for (String id : userIds) targets.addAll(clientsOf.getOrDefault(id, Set.of()));
        }
        for (SocketIOClient c : targets) c.sendEvent(event, data);
    }
}
