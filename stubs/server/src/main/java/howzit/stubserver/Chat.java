// Stand-in for the app's chat server (not the real one): its in-memory state and every REST call.
package howzit.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Users come from users.json; everything else (tokens, messages, groups, statuses, mute and block
 * flags) lives here for the life of the process. Keys follow the app's Parameter and Response models.
 */
class Chat {

    static class User {
        String id, device, first, last, phone, region, about, image, thumb, filename, token, fcm;
        boolean online;
        String lastSeen = now();

        String name() {
            return (first + " " + last).trim();
        }
    }

    static class Msg {
        String id, sender, receiver = "", group = "", type, text = "", dateTime, timeZone = "", fileType = "",
                fileSize = "", fileUrl = "", thumb = "", fileName = "", duration = "", extra = "", isRead = "0";
        final Set<String> hidden = new HashSet<>();
    }

    static class Group {
        String id, name, createdBy, createdAt, image = "", thumb = "", filename = "";
        final Set<String> members = new LinkedHashSet<>(), admins = new HashSet<>(), ever = new HashSet<>();

        /** A member sees the group's messages from joining until leaving. */
        void add(String id, List<Msg> msgs) {
            if (!members.contains(id)) for (Msg m : msgs) if (m.group.equals(this.id)) m.hidden.add(id);
            members.add(id);
            ever.add(id);
        }

        void post(Msg m, List<Msg> msgs) {
            for (String id : ever) if (!members.contains(id)) m.hidden.add(id);
            msgs.add(m);
        }
    }

    static class Status {
        String id, user, type, text, color, image = "", thumb = "", createdAt;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final List<Status> statuses = new ArrayList<>();
    private final Set<String> mutes = new HashSet<>(), blocks = new HashSet<>();
    private long seq;
    Sockets sockets;

    Chat(JsonArray seed) {
        Color[] colours = {new Color(0x7E57C2), new Color(0x26A69A), new Color(0xEF5350), new Color(0x42A5F5)};
        for (JsonElement e : seed) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("user_id").getAsString();
            u.device = o.get("device_id").getAsString();
            u.first = o.get("first_name").getAsString();
            u.last = o.get("last_name").getAsString();
            u.phone = o.get("phone").getAsString();
            u.region = o.get("region_id").getAsString();
            u.about = o.get("status").getAsString();
            File avatar = Main.picture("avatar_" + u.id + ".png", 96, 96, colours[users.size() % 4], Color.WHITE);
            u.image = Main.url(avatar);
            u.thumb = Main.url(Main.thumb(avatar));
            u.filename = avatar.getName();
            users.put(u.id, u);
        }
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    static Map<String, Object> err(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "error");
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "success");
        m.put("code", 200);
        m.put("message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    private static List<String> list(Main.Req r, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = r.body.get(key);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        else if (e != null && e.isJsonPrimitive()) out.addAll(Arrays.asList(e.getAsString().split("\\s*,\\s*")));
        out.removeIf(String::isEmpty);
        return out;
    }

    boolean blocked(String a, String b) {
        return blocks.contains(a + "|" + b) || blocks.contains(b + "|" + a);
    }

    private String flag(boolean b) {
        return b ? "1" : "0";
    }

    synchronized Object handle(String call, Main.Req r) {
        if (call.equals("UserAuth")) return auth(r);
        String token = r.headers.get("ACCESS-TOKEN");
        for (User u : users.values()) if (token != null && token.equals(u.token)) r.me = u;
        if (r.me == null) return err(400, "Your session has expired, please log in again");
        switch (call) {
            case "GetContacts": return contacts(r);
            case "GetMessages": return messages(r);
            case "SendMessage": return send(r, newMsg(r, r.field("message")));
            case "SendContactNumber": return send(r, newMsg(r, Main.GSON.toJson(map("phone", r.field("message"), "name", r.field("name")))));
            case "SendFiles":
            case "SendRecording": return sendFile(r);
            case "SendLocation": return sendLocation(r);
            case "UserReply": return reply(r);
            case "ForwardMessage": return forward(r);
            case "DeleteChat": return deleteChat(r);
            case "ClearAllChat": return clearChat(r);
            case "GetRecentChat": return recent(r);
            case "DeleteRecentChat": return deleteRecent(r);
            case "MuteSetting": return mute(r);
            case "BlockUnblockUser": return block(r);
            case "GetUserInfo": return userInfo(r);
            case "GroupCreate": return groupCreate(r);
            case "GroupImageChange": return groupImage(r);
            case "GetGroupInfo": return groupInfo(r);
            case "GroupRename": return groupRename(r);
            case "AddNewAdmin":
            case "DismissAdmin": return admin(r, call.equals("AddNewAdmin"));
            case "GroupLeave": return groupLeave(r);
            case "GetMemberInGroup": return members(r);
            case "AddMemberInGroup": return addMembers(r);
            case "AddCurrentStatus": return addStatus(r);
            case "GetCurrentStatusNew": return getStatuses(r);
            case "DeleteCurrentStatus": return deleteStatus(r);
            case "ProfileImageChange": return profileImage(r);
            case "UpdateUserStatus": return updateAbout(r);
            default: return null;
        }
    }

    // ---- users and contacts

    private Object auth(Main.Req r) {
        String device = r.headers.getOrDefault("DEVICE-ID", "");
        for (User u : users.values()) {
            if (u.device.equals(device)) {
                if (u.token == null) u.token = UUID.randomUUID().toString(); // one session per device for the process's life
                u.fcm = r.headers.getOrDefault("FCM-TOKEN", "");
                return ok("Login successfully", userJson(u, true));
            }
        }
        return err(404, "This device has no account");
    }

    private Map<String, Object> userJson(User u, boolean withToken) {
        Map<String, Object> m = map("user_id", u.id, "first_name", u.first, "last_name", u.last, "phone", u.phone,
                "region_id", u.region, "status", u.about, "image", u.image, "thumb", u.thumb, "filename", u.filename);
        if (withToken) m.put("access_token", u.token);
        return m;
    }

    private static String digits(String phone) {
        String d = phone.replaceAll("\\D", "");
        return d.length() > 9 ? d.substring(d.length() - 9) : d;
    }

    private Object contacts(Main.Req r) {
        Map<String, Map<String, Object>> found = new LinkedHashMap<>();
        JsonElement list = r.body.get("contacts");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                String phone = c.has("phone") ? c.get("phone").getAsString() : "";
                for (User u : users.values()) {
                    if (u != r.me && !phone.isEmpty() && digits(phone).equals(digits(u.phone)) && !found.containsKey(u.id)) {
                        found.put(u.id, map("id", String.valueOf(found.size() + 1), "self_id", r.me.id, "other_user_id", u.id,
                                "other_user_name", c.has("name") ? c.get("name").getAsString() : u.phone, "phone", u.phone, "avatar", u.image));
                    }
                }
            }
        }
        return ok(found.size() + " contacts on Howzit", new ArrayList<>(found.values()));
    }

    private Object mute(Main.Req r) {
        String key = r.me.id + "|" + ("1".equals(r.field("is_group")) ? "g" : "u") + r.field("id");
        boolean muted = mutes.add(key) || !mutes.remove(key);
        Map<String, Object> m = ok(muted ? "Notifications muted" : "Notifications unmuted", null);
        m.put("is_mute", flag(muted));
        return m;
    }

    private boolean muted(User me, boolean group, String id) {
        return mutes.contains(me.id + "|" + (group ? "g" : "u") + id);
    }

    private Object block(Main.Req r) {
        User other = users.get(r.field("other_user_id"));
        if (other == null) return err(404, "User not found");
        String key = r.me.id + "|" + other.id;
        boolean nowBlocked = blocks.add(key) || !blocks.remove(key);
        return ok((nowBlocked ? "Blocked " : "Unblocked ") + other.name(), map("is_block", flag(nowBlocked)));
    }

    private Object userInfo(Main.Req r) {
        User other = users.get(r.field("other_user_id"));
        if (other == null) return err(404, "User not found");
        List<Object> common = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.contains(r.me.id) && g.members.contains(other.id))
                common.add(map("group_id", g.id, "group_name", g.name, "group_image", g.thumb));
        }
        List<String> media = new ArrayList<>(), thumbs = new ArrayList<>();
        for (Msg m : conversation(r.me, other.id, null)) {
            if (m.type.equals("2")) {
                media.add(m.fileUrl);
                thumbs.add(m.thumb);
            }
        }
        return ok("User info", map("group", common, "username", other.name(), "phone", other.phone, "status", other.about,
                "is_mute", flag(muted(r.me, false, other.id)), "is_block", flag(blocks.contains(r.me.id + "|" + other.id)),
                "avatar", other.image, "avatar_thumbnail", other.thumb, "avatar_file_name", other.filename,
                "media_thumbnail", thumbs, "media", media));
    }

    private Object profileImage(Main.Req r) {
        File f = r.files.get("profile_image");
        if (f == null) return err(422, "profile_image is missing");
        r.me.image = Main.url(f);
        r.me.thumb = Main.url(Main.thumb(f));
        r.me.filename = f.getName();
        return ok("Profile picture updated", map("avatar", r.me.image, "avatar_thumb", r.me.thumb, "filename", r.me.filename));
    }

    private Object updateAbout(Main.Req r) {
        r.me.about = r.field("status");
        return ok("Status updated", map("status", r.me.about));
    }

    // ---- messages

    private Map<String, Object> msgJson(Msg m) {
        User sender = users.get(m.sender);
        return map("message_id", m.id, "sender_id", m.sender, "receiver_id", m.receiver, "group_id", m.group,
                "is_group", flag(!m.group.isEmpty()), "is_read", m.isRead, "date_time", m.dateTime, "time_zone", m.timeZone,
                "message", m.text, "message_type", m.type, "file_type", m.fileType, "file_size", m.fileSize,
                "file_url", m.fileUrl, "file_thumbnail", m.thumb, "file_name", m.fileName, "duration", m.duration,
                "extra", m.extra, "display_name", sender == null ? "" : sender.phone);
    }

    /** The messages of a group (groupId set) or of the one-to-one chat with otherId that me still sees. */
    private List<Msg> conversation(User me, String otherId, String groupId) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : msgs) {
            if (m.hidden.contains(me.id)) continue;
            boolean in = groupId != null ? m.group.equals(groupId)
                    : m.group.isEmpty() && (m.sender.equals(me.id) && m.receiver.equals(otherId) || m.sender.equals(otherId) && m.receiver.equals(me.id));
            if (in) out.add(m);
        }
        return out;
    }

    private Object messages(Main.Req r) {
        String groupId = r.field("group_id");
        boolean isGroup = !groupId.isEmpty();
        Map<String, Object> extra = new LinkedHashMap<>();
        List<Msg> all;
        if (isGroup) {
            Group g = groups.get(groupId);
            if (g == null) return err(404, "Group not found");
            all = conversation(r.me, null, groupId);
            List<Object> members = new ArrayList<>();
            for (String id : g.members) members.add(memberJson(g, id));
            extra.put("group_member", members);
            extra.put("is_online", "");
            extra.put("online_date_time", "");
            extra.put("is_block", flag(!g.members.contains(r.me.id)));
        } else {
            User other = users.get(r.field("receiver_user_id"));
            if (other == null) return err(404, "User not found");
            all = conversation(r.me, other.id, null);
            boolean blocked = blocked(r.me.id, other.id);
            extra.put("is_online", !blocked && other.online ? "online" : "offline");
            extra.put("online_date_time", other.lastSeen);
            extra.put("is_block", flag(blocked));
        }
        extra.put("is_mute", flag(muted(r.me, isGroup, isGroup ? groupId : r.field("receiver_user_id"))));
        for (Msg m : all) if (m.receiver.equals(r.me.id)) m.isRead = "2";
        int held = 0;
        try {
            held = Integer.parseInt(r.field("total_msg"));
        } catch (NumberFormatException ignored) {
            // no count: the newest page
        }
        int end = all.size() - held;
        Map<String, Object> reply;
        if (end <= 0) {
            reply = err(404, "Not Found");
        } else {
            List<Object> page = new ArrayList<>();
            for (Msg m : all.subList(Math.max(0, end - 20), end)) page.add(msgJson(m));
            reply = ok("Messages", page);
        }
        reply.putAll(extra);
        return reply;
    }

    private Msg newMsg(Main.Req r, String text) {
        Msg m = new Msg();
        m.id = r.field("message_id").isEmpty() ? "m" + nextId() : r.field("message_id");
        m.sender = r.me.id;
        m.group = r.field("group_id");
        m.receiver = m.group.isEmpty() ? r.field("receiver_user_id") : "";
        m.type = r.field("message_type");
        m.text = text;
        m.dateTime = r.field("date_time").isEmpty() ? now() : r.field("date_time");
        m.timeZone = r.field("time_zone");
        return m;
    }

    /** Stores a message if its sender may send it there; returns the refusal otherwise. */
    private Map<String, Object> store(Msg m) {
        if (!m.group.isEmpty()) {
            Group g = groups.get(m.group);
            if (g == null) return err(404, "Group not found");
            if (!g.members.contains(m.sender)) return err(403, "You are no longer a participant of this group");
            g.post(m, msgs);
            return null;
        } else {
            User to = users.get(m.receiver);
            if (to == null) return err(404, "User not found");
            if (blocks.contains(m.sender + "|" + to.id)) return err(403, "Unblock " + to.name() + " to send a message");
            if (blocks.contains(to.id + "|" + m.sender)) m.hidden.add(to.id);
        }
        msgs.add(m);
        return null;
    }

    private Object send(Main.Req r, Msg m) {
        Map<String, Object> refusal = store(m);
        return refusal != null ? refusal : ok("Message sent", msgJson(m));
    }

    private Object sendFile(Main.Req r) {
        File f = r.files.get("upload_file");
        if (f == null) return err(422, "upload_file is missing");
        Msg m = newMsg(r, "");
        m.fileUrl = Main.url(f);
        File thumbSource = r.files.containsKey("video_thumb") ? r.files.get("video_thumb") : m.type.equals("2") ? f : null;
        if (thumbSource != null) m.thumb = Main.url(Main.thumb(thumbSource));
        m.fileName = r.field("file_name").isEmpty() ? f.getName() : r.field("file_name");
        m.fileType = r.field("file_type");
        m.fileSize = r.field("file_size");
        m.duration = r.field("duration");
        Map<String, Object> refusal = store(m);
        return refusal != null ? refusal : ok("File sent", msgJson(m));
    }

    private Object sendLocation(Main.Req r) {
        Msg m = newMsg(r, Main.GSON.toJson(map("latitude", r.field("latitude"), "longitude", r.field("longitude"),
                "address", r.field("address"), "address_title", r.field("address_title"))));
        m.fileUrl = Main.url(Main.picture("map_" + nextId() + ".png", 300, 180, new Color(0xC8E6C9), new Color(0xE53935)));
        m.thumb = m.fileUrl;
        m.fileType = "png";
        Map<String, Object> refusal = store(m);
        return refusal != null ? refusal : ok("Location sent", msgJson(m));
    }

    private Msg find(String id) {
        for (Msg m : msgs) if (m.id.equals(id)) return m;
        return null;
    }

    private Object reply(Main.Req r) {
        Msg m = newMsg(r, r.field("comment"));
        if (m.type.equals("7")) {
            Status s = null;
            for (Status x : statuses) if (x.id.equals(r.field("reply_id"))) s = x;
            if (s == null) return err(404, "This status is no longer available");
            m.extra = Main.GSON.toJson(map("message_type", s.type.equals("image") ? "2" : "1", "sender_id", s.user,
                    "message", s.text, "thumb_url", s.thumb, "current_status_id", s.id));
        } else {
            Msg q = find(r.field("reply_id"));
            if (q == null) return err(404, "Message not found");
            m.extra = Main.GSON.toJson(map("message_id", q.id, "message_type", q.type, "sender_id", q.sender, "message", q.text,
                    "thumb_url", q.thumb, "duration", q.duration, "file_name", q.fileName, "file_type", q.fileType));
        }
        Map<String, Object> refusal = store(m);
        return refusal != null ? refusal : ok("Reply sent", msgJson(m));
    }

    private Object forward(Main.Req r) {
        Msg q = find(r.field("chat_id"));
        if (q == null) return err(404, "Message not found");
        Msg m = newMsg(r, q.text);
        m.dateTime = now();
        m.type = q.type;
        m.fileType = q.fileType;
        m.fileSize = q.fileSize;
        m.fileUrl = q.fileUrl;
        m.thumb = q.thumb;
        m.fileName = q.fileName;
        m.duration = q.duration;
        m.extra = q.extra;
        Map<String, Object> refusal = store(m);
        if (refusal != null) return refusal;
        Set<String> to = new HashSet<>(m.group.isEmpty() ? Set.of(m.receiver) : groups.get(m.group).members);
        to.remove(r.me.id);
        for (String id : new ArrayList<>(to)) if (m.hidden.contains(id)) to.remove(id);
        sockets.send(to, "recieve message", msgJson(m));
        return ok("Message forwarded", null);
    }

    private Object deleteChat(Main.Req r) {
        boolean everyone = r.field("delete_type").equals("2") || r.field("delete_type").equalsIgnoreCase("everyone");
        int n = 0;
        for (String id : list(r, "message_id")) {
            Msg m = find(id);
            if (m == null) continue;
            if (everyone && m.sender.equals(r.me.id)) msgs.remove(m);
            else m.hidden.add(r.me.id);
            n++;
        }
        return ok(n == 1 ? "Message deleted" : n + " messages deleted", null);
    }

    private Object clearChat(Main.Req r) {
        for (Msg m : conversation(r.me, r.field("other_user_id"), null)) m.hidden.add(r.me.id);
        return ok("Chat cleared", null);
    }

    private Object recent(Main.Req r) {
        Map<String, Msg> last = new LinkedHashMap<>();
        for (Msg m : msgs) {
            if (m.hidden.contains(r.me.id)) continue;
            if (!m.group.isEmpty()) {
                Group g = groups.get(m.group);
                if (g != null && g.ever.contains(r.me.id)) last.put("g" + m.group, m);
            } else if (m.sender.equals(r.me.id) || m.receiver.equals(r.me.id)) {
                last.put("u" + (m.sender.equals(r.me.id) ? m.receiver : m.sender), m);
            }
        }
        if (last.isEmpty()) return err(404, "Not Found");
        List<Msg> order = new ArrayList<>(last.values());
        order.sort((a, b) -> msgs.indexOf(b) - msgs.indexOf(a));
        List<Object> rows = new ArrayList<>();
        for (Msg m : order) {
            Map<String, Object> row;
            if (!m.group.isEmpty()) {
                Group g = groups.get(m.group);
                row = map("is_group", "1", "is_block", flag(!g.members.contains(r.me.id)), "group_id", g.id, "receiver_id", "",
                        "display_name", g.name, "thumb", g.thumb, "avatar", g.image, "filename", g.filename);
            } else {
                User o = users.get(m.sender.equals(r.me.id) ? m.receiver : m.sender);
                row = map("is_group", "0", "is_block", flag(blocked(r.me.id, o.id)), "group_id", "", "receiver_id", o.id,
                        "display_name", o.phone, "thumb", o.thumb, "avatar", o.image, "filename", o.filename);
            }
            row.put("message", m.text);
            row.put("message_type", m.type);
            row.put("date_time", m.dateTime);
            rows.add(row);
        }
        return ok("Recent chats", rows);
    }

    private Object deleteRecent(Main.Req r) {
        Set<String> groupIds = new HashSet<>(list(r, "multi_group_id")), userIds = new HashSet<>(list(r, "multi_other_user_id"));
        for (Msg m : msgs) {
            if (!m.group.isEmpty() ? groupIds.contains(m.group)
                    : m.sender.equals(r.me.id) && userIds.contains(m.receiver) || m.receiver.equals(r.me.id) && userIds.contains(m.sender))
                m.hidden.add(r.me.id);
        }
        return ok("Chat deleted", null);
    }

    // ---- groups

    private Map<String, Object> memberJson(Group g, String id) {
        User u = users.get(id);
        return map("member_id", id, "username", u.name(), "is_admin", flag(g.admins.contains(id)), "avatar", u.thumb);
    }

    /** A group event line (message type 12): "actor text target", the target in extra. */
    private void event(Group g, User actor, String text, User target) {
        Msg m = new Msg();
        m.id = "e" + nextId();
        m.sender = actor.id;
        m.group = g.id;
        m.type = "12";
        m.text = text;
        m.dateTime = now();
        m.timeZone = "UTC";
        if (target != null) m.extra = Main.GSON.toJson(map("user_id", target.id, "display_name", target.phone));
        g.post(m, msgs);
    }

    private Group group(Main.Req r) {
        return groups.get(r.field("group_id"));
    }

    private Object groupCreate(Main.Req r) {
        if (r.field("group_name").trim().isEmpty()) return err(422, "Group name is required");
        Group g = new Group();
        g.id = "g" + nextId();
        g.name = r.field("group_name").trim();
        g.createdBy = r.me.id;
        g.createdAt = now();
        g.add(r.me.id, msgs);
        g.admins.add(r.me.id);
        event(g, r.me, "created group \"" + g.name + "\"", null);
        for (String id : list(r, "group_member")) {
            if (users.containsKey(id) && !g.members.contains(id)) {
                g.add(id, msgs);
                event(g, r.me, "added", users.get(id));
            }
        }
        groups.put(g.id, g);
        return ok("Group created", map("group_id", g.id));
    }

    private Object groupImage(Main.Req r) {
        Group g = group(r);
        File f = r.files.get("group_image");
        if (g == null) return err(404, "Group not found");
        if (f == null) return err(422, "group_image is missing");
        if (!g.members.contains(r.me.id)) return err(403, "You are no longer a participant of this group");
        g.image = Main.url(f);
        g.thumb = Main.url(Main.thumb(f));
        g.filename = f.getName();
        event(g, r.me, "changed this group's icon", null);
        return ok("Group icon changed", map("group_img", g.image, "group_thumbnail", g.thumb, "group_filename", g.filename));
    }

    private Object groupInfo(Main.Req r) {
        Group g = group(r);
        if (g == null) return err(404, "Group not found");
        List<Object> members = new ArrayList<>();
        for (String id : g.members) members.add(memberJson(g, id));
        List<String> media = new ArrayList<>(), thumbs = new ArrayList<>();
        for (Msg m : conversation(r.me, null, g.id)) {
            if (m.type.equals("2")) {
                media.add(m.fileUrl);
                thumbs.add(m.thumb);
            }
        }
        User creator = users.get(g.createdBy);
        return ok("Group info", map("group_member", members, "is_leave", flag(!g.members.contains(r.me.id)),
                "is_admin", flag(g.admins.contains(r.me.id)), "is_mute", flag(muted(r.me, true, g.id)), "group_name", g.name,
                "created_by", creator.id.equals(r.me.id) ? "You" : creator.name(), "created_at", g.createdAt,
                "media_thumbnail", thumbs, "media", media, "group_filename", g.filename, "group_thumbnail", g.thumb, "group_img", g.image));
    }

    private Object groupRename(Main.Req r) {
        Group g = group(r);
        if (g == null) return err(404, "Group not found");
        if (!g.members.contains(r.me.id)) return err(403, "You are no longer a participant of this group");
        if (r.field("group_name").trim().isEmpty()) return err(422, "Group name is required");
        g.name = r.field("group_name").trim();
        event(g, r.me, "changed the subject to \"" + g.name + "\"", null);
        return ok("Group renamed", null);
    }

    private Object admin(Main.Req r, boolean make) {
        Group g = group(r);
        if (g == null) return err(404, "Group not found");
        if (!g.admins.contains(r.me.id)) return err(403, "Only group admins can do this");
        String member = r.field("member_id");
        if (!g.members.contains(member)) return err(404, "Not a participant of this group");
        if (make) g.admins.add(member);
        else g.admins.remove(member);
        return ok(make ? "Now a group admin" : "No longer a group admin", null);
    }

    private Object groupLeave(Main.Req r) {
        Group g = group(r);
        if (g == null) return err(404, "Group not found");
        String member = r.field("member_id");
        if (member.isEmpty() || member.equals(r.me.id)) {
            if (!g.members.contains(r.me.id)) return err(403, "You are no longer a participant of this group");
            event(g, r.me, "left", null);
            g.members.remove(r.me.id);
            g.admins.remove(r.me.id);
            if (g.admins.isEmpty() && !g.members.isEmpty()) g.admins.add(g.members.iterator().next());
            return ok("You left the group", null);
        }
        if (!g.admins.contains(r.me.id)) return err(403, "Only group admins can do this");
        if (!g.members.contains(member)) return err(404, "Not a participant of this group");
        event(g, r.me, "removed", users.get(member));
        g.members.remove(member);
        g.admins.remove(member);
        return ok("Removed from the group", null);
    }

    private Object members(Main.Req r) {
        Group g = group(r);
        if (g == null) return err(404, "Group not found");
        List<Object> out = new ArrayList<>();
        for (String id : g.members) out.add(memberJson(g, id));
        return ok("Group members", out);
    }

    private Object addMembers(Main.Req r) {
        Group g = group(r);
        if (g == null) return err(404, "Group not found");
        if (!g.admins.contains(r.me.id)) return err(403, "Only group admins can do this");
        int n = 0;
        for (String id : list(r, "group_member")) {
            if (users.containsKey(id) && !g.members.contains(id)) {
                g.add(id, msgs);
                event(g, r.me, "added", users.get(id));
                n++;
            }
        }
        return ok(n == 1 ? "1 participant added" : n + " participants added", null);
    }

    // ---- statuses

    private Map<String, Object> statusJson(Status s) {
        return map("user_id", s.user, "name", users.get(s.user).name(), "current_status_id", s.id, "status_text", s.text,
                "status_text_color", s.color, "status_images", s.image, "status_images_thumb", s.thumb, "status_type", s.type,
                "created_at", s.createdAt);
    }

    private Object addStatus(Main.Req r) {
        Status s = new Status();
        s.id = "s" + nextId();
        s.user = r.me.id;
        s.type = r.field("status_type");
        s.text = r.field("status_text");
        s.color = r.field("status_text_color");
        s.createdAt = now();
        File f = r.files.get("status_image");
        if (s.type.equals("image")) {
            if (f == null) return err(422, "status_image is missing");
            s.image = Main.url(f);
            s.thumb = Main.url(Main.thumb(f));
        } else if (!s.type.equals("text") || s.text.trim().isEmpty()) {
            return err(422, "Nothing to post");
        }
        statuses.add(s);
        return ok("Status posted", statusJson(s));
    }

    /** The newest status of a user at the top level, all of them (oldest first) in detail. */
    private Map<String, Object> userStatuses(User u, boolean mine) {
        List<Object> detail = new ArrayList<>();
        Status latest = null;
        for (Status s : statuses) {
            if (s.user.equals(u.id)) {
                detail.add(statusJson(s));
                latest = s;
            }
        }
        if (latest == null) {
            if (!mine) return null;
            Map<String, Object> none = map("user_id", u.id, "name", u.name(), "current_status_id", "", "status_text", "",
                    "status_text_color", "", "status_images", u.image, "status_type", "", "created_at", "");
            none.put("detail", detail);
            return none;
        }
        Map<String, Object> top = statusJson(latest);
        if (mine) top.remove("status_images_thumb");
        top.put("detail", detail);
        return top;
    }

    private Object getStatuses(Main.Req r) {
        List<Object> others = new ArrayList<>();
        for (String id : new LinkedHashSet<>(list(r, "other_user_ids"))) {
            User u = users.get(id);
            if (u == null || u == r.me || blocked(r.me.id, u.id)) continue;
            Map<String, Object> s = userStatuses(u, false);
            if (s != null) others.add(s);
        }
        return ok("Statuses", map("mystatus", userStatuses(r.me, true), "other_status", others));
    }

    private Object deleteStatus(Main.Req r) {
        for (Status s : statuses) {
            if (s.id.equals(r.field("current_status_id"))) {
                if (!s.user.equals(r.me.id)) return err(403, "Only your own status can be deleted");
                statuses.remove(s);
                return ok("Status deleted", null);
            }
        }
        return err(404, "Status not found");
    }
}
