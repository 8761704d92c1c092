// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Start and home: the account (name, phone and WeChat binding, notification switch, push id), the
 * binding of a parent to a child (QR codes, account check, binding requests and their inbox,
 * relations, admin), the child's product version, and the home screen's jobs (unanswered calls,
 * diagnose commands, version check, letter page address).
 *
 * Store keys: "home.students" id -> child (a Map in ChildrenInfoEntity's shape); "home.accounts"
 * account -> {password, id}; "home.qr.<code>" the child id a QR code stands for; "home.members.<id>"
 * the parents of a child (Maps in ChildrenRelationBean's shape, associationType 2 = admin);
 * "home.requests" binding requests (RelationApplyBean's shape, status 0 waiting, 1 agreed,
 * 2 refused); "home.sms.<phone>" a pending code; "home.version" the latest version
 * (VersionResponse's shape with the level offered to older apps; default the manifest's version); "home.calls.<uid>" call invitations;
 * "home.diagnose.<uid>" diagnose commands.
 */
public final class HomeEndpoints implements Endpoints {

    public static final long CODE_WRONG_ACCOUNT = 400011101;
    public static final long CODE_NOT_FOUND = 400011102;
    /** The phone belongs to another account (BindLoginActivity then offers to switch account). */
    public static final long CODE_PHONE_TAKEN = 400011204;
    /** The WeChat account is bound to another account (UserSettingActivity then shows its bind dialog). */
    public static final long CODE_WECHAT_TAKEN = 400012014;

    /** SelectIdentityEntity's relations in the order of their numbers (FATHER is 1). */
    static final List<String> RELATION_CODES = Arrays.asList("FATHER", "MOTHER", "GRANDFATHER", "GRANDMOTHER",
            "MATERNAL_GRANDFATHER", "MATERNAL_GRANDMOTHER");

    /** A relation's number as SelectIdentityEntity gives it: OTHER 8, CUSTOM 9, others by RELATION_CODES. */
    static int relationCode(String name) {
        if ("CUSTOM".equals(name)) {
            return 9;
        }
        int index = RELATION_CODES.indexOf(name);
        return index < 0 ? 8 : index + 1;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router router, Store store) {
        router.route("GET", "/api/v1/platform/wx/credential", req -> wxCredential());
        router.route("GET", "/api/v1/platform/account/verify", req -> verifyAccount(req, store));
        router.route("GET", "/api/v1/platform/version/latest", req -> version(req, store));
        router.route("GET", "/api/v1/user/{uid}/report/push", req -> {
            store.put("home.push." + req.var("uid"), req.query("pushId"));
            return Reply.ok();
        });
        router.route("POST", "/api/v1/users/{uid}/nameChanged", req -> changeName(req, store));
        router.route("POST", "/api/v1/user/{uid}/feature/authority/{action}", req -> switchFeature(req, store));
        router.route("POST", "/api/v1/pub/users/{uid}/bind/mobile/sms/vcode", req -> smsCode(string(req.json(), "mobile"), store));
        router.route("POST", "/api/v1/pub/users/{uid}/bind/mobile", req -> bindMobile(req, store));
        router.route("POST", "/api/v1/pub/users/{uid}/bind/wechat", req -> bindWechat(req, store));

        router.route("POST", "/api/v1/pub/qrCodes/permanent", req -> {
            String path = qrCode(store, longOf(req.json(), "targetId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("url", "http://" + req.header("Host") + path);
            return Reply.ok(answer);
        });
        router.route("GET", "/api/v1/pub/qrCodes/permanent/{code}", req -> scanQrCode(req, store));
        router.route("GET", "/api/v2/pub/users/associations", req -> Reply.ok(members(store, longQuery(req, "userId"))));
        router.route("PATCH", "/api/v2/pub/users/associations", req -> changeRelation(req, store));
        router.route("DELETE", "/api/v2/pub/users/associations", req -> unbind(req, store));
        router.route("PUT", "/api/v2/pub/users/associations/requests", req -> requestBinding(req, store));
        router.route("GET", "/api/v2/pub/users/associations/requests", req -> inbox(req, store));
        router.route("PATCH", "/api/v2/pub/users/associations/requests", req -> answerRequest(req, store));
        router.route("PATCH", "/api/v1/pub/users/associations/managers", req -> changeAdmin(req, store));
        router.route("GET", "/api/v1/pub/users/associations/managers/info", req -> managerInfo(req, store));

        router.route("GET", "/api/v1/pub/users/{sid}/product/versions", req -> productVersions(req, store));
        router.route("GET", "/api/v1/pub/users/{sid}/product/versions/changeRemainingTimes", req -> remainingTimes(req, store));
        router.route("GET", "/api/v1/pub/users/product/versions/change/sms/vcode", req -> smsCode(req.query("mobilePhone"), store));
        router.route("POST", "/api/v1/pub/platform/users/product/versions/change", req -> switchStage(req, store));

        router.route("POST", "/api/v1/users/{uid}/call/current", req -> recentCalls(req, store));
        router.route("GET", "/api/v1/pub/diagnose/command/pull", req -> Reply.ok(store.list("home.diagnose." + req.query("userId"))));
        router.route("GET", "/api/v1/configure/users/{uid}/h5/url", req -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("h5Url", "http://" + req.header("Host") + "/h5/letter/index.html#/");
            return Reply.ok(answer);
        });
        router.route("DELETE", "/api/v1/users/{uid}/instructor/parent/group/session/{sid}", req -> Reply.ok());
    }

    /** Adds a child account that parents can bind; returns the child's id. */
    public static long addStudent(Store store, String account, String password, String name, String school) {
        long id = store.nextId();
        Map<String, Object> child = new LinkedHashMap<>();
        child.put("id", id);
        child.put("name", name);
        child.put("schoolName", school);
        child.put("logonName", account);
        child.put("roles", new ArrayList<>(List.of("student")));
        child.put("customer", true);
        child.put("productVersion", "primary_version");
        child.put("serviceVersionCode", "primary_version");
        students(store).put(id, child);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("password", password);
        login.put("id", id);
        store.<Map<String, Object>>getOrCreate("home.accounts", LinkedHashMap::new).put(account, login);
        return id;
    }

    /** The path of a QR code standing for the child (what a child's device shows). */
    public static String qrCode(Store store, long studentId) {
        String code = Long.toString(store.nextId());
        store.put("home.qr." + code, studentId);
        return "/api/v1/pub/qrCodes/permanent/" + code;
    }

    /** Binds a parent to a child, as admin when the child has none (what an accepted request does). */
    public static void bindParent(Store store, long studentId, long parentId, String name, String mobile) {
        addMember(store, studentId, parentId, name, mobile, "FATHER", "爸爸");
    }

    /** The parents of a child. */
    public static List<Map<String, Object>> members(Store store, long studentId) {
        return store.list("home.members." + studentId);
    }

    private static Map<Long, Map<String, Object>> students(Store store) {
        return store.getOrCreate("home.students", LinkedHashMap::new);
    }

    /** The app as released (its manifest's version); an app older than it is offered a recommended update. */
    private static Map<String, Object> released() {
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("updateLevel", "RECOMMEND");
        version.put("versionCode", 2650);
        version.put("versionName", "v2.65.6.20250609");
        version.put("url", "");
        version.put("desc", "");
        return version;
    }

    /** The latest version; "NO_NEED" (the app's word for no update) when the app's currentVersion is not older. */
    private static Reply version(Req req, Store store) {
        Map<String, Object> answer = new LinkedHashMap<>(store.getOrCreate("home.version", HomeEndpoints::released));
        String current = req.query("currentVersion");
        if (current != null && current.matches("\\d+") && Long.parseLong(current) >= ((Number) answer.get("versionCode")).longValue()) {
            answer.put("updateLevel", "NO_NEED");
        }
        return Reply.ok(answer);
    }

    private static Reply wxCredential() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("appId", "stand-in");
        answer.put("state", UUID.randomUUID().toString());
        return Reply.ok(answer);
    }

    private static Reply verifyAccount(Req req, Store store) {
        Map<String, Map<String, Object>> accounts = store.getOrCreate("home.accounts", LinkedHashMap::new);
        Map<String, Object> login = accounts.get(req.query("account"));
        // The app sends the password's MD5 digest (32 lowercase hex digits).
        if (login == null || !md5(String.valueOf(login.get("password"))).equals(req.query("password"))) {
            return Reply.error(400, CODE_WRONG_ACCOUNT, "账号或密码错误");
        }
        return Reply.ok(childWithAdmin(store, ((Number) login.get("id")).longValue()));
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> childWithAdmin(Store store, long id) {
        Map<String, Object> child = new LinkedHashMap<>(students(store).get(id));
        child.put("notHaveAdmin", admin(store, id) == null);
        return child;
    }

    private static Reply scanQrCode(Req req, Store store) {
        Long id = store.get("home.qr." + req.var("code"));
        if (id == null || students(store).get(id) == null) {
            return Reply.error(404, CODE_NOT_FOUND, "二维码已失效");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("content", childWithAdmin(store, id));
        return Reply.ok(answer);
    }

    private static Reply smsCode(String phone, Store store) {
        if (phone == null || phone.isEmpty()) {
            return Reply.error(400, PlatformEndpoints.CODE_BAD_REQUEST, "手机号不能为空");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        store.put("home.sms." + phone, code);
        return Reply.text(code);
    }

    private static boolean takeCode(Store store, String phone, String code) {
        String expected = phone == null ? null : store.get("home.sms." + phone);
        if (expected == null || !expected.equals(code)) {
            return false;
        }
        store.remove("home.sms." + phone);
        return true;
    }

    private static Reply bindMobile(Req req, Store store) {
        JsonObject body = req.json();
        String phone = string(body, "mobile");
        if (!takeCode(store, phone, string(body, "vcode"))) {
            return Reply.error(400, PlatformEndpoints.CODE_SMS_WRONG, "验证码错误");
        }
        Map<String, Map<String, Object>> users = store.getOrCreate("platform.users", LinkedHashMap::new);
        Map<String, Object> owner = users.get(phone);
        if (owner != null && !Long.valueOf(req.varLong("uid")).equals(((Number) owner.get("userId")).longValue())) {
            return Reply.error(400, CODE_PHONE_TAKEN, "该手机号已注册");
        }
        Map<String, Object> user = user(store, req.varLong("uid"));
        if (user != null) {
            user.put("mobilePhone", phone);
            user.put("mobileVerified", true);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 100);
        return Reply.ok(answer);
    }

    /** Setup adds the sent feature code to the features prepare answers, cancel takes it out. */
    private static Reply switchFeature(Req req, Store store) {
        String code = string(req.json(), "code");
        if (code == null || code.isEmpty()) {
            return Reply.error(400, PlatformEndpoints.CODE_BAD_REQUEST, "功能不能为空");
        }
        List<String> features = PlatformEndpoints.features(store);
        synchronized (features) {
            features.remove(code);
            if ("setup".equals(req.var("action"))) {
                features.add(code);
            }
        }
        return Reply.text("");
    }

    /** Binds the WeChat account of the auth code to the user, so WeChat sign-in reaches this user. */
    private static Reply bindWechat(Req req, Store store) {
        String authCode = string(req.json(), "authCode");
        if (authCode == null || authCode.isEmpty()) {
            return Reply.error(400, PlatformEndpoints.CODE_BAD_REQUEST, "授权码不能为空");
        }
        String unionId = PlatformEndpoints.unionId(authCode);
        Map<String, Map<String, Object>> users = store.getOrCreate("platform.users", LinkedHashMap::new);
        synchronized (users) {
            Map<String, Object> user = user(store, req.varLong("uid"));
            for (Map<String, Object> other : users.values()) {
                if (other != user && unionId.equals(other.get("unionId"))) {
                    return Reply.error(400, CODE_WECHAT_TAKEN, "该微信已绑定其他账号");
                }
            }
            if (user != null) {
                user.put("unionId", unionId);
                user.put("weChatVerified", true);
            }
        }
        return Reply.text("");
    }

    private static Reply changeName(Req req, Store store) {
        String name = req.query("userName");
        if (name == null || name.isEmpty()) {
            return Reply.error(400, PlatformEndpoints.CODE_BAD_REQUEST, "姓名不能为空");
        }
        Map<String, Object> user = user(store, req.varLong("uid"));
        if (user != null) {
            user.put("userName", name);
        }
        return Reply.ok();
    }

    /** The signed-in user of PlatformEndpoints with this id. */
    private static Map<String, Object> user(Store store, long userId) {
        Map<String, Map<String, Object>> users = store.get("platform.users");
        if (users == null) {
            return null;
        }
        synchronized (users) {
            for (Map<String, Object> user : users.values()) {
                if (user.get("userId") instanceof Number && ((Number) user.get("userId")).longValue() == userId) {
                    return user;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> admin(Store store, long studentId) {
        for (Map<String, Object> member : members(store, studentId)) {
            if (Integer.valueOf(2).equals(member.get("associationType"))) {
                return member;
            }
        }
        return null;
    }

    /** Makes the parent a member of the child (admin when the child has none) and lists the child. */
    private static void addMember(Store store, long studentId, long parentId, String name, String mobile,
                                  String relation, String title) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("id", parentId);
        member.put("name", name);
        member.put("mobile", mobile);
        member.put("relation", relation);
        member.put("relationTitle", title);
        member.put("associationType", admin(store, studentId) == null ? 2 : 1);
        members(store, studentId).add(member);
        Map<String, Object> child = new LinkedHashMap<>(students(store).get(studentId));
        child.put("relation", relation);
        child.put("relationTitle", title);
        child.put("associationType", member.get("associationType"));
        PlatformEndpoints.children(store, parentId).add(child);
    }

    private static Reply requestBinding(Req req, Store store) {
        JsonObject body = req.json();
        long studentId = longOf(body, "studentId");
        long parentId = longOf(body, "parentId");
        if (students(store).get(studentId) == null) {
            return Reply.error(404, CODE_NOT_FOUND, "未找到孩子");
        }
        if (admin(store, studentId) == null) {
            addMember(store, studentId, parentId, string(body, "name"), string(body, "mobile"),
                    string(body, "relation"), string(body, "title"));
            return Reply.ok();
        }
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("id", store.nextId());
        request.put("status", 0);
        request.put("sourceId", parentId);
        request.put("sourceName", string(body, "name"));
        request.put("mobile", string(body, "mobile"));
        request.put("targetId", studentId);
        request.put("targetName", students(store).get(studentId).get("name"));
        request.put("relation", string(body, "relation"));
        request.put("relationTitle", string(body, "title"));
        store.list("home.requests").add(request);
        return Reply.ok();
    }

    /** The requests to the children the manager administers, waiting ones apart. */
    private static Reply inbox(Req req, Store store) {
        long managerId = longQuery(req, "managerId");
        List<Map<String, Object>> unreviewed = new ArrayList<>();
        List<Map<String, Object>> reviewed = new ArrayList<>();
        for (Map<String, Object> request : store.<Map<String, Object>>list("home.requests")) {
            Map<String, Object> admin = admin(store, ((Number) request.get("targetId")).longValue());
            if (admin != null && ((Number) admin.get("id")).longValue() == managerId) {
                // Sent with the relation's name; the inbox answers with its number (RelationApplyBean).
                Map<String, Object> shown = new LinkedHashMap<>(request);
                shown.put("relation", relationCode(String.valueOf(request.get("relation"))));
                (Integer.valueOf(0).equals(request.get("status")) ? unreviewed : reviewed).add(shown);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("unreviewed", unreviewed);
        answer.put("reviewed", reviewed);
        return Reply.ok(answer);
    }

    private static Reply answerRequest(Req req, Store store) {
        JsonObject body = req.json();
        long requestId = longOf(body, "requestId");
        int status = (int) longOf(body, "status");
        for (Map<String, Object> request : store.<Map<String, Object>>list("home.requests")) {
            if (((Number) request.get("id")).longValue() == requestId) {
                request.put("status", status);
                if (status == 1) {
                    addMember(store, ((Number) request.get("targetId")).longValue(),
                            ((Number) request.get("sourceId")).longValue(), (String) request.get("sourceName"),
                            (String) request.get("mobile"), (String) request.get("relation"),
                            (String) request.get("relationTitle"));
                }
                return Reply.ok();
            }
        }
        return Reply.error(404, CODE_NOT_FOUND, "申请不存在");
    }

    private static Reply changeRelation(Req req, Store store) {
        JsonObject body = req.json();
        long studentId = longOf(body, "studentId");
        long parentId = longOf(body, "parentId");
        for (Map<String, Object> member : members(store, studentId)) {
            if (((Number) member.get("id")).longValue() == parentId) {
                member.put("relation", string(body, "relation"));
                member.put("relationTitle", string(body, "title"));
            }
        }
        for (Map<String, Object> child : PlatformEndpoints.children(store, parentId)) {
            if (((Number) child.get("id")).longValue() == studentId) {
                child.put("relation", string(body, "relation"));
                child.put("relationTitle", string(body, "title"));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("relation", string(body, "relation"));
        answer.put("relationTitle", string(body, "title"));
        answer.put("studentId", studentId);
        return Reply.ok(answer);
    }

    private static Reply unbind(Req req, Store store) {
        JsonObject body = req.json();
        long studentId = longOf(body, "studentId");
        long parentId = longOf(body, "parentId");
        members(store, studentId).removeIf(member -> ((Number) member.get("id")).longValue() == parentId);
        PlatformEndpoints.children(store, parentId).removeIf(child -> ((Number) child.get("id")).longValue() == studentId);
        return Reply.text("");
    }

    private static Reply changeAdmin(Req req, Store store) {
        JsonObject body = req.json();
        long studentId = longOf(body, "studentId");
        long newAdmin = longOf(body, "parentId");
        for (Map<String, Object> member : members(store, studentId)) {
            member.put("associationType", ((Number) member.get("id")).longValue() == newAdmin ? 2 : 1);
        }
        return Reply.ok();
    }

    private static Reply managerInfo(Req req, Store store) {
        Map<String, Object> admin = admin(store, longQuery(req, "studentId"));
        if (admin == null) {
            return Reply.error(404, CODE_NOT_FOUND, "暂无管理员");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", admin.get("id"));
        answer.put("name", admin.get("name"));
        answer.put("mobile", admin.get("mobile"));
        answer.put("avatar", "");
        answer.put("fatherPhone", "");
        answer.put("motherPhone", "");
        answer.put("otherPhone", "");
        answer.put("tags", "");
        answer.put("roles", new ArrayList<>(List.of("parent")));
        answer.put("campusCodeScanned", false);
        answer.put("customer", true);
        answer.put("departed", false);
        answer.put("enableTalk", true);
        answer.put("schoolId", 0);
        answer.put("sex", 0);
        return Reply.ok(answer);
    }

    private static Reply productVersions(Req req, Store store) {
        Map<String, Object> child = students(store).get(req.varLong("sid"));
        String current = child == null ? null : (String) child.get("productVersion");
        List<Map<String, Object>> versions = new ArrayList<>();
        for (String[] version : new String[][]{{"primary_version", "小学版"}, {"middle_version", "中学版"}}) {
            Map<String, Object> pv = new LinkedHashMap<>();
            pv.put("versionCode", version[0]);
            pv.put("name", version[1]);
            pv.put("activationStatus", version[0].equals(current) ? 1 : 0);
            versions.add(pv);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("pvs", versions);
        return Reply.ok(answer);
    }

    private static Reply remainingTimes(Req req, Store store) {
        long studentId = req.varLong("sid");
        Map<String, Object> admin = admin(store, studentId);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("mobile", admin == null ? "" : admin.get("mobile"));
        answer.put("name", admin == null ? "" : admin.get("name"));
        answer.put("remainingTimes", store.getOrCreate("home.switches." + studentId, () -> 3));
        answer.put("userId", admin == null ? 0 : admin.get("id"));
        return Reply.ok(answer);
    }

    private static Reply switchStage(Req req, Store store) {
        if (!takeCode(store, req.query("mobilePhone"), req.query("vcode"))) {
            return Reply.error(400, PlatformEndpoints.CODE_SMS_WRONG, "验证码错误");
        }
        JsonObject body = req.json();
        long studentId = longOf(body, "studentId");
        Map<String, Object> child = students(store).get(studentId);
        if (child != null && body.has("productVersionCode")) {
            child.put("productVersion", string(body, "productVersionCode"));
            child.put("serviceVersionCode", string(body, "productVersionCode"));
            // Each parent's children list answers the child's new version too.
            for (Map<String, Object> member : members(store, studentId)) {
                for (Map<String, Object> listed : PlatformEndpoints.children(store, ((Number) member.get("id")).longValue())) {
                    if (((Number) listed.get("id")).longValue() == studentId) {
                        listed.put("productVersion", child.get("productVersion"));
                        listed.put("serviceVersionCode", child.get("serviceVersionCode"));
                    }
                }
            }
            int left = store.getOrCreate("home.switches." + studentId, () -> 3);
            store.put("home.switches." + studentId, Math.max(0, left - 1));
        }
        return Reply.text("");
    }

    private static Reply recentCalls(Req req, Store store) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("invite", store.list("home.calls." + req.var("uid")));
        answer.put("currentTimestamp", System.currentTimeMillis());
        return Reply.ok(answer);
    }

    private static long longQuery(Req req, String name) {
        String value = req.query(name);
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long longOf(JsonObject json, String name) {
        JsonElement element = json.get(name);
        if (element == null || !element.isJsonPrimitive()) {
            return 0;
        }
        try {
            return element.getAsLong();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : null;
    }
}
