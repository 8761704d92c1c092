// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Device control: the control dashboard (portal), scene modes, the pad's usable period and
 * temporary silence, agreements signed with the parent code, app rules (old and new), the night
 * curfew, eye care, the mobile data limit, usage statistics and the browser guard.
 *
 * What a child has and does is held here and set by tests or by hand: the child's apps
 * (apps(store, sid): Maps {appId, appName, packageName, icon, categoryName}) and its usage
 * (usage(store, sid): Maps {date "yyyy-MM-dd", hour, packageName, appName, icon, categoryName,
 * duration in seconds}); websites the children asked for (websites(store, parentId): Maps in
 * ResponseBrowseInfo's page shape plus status 0 waiting, 1 allowed, 2 banned) and bookmarks
 * (bookmarks(store, parentId)). What a parent sets is kept: "control.modes.<sid>" (Maps in
 * ResponsePatternBean's shape), "control.device.<sid>", "control.contracts.<sid>" (Maps in
 * SignAgreementHistoryInfo's shape; signed 1 = waiting for the child), "control.config.<sid>.<pkg>",
 * "control.rules.<sid>.<pkg>", "control.curfew.<sid>", "control.eyeshield.<sid>",
 * "control.limit.<sid>". A mode whose rule.evaluateUntil has passed is expired and is not switched
 * on. The browser guard answers in its own envelope {code: 200, msg, data}.
 */
public final class ControlEndpoints implements Endpoints {

    public static final long CODE_BAD_REQUEST = 400060001;
    public static final long CODE_MODE_EXPIRED = 400060002;
    public static final long CODE_NOT_FOUND = 400060003;
    /** The package name agreements for the pad itself carry. */
    public static final String PAD_DEVICE = "xh_device";

    private static final Gson GSON = new Gson();
    private static final int TMP_CONTROL_MAX = 3600;

    @Override
    public void register(Router router, Store store) {
        // scene modes
        router.route("GET", "/api/v1/pub/control/modes/users/{sid}/rules", req -> Reply.ok(modes(store, req.varLong("sid"))));
        router.route("POST", "/api/v1/pub/control/modes/users/rules", req -> addMode(req, store));
        router.route("PUT", "/api/v1/pub/control/modes/users/rules", req -> updateModes(req, store));
        router.route("GET", "/api/v1/pub/control/modes/users/rules/expire", req -> expiredModes(req, store));
        router.route("DELETE", "/api/v1/pub/control/modes/users/{sid}/rules", req -> {
            Map<String, Object> mode = mode(store, req.varLong("sid"), req.query("modeId"));
            Map<String, Object> app = mode == null ? null : find(apps(mode), "packageName", req.query("packageName"));
            if (app == null) {
                return Reply.error(404, CODE_NOT_FOUND, "应用不在模式中");
            }
            app.put("added", false);
            return Reply.ok();
        });
        router.route("DELETE", "/api/v1/pub/control/modes/users/{sid}", req -> {
            modes(store, req.varLong("sid")).removeIf(mode -> java.util.Arrays.asList(String.valueOf(req.query("modeIds")).split(",")).contains(String.valueOf(mode.get("modeId"))));
            return Reply.ok();
        });
        router.route("GET", "/api/v1/pub/users/{sid}/modes/apps/controls/portal", req -> portal(req, store));

        // the pad: usable period, temporary silence, status, eye care
        router.route("POST", "/api/v1/pub/control/times", req -> controlTimes(req, store));
        router.route("GET", "/api/v1/pub/control/duration/userUsedDetails",
                req -> Reply.ok(deviceInfo(store, Long.parseLong(req.query("userId")))));
        router.route("GET", "/api/v1/pub/control/times/tmp/summery", req -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("max", TMP_CONTROL_MAX);
            answer.put("committed", number(device(store, Long.parseLong(req.query("userId"))).get("tmpCommitted")));
            return Reply.ok(answer);
        });
        router.route("GET", "/api/v1/users/{sid}/device/status", req -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("online", false);
            answer.put("screenOn", false);
            return Reply.ok(answer);
        });
        router.route("GET", "/api/v1/pub/eyeshield/time/{sid}", req -> Reply.ok(eyeshield(store, req.varLong("sid"))));
        router.route("POST", "/api/v1/pub/eyeshield/time/{sid}", req -> {
            Map<String, Object> eyeshield = eyeshield(store, req.varLong("sid"));
            JsonObject body = req.json();
            eyeshield.put("firstNotify", body.get("firstNotify").getAsInt());
            eyeshield.put("secondNotify", body.get("secondNotify").getAsInt());
            eyeshield.put("screenSaver", body.get("screenSaver").getAsInt());
            eyeshield.put("modifyUserId", body.get("operator").getAsLong());
            eyeshield.put("modifyTime", LocalDate.now().toString());
            return Reply.ok();
        });

        // agreements signed with the parent code, and the apps they control
        router.route("POST", "/api/v1/pub/parentChild/contract/sign", req -> sign(req, store));
        router.route("PATCH", "/api/v1/pub/parentChild/contract/sign", req -> sign(req, store));
        router.route("DELETE", "/api/v1/pub/parentChild/contract/sign", req -> {
            long sid = Long.parseLong(req.query("childId"));
            contracts(store, sid).removeIf(contract -> req.query("packageName").equals(contract.get("packageName")));
            store.remove("control.config." + sid + "." + req.query("packageName"));
            return Reply.ok();
        });
        router.route("GET", "/api/v1/pub/parentChild/contract/history", req -> history(req, store));
        router.route("POST", "/api/v1/pub/parentChild/contract/history", req -> history(req, store));
        router.route("GET", "/api/v1/pub/parentChild/contract/code/push", req -> Reply.ok());
        router.route("GET", "/api/v1/pub/apps/parent/control", req -> controlledApps(req, store));
        router.route("GET", "/api/v1/pub/parent/config/detail", req -> {
            Map<String, Object> config = store.get("control.config." + req.query("userId") + "." + req.query("packageName"));
            return Reply.ok(config == null ? new LinkedHashMap<>() : config);
        });
        router.route("PUT", "/api/v1/pub/parent/config/status", req -> {
            Map<String, Object> config = store.get("control.config." + req.query("userId") + "." + req.query("packageName"));
            if (config == null) {
                return Reply.error(404, CODE_NOT_FOUND, "该应用未签署守护协议");
            }
            String disable = req.query("forceDisableDuration");
            config.put("forceDisableLeft", disable == null ? 0L : Long.parseLong(disable));
            return Reply.ok();
        });
        router.route("GET", "/api/v1/pub/apps/useTime/suggest", req -> {
            List<Map<String, Object>> answer = new ArrayList<>();
            for (String packageName : req.query("packageNames").split(",")) {
                Map<String, Object> suggest = new LinkedHashMap<>();
                suggest.put("packageName", packageName);
                suggest.put("suggestDuration", 3600);
                suggest.put("warnDuration", 7200);
                answer.add(suggest);
            }
            return Reply.ok(answer);
        });

        // the old control page: summary, per-app rules, curfew
        router.route("GET", "/api/v1/pub/platform/control/summary", req -> summary(req, store));
        router.route("GET", "/appstore/api/v1/pub/stats/users/{sid}/app/daily/usage", req -> dailyUsage(req, store));
        router.route("GET", "/api/v1/pub/{sid}/forbidden/apps", req -> {
            long sid = req.varLong("sid");
            List<Map<String, Object>> answer = new ArrayList<>();
            for (Map<String, Object> app : apps(store, sid)) {
                if (!rules(store, sid, (String) app.get("packageName")).isEmpty()) {
                    answer.add(app);
                }
            }
            return Reply.ok(answer);
        });
        router.route("GET", "/api/v1/pub/platform/control/apps", req -> appDetail(req, store));
        router.route("PUT", "/api/v1/pri/parent/config/status", req -> {
            store.put("control.rules.status." + req.query("userId") + "." + req.query("packageName"),
                    Integer.parseInt(req.query("status")));
            return Reply.ok();
        });
        router.route("POST", "/api/v1/pri/parent/config/detail", req -> {
            JsonObject body = req.json();
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("configId", String.valueOf(store.nextId()));
            rule.put("days", GSON.fromJson(body.get("days"), List.class));
            rule.put("periods", GSON.fromJson(body.get("periods"), List.class));
            rules(store, body.get("userId").getAsLong(), body.get("packageName").getAsString()).add(rule);
            return Reply.ok();
        });
        router.route("POST", "/api/v1/pri/parent/config/detail/update", req -> {
            JsonObject body = req.json();
            Map<String, Object> rule = findRule(store, body.get("configId").getAsString());
            if (rule == null) {
                return Reply.error(404, CODE_NOT_FOUND, "规则不存在");
            }
            rule.put("days", GSON.fromJson(body.get("days"), List.class));
            rule.put("periods", GSON.fromJson(body.get("periods"), List.class));
            return Reply.ok();
        });
        router.route("DELETE", "/api/v1/pri/parent/config/detail", req -> {
            for (Map.Entry<String, List<Map<String, Object>>> rules : allRules(store)) {
                rules.getValue().removeIf(rule -> rule.get("configId").equals(req.query("configId")));
            }
            return Reply.ok();
        });
        router.route("POST", "/api/v1/pub/curfews/{sid}", req -> {
            Map<String, Object> curfew = curfew(store, req.varLong("sid"));
            JsonObject body = req.json();
            curfew.put("start", body.get("beginTime").getAsInt());
            curfew.put("end", body.get("endTime").getAsInt());
            return Reply.ok();
        });
        router.route("PUT", "/api/v1/pri/parent/curfew/status", req -> {
            curfew(store, Long.parseLong(req.query("userId"))).put("status", Integer.parseInt(req.query("status")));
            return Reply.ok();
        });

        // mobile data
        router.route("GET", "/api/v1/pub/mobile-network-usages/limitations", req -> {
            Map<String, Object> limit = store.get("control.limit." + req.query("studentId"));
            return Reply.ok(limit == null ? new LinkedHashMap<>() : limit);
        });
        router.route("PATCH", "/api/v1/pub/mobile-network-usages/limitations", req -> {
            JsonObject body = req.json();
            Map<String, Object> limit = store.getOrCreate("control.limit." + body.get("studentId").getAsLong(), LinkedHashMap::new);
            limit.put("billPeriodDay", body.get("billPeriodDay").getAsInt());
            limit.put("limit", body.get("limit").getAsFloat());
            limit.putIfAbsent("totalUsage", 0f);
            return Reply.ok();
        });

        // usage
        router.route("GET", "/api/v1/pub/users/{sid}/apps/recent", req -> Reply.ok(recentApps(store, req.varLong("sid"), 0)));
        router.route("GET", "/api/v1/stats/apps/studentId/{sid}/usage", req -> usageHistory(req, store));
        router.route("GET", "/api/v1/pub/stats/users/{sid}/app/daily/usage", req -> {
            List<Map<String, Object>> answer = new ArrayList<>();
            for (Map<String, Object> day : perApp(usage(store, req.varLong("sid")), req.query("startDate"), req.query("endDate"), true)) {
                if (day.get("packageName").equals(req.query("packageName"))) {
                    answer.add(day);
                }
            }
            return Reply.ok(answer);
        });
        router.route("GET", "/api/v1/pub/apps/useTime", req -> {
            String packages = req.query("packageNames");
            List<Map<String, Object>> answer = new ArrayList<>();
            long sid = Long.parseLong(req.query("userIds"));
            for (Map<String, Object> app : perApp(usage(store, sid), req.query("startDate"), req.query("endDate"), false)) {
                if (packages == null || Arrays.asList(packages.split(",")).contains(app.get("packageName"))) {
                    app.put("userId", sid);
                    answer.add(app);
                }
            }
            return Reply.ok(answer);
        });

        // browser guard
        router.route("GET", "/api/v1/response/browser/website/parent/{uid}/count", req -> {
            int count = 0;
            for (Map<String, Object> website : websites(store, req.varLong("uid"))) {
                if (String.valueOf(website.get("status")).equals(req.query("status"))) {
                    count++;
                }
            }
            return browser(count);
        });
        router.route("GET", "/api/v1/response/browser/website/parent/{uid}/stu/{sid}/list", req -> {
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> website : websites(store, req.varLong("uid"))) {
                if (String.valueOf(website.get("status")).equals(req.query("status"))
                        && ("0".equals(req.var("sid")) || req.var("sid").equals(String.valueOf(website.get("applicantId"))))) {
                    page.add(website);
                }
            }
            return browser(pageOf(page));
        });
        router.route("POST", "/api/v1/response/browser/website/parent/{uid}/stu/{sid}/approve", req -> {
            JsonObject body = req.json();
            Map<String, Object> website = find(websites(store, req.varLong("uid")), "id", body.get("id").getAsLong());
            if (website == null) {
                return browserError("网址不存在");
            }
            website.put("status", body.get("status").getAsInt());
            website.put("approverName", parentName(store, req.varLong("uid")));
            return browser(null);
        });
        router.route("POST", "/api/v1/response/browser/website/parent/{uid}/stu/{sid}/delete", req -> {
            List<Long> ids = ids(req.body);
            websites(store, req.varLong("uid")).removeIf(website -> ids.contains(number(website.get("id")).longValue()));
            return browser(null);
        });
        router.route("GET", "/api/v1/response/browser/bookmark/parent/{uid}/stu/{sid}/list", req -> {
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> bookmark : bookmarks(store, req.varLong("uid"))) {
                long applicant = number(bookmark.get("applicantId")).longValue();
                if (applicant == 0 || applicant == req.varLong("sid")) {
                    page.add(bookmark);
                }
            }
            return browser(pageOf(page));
        });
        router.route("POST", "/api/v1/response/browser/bookmark/parent/{uid}/add", req -> {
            JsonObject body = req.json();
            String name = string(body, "bookmarkName");
            String url = string(body, "websiteUrl");
            if (name == null || name.trim().isEmpty() || url == null || url.trim().isEmpty()) {
                return browserError("请填写名称和网址");
            }
            for (JsonElement stuId : body.getAsJsonArray("stuIds")) {
                Map<String, Object> bookmark = new LinkedHashMap<>();
                bookmark.put("id", store.nextId());
                bookmark.put("applicantId", stuId.getAsLong());
                bookmark.put("icon", "");
                bookmark.put("bookmarkName", name);
                bookmark.put("websiteUrl", url);
                bookmark.put("times", 0);
                bookmarks(store, req.varLong("uid")).add(bookmark);
            }
            return browser(null);
        });
        router.route("POST", "/api/v1/response/browser/bookmark/parent/{uid}/stu/{sid}/delete", req -> {
            List<Long> ids = ids(req.body);
            bookmarks(store, req.varLong("uid")).removeIf(bookmark -> ids.contains(number(bookmark.get("id")).longValue()));
            return browser(null);
        });
    }

    /** The apps on a child's pad (Maps {appId, appName, packageName, icon, categoryName}). */
    public static List<Map<String, Object>> apps(Store store, long studentId) {
        return store.list("control.apps." + studentId);
    }

    /** A child's app usage (Maps {date, hour, packageName, appName, icon, categoryName, duration s}). */
    public static List<Map<String, Object>> usage(Store store, long studentId) {
        return store.list("control.usage." + studentId);
    }

    /** A child's scene modes, in ResponsePatternBean's shape. */
    public static List<Map<String, Object>> modes(Store store, long studentId) {
        return store.list("control.modes." + studentId);
    }

    /** Websites a parent's children asked for (status 0 waiting, 1 allowed, 2 banned). */
    public static List<Map<String, Object>> websites(Store store, long parentId) {
        return store.list("control.websites." + parentId);
    }

    /** A parent's children's bookmarks (applicantId 0: every child). */
    public static List<Map<String, Object>> bookmarks(Store store, long parentId) {
        return store.list("control.bookmarks." + parentId);
    }

    private static Reply addMode(Req req, Store store) {
        JsonObject body = req.json();
        JsonObject mode = body.getAsJsonObject("mode");
        String name = mode == null ? null : string(mode, "modeName");
        if (name == null || name.trim().isEmpty()) {
            return Reply.error(400, CODE_BAD_REQUEST, "请输入模式名称");
        }
        long sid = body.get("studentId").getAsLong();
        List<Map<String, Object>> apps = new ArrayList<>();
        for (Map<String, Object> app : apps(store, sid)) {
            Map<String, Object> modeApp = new LinkedHashMap<>();
            modeApp.put("appName", app.get("appName"));
            modeApp.put("packageName", app.get("packageName"));
            modeApp.put("icon", app.get("icon"));
            modeApp.put("enabled", true);
            modeApp.put("editable", true);
            modeApp.put("control", true);
            modeApp.put("added", false);
            apps.add(modeApp);
        }
        Map<String, Object> rule = new LinkedHashMap<>();
        rule.put("ruleType", 0);
        rule.put("locked", false);
        rule.put("lockUntil", 0L);
        Map<String, Object> accesses = new LinkedHashMap<>();
        for (String access : Arrays.asList("modeAppAddable", "modeAppDeletable", "modeAppRuleEditable", "modeAppSwitchable",
                "modeDeletable", "modeNameEditable", "modeRuleEditable", "modeSwitchable")) {
            accesses.put(access, true);
        }
        Map<String, Object> created = new LinkedHashMap<>();
        created.put("userId", sid);
        created.put("modeId", String.valueOf(store.nextId()));
        created.put("modeName", name.trim());
        // A mode starts switched off: it has no app yet.
        created.put("enabled", false);
        // appEnable (whether the mode has an app), as the install dialog reads it
        created.put("appEnable", false);
        created.put("apps", apps);
        created.put("modeType", 4);
        created.put("rule", rule);
        created.put("hidden", false);
        created.put("accesses", accesses);
        created.put("committedDuration", 0);
        modes(store, sid).add(created);
        return Reply.ok(created);
    }

    private static Reply updateModes(Req req, Store store) {
        JsonObject body = req.json();
        long sid = body.get("studentId").getAsLong();
        for (JsonElement element : body.getAsJsonArray("modes")) {
            JsonObject change = element.getAsJsonObject();
            Map<String, Object> mode = mode(store, sid, string(change, "modeId"));
            if (mode == null) {
                return Reply.error(404, CODE_NOT_FOUND, "模式不存在");
            }
            if (change.has("modeName")) {
                String name = string(change, "modeName");
                if (name == null || name.trim().isEmpty()) {
                    return Reply.error(400, CODE_BAD_REQUEST, "请输入模式名称");
                }
                mode.put("modeName", name.trim());
            }
            if (change.has("enabled")) {
                boolean enabled = change.get("enabled").getAsBoolean();
                if (enabled && expired(mode)) {
                    return Reply.error(400, CODE_MODE_EXPIRED, "模式已过期");
                }
                mode.put("enabled", enabled);
            }
            if (change.has("ruleRequest")) {
                JsonElement duration = change.getAsJsonObject("ruleRequest").get("duration");
                rule(mode).put("duration", duration == null || duration.isJsonNull() ? null : duration.getAsInt());
            }
            if (change.has("apps")) {
                for (JsonElement appElement : change.getAsJsonArray("apps")) {
                    JsonObject appChange = appElement.getAsJsonObject();
                    Map<String, Object> app = find(apps(mode), "packageName", string(appChange, "packageName"));
                    if (app == null) {
                        return Reply.error(404, CODE_NOT_FOUND, "应用不存在");
                    }
                    app.put("added", appChange.get("added").getAsBoolean());
                    app.put("enabled", appChange.get("enabled").getAsBoolean());
                    JsonElement duration = appChange.get("duration");
                    app.put("duration", duration == null || duration.isJsonNull() ? null : duration.getAsInt());
                }
                // appEnable: whether the mode has an app
                mode.put("appEnable", apps(mode).stream().anyMatch(app -> Boolean.TRUE.equals(app.get("added"))));
            }
        }
        return Reply.ok();
    }

    private static Reply expiredModes(Req req, Store store) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (String userId : req.query("userIds").split(",")) {
            if (userId.isEmpty()) {
                continue;
            }
            for (Map<String, Object> mode : modes(store, Long.parseLong(userId))) {
                if (!expired(mode)) {
                    continue;
                }
                Map<String, Object> rules = new LinkedHashMap<>();
                rules.put("evaluateUntil", rule(mode).get("evaluateUntil"));
                rules.put("locked", rule(mode).get("locked"));
                rules.put("ruleType", rule(mode).get("ruleType"));
                Map<String, Object> expiredMode = new LinkedHashMap<>();
                expiredMode.put("apps", new ArrayList<>());
                expiredMode.put("committedDuration", 0);
                expiredMode.put("enabled", mode.get("enabled"));
                expiredMode.put("modeId", Long.parseLong(String.valueOf(mode.get("modeId"))));
                expiredMode.put("modeName", mode.get("modeName"));
                expiredMode.put("modeType", mode.get("modeType"));
                expiredMode.put("rule", rules);
                Map<String, Object> expire = new LinkedHashMap<>();
                expire.put("expires", 0);
                expire.put("mode", expiredMode);
                expire.put("userId", Long.parseLong(userId));
                answer.add(expire);
            }
        }
        return Reply.ok(answer);
    }

    private static Reply portal(Req req, Store store) {
        long sid = req.varLong("sid");
        Map<String, Object> answer = new LinkedHashMap<>();
        for (Map<String, Object> mode : modes(store, sid)) {
            if (Boolean.TRUE.equals(mode.get("enabled")) && !expired(mode)) {
                Map<String, Object> current = new LinkedHashMap<>();
                current.put("modeId", mode.get("modeId"));
                current.put("modeName", mode.get("modeName"));
                current.put("modeType", mode.get("modeType"));
                current.put("currentMillis", System.currentTimeMillis());
                current.put("committedDuration", 0);
                current.put("rule", rule(mode));
                List<Map<String, Object>> apps = new ArrayList<>();
                for (Map<String, Object> app : apps(mode)) {
                    if (Boolean.TRUE.equals(app.get("added"))) {
                        Map<String, Object> forbidden = new LinkedHashMap<>();
                        forbidden.put("packageName", app.get("packageName"));
                        forbidden.put("committedDuration", 0);
                        forbidden.put("maxDuration", app.get("duration"));
                        apps.add(forbidden);
                    }
                }
                current.put("apps", apps);
                answer.put("mode", current);
                break;
            }
        }
        String limit = req.query("limit");
        answer.put("recentApps", recentApps(store, sid, limit == null ? 0 : Integer.parseInt(limit)));
        answer.put("roundRobin", 60);
        answer.put("device", deviceInfo(store, sid));
        return Reply.ok(answer);
    }

    private static Reply controlTimes(Req req, Store store) {
        JsonObject body = req.json();
        Map<String, Object> device = device(store, body.get("userId").getAsLong());
        if (body.has("beginTime")) {
            device.put("beginTime", body.get("beginTime").getAsInt());
            device.put("endTime", body.get("endTime").getAsInt());
        } else {
            int seconds = body.has("forceDisableDuration") ? body.get("forceDisableDuration").getAsInt() : 0;
            if (seconds > 0) {
                int committed = number(device.get("tmpCommitted")).intValue();
                if (committed + seconds > TMP_CONTROL_MAX) {
                    return Reply.error(400, CODE_BAD_REQUEST, "今日静默时长已用完");
                }
                device.put("tmpCommitted", committed + seconds);
                device.put("tmpUntil", System.currentTimeMillis() + seconds * 1000L);
            } else {
                device.remove("tmpUntil");
            }
        }
        return Reply.ok();
    }

    private static Map<String, Object> deviceInfo(Store store, long sid) {
        Map<String, Object> device = device(store, sid);
        Map<String, Object> contract = find(contracts(store, sid), "packageName", PAD_DEVICE);
        int duration = 0;
        int beginTime = number(device.get("beginTime")).intValue();
        int endTime = number(device.get("endTime")).intValue();
        if (contract != null) {
            List<?> durations = (List<?>) contract.get("durations");
            if (durations != null && !durations.isEmpty()) {
                duration = number(((Map<?, ?>) durations.get(0)).get("duration")).intValue();
            }
            Map<?, ?> period = (Map<?, ?>) contract.get("period");
            if (period != null) {
                beginTime = number(period.get("beginTime")).intValue();
                endTime = number(period.get("endTime")).intValue();
            }
        }
        long used = 0;
        for (Map<String, Object> record : usage(store, sid)) {
            if (LocalDate.now().toString().equals(record.get("date"))) {
                used += number(record.get("duration")).longValue();
            }
        }
        long tmpUntil = number(device.get("tmpUntil")).longValue();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("duration", duration);
        info.put("remainingTime", Math.max(0, duration - used));
        info.put("beginTime", beginTime);
        info.put("endTime", endTime);
        info.put("forceDisableLeft", Math.max(0, tmpUntil - System.currentTimeMillis()));
        info.put("countDownSeconds", 0);
        info.put("effectDate", contract == null ? null : contract.get("effectDate"));
        info.put("expireDate", contract == null ? null : contract.get("expireDate"));
        info.put("contractSigned", contract == null ? 0 : contract.get("signed"));
        return info;
    }

    private static Reply sign(Req req, Store store) {
        JsonObject body = req.json();
        long sid = body.get("childId").getAsLong();
        String packageName = string(body, "packageName");
        int effectDays = body.get("effectDays").getAsInt();
        if (packageName == null || effectDays <= 0) {
            return Reply.error(400, CODE_BAD_REQUEST, "协议内容不完整");
        }
        Map<String, Object> app = find(apps(store, sid), "packageName", packageName);
        Map<String, Object> contract = new LinkedHashMap<>();
        contract.put("childId", sid);
        contract.put("parentId", body.get("parentId").getAsLong());
        contract.put("parentKey", string(body, "parentKey"));
        contract.put("durations", GSON.fromJson(body.get("durations"), List.class));
        contract.put("period", GSON.fromJson(body.get("period"), Map.class));
        contract.put("effectDate", LocalDate.now().toString());
        contract.put("expireDate", LocalDate.now().plusDays(effectDays).toString());
        contract.put("packageName", packageName);
        contract.put("appName", app == null ? null : app.get("appName"));
        // The child has not confirmed it on the pad yet.
        contract.put("signed", 1);
        contract.put("modifyPermits", 1);
        List<Map<String, Object>> contracts = contracts(store, sid);
        contracts.removeIf(old -> packageName.equals(old.get("packageName")));
        contracts.add(contract);
        if (!PAD_DEVICE.equals(packageName)) {
            List<Map<String, Object>> configs = new ArrayList<>();
            for (JsonElement element : body.getAsJsonArray("durations")) {
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("configId", (int) store.nextId());
                config.put("days", GSON.fromJson(element.getAsJsonObject().get("days"), List.class));
                config.put("duration", element.getAsJsonObject().get("duration").getAsInt());
                configs.add(config);
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("configs", configs);
            config.put("effectDate", contract.get("effectDate"));
            config.put("expireDate", contract.get("expireDate"));
            config.put("contractSigned", 1);
            config.put("isUnderControl", true);
            config.put("status", 0);
            config.put("forceDisableLeft", 0L);
            store.put("control.config." + sid + "." + packageName, config);
        }
        return Reply.ok();
    }

    private static Reply history(Req req, Store store) {
        List<String> packages = Arrays.asList(req.query("packageNames").split(","));
        List<Map<String, Object>> answer = new ArrayList<>();
        for (String childId : req.query("childIds").split(",")) {
            for (Map<String, Object> contract : contracts(store, Long.parseLong(childId))) {
                if (packages.contains(contract.get("packageName"))) {
                    answer.add(contract);
                }
            }
        }
        return Reply.ok(answer);
    }

    private static Reply controlledApps(Req req, Store store) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (String studentId : req.query("studentIds").split(",")) {
            long sid = Long.parseLong(studentId);
            for (Map<String, Object> app : apps(store, sid)) {
                String packageName = (String) app.get("packageName");
                // An app with no agreement yet is listed unset (contractSigned 0), for the parent to set.
                Map<String, Object> contract = find(contracts(store, sid), "packageName", packageName);
                Map<String, Object> config = store.get("control.config." + sid + "." + packageName);
                if (config == null) {
                    config = new LinkedHashMap<>();
                    config.put("configs", new ArrayList<>());
                    config.put("status", 0);
                }
                int max = 0;
                int today = LocalDate.now().getDayOfWeek().getValue();
                for (Object element : (List<?>) config.get("configs")) {
                    Map<?, ?> item = (Map<?, ?>) element;
                    for (Object day : (List<?>) item.get("days")) {
                        if (number(day).intValue() == today) {
                            max = number(item.get("duration")).intValue();
                        }
                    }
                }
                long used = 0;
                for (Map<String, Object> record : usage(store, sid)) {
                    if (packageName.equals(record.get("packageName")) && LocalDate.now().toString().equals(record.get("date"))) {
                        used += number(record.get("duration")).longValue();
                    }
                }
                Map<String, Object> durations = new LinkedHashMap<>();
                durations.put("committed", used);
                durations.put("max", max);
                Map<String, Object> controlled = new LinkedHashMap<>();
                controlled.put("appName", app.get("appName"));
                controlled.put("contractSigned", contract == null ? 0 : contract.get("signed"));
                controlled.put("durations", durations);
                controlled.put("icon", app.get("icon"));
                controlled.put("packageName", packageName);
                controlled.put("status", config.get("status"));
                controlled.put("userId", String.valueOf(sid));
                controlled.put("forceDisabled", number(config.get("forceDisableLeft")).longValue() > 0);
                answer.add(controlled);
            }
        }
        return Reply.ok(answer);
    }

    private static Reply summary(Req req, Store store) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> child : PlatformEndpoints.children(store, Long.parseLong(req.query("userId")))) {
            long sid = number(child.get("id")).longValue();
            List<Map<String, Object>> display = new ArrayList<>();
            for (Map<String, Object> app : apps(store, sid)) {
                Map<String, Object> shown = new LinkedHashMap<>(app);
                display.add(shown);
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("userId", sid);
            summary.put("userName", child.get("name"));
            summary.put("role", "parents");
            summary.put("active", true);
            summary.put("curfew", store.get("control.curfew." + sid));
            summary.put("displayAppDetails", display);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("controlSummary", summary);
            bean.put("guardianDays", 1);
            answer.add(bean);
        }
        return Reply.ok(answer);
    }

    private static Reply dailyUsage(Req req, Store store) {
        long sid = req.varLong("sid");
        Map<String, Map<String, Map<String, Object>>> days = new LinkedHashMap<>();
        for (Map<String, Object> record : usage(store, sid)) {
            String date = (String) record.get("date");
            if (!inRange(date, req.query("startDate"), req.query("endDate"))) {
                continue;
            }
            Map<String, Map<String, Object>> apps = days.computeIfAbsent(date, d -> new LinkedHashMap<>());
            Map<String, Object> app = apps.computeIfAbsent((String) record.get("packageName"), p -> {
                Map<String, Object> item = new LinkedHashMap<>();
                Map<String, Object> known = find(apps(store, sid), "packageName", p);
                item.put("appId", known == null ? p : known.get("appId"));
                item.put("appName", record.get("appName"));
                item.put("icon", record.get("icon"));
                item.put("packageName", record.get("packageName"));
                item.put("useTimeInMin", 0);
                return item;
            });
            app.put("useTimeInMin", number(app.get("useTimeInMin")).intValue() + number(record.get("duration")).intValue() / 60);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Map<String, Object>>> day : days.entrySet()) {
            int minutes = 0;
            for (Map<String, Object> app : day.getValue().values()) {
                minutes += number(app.get("useTimeInMin")).intValue();
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("date", day.getKey());
            item.put("useTimeInMin", minutes);
            item.put("useTimeAppDtoList", new ArrayList<>(day.getValue().values()));
            list.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("userId", sid);
        answer.put("onlineDate", req.query("startDate"));
        answer.put("updateTime", LocalDate.now() + " 00:00:00");
        answer.put("useTimeDtoList", list);
        return Reply.ok(answer);
    }

    private static Reply appDetail(Req req, Store store) {
        long sid = Long.parseLong(req.query("userId"));
        String packageName = req.query("packageName");
        Map<String, Object> app = find(apps(store, sid), "packageName", packageName);
        if (app == null) {
            return Reply.error(404, CODE_NOT_FOUND, "应用不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", app.get("appName"));
        info.put("icon", app.get("icon"));
        info.put("description", "");
        info.put("programType", 0);
        Integer status = store.get("control.rules.status." + sid + "." + packageName);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("underControl", true);
        detail.put("status", status == null ? 1 : status);
        detail.put("configs", rules(store, sid, packageName));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("app", info);
        answer.put("detail", detail);
        return Reply.ok(answer);
    }

    private static Reply usageHistory(Req req, Store store) {
        int type = Integer.parseInt(req.query("dateRangeType"));
        String start = req.query("startDate");
        String end = req.query("endDate");
        Map<String, Map<String, Object>> apps = new LinkedHashMap<>();
        Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
        Map<String, Map<String, Object>> graph = new LinkedHashMap<>();
        long total = 0;
        for (Map<String, Object> record : usage(store, req.varLong("sid"))) {
            String date = (String) record.get("date");
            if (!inRange(date, start, end)) {
                continue;
            }
            long minutes = number(record.get("duration")).longValue() / 60;
            total += minutes;
            String category = String.valueOf(record.get("categoryName"));
            Map<String, Object> app = apps.computeIfAbsent((String) record.get("packageName"), p -> {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("appName", record.get("appName"));
                detail.put("icon", record.get("icon"));
                detail.put("name", record.get("appName"));
                detail.put("categoryName", category);
                detail.put("packageName", record.get("packageName"));
                detail.put("value", 0L);
                detail.put("suggestDuration", 0);
                return detail;
            });
            app.put("value", number(app.get("value")).longValue() + minutes);
            Map<String, Object> grouped = categories.computeIfAbsent(category, c -> {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("name", category);
                detail.put("categoryName", category);
                detail.put("value", 0L);
                return detail;
            });
            grouped.put("value", number(grouped.get("value")).longValue() + minutes);
            String dateTime = type == 1 ? String.valueOf(number(record.get("hour")).intValue()) : date;
            Map<String, Object> point = graph.computeIfAbsent(category + "@" + dateTime, k -> {
                Map<String, Object> usage = new LinkedHashMap<>();
                usage.put("categoryId", category);
                usage.put("categoryName", category);
                usage.put("dateTime", dateTime);
                usage.put("value", 0L);
                return usage;
            });
            point.put("value", number(point.get("value")).longValue() + minutes);
        }
        long days = LocalDate.parse(end).toEpochDay() - LocalDate.parse(start).toEpochDay() + 1;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("appData", new ArrayList<>(apps.values()));
        answer.put("graphData", new ArrayList<>(graph.values()));
        answer.put("groupedData", new ArrayList<>(categories.values()));
        answer.put("summaryUsage", type == 1 ? total : total / days);
        return Reply.ok(answer);
    }

    /** Usage per app over [start, end]: per day (perDay) or summed, as {packageName, appName, icon, duration, durations}. */
    private static List<Map<String, Object>> perApp(List<Map<String, Object>> records, String start, String end, boolean perDay) {
        Map<String, Map<String, Object>> answer = new LinkedHashMap<>();
        for (Map<String, Object> record : records) {
            String date = (String) record.get("date");
            if (!inRange(date, start, end)) {
                continue;
            }
            String key = record.get("packageName") + (perDay ? "@" + date : "");
            Map<String, Object> app = answer.computeIfAbsent(key, k -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("packageName", record.get("packageName"));
                item.put("appName", record.get("appName"));
                item.put("icon", record.get("icon"));
                Map<String, Object> duration = new LinkedHashMap<>();
                duration.put("date", date);
                duration.put("duration", 0);
                item.put("duration", duration);
                item.put("durations", new ArrayList<Map<String, Object>>());
                return item;
            });
            int seconds = number(record.get("duration")).intValue();
            @SuppressWarnings("unchecked")
            Map<String, Object> duration = (Map<String, Object>) app.get("duration");
            duration.put("duration", number(duration.get("duration")).intValue() + seconds);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> durations = (List<Map<String, Object>>) app.get("durations");
            Map<String, Object> day = find(durations, "date", date);
            if (day == null) {
                day = new LinkedHashMap<>();
                day.put("date", date);
                day.put("duration", 0);
                durations.add(day);
            }
            day.put("duration", number(day.get("duration")).intValue() + seconds);
        }
        return new ArrayList<>(answer.values());
    }

    private static List<Map<String, Object>> recentApps(Store store, long sid, int limit) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> app : perApp(usage(store, sid), LocalDate.now().toString(), LocalDate.now().toString(), false)) {
            if (limit > 0 && answer.size() == limit) {
                break;
            }
            Map<String, Object> recent = new LinkedHashMap<>();
            recent.put("appName", app.get("appName"));
            recent.put("packageName", app.get("packageName"));
            recent.put("icon", app.get("icon"));
            recent.put("userType", 0);
            answer.add(recent);
        }
        return answer;
    }

    private static Map<String, Object> mode(Store store, long sid, String modeId) {
        return find(modes(store, sid), "modeId", modeId);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> apps(Map<String, Object> mode) {
        return (List<Map<String, Object>>) mode.computeIfAbsent("apps", k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> rule(Map<String, Object> mode) {
        return (Map<String, Object>) mode.computeIfAbsent("rule", k -> new LinkedHashMap<>());
    }

    /** A trial mode whose evaluateUntil has come. */
    private static boolean expired(Map<String, Object> mode) {
        Object until = rule(mode).get("evaluateUntil");
        return until != null && number(until).longValue() <= System.currentTimeMillis();
    }

    private static List<Map<String, Object>> contracts(Store store, long sid) {
        return store.list("control.contracts." + sid);
    }

    private static Map<String, Object> device(Store store, long sid) {
        return store.getOrCreate("control.device." + sid, LinkedHashMap::new);
    }

    private static Map<String, Object> curfew(Store store, long sid) {
        return store.getOrCreate("control.curfew." + sid, () -> {
            Map<String, Object> curfew = new LinkedHashMap<>();
            curfew.put("start", 0);
            curfew.put("end", 0);
            curfew.put("status", 1);
            return curfew;
        });
    }

    private static Map<String, Object> eyeshield(Store store, long sid) {
        return store.getOrCreate("control.eyeshield." + sid, () -> {
            Map<String, Object> eyeshield = new LinkedHashMap<>();
            eyeshield.put("firstNotify", 40);
            eyeshield.put("secondNotify", 40);
            eyeshield.put("screenSaver", 5);
            eyeshield.put("modifyTime", "");
            eyeshield.put("modifyUserId", 0);
            return eyeshield;
        });
    }

    private static List<Map<String, Object>> rules(Store store, long sid, String packageName) {
        String key = "control.rules." + sid + "." + packageName;
        List<String> keys = store.list("control.rules.keys");
        synchronized (keys) {
            if (!keys.contains(key)) {
                keys.add(key);
            }
        }
        return store.list(key);
    }

    private static List<Map.Entry<String, List<Map<String, Object>>>> allRules(Store store) {
        List<Map.Entry<String, List<Map<String, Object>>>> answer = new ArrayList<>();
        List<String> keys = store.list("control.rules.keys");
        synchronized (keys) {
            for (String key : keys) {
                answer.add(Map.entry(key, store.list(key)));
            }
        }
        return answer;
    }

    private static Map<String, Object> findRule(Store store, String configId) {
        for (Map.Entry<String, List<Map<String, Object>>> rules : allRules(store)) {
            Map<String, Object> rule = find(rules.getValue(), "configId", configId);
            if (rule != null) {
                return rule;
            }
        }
        return null;
    }

    private static String parentName(Store store, long parentId) {
        Map<String, Map<String, Object>> users = store.get("platform.users");
        if (users != null) {
            for (Map<String, Object> user : users.values()) {
                if (number(user.get("userId")).longValue() == parentId) {
                    return String.valueOf(user.get("userName"));
                }
            }
        }
        return "家长";
    }

    private static Map<String, Object> pageOf(List<Map<String, Object>> page) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", page);
        return data;
    }

    private static Reply browser(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("msg", "");
        answer.put("data", data);
        answer.put("desc", "");
        return Reply.text(GSON.toJson(answer));
    }

    private static Reply browserError(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 400);
        answer.put("msg", msg);
        return Reply.text(GSON.toJson(answer));
    }

    private static List<Long> ids(String body) {
        List<Long> ids = new ArrayList<>();
        JsonArray array = JsonParser.parseString(body).getAsJsonArray();
        for (JsonElement id : array) {
            ids.add(id.getAsLong());
        }
        return ids;
    }

    private static boolean inRange(String date, String start, String end) {
        return date != null && date.compareTo(start) >= 0 && date.compareTo(end) <= 0;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String field, Object value) {
        if (value == null) {
            return null;
        }
        synchronized (list) {
            for (Map<String, Object> item : list) {
                Object own = item.get(field);
                if (own != null && (own.equals(value) || String.valueOf(own).equals(String.valueOf(value))
                        || (own instanceof Number && value instanceof Number
                        && ((Number) own).longValue() == ((Number) value).longValue()))) {
                    return item;
                }
            }
        }
        return null;
    }

    private static Number number(Object value) {
        return value instanceof Number ? (Number) value : 0;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
