// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Family letters (the letters module, base url "parent-child-letters-par" = the platform server):
 * who a parent can write to, the letter papers, saving a letter as a draft, sending it, the
 * draft / sent / received lists with their counts, and deleting. Also the file server's upload,
 * which the letters' pictures go through (system property "upload.server").
 *
 * The receivers of a parent are its children ("platform.children.<userId>", see PlatformEndpoints),
 * answered in ReceiverInfoRes' shape; each may be written to. Letters are kept in "letters.all"
 * (Maps in FamilyLetterBean's shape; publishStatus 0 = draft, 1 = sent).
 */
public final class LettersEndpoints implements Endpoints {

    public static final String LETTERS = "letters.all";
    public static final long CODE_NO_LETTER = 400050001;
    public static final long CODE_NO_RECEIVER = 400050002;

    private static final String PAPER = "/letters/papers/paper-1.bmp";
    /** A 1x1 24-bit BMP whose bytes are all below 0x80, so it goes through as text unchanged. */
    private static final String PAPER_BMP = "BM:\0\0\0\0\0\0\0" + "6\0\0\0" + "(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0"
            + "\0\0\0\0\4\0\0\0\23\13\0\0\23\13\0\0\0\0\0\0\0\0\0\0" + "pxt\0";
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    @Override
    public void register(Router router, Store store) {
        router.route("GET", "/api/v1/message/users/{uid}/receiver/list", req -> {
            List<Map<String, Object>> receivers = new ArrayList<>();
            for (Map<String, Object> child : PlatformEndpoints.children(store, req.varLong("uid"))) {
                Map<String, Object> receiver = new LinkedHashMap<>();
                receiver.put("userId", child.get("id"));
                receiver.put("name", child.get("name"));
                receiver.put("avatar", child.get("avatar"));
                receiver.put("relation", "孩子");
                receiver.put("sex", child.get("sex"));
                // Each child is answered with the same fixed relation and with enableTalk always
                // true; neither value is read from the child's Map.
                receiver.put("enableTalk", true);
                receivers.add(receiver);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("receiverInfoList", receivers);
            return Reply.ok(answer);
        });
        // Only one letter paper is ever offered. Its pic and icon both point at the fixed image
        // this server answers at PAPER, with the host taken from the request's Host header.
        router.route("GET", "/api/v1/configure/users/{uid}/system/config", req -> {
            String url = "http://" + req.header("host") + PAPER;
            Map<String, Object> paper = new LinkedHashMap<>();
            paper.put("letterPaperId", "paper-1");
            paper.put("type", 1);
            paper.put("defaultPaper", true);
            paper.put("pic", url);
            paper.put("icon", url);
            paper.put("textColor", "#000000");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("letterPaperInfo", List.of(paper));
            return Reply.ok(answer);
        });
        router.route("GET", PAPER, req -> Reply.text(PAPER_BMP));
        router.route("POST", "/XHFileServer/file/upload/{appId}", req -> {
            Matcher name = FILE_NAME.matcher(req.body);
            Map<String, Object> answer = new LinkedHashMap<>();
            // Nothing of the uploaded file is kept: only the multipart filename is read, and the
            // path returned is made up from a fresh store id, with "file" when no filename is
            // found.
            answer.put("filePath", "letters/" + store.nextId() + "/" + (name.find() ? name.group(1) : "file"));
            return Reply.ok(answer);
        });
        router.route("POST", "/api/v1/message/users/{uid}/content/update/save", req -> save(req, store, false));
        router.route("POST", "/api/v1/message/users/{uid}/publish", req -> save(req, store, true));
        router.route("GET", "/api/v1/message/users/{uid}/unsent/list",
                req -> page(req, store, drafts(req.varLong("uid"))));
        router.route("GET", "/api/v1/message/users/{uid}/type/{type}/sent/list", req -> {
            long uid = req.varLong("uid");
            return page(req, store, "1".equals(req.var("type")) ? sent(uid) : received(uid));
        });
        router.route("GET", "/api/v1/message/users/{uid}/letter/type/count", req -> {
            long uid = req.varLong("uid");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("receiveCount", count(store, received(uid)));
            answer.put("sendCount", count(store, sent(uid)));
            answer.put("draftCount", count(store, drafts(uid)));
            // failCount is fixed at 0, since no send here is ever recorded as failed.
            answer.put("failCount", 0);
            return Reply.ok(answer);
        });
        router.route("DELETE", "/api/v1/message/users/{uid}/letter/delete", req -> {
            Map<String, Object> letter = find(store, req.query("letterId"));
            if (letter == null || !drafts(req.varLong("uid")).test(letter)) {
                return Reply.error(400, CODE_NO_LETTER, "手书不存在");
            }
            store.list(LETTERS).remove(letter);
            return Reply.text(req.query("letterId"));
        });
        router.route("DELETE", "/api/v1/message/users/{uid}/letter/send/receive/delete", req -> {
            long uid = req.varLong("uid");
            Map<String, Object> letter = find(store, req.query("letterId"));
            if (letter != null && sent(uid).test(letter)) {
                letter.put("senderDeleted", true);
            } else if (letter != null && received(uid).test(letter)) {
                letter.put("receiverDeleted", true);
            } else {
                return Reply.error(400, CODE_NO_LETTER, "手书不存在");
            }
            return Reply.text(req.query("letterId"));
        });
    }

    /**
     * Saves the letter of the body as a draft, or sends it: a known letterId (or localId) updates that
     * letter, else a new one is made. Sending needs a receiver.
     */
    private static Reply save(Req req, Store store, boolean publish) {
        long uid = req.varLong("uid");
        JsonObject body = req.json();
        Long receiverId = longOf(body, "receiverId");
        if (publish && receiverId == null) {
            return Reply.error(400, CODE_NO_RECEIVER, "请选择收件人");
        }
        Map<String, Object> letter = find(store, stringOf(body, "letterId"));
        String localId = stringOf(body, "localId");
        if (letter == null && localId != null) {
            letter = first(store, l -> localId.equals(l.get("localId")) && drafts(uid).test(l));
        }
        long now = System.currentTimeMillis();
        if (letter == null) {
            letter = new LinkedHashMap<>();
            letter.put("letterId", String.valueOf(store.nextId()));
            letter.put("senderId", uid);
            letter.put("userDto", user(uid, "家长", null, null));
            letter.put("createTime", now);
            letter.put("read", 1);
            store.list(LETTERS).add(letter);
        }
        letter.put("localId", localId);
        letter.put("wordType", body.has("wordType") ? body.get("wordType").getAsInt() : 2);
        letter.put("wordUrl", stringOf(body, "wordUrl"));
        letter.put("content", body.has("content") && !body.get("content").isJsonNull() ? body.get("content") : null);
        letter.put("letterPaperId", stringOf(body, "letterPaperId"));
        letter.put("parentId", stringOf(body, "parentId"));
        letter.put("highestId", stringOf(body, "highestId"));
        letter.put("receiverId", receiverId);
        letter.put("receiverDto", receiverId == null ? null : receiver(store, uid, receiverId));
        letter.put("updateTime", now);
        if (publish) {
            letter.put("publishStatus", 1);
            letter.put("publishTime", now);
        } else {
            letter.put("publishStatus", 0);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("letterId", letter.get("letterId"));
        return Reply.ok(answer);
    }

    private static Map<String, Object> receiver(Store store, long parentId, long childId) {
        for (Map<String, Object> child : PlatformEndpoints.children(store, parentId)) {
            if (child.get("id") instanceof Number && ((Number) child.get("id")).longValue() == childId) {
                return user(childId, (String) child.get("name"), child.get("sex"), (String) child.get("avatar"));
            }
        }
        return user(childId, null, null, null);
    }

    private static Map<String, Object> user(long id, String name, Object sex, String head) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", id);
        user.put("userName", name);
        user.put("sex", sex instanceof Number ? sex : 0);
        user.put("headUrl", head);
        return user;
    }

    /** The page (query pageNo from 1, pageSize) of the letters [which] takes, newest first. */
    private static Reply page(Req req, Store store, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (store.list(LETTERS)) {
            for (Map<String, Object> letter : store.<Map<String, Object>>list(LETTERS)) {
                if (which.test(letter)) {
                    all.add(0, letter);
                }
            }
        }
        int pageNo = req.query("pageNo") == null ? 1 : Integer.parseInt(req.query("pageNo"));
        int pageSize = req.query("pageSize") == null ? 20 : Integer.parseInt(req.query("pageSize"));
        int from = Math.min(all.size(), Math.max(0, pageNo - 1) * pageSize);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("messageInfoDtoList", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        answer.put("totalElements", all.size());
        return Reply.ok(answer);
    }

    private static int count(Store store, Predicate<Map<String, Object>> which) {
        int count = 0;
        for (Map<String, Object> letter : new ArrayList<>(store.<Map<String, Object>>list(LETTERS))) {
            if (which.test(letter)) {
                count++;
            }
        }
        return count;
    }

    private static Predicate<Map<String, Object>> drafts(long uid) {
        return l -> is(l.get("senderId"), uid) && Integer.valueOf(0).equals(l.get("publishStatus"));
    }

    private static Predicate<Map<String, Object>> sent(long uid) {
        return l -> is(l.get("senderId"), uid) && Integer.valueOf(1).equals(l.get("publishStatus"))
                && l.get("senderDeleted") == null;
    }

    private static Predicate<Map<String, Object>> received(long uid) {
        return l -> is(l.get("receiverId"), uid) && Integer.valueOf(1).equals(l.get("publishStatus"))
                && l.get("receiverDeleted") == null;
    }

    private static boolean is(Object id, long value) {
        return id instanceof Number && ((Number) id).longValue() == value;
    }

    private static Map<String, Object> find(Store store, String letterId) {
        return letterId == null ? null : first(store, l -> letterId.equals(l.get("letterId")));
    }

    private static Map<String, Object> first(Store store, Predicate<Map<String, Object>> which) {
        for (Map<String, Object> letter : new ArrayList<>(store.<Map<String, Object>>list(LETTERS))) {
            if (which.test(letter)) {
                return letter;
            }
        }
        return null;
    }

    private static String stringOf(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Long longOf(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsLong();
    }
}
