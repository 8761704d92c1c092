// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Platform sign-in: SMS code (the code it hands out, in the answer's body, is the one login
 * accepts, once), login by phone and code or by a WeChat auth code, token refresh, logout, the family "prepare" features and
 * the children of a parent.
 *
 * Store keys: "platform.sms.<phone>" the pending code; "platform.users" phone -> user (a Map in the
 * login answer's shape); "platform.wx.users" union id -> a WeChat user not yet bound to a phone
 * (WeChat sign-in with loginType 2 and an auth code; phone login with a unionId binds it); "platform.features" the feature list prepare answers (default FAMILY,
 * MESSAGE_NOTIFY); "platform.children.<userId>" the parent's children (Maps in ChildrenInfoEntity's
 * shape; binding endpoints add to it).
 */
public final class PlatformEndpoints implements Endpoints {

    /** Token errors: the app logs out on codes 4001xx. */
    public static final long CODE_TOKEN_INVALID = 400101;
    public static final long CODE_SMS_WRONG = 400011001;
    public static final long CODE_BAD_REQUEST = 400000001;

    private static final long EXPIRES_IN = 7 * 24 * 3600;
    private static final long REFRESH_EXPIRES_IN = 30 * 24 * 3600;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router router, Store store) {
        router.route("GET", "/api/v1/platform/sms/vcode", req -> smsCode(req, store));
        router.route("POST", "/api/v1/platform/login", req -> login(req, store));
        router.route("POST", "/api/v1/platform/token/refresh", req -> refresh(req, store));
        router.route("GET", "/api/v1/platform/logout", req -> logout(req, store));
        router.route("GET", "/api/v1/users/{uid}/family/prepare", req -> prepare(store));
        router.route("GET", "/api/v1/users/{uid}/associations/children",
                req -> Reply.ok(children(store, req.varLong("uid"))));
    }

    /** The children list of [parentId], for other parts' binding endpoints to add to. */
    public static List<Map<String, Object>> children(Store store, long parentId) {
        return store.list("platform.children." + parentId);
    }

    /** The feature list prepare answers, for other parts' switches to change. */
    public static List<String> features(Store store) {
        return store.getOrCreate("platform.features", () -> new ArrayList<>(Arrays.asList("FAMILY", "MESSAGE_NOTIFY")));
    }

    /** The WeChat account (its union id) an auth code stands for. */
    static String unionId(String authCode) {
        return "union-" + authCode;
    }

    private static Reply smsCode(Req req, Store store) {
        String phone = req.query("mobilePhone");
        if (phone == null || phone.isEmpty()) {
            return Reply.error(400, CODE_BAD_REQUEST, "手机号不能为空");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        store.put("platform.sms." + phone, code);
        return Reply.text(code);
    }

    private static Reply login(Req req, Store store) {
        JsonObject body = req.json();
        String authCode = string(body, "authCode");
        if ("2".equals(string(body, "loginType")) && authCode != null && !authCode.isEmpty()) {
            return wxLogin(authCode, store);
        }
        String phone = string(body, "userName");
        String code = string(body, "smsCode");
        String expected = phone == null ? null : store.get("platform.sms." + phone);
        if (expected == null || !expected.equals(code)) {
            return Reply.error(400, CODE_SMS_WRONG, "验证码错误");
        }
        store.remove("platform.sms." + phone);
        Map<String, Map<String, Object>> users = store.getOrCreate("platform.users", LinkedHashMap::new);
        Map<String, Object> user;
        synchronized (users) {
            user = users.get(phone);
            if (user == null) {
                user = new LinkedHashMap<>();
                user.put("userId", store.nextId());
                user.put("userName", phone);
                user.put("mobilePhone", phone);
                user.put("nick", phone);
                user.put("mobileVerified", true);
                user.put("registered", true);
                user.put("roles", new ArrayList<>(Arrays.asList("parent")));
                users.put(phone, user);
            }
            String unionId = string(body, "unionId");
            if (unionId != null && !unionId.isEmpty()) {
                // Binding a phone to a WeChat account: from now on that WeChat account signs in as this user.
                user.put("unionId", unionId);
                user.put("weChatVerified", true);
                store.getOrCreate("platform.wx.users", LinkedHashMap::new).remove(unionId);
            }
            issueTokens(user);
        }
        return Reply.ok(user);
    }

    /**
     * WeChat sign-in: the auth code stands for one WeChat account (its union id). The user bound to
     * that account signs in; an account not yet bound to a phone gets a user of its own, answered
     * with boundMobilePhone false, so the app asks for a phone (which its phone login then binds).
     */
    private static Reply wxLogin(String authCode, Store store) {
        String unionId = unionId(authCode);
        Map<String, Map<String, Object>> users = store.getOrCreate("platform.users", LinkedHashMap::new);
        synchronized (users) {
            Map<String, Object> user = findUser(store, "unionId", unionId);
            if (user == null) {
                Map<String, Map<String, Object>> unbound = store.getOrCreate("platform.wx.users", LinkedHashMap::new);
                user = unbound.computeIfAbsent(unionId, key -> {
                    Map<String, Object> created = new LinkedHashMap<>();
                    created.put("userId", store.nextId());
                    created.put("userName", "");
                    created.put("nick", "微信用户");
                    created.put("unionId", key);
                    created.put("weChatVerified", true);
                    created.put("registered", true);
                    created.put("roles", new ArrayList<>(Arrays.asList("parent")));
                    return created;
                });
            }
            user.put("boundMobilePhone", user.get("mobilePhone") != null);
            issueTokens(user);
            return Reply.ok(user);
        }
    }

    private static Reply refresh(Req req, Store store) {
        String refreshToken = string(req.json(), "refreshToken");
        Map<String, Object> user = findUser(store, "refreshToken", refreshToken);
        if (user == null) {
            return Reply.error(401, CODE_TOKEN_INVALID, "登录已失效");
        }
        synchronized (store.get("platform.users")) {
            issueTokens(user);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String key : Arrays.asList("accessToken", "refreshToken", "expiresIn", "refreshExpiresIn", "uv", "randomStr")) {
            answer.put(key, user.get(key));
        }
        answer.put("timestamp", System.currentTimeMillis());
        return Reply.ok(answer);
    }

    private static Reply logout(Req req, Store store) {
        Map<String, Object> user = findUser(store, "accessToken", req.token());
        if (user != null) {
            synchronized (store.get("platform.users")) {
                user.remove("accessToken");
                user.remove("refreshToken");
            }
        }
        return Reply.ok();
    }

    private static Reply prepare(Store store) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("features", features(store));
        answer.put("servingSchoolIds", new ArrayList<>());
        return Reply.ok(answer);
    }

    private static void issueTokens(Map<String, Object> user) {
        user.put("accessToken", UUID.randomUUID().toString());
        user.put("refreshToken", UUID.randomUUID().toString());
        user.put("expiresIn", EXPIRES_IN);
        user.put("refreshExpiresIn", REFRESH_EXPIRES_IN);
        Map<String, Object> timestamp = new LinkedHashMap<>();
        timestamp.put("timestamp", System.currentTimeMillis());
        user.put("timestampDTO", timestamp);
        user.put("uv", UUID.randomUUID().toString());
        user.put("randomStr", UUID.randomUUID().toString());
    }

    private static Map<String, Object> findUser(Store store, String field, String value) {
        Map<String, Map<String, Object>> users = store.get("platform.users");
        if (users == null || value == null) {
            return null;
        }
        synchronized (users) {
            for (Map<String, Object> user : users.values()) {
                if (value.equals(user.get(field))) {
                    return user;
                }
            }
        }
        return null;
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : null;
    }
}
