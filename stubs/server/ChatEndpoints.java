// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Messaging (the response server): sessions and their messages, pin, mute, read receipts, revoke,
 * scheduled messages, forwarding, groups, the voice-call token and signals, and the chat's image
 * uploads.
 *
 * Messages are kept per viewer and session: "chat.msgs.<uid>.<sessionId>" holds Maps in ChatMsg's
 * JSON shape (sessionId, sessionType, fromId, msgId, type, content, createdTime, sendTime,
 * msgRevokeStatus, token, read, quote). "chat.sessions.<uid>" maps a session id to its entry in
 * the session list's shape (sessionId, type, isTop, topSortTime, muteNotifications, updateTime,
 * latestMsg*). A message whose sendTime lies ahead waits with msgId Long.MAX_VALUE until sent.
 * "chat.signals" lists the call signals received; "chat.groups" the groups by id, each with its members.
 */
public final class ChatEndpoints implements Endpoints {

    private static final String RU = "/api/v1/users/{uid}";
    private static final String MSGS = RU + "/sessions/{sid}/messages";
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    @Override
    public void register(Router router, Store store) {
        router.route("POST", MSGS, req -> Reply.ok(send(store, req.varLong("uid"), req.var("sid"), req.json())));
        router.route("GET", MSGS + "/history", req -> history(store, req));
        router.route("GET", MSGS + "/max", req -> {
            Map<String, Object> max = new LinkedHashMap<>();
            max.put("lastMsgId", maxMsgId(messages(store, req.varLong("uid"), req.var("sid"))));
            max.put("interval", 10);
            return Reply.ok(max);
        });
        router.route("POST", MSGS + "/status", req -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("lastReadMsgId", store.getOrCreate("chat.read." + req.var("sid"), () -> 0L));
            status.put("readMsgIds", new ArrayList<>());
            return Reply.ok(status);
        });
        router.route("PATCH", MSGS + "/status", req -> {
            for (JsonElement id : array(req.json(), "msgIds")) {
                setStatus(store, req, id.getAsLong(), "DELETED");
            }
            return Reply.ok();
        });
        router.route("PATCH", MSGS + "/{mid}/readAck", req -> {
            List<Map<String, Object>> all = messages(store, req.varLong("uid"), req.var("sid"));
            synchronized (all) {
                for (Map<String, Object> msg : all) {
                    if ((Long) msg.get("msgId") <= req.varLong("mid")) {
                        msg.put("read", true);
                    }
                }
            }
            return Reply.ok();
        });
        router.route("PATCH", MSGS + "/{mid}/voice/readAck", req -> Reply.ok());
        router.route("PATCH", MSGS + "/{mid}/revoke/{from}", req -> {
            setStatus(store, req, req.varLong("mid"), "REVOKE");
            return Reply.ok();
        });
        router.route("POST", MSGS + "/sendTime", req -> {
            Map<String, Object> msg = byToken(store, req);
            if (msg != null) {
                msg.put("sendTime", req.json().get("sendTime").getAsLong());
            }
            return Reply.ok();
        });
        router.route("POST", MSGS + "/cancel", req -> {
            messages(store, req.varLong("uid"), req.var("sid")).remove(byToken(store, req));
            return Reply.ok();
        });
        router.route("POST", MSGS + "/sendNow", req -> {
            Map<String, Object> msg = byToken(store, req);
            if (msg == null) {
                return Reply.error(404, 404, "消息不存在");
            }
            msg.put("msgId", store.nextId());
            msg.put("sendTime", 0L);
            msg.put("createdTime", System.currentTimeMillis());
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("message", msg);
            return Reply.ok(answer);
        });
        router.route("POST", MSGS + "/history/clear", req -> {
            messages(store, req.varLong("uid"), req.var("sid")).clear();
            return Reply.ok();
        });
        router.route("PATCH", RU + "/sessions/{sid}/top", req -> {
            Map<String, Object> session = session(store, req.varLong("uid"), req.var("sid"), req.query("sessionType"));
            long now = System.currentTimeMillis();
            session.put("isTop", 1);
            session.put("topSortTime", now);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("topSortTime", now);
            return Reply.ok(answer);
        });
        router.route("DELETE", RU + "/sessions/{sid}/top", req -> {
            Map<String, Object> session = session(store, req.varLong("uid"), req.var("sid"), req.query("sessionType"));
            session.put("isTop", 0);
            session.put("topSortTime", 0L);
            return Reply.ok();
        });
        router.route("PATCH", RU + "/sessions/{sid}/notifications", req -> {
            session(store, req.varLong("uid"), req.var("sid"), null).put("muteNotifications", req.query("muteNotifications"));
            return Reply.ok();
        });
        router.route("DELETE", RU + "/sessions/{sid}", req -> {
            sessions(store, req.varLong("uid")).remove(req.var("sid"));
            return Reply.ok();
        });
        router.route("GET", RU + "/messages/unread", req -> unread(store, req));
        router.route("GET", "/api/v1/service/session/list", req -> Reply.ok(Collections.singletonMap("data", new ArrayList<>())));
        router.route("GET", "/api/v1/message/users/{uid}/count", req -> Reply.ok(Collections.singletonMap("messageCount", 0)));
        router.route("GET", RU + "/instructor/parent/group", req -> Reply.ok(new ArrayList<>()));
        router.route("POST", RU + "/forward/single", req -> forward(store, req));

        router.route("POST", RU + "/groups", req -> createGroup(store, req));
        router.route("POST", RU + "/groups/info", req -> {
            String type = string(req.json(), "groupType");
            List<Map<String, Object>> found = new ArrayList<>();
            Map<String, Map<String, Object>> groups = groups(store);
            synchronized (groups) {
                for (Map<String, Object> group : groups.values()) {
                    if ((type == null || type.equals(group.get("type"))) && isMember(group, req.varLong("uid"))) {
                        found.add(group);
                    }
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("groups", found);
            answer.put("newGroups", new ArrayList<>());
            return Reply.ok(answer);
        });
        router.route("POST", RU + "/groups/batch/family", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (JsonElement version : array(req.json(), "groupVersionList")) {
                Map<String, Object> group = groups(store).get(string(version.getAsJsonObject(), "groupId"));
                if (group != null) {
                    found.add(group);
                }
            }
            return Reply.ok(found);
        });
        router.route("PATCH", RU + "/groups/{gid}", req -> {
            Map<String, Object> group = groups(store).get(req.var("gid"));
            if (group != null && req.json().has("name")) {
                group.put("name", req.json().get("name").getAsString());
            }
            if (group != null) {
                for (JsonElement id : array(req.json(), "joinedMembers")) {
                    members(group).add(member(id.getAsLong()));
                }
                for (JsonElement id : array(req.json(), "removedMembers")) {
                    members(group).removeIf(member -> (Long) member.get("userId") == id.getAsLong());
                }
                group.put("memberCnt", members(group).size());
            }
            return Reply.text("{}");
        });
        router.route("DELETE", RU + "/groups/{gid}", req -> {
            groups(store).remove(req.var("gid"));
            return Reply.text("{}");
        });
        router.route("PUT", RU + "/groups/{gid}/quit", req -> {
            Map<String, Object> group = groups(store).get(req.var("gid"));
            if (group != null) {
                members(group).removeIf(member -> (Long) member.get("userId") == req.varLong("uid"));
                group.put("memberCnt", members(group).size());
            }
            return Reply.text("{}");
        });
        router.route("GET", RU + "/groups/{gid}/silence", req -> {
            Map<String, Object> silence = new LinkedHashMap<>();
            silence.put("silence", false);
            silence.put("groupSilence", Boolean.TRUE.equals(store.get("chat.silence." + req.var("gid"))));
            return Reply.ok(silence);
        });
        router.route("PATCH", RU + "/groups/{gid}/silence/setup", req -> {
            store.put("chat.silence." + req.var("gid"), true);
            return Reply.text("{}");
        });
        router.route("PATCH", RU + "/groups/{gid}/silence/cancel", req -> {
            store.put("chat.silence." + req.var("gid"), false);
            return Reply.text("{}");
        });

        router.route("GET", RU + "/call/agora/token", req -> {
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("channelName", req.query("channelName"));
            token.put("rtcToken", "stand-in-rtc-token");
            return Reply.ok(token);
        });
        router.route("POST", RU + "/call/agora/signal", req -> signal(store, req));
        // the chat's images go to the upload host's reviewed-image route
        router.route("POST", "/XHFileServer/file/upload/green/image/{appId}", req -> {
            Matcher name = FILE_NAME.matcher(req.body);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("filePath", "chat/" + store.nextId() + "/" + (name.find() ? name.group(1) : "image"));
            return Reply.ok(answer);
        });
    }

    /** The messages one user sees in a session. */
    public static List<Map<String, Object>> messages(Store store, long uid, String sessionId) {
        return store.list("chat.msgs." + uid + "." + sessionId);
    }

    /** The session list of one user, by session id. */
    public static Map<String, Map<String, Object>> sessions(Store store, long uid) {
        return store.getOrCreate("chat.sessions." + uid, () -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private static Map<String, Object> session(Store store, long uid, String sessionId, String type) {
        return sessions(store, uid).computeIfAbsent(sessionId, id -> {
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("sessionId", Long.parseLong(id));
            session.put("type", type == null ? "SINGLE" : type);
            session.put("isTop", 0);
            session.put("topSortTime", 0L);
            session.put("muteNotifications", "CLOSE");
            session.put("updateTime", System.currentTimeMillis());
            return session;
        });
    }

    /**
     * Stores a message sent by [uid] to [sessionId] (body in the send request's shape: token,
     * sessionType 0/1, msgType, msgContent, sendTime) and returns it in ChatMsg's shape. Tests seed
     * conversations with it.
     */
    public static Map<String, Object> send(Store store, long uid, String sessionId, JsonObject body) {
        long now = System.currentTimeMillis();
        long sendTime = body.has("sendTime") ? body.get("sendTime").getAsLong() : 0L;
        String sessionType = body.has("sessionType") && body.get("sessionType").getAsInt() == 1 ? "GROUP" : "SINGLE";
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("sessionId", sessionId);
        msg.put("sessionType", sessionType);
        msg.put("fromId", uid);
        msg.put("msgId", sendTime > now ? Long.MAX_VALUE : store.nextId());
        msg.put("type", string(body, "msgType"));
        msg.put("content", string(body, "msgContent"));
        msg.put("createdTime", now);
        msg.put("sendTime", sendTime);
        msg.put("msgRevokeStatus", "OK");
        msg.put("token", string(body, "token"));
        msg.put("read", false);
        msg.put("quote", string(body, "quote"));
        messages(store, uid, sessionId).add(msg);
        Map<String, Object> session = session(store, uid, sessionId, sessionType);
        session.put("updateTime", now);
        session.put("latestMsgId", msg.get("msgId"));
        session.put("latestMsgType", msg.get("type"));
        session.put("latestMsgContent", msg.get("content"));
        session.put("latestMsgFromUserId", uid);
        session.put("latestMsgCreatedDate", now);
        session.put("latestMsgSendTime", sendTime);
        session.put("latestMsgToken", msg.get("token"));
        session.put("latestMsgStatus", "OK");
        return msg;
    }

    private static Reply history(Store store, Req req) {
        List<Map<String, Object>> all = messages(store, req.varLong("uid"), req.var("sid"));
        long begin = req.query("msgIdBegin") == null ? -1 : Long.parseLong(req.query("msgIdBegin"));
        int count = req.query("msgCount") == null ? 20 : Integer.parseInt(req.query("msgCount"));
        List<Map<String, Object>> sent = new ArrayList<>();
        List<Map<String, Object>> timed = new ArrayList<>();
        synchronized (all) {
            for (Map<String, Object> msg : all) {
                long msgId = (Long) msg.get("msgId");
                if (msgId == Long.MAX_VALUE) {
                    timed.add(msg);
                } else if (begin < 0 || msgId < begin) {
                    sent.add(msg);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("historicalMessages", sent.subList(Math.max(0, sent.size() - count), sent.size()));
        answer.put("unsentTimedMessages", "true".equals(req.query("needTimedMsg")) ? timed : new ArrayList<>());
        return Reply.ok(answer);
    }

    private static Reply unread(Store store, Req req) {
        long version = req.query("version") == null ? 0 : Long.parseLong(req.query("version"));
        List<Map<String, Object>> changed = new ArrayList<>();
        Map<String, Map<String, Object>> sessions = sessions(store, req.varLong("uid"));
        synchronized (sessions) {
            for (Map<String, Object> session : sessions.values()) {
                if ((Long) session.get("updateTime") > version) {
                    changed.add(session);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("lastTime", System.currentTimeMillis());
        answer.put("sessions", changed);
        return Reply.ok(answer);
    }

    /** Sends the message to every session of the request, each with its own token. */
    private static Reply forward(Store store, Req req) {
        JsonObject body = req.json();
        JsonObject messages = body.getAsJsonObject("messages");
        List<Map<String, Object>> responses = new ArrayList<>();
        for (JsonElement element : array(body, "sessions")) {
            JsonObject target = element.getAsJsonObject();
            JsonArray tokens = target.getAsJsonArray("token");
            JsonObject send = new JsonObject();
            send.addProperty("sessionType", "GROUP".equals(string(target, "sessionType")) ? 1 : 0);
            send.addProperty("msgType", string(messages, "msgType"));
            send.addProperty("msgContent", string(messages, "msgContent"));
            send.addProperty("sendTime", target.has("sendTime") ? target.get("sendTime").getAsLong() : 0L);
            send.addProperty("token", tokens != null && tokens.size() > 0 && !tokens.get(0).isJsonNull() ? tokens.get(0).getAsString() : null);
            Map<String, Object> msg = send(store, req.varLong("uid"), string(target, "sessionId"), send);
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("token", msg.get("token"));
            response.put("success", true);
            response.put("errMessage", "");
            response.put("message", msg);
            responses.add(response);
        }
        return Reply.ok(Collections.singletonMap("responses", responses));
    }

    private static Reply createGroup(Store store, Req req) {
        JsonObject body = req.json();
        List<Long> members = new ArrayList<>();
        for (JsonElement id : array(body, "members")) {
            members.add(id.getAsLong());
        }
        Map<String, Object> group = addGroup(store, req.varLong("uid"), string(body, "type"), string(body, "name"), members);
        group.put("tags", body.has("tags") ? body.get("tags") : new JsonArray());
        return Reply.ok(group);
    }

    /** All groups by id ("chat.groups"). */
    public static Map<String, Map<String, Object>> groups(Store store) {
        return store.getOrCreate("chat.groups", () -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /**
     * Keeps a group of [type] (TMP, NOTICE) made by [creator] with [members] (each {userId, status,
     * joinTime}) and returns it in the shape of the group answers. Tests seed groups with it.
     */
    public static Map<String, Object> addGroup(Store store, long creator, String type, String name, List<Long> members) {
        Map<String, Object> group = new LinkedHashMap<>();
        long id = store.nextId();
        group.put("id", id);
        group.put("name", name);
        group.put("creator", creator);
        group.put("createAt", System.currentTimeMillis());
        group.put("type", type);
        group.put("status", "OK");
        group.put("version", 1);
        group.put("tags", new JsonArray());
        List<Map<String, Object>> list = Collections.synchronizedList(new ArrayList<>());
        for (Long member : members) {
            list.add(member(member));
        }
        group.put("members", list);
        group.put("memberCnt", list.size());
        groups(store).put(String.valueOf(id), group);
        return group;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> members(Map<String, Object> group) {
        return (List<Map<String, Object>>) group.get("members");
    }

    private static Map<String, Object> member(long userId) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("userId", userId);
        member.put("status", "OK");
        member.put("joinTime", System.currentTimeMillis());
        return member;
    }

    private static boolean isMember(Map<String, Object> group, long uid) {
        return (Long) group.get("creator") == uid || members(group).stream().anyMatch(m -> (Long) m.get("userId") == uid);
    }

    /**
     * Keeps the signal; a signal that ends a call also leaves a call record (a SINGLE_VOICE_CALL
     * message) in the caller's session, answered as {"message": ...}.
     */
    private static Reply signal(Store store, Req req) {
        JsonObject body = req.json();
        store.list("chat.signals").add(req.body);
        String signaling = string(body, "signaling");
        if ("INVITE".equals(signaling)) {
            return Reply.text("{}");
        }
        long uid = req.varLong("uid");
        String target = string(body, "targetId");
        long duration = body.has("duration") ? body.get("duration").getAsLong() : 0L;
        JsonObject call = new JsonObject();
        call.addProperty("fromId", uid);
        call.addProperty("toId", Long.parseLong(target));
        call.addProperty("status", "HANGUP".equals(signaling) ? "FINISH" : signaling);
        call.addProperty("duration", duration);
        call.addProperty("scene", 0);
        call.addProperty("endTime", System.currentTimeMillis());
        JsonObject send = new JsonObject();
        send.addProperty("msgType", "SINGLE_VOICE_CALL");
        send.addProperty("msgContent", call.toString());
        send.addProperty("token", Long.toHexString(System.nanoTime()));
        Map<String, Object> msg = send(store, uid, target, send);
        JsonObject answer = new JsonObject();
        answer.add("message", new com.google.gson.Gson().toJsonTree(msg));
        return Reply.text(answer.toString());
    }

    private static void setStatus(Store store, Req req, long msgId, String status) {
        List<Map<String, Object>> all = messages(store, req.varLong("uid"), req.var("sid"));
        synchronized (all) {
            for (Map<String, Object> msg : all) {
                if ((Long) msg.get("msgId") == msgId) {
                    msg.put("msgRevokeStatus", status);
                }
            }
        }
    }

    private static Map<String, Object> byToken(Store store, Req req) {
        String token = string(req.json(), "token");
        List<Map<String, Object>> all = messages(store, req.varLong("uid"), req.var("sid"));
        synchronized (all) {
            for (Map<String, Object> msg : all) {
                if (token != null && token.equals(msg.get("token"))) {
                    return msg;
                }
            }
        }
        return null;
    }

    private static long maxMsgId(List<Map<String, Object>> all) {
        long max = 0;
        synchronized (all) {
            for (Map<String, Object> msg : all) {
                long msgId = (Long) msg.get("msgId");
                if (msgId != Long.MAX_VALUE && msgId > max) {
                    max = msgId;
                }
            }
        }
        return max;
    }

    private static JsonArray array(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonArray() ? json.getAsJsonArray(name) : new JsonArray();
    }

    private static String string(JsonObject json, String name) {
        return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }
}
