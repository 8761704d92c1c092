// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * App service, study services and good habits: the app store (catalogue, install and uninstall on
 * a child's device, the child's install requests and their approval, search), the activation of a
 * child's product version, the study plans, the learning service's resources and lessons, and the
 * habits, focus records and parent comments of a child.
 *
 * The stand-in also plays the child's device: an install or uninstall sent for a child completes
 * at once (installationStatus 2 installed, 4 uninstalled; 0 never installed), so a cancel only
 * succeeds on a record still marked installing (1). An app the child asked for and has not got
 * shows as 5 while the request waits.
 *
 * Store keys: "services.apps" package -> app (a Map in DistributeApp's shape; a few apps unless a
 * test puts others), "services.categories" and "services.subjects" the store's tabs;
 * "services.installs.<sid>" package -> the child's record (installationStatus, createdDate,
 * modifiedDate, modeControlConfigRequest); "services.requests" the children's install requests
 * (Maps in PadInstallRequestBean's shape, status 1 waiting, 2 agreed, 3 refused); "services.plans"
 * the study plans (one Map per plan, in the shape of StudyPlanBean and the reading and course
 * beans; planType 1 course, 2 reading) and "services.plans.joined.<sid>" the plan ids a child
 * joined; "services.banners.<type>"; "services.products" the learning resources (ResourceRow's
 * shape plus a "stage"), "services.keys.<parentId>" the parent's activation keys (KeyInfoBean),
 * "services.lessons.<sid>" the child's lessons (LessonRow's shape); "services.habits.<sid>" the
 * child's habits, tasks (Maps in ClockInVo's shape, type 1 habit, 2 task; a habit keeps
 * "clockedDays", the start-of-day millis it was clocked in on, from which its status on a day
 * follows) and "services.focus.<sid>" the focus records (AbsorbedDetailBean's shape, with their
 * parentCommentList, which takes one comment).
 */
public final class ServicesEndpoints implements Endpoints {

    public static final long CODE_NOT_FOUND = 400021001;
    public static final long CODE_BAD_REQUEST = 400021002;
    public static final long CODE_FORBIDDEN = 400021003;
    /** The request was already agreed / refused: the app shows the message and treats it as done. */
    public static final long CODE_ALREADY_AGREED = 101;
    public static final long CODE_ALREADY_REFUSED = 102;

    private static final String STORE = "/api/v1/pub/appStore";
    private static final String PLAN = "/study-plan/api/v1";
    private static final String LEARNING = "/learning/api/v1";
    private static final String HABIT = "/api/v1/pub/user/{uid}";
    private static final long DAY = 24L * 3600 * 1000;
    private static final List<String> VERSIONS = Arrays.asList("primary_version", "middle_version");

    @Override
    public void register(Router router, Store store) {
        router.route("GET", STORE + "/categories", req -> Reply.ok(categories(store)));
        router.route("GET", STORE + "/subjects", req -> Reply.ok(subjects(store)));
        router.route("GET", STORE + "/apps/recommended", req -> Reply.ok(recommended(req, store)));
        router.route("GET", STORE + "/apps", req -> detail(req, store));
        router.route("PATCH", STORE + "/apps/install", req -> setStatus(req, store, null, 2));
        router.route("PATCH", STORE + "/apps/uninstall", req -> setStatus(req, store, null, 4));
        router.route("PATCH", STORE + "/apps/install/cancel", req -> setStatus(req, store, 1, 0));
        router.route("PATCH", STORE + "/apps/uninstall/cancel", req -> setStatus(req, store, 3, 2));
        router.route("GET", STORE + "/apps/purchased", req -> Reply.ok(purchased(store, longQuery(req, "userId"), null)));
        router.route("GET", STORE + "/apps/purchased/count",
                req -> Reply.ok(purchased(store, longQuery(req, "userId"), statuses(req.query("installationStatuses"))).size()));
        router.route("GET", STORE + "/installation/audits", req -> Reply.ok(requestsOf(store, longQuery(req, "parentId"))));
        router.route("POST", STORE + "/installation/audit", req -> audit(req, store));
        router.route("GET", STORE + "/installation/audit/count", req -> Reply.ok(
                requestsOf(store, longQuery(req, "parentId")).stream().filter(r -> intOf(r.get("status")) == 1).count()));
        router.route("GET", STORE + "/apps/search/typeahead", req -> Reply.ok(typeahead(req, store)));
        router.route("GET", STORE + "/apps/search", req -> Reply.ok(search(req, store)));

        router.route("POST", "/api/v1/pub/users/{uid}/product/versions/activate", req -> activate(req, store));

        router.route("GET", PLAN + "/common/selectors/plan", req -> Reply.ok(planSelectors()));
        router.route("GET", PLAN + "/plans/brief", req -> Reply.ok(plans(req, store)));
        router.route("GET", PLAN + "/plans/brief/join", req -> Reply.ok(joinedPlans(store, longQuery(req, "studentId"))));
        router.route("GET", PLAN + "/plans/banner/{type}/list",
                req -> Reply.ok(Collections.singletonMap("bannerList", store.list("services.banners." + req.var("type")))));
        router.route("GET", PLAN + "/configs/h5", req -> Reply.ok(h5Urls(req)));
        router.route("GET", LEARNING + "/product/category", req -> Reply.ok(productCategory()));
        router.route("GET", LEARNING + "/product/list", req -> Reply.ok(products(req, store)));
        router.route("GET", LEARNING + "/currency/info", req -> Reply.ok(keys(store, longQuery(req, "parentId"))));
        router.route("GET", LEARNING + "/lesson/list", req -> Reply.ok(lessons(req, store)));

        router.route("GET", HABIT + "/student/{sid}/recent", req -> recent(store, req.varLong("sid")));
        router.route("GET", HABIT + "/student/{sid}/week", req -> Reply.ok(week(req, store)));
        router.route("GET", HABIT + "/student/{sid}/clock/info",
                req -> Reply.ok(clockInfo(store, req.varLong("sid"), startOfDay(longQuery(req, "dateTime")))));
        router.route("GET", HABIT + "/habit/{hid}/info", req -> habitDetail(req, store));
        router.route("GET", HABIT + "/focus/{fid}/info", req -> focusDetail(req, store));
        router.route("GET", HABIT + "/task/{tid}/info", req -> taskInfo(req, store));
        router.route("POST", "/api/v1/pub/focus/parent/comment", req -> comment(req, store));
    }

    // ---- app store ----

    /** The app catalogue, package name -> app. */
    public static Map<String, Map<String, Object>> apps(Store store) {
        return store.getOrCreate("services.apps", () -> {
            Map<String, Map<String, Object>> apps = Collections.synchronizedMap(new LinkedHashMap<>());
            putApp(apps, "10001", "口算练习", "com.example.kousuan", 1, "c1", 1, Arrays.asList(1, 2), "每天十分钟口算");
            putApp(apps, "10002", "英语绘本", "com.example.huiben", 1, "c2", 2, Arrays.asList(1, 2), "分级阅读绘本");
            putApp(apps, "10003", "古诗朗读", "com.example.gushi", 1, "c3", 3, Arrays.asList(2, 3), "跟读古诗");
            putApp(apps, "10004", "计算器", "com.example.calculator", 0, "c1", 1, Arrays.asList(0), "平板计算器");
            return apps;
        });
    }

    /** The record of [packageName] on the child's device (created not installed). */
    public static Map<String, Object> install(Store store, long studentId, String packageName) {
        Map<String, Map<String, Object>> installs = store.getOrCreate("services.installs." + studentId,
                () -> Collections.synchronizedMap(new LinkedHashMap<>()));
        return installs.computeIfAbsent(packageName, p -> {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("installationStatus", 0);
            record.put("createdDate", 0L);
            record.put("modifiedDate", 0L);
            return record;
        });
    }

    /** A child asks to install [packageName] (what the child's device sends); returns the request id. */
    public static String addInstallRequest(Store store, long studentId, String packageName) {
        Map<String, Object> app = apps(store).get(packageName);
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("id", Long.toString(store.nextId()));
        request.put("studentId", studentId);
        request.put("packageName", packageName);
        request.put("appName", app == null ? packageName : app.get("appName"));
        request.put("icon", app == null ? "" : app.get("icon"));
        request.put("status", 1);
        request.put("createdDate", System.currentTimeMillis());
        store.list("services.requests").add(request);
        return (String) request.get("id");
    }

    private static void putApp(Map<String, Map<String, Object>> apps, String id, String name, String packageName,
                               int programType, String categoryId, long subjectId, List<Integer> stages, String recommend) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("id", id);
        app.put("appName", name);
        app.put("packageName", packageName);
        app.put("icon", "");
        app.put("recommend", recommend);
        app.put("description", recommend);
        app.put("guidelines", "家长可在模式中设置使用时长");
        app.put("images", new ArrayList<>());
        app.put("packageSize", 5767168L);
        app.put("programType", programType);
        app.put("applicableStages", new ArrayList<>(stages));
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("id", categoryId);
        category.put("name", categoryName(categoryId));
        app.put("categories", new ArrayList<>(Collections.singletonList(category)));
        app.put("subjectId", subjectId);
        app.put("subjectName", categoryName(categoryId));
        app.put("suggestDuration", 3600);
        app.put("versionCode", 1);
        app.put("versionName", "1.0.0");
        app.put("createdDate", 1700000000000L);
        app.put("modifiedDate", 1700000000000L);
        apps.put(packageName, app);
    }

    private static String categoryName(String id) {
        switch (id) {
            case "c1":
                return "数学";
            case "c2":
                return "英语";
            default:
                return "语文";
        }
    }

    private static List<Map<String, Object>> categories(Store store) {
        return store.getOrCreate("services.categories", () -> {
            List<Map<String, Object>> list = Collections.synchronizedList(new ArrayList<>());
            for (String id : Arrays.asList("c1", "c2", "c3")) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("id", id);
                tag.put("name", categoryName(id));
                list.add(tag);
            }
            return list;
        });
    }

    private static List<Map<String, Object>> subjects(Store store) {
        return store.getOrCreate("services.subjects", () -> {
            List<Map<String, Object>> list = Collections.synchronizedList(new ArrayList<>());
            String[] ids = {"c1", "c2", "c3"};
            for (int i = 0; i < ids.length; i++) {
                Map<String, Object> subject = new LinkedHashMap<>();
                subject.put("subjectId", i + 1);
                subject.put("name", categoryName(ids[i]));
                list.add(subject);
            }
            return list;
        });
    }

    /** The app as the child's device has it: the catalogue entry with the child's record. */
    private static Map<String, Object> appFor(Store store, Map<String, Object> app, long studentId) {
        Map<String, Object> view = new LinkedHashMap<>(app);
        Map<String, Object> record = install(store, studentId, (String) app.get("packageName"));
        synchronized (record) {
            view.put("installationStatus", record.get("installationStatus"));
            if (longOf(record.get("modifiedDate")) > 0) {
                view.put("createdDate", record.get("createdDate"));
                view.put("modifiedDate", record.get("modifiedDate"));
            }
            view.put("modeControlConfigRequest", record.get("modeControlConfigRequest"));
        }
        int status = intOf(view.get("installationStatus"));
        if ((status == 0 || status == 4) && pendingRequest(store, studentId, (String) app.get("packageName")) != null) {
            view.put("installationStatus", 5);
        }
        view.put("appModesResponses", new ArrayList<>());
        return view;
    }

    /** The child's waiting request to install [packageName], or null. */
    private static Map<String, Object> pendingRequest(Store store, long studentId, String packageName) {
        for (Map<String, Object> request : snapshot(store.<Map<String, Object>>list("services.requests"))) {
            if (longOf(request.get("studentId")) == studentId && packageName.equals(request.get("packageName"))
                    && intOf(request.get("status")) == 1) {
                return request;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> recommended(Req req, Store store) {
        long studentId = longQuery(req, "userId");
        Set<String> categoryIds = split(req.query("categoryIds"));
        Set<String> subjectIds = split(req.query("subjectIds"));
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> app : snapshot(apps(store))) {
            boolean inCategory = categoryIds.isEmpty();
            for (Object category : (List<?>) app.get("categories")) {
                inCategory |= categoryIds.contains(String.valueOf(((Map<?, ?>) category).get("id")));
            }
            if (inCategory && (subjectIds.isEmpty() || subjectIds.contains(String.valueOf(app.get("subjectId"))))) {
                answer.add(appFor(store, app, studentId));
            }
        }
        return answer;
    }

    private static Reply detail(Req req, Store store) {
        Map<String, Object> app = apps(store).get(req.query("packageName"));
        if (app == null) {
            return Reply.error(404, CODE_NOT_FOUND, "应用不存在");
        }
        long studentId = longQuery(req, "userId");
        Map<String, Object> answer = appFor(store, app, studentId);
        Map<String, Object> request = pendingRequest(store, studentId, (String) app.get("packageName"));
        if ("true".equals(req.query("checkApply")) && request != null) {
            answer.put("appInstallationApplyId", request.get("id"));
        }
        return Reply.ok(answer);
    }

    /** Moves the child's record of the body's packageName to [to]; with [from] set, only from that status. */
    private static Reply setStatus(Req req, Store store, Integer from, int to) {
        JsonObject body = req.json();
        String packageName = string(body, "packageName");
        if (packageName == null || !apps(store).containsKey(packageName)) {
            return Reply.error(404, CODE_NOT_FOUND, "应用不存在");
        }
        Map<String, Object> record = install(store, longOf(body, "userId"), packageName);
        synchronized (record) {
            if (from != null && intOf(record.get("installationStatus")) != from) {
                return Reply.error(400, CODE_BAD_REQUEST, from == 1 ? "应用已安装，无法取消" : "应用已卸载，无法取消");
            }
            setRecord(record, to, body.get("modeControlConfigRequest"));
        }
        return Reply.text("");
    }

    private static void setRecord(Map<String, Object> record, int status, JsonElement config) {
        long now = System.currentTimeMillis();
        record.put("installationStatus", status);
        if (longOf(record.get("createdDate")) == 0) {
            record.put("createdDate", now);
        }
        record.put("modifiedDate", now);
        if (config != null && config.isJsonObject()) {
            record.put("modeControlConfigRequest", config);
        }
    }

    /** The child's apps ever installed (any status but 0), or those in [statuses], newest change first. */
    private static List<Map<String, Object>> purchased(Store store, long studentId, Set<String> statuses) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> app : snapshot(apps(store))) {
            Map<String, Object> view = appFor(store, app, studentId);
            int status = intOf(view.get("installationStatus"));
            if (status != 0 && (statuses == null || statuses.contains(Integer.toString(status)))) {
                answer.add(view);
            }
        }
        answer.sort((a, b) -> Long.compare(longOf(b.get("modifiedDate")), longOf(a.get("modifiedDate"))));
        return answer;
    }

    private static Set<String> statuses(String query) {
        Set<String> set = split(query);
        return set.isEmpty() ? null : set;
    }

    /** The install requests of the parent's children, newest first. */
    private static List<Map<String, Object>> requestsOf(Store store, long parentId) {
        Set<Long> children = new HashSet<>();
        for (Map<String, Object> child : snapshot(PlatformEndpoints.children(store, parentId))) {
            children.add(longOf(child.get("id")));
        }
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> request : snapshot(store.<Map<String, Object>>list("services.requests"))) {
            if (children.contains(longOf(request.get("studentId")))) {
                answer.add(new LinkedHashMap<>(request));
            }
        }
        Collections.reverse(answer);
        return answer;
    }

    private static Reply audit(Req req, Store store) {
        JsonObject body = req.json();
        String applyId = string(body, "applyId");
        Map<String, Object> request = null;
        for (Map<String, Object> item : snapshot(store.<Map<String, Object>>list("services.requests"))) {
            if (item.get("id").equals(applyId)) {
                request = item;
            }
        }
        if (request == null) {
            return Reply.error(404, CODE_NOT_FOUND, "申请不存在");
        }
        long studentId = longOf(request.get("studentId"));
        boolean own = false;
        for (Map<String, Object> child : snapshot(PlatformEndpoints.children(store, longQuery(req, "userId")))) {
            own |= longOf(child.get("id")) == studentId;
        }
        if (!own) {
            return Reply.error(403, CODE_FORBIDDEN, "无权处理该申请");
        }
        synchronized (request) {
            int status = intOf(request.get("status"));
            if (status == 2) {
                return Reply.error(400, CODE_ALREADY_AGREED, "该申请已同意");
            }
            if (status != 1) {
                return Reply.error(400, CODE_ALREADY_REFUSED, "该申请已处理");
            }
            boolean agree = "true".equals(string(body, "agree"));
            request.put("status", agree ? 2 : 3);
            if (agree) {
                Map<String, Object> record = install(store, studentId, (String) request.get("packageName"));
                synchronized (record) {
                    setRecord(record, 2, body.get("modeControlConfigRequest"));
                }
            }
        }
        return Reply.ok();
    }

    private static List<Map<String, Object>> typeahead(Req req, Store store) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> app : matching(req, store)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("appName", app.get("appName"));
            item.put("icon", app.get("icon"));
            item.put("packageName", app.get("packageName"));
            answer.add(item);
        }
        return answer;
    }

    private static List<Map<String, Object>> search(Req req, Store store) {
        long studentId = longQuery(req, "userId");
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> app : matching(req, store)) {
            answer.add(appFor(store, app, studentId));
        }
        return answer;
    }

    /** Apps whose name holds the keywords, in the stages asked for (0 = for every stage). */
    private static List<Map<String, Object>> matching(Req req, Store store) {
        String keywords = req.query("keywords");
        Set<String> stages = split(req.query("stages"));
        List<Map<String, Object>> answer = new ArrayList<>();
        if (keywords == null || keywords.trim().isEmpty()) {
            return answer;
        }
        for (Map<String, Object> app : snapshot(apps(store))) {
            boolean inStage = stages.isEmpty();
            for (Object stage : (List<?>) app.get("applicableStages")) {
                inStage |= stages.contains(Integer.toString(intOf(stage))) || intOf(stage) == 0;
            }
            if (inStage && String.valueOf(app.get("appName")).contains(keywords.trim())) {
                answer.add(app);
            }
        }
        return answer;
    }

    // ---- product version ----

    /** Activates a version for a child of the caller that has none yet. */
    private static Reply activate(Req req, Store store) {
        JsonObject body = req.json();
        long parentId = req.varLong("uid");
        long studentId = longOf(body, "studentId");
        String versionCode = string(body, "versionCode");
        if (versionCode == null || !VERSIONS.contains(versionCode)) {
            return Reply.error(400, CODE_BAD_REQUEST, "请选择一个学段后进行激活");
        }
        Map<String, Object> mine = null;
        for (Map<String, Object> child : snapshot(PlatformEndpoints.children(store, parentId))) {
            if (longOf(child.get("id")) == studentId) {
                mine = child;
            }
        }
        if (mine == null) {
            return Reply.error(403, CODE_FORBIDDEN, "无权激活该学生");
        }
        Object current = mine.get("serviceVersionCode");
        if (current != null && !current.toString().isEmpty()) {
            return Reply.error(400, CODE_BAD_REQUEST, "该学生已激活");
        }
        Map<Long, Map<String, Object>> students = store.get("home.students");
        if (students != null && students.get(studentId) != null) {
            setVersion(students.get(studentId), versionCode);
        }
        for (Map<String, Object> member : snapshot(HomeEndpoints.members(store, studentId))) {
            for (Map<String, Object> child : snapshot(PlatformEndpoints.children(store, longOf(member.get("id"))))) {
                if (longOf(child.get("id")) == studentId) {
                    setVersion(child, versionCode);
                }
            }
        }
        setVersion(mine, versionCode);
        return Reply.ok();
    }

    private static void setVersion(Map<String, Object> child, String versionCode) {
        child.put("productVersion", versionCode);
        child.put("serviceVersionCode", versionCode);
    }

    // ---- study plans and learning service ----

    /** The study plans (created with two reading plans and a course plan). */
    public static List<Map<String, Object>> plans(Store store) {
        return store.getOrCreate("services.plans", () -> {
            List<Map<String, Object>> plans = Collections.synchronizedList(new ArrayList<>());
            plans.add(plan("p1", 2, "共读《小王子》", "名著阅读", "圣埃克苏佩里", 30));
            plans.add(plan("p2", 2, "共读《西游记》", "名著阅读", "吴承恩", 60));
            plans.add(plan("p3", 1, "口算21天", "每天一练", "", 21));
            return plans;
        });
    }

    /** The child joins plan [planId] (what the plan page does). */
    public static void joinPlan(Store store, long studentId, String planId) {
        store.<String>list("services.plans.joined." + studentId).add(planId);
    }

    private static Map<String, Object> plan(String id, int planType, String title, String tag, String author, int days) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("planId", id);
        plan.put("subPlanId", id + "-1");
        plan.put("planType", planType);
        plan.put("planTitle", title);
        plan.put("planSubTitle", tag);
        plan.put("planTag", tag);
        plan.put("bookAuthor", author);
        plan.put("author", author);
        plan.put("description", title);
        plan.put("img", "");
        plan.put("planedDays", days);
        plan.put("time", days + "天");
        plan.put("joinedNum", 0);
        plan.put("learnProgressRate", 0.0);
        plan.put("payment", "free");
        plan.put("selfJoined", false);
        plan.put("startDate", "");
        plan.put("status", 1);
        plan.put("studentPlanState", 0);
        plan.put("quitPlanStatus", 0);
        plan.put("metConditionCount", 0);
        plan.put("planGoals", new ArrayList<>());
        return plan;
    }

    private static List<Map<String, Object>> plans(Req req, Store store) {
        List<String> joined = store.list("services.plans.joined." + longQuery(req, "studentId"));
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> plan : snapshot(plans(store))) {
            if (String.valueOf(plan.get("planType")).equals(req.query("planType"))) {
                Map<String, Object> view = new LinkedHashMap<>(plan);
                view.put("studentPlanState", joined.contains(plan.get("planId")) ? 1 : 0);
                answer.add(view);
            }
        }
        return answer;
    }

    private static List<Map<String, Object>> joinedPlans(Store store, long studentId) {
        List<String> joined = store.list("services.plans.joined." + studentId);
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> plan : snapshot(plans(store))) {
            if (joined.contains(plan.get("planId"))) {
                Map<String, Object> view = new LinkedHashMap<>(plan);
                view.put("selfJoined", true);
                view.put("studentPlanState", 1);
                answer.add(view);
            }
        }
        return answer;
    }

    private static Map<String, Object> planSelectors() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("stages", Arrays.asList(planEnum(1, 1, "小学"), planEnum(2, 2, "初中")));
        answer.put("grades", Arrays.asList(planEnum(11, 11, "一年级"), planEnum(12, 12, "二年级"), planEnum(21, 21, "七年级")));
        answer.put("subjects", Arrays.asList(planEnum(1, 1, "语文"), planEnum(2, 2, "数学")));
        return answer;
    }

    private static Map<String, Object> planEnum(long id, int code, String name) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("code", code);
        item.put("name", name);
        return item;
    }

    private static Map<String, Object> h5Urls(Req req) {
        String base = "http://" + req.header("Host") + "/h5/plan/";
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("h5UrlList", Arrays.asList(h5Url("Read_Plan_Intro", base + "read"), h5Url("Plan_Intro", base + "course")));
        answer.put("shareToken", "stand-in");
        return answer;
    }

    private static Map<String, Object> h5Url(String type, String url) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("identity", 1);
        item.put("type", type);
        item.put("url", url);
        return item;
    }

    private static Map<String, Object> productCategory() {
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Map<String, Object>> grades = new ArrayList<>();
        String[] gradeNames = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
        for (int i = 0; i < gradeNames.length; i++) {
            Map<String, Object> grade = enumItem(11 + i, gradeNames[i]);
            grade.put("stage", 1);
            grades.add(grade);
        }
        answer.put("gradeEnum", grades);
        answer.put("moldEnum", Arrays.asList(enumItem(1, "同步课"), enumItem(2, "专题课")));
        answer.put("stageEnum", Arrays.asList(enumItem(1, "小学"), enumItem(2, "初中"), enumItem(3, "高中")));
        answer.put("subjectEnum", Arrays.asList(enumItem(1, "语文"), enumItem(2, "数学"), enumItem(3, "英语")));
        answer.put("termEnum", Arrays.asList(enumItem(1, "上学期"), enumItem(2, "下学期")));
        return answer;
    }

    private static Map<String, Object> enumItem(int key, String value) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("key", key);
        item.put("value", value);
        return item;
    }

    /** The learning resources (two primary-school products unless a test puts others). */
    public static List<Map<String, Object>> products(Store store) {
        return store.getOrCreate("services.products", () -> {
            List<Map<String, Object>> products = Collections.synchronizedList(new ArrayList<>());
            products.add(product(1, "一年级语文同步课", "语文", "一年级"));
            products.add(product(2, "一年级数学同步课", "数学", "一年级"));
            return products;
        });
    }

    private static Map<String, Object> product(int id, String title, String subject, String grade) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("productId", id);
        row.put("skuId", id);
        row.put("title", title);
        row.put("subject", subject);
        row.put("grade", grade);
        row.put("term", "上学期");
        row.put("classMold", "同步课");
        row.put("author", "");
        row.put("img", "");
        row.put("remark", "");
        row.put("expireDay", 365);
        row.put("stage", 1);
        return row;
    }

    private static Map<String, Object> products(Req req, Store store) {
        int page = Math.max(1, (int) longQuery(req, "page"));
        int size = req.query("size") == null ? 20 : (int) longQuery(req, "size");
        String stage = req.query("stage");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> product : snapshot(products(store))) {
            if (stage == null || stage.equals(String.valueOf(product.get("stage")))) {
                matching.add(product);
            }
        }
        int from = Math.min(matching.size(), (page - 1) * size);
        int to = Math.min(matching.size(), from + size);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("rows", new ArrayList<>(matching.subList(from, to)));
        answer.put("hasNext", to < matching.size());
        return answer;
    }

    private static Map<String, Object> keys(Store store, long parentId) {
        return store.getOrCreate("services.keys." + parentId, () -> {
            Map<String, Object> keys = new LinkedHashMap<>();
            keys.put("all", 0);
            keys.put("unused", 0);
            keys.put("used", 0);
            return keys;
        });
    }

    /** The child's lessons (one unless a test puts others). */
    public static List<Map<String, Object>> lessons(Store store, long studentId) {
        return store.getOrCreate("services.lessons." + studentId, () -> {
            List<Map<String, Object>> lessons = Collections.synchronizedList(new ArrayList<>());
            Map<String, Object> lesson = new LinkedHashMap<>();
            lesson.put("productId", 1);
            lesson.put("skuId", 1);
            lesson.put("name", "一年级语文同步课");
            lesson.put("author", "");
            lesson.put("remark", "");
            lesson.put("listImageUrl", "");
            lesson.put("classroomCount", 20);
            lesson.put("classroomDoneCount", 3);
            lesson.put("classroomIds", new ArrayList<>());
            // bought 65 days ago for a year; the dates in seconds
            long today = startOfDay(System.currentTimeMillis());
            long start = today - 65 * DAY;
            long end = start + 365 * DAY;
            java.text.SimpleDateFormat show = new java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.CHINA);
            lesson.put("startDate", start / 1000);
            lesson.put("startDateShow", show.format(new java.util.Date(start)));
            lesson.put("endDate", end / 1000);
            lesson.put("endDateShow", show.format(new java.util.Date(end)));
            lesson.put("status", 1);
            lesson.put("statusShow", "学习中");
            lesson.put("surplusDay", (end - today) / DAY);
            lessons.add(lesson);
            return lessons;
        });
    }

    private static Map<String, Object> lessons(Req req, Store store) {
        int page = Math.max(1, (int) longQuery(req, "page"));
        int size = req.query("size") == null ? 20 : (int) longQuery(req, "size");
        List<Map<String, Object>> all = snapshot(lessons(store, longQuery(req, "stuId")));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("rows", new ArrayList<>(all.subList(from, to)));
        answer.put("page", Integer.toString(page));
        answer.put("size", Integer.toString(size));
        answer.put("total", all.size());
        answer.put("next", to < all.size() ? page + 1 : 0);
        return answer;
    }

    // ---- habits ----

    /** The child's habits (type 1) and tasks (type 2): one of each unless a test puts others. */
    public static List<Map<String, Object>> habits(Store store, long studentId) {
        return store.getOrCreate("services.habits." + studentId, () -> {
            long today = startOfDay(System.currentTimeMillis());
            List<Map<String, Object>> habits = Collections.synchronizedList(new ArrayList<>());
            Map<String, Object> habit = clockIn("h" + studentId, 1, "按时睡觉", 0);
            habit.put("habitStartTime", today - 2 * DAY);
            habit.put("clockedDays", new ArrayList<>(Arrays.asList(today - 2 * DAY, today - DAY)));
            habits.add(habit);
            Map<String, Object> task = clockIn("t" + studentId, 2, "整理书包", 1);
            task.put("description", "把明天的课本放进书包");
            task.put("taskstartClockTime", today + 19 * 3600 * 1000L);
            task.put("taskstopClockTime", today + 20 * 3600 * 1000L);
            task.put("taskRemindTime", today + 19 * 3600 * 1000L);
            habits.add(task);
            return habits;
        });
    }

    /** The child's focus records: one finished and not yet commented unless a test puts others. */
    public static List<Map<String, Object>> focusRecords(Store store, long studentId) {
        return store.getOrCreate("services.focus." + studentId, () -> {
            long start = startOfDay(System.currentTimeMillis()) + 8 * 3600 * 1000L;
            List<Map<String, Object>> records = Collections.synchronizedList(new ArrayList<>());
            Map<String, Object> focus = new LinkedHashMap<>();
            focus.put("focusId", "f" + studentId);
            focus.put("focusName", "完成数学作业");
            focus.put("eventStatus", 2);
            focus.put("focusStartTime", start);
            focus.put("focusEndTime", start + 25 * 60 * 1000L);
            focus.put("estimateDuration", 30 * 60 * 1000L);
            focus.put("realDuration", 25 * 60 * 1000L);
            focus.put("estimateCorrectRate", 0.8);
            focus.put("selfComment", 2);
            focus.put("onlineStudent", 0);
            focus.put("parentCommentList", Collections.synchronizedList(new ArrayList<>()));
            records.add(focus);
            return records;
        });
    }

    private static Map<String, Object> clockIn(String id, int type, String content, int status) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("type", type);
        item.put("content", content);
        item.put("clockInStatus", status);
        item.put("description", "");
        item.put("habitIcon", "");
        return item;
    }

    private static Reply recent(Store store, long studentId) {
        List<Map<String, Object>> focus = focusRecords(store, studentId);
        Map<String, Object> habit = null;
        for (Map<String, Object> item : snapshot(habits(store, studentId))) {
            Map<String, Object> today = onDay(item, startOfDay(System.currentTimeMillis()));
            if (habit == null && intOf(item.get("type")) == 1 && today != null && intOf(today.get("clockInStatus")) != 1) {
                habit = today;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("focusEventVo", focus.isEmpty() ? new LinkedHashMap<>() : focus.get(focus.size() - 1));
        answer.put("habitVo", habit == null ? new LinkedHashMap<>() : habit);
        return Reply.ok(answer);
    }

    /** Each day of the week asked: its focus records, habits and tasks, and those not finished (focusing or not clocked in). */
    private static Map<String, Object> week(Req req, Store store) {
        List<Map<String, Object>> weekList = new ArrayList<>();
        long end = longQuery(req, "endTime");
        for (long day = startOfDay(longQuery(req, "startTime")); day <= end && weekList.size() < 7; day += DAY) {
            Map<String, Object> info = clockInfo(store, req.varLong("sid"), day);
            List<?> focus = (List<?>) info.get("focusEventVoList");
            List<?> notDone = (List<?>) info.get("clockNotInVoList");
            int focusing = 0;
            for (Object record : focus) {
                focusing += intOf(((Map<?, ?>) record).get("eventStatus")) == 1 ? 1 : 0;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("dateTime", day);
            item.put("totalCount", focus.size() + ((List<?>) info.get("clockInVoList")).size() + notDone.size());
            item.put("notFinishCount", focusing + notDone.size());
            weekList.add(item);
        }
        return Collections.singletonMap("weekList", weekList);
    }

    /** The focus records started on [day] (start-of-day millis), and the habits and tasks of that day, clocked in or not. */
    private static Map<String, Object> clockInfo(Store store, long studentId, long day) {
        List<Map<String, Object>> focus = new ArrayList<>();
        for (Map<String, Object> record : snapshot(focusRecords(store, studentId))) {
            if (startOfDay(longOf(record.get("focusStartTime"))) == day) {
                focus.add(record);
            }
        }
        List<Map<String, Object>> done = new ArrayList<>();
        List<Map<String, Object>> notDone = new ArrayList<>();
        for (Map<String, Object> item : snapshot(habits(store, studentId))) {
            Map<String, Object> view = onDay(item, day);
            if (view != null) {
                (intOf(view.get("clockInStatus")) == 1 ? done : notDone).add(view);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("todayTime", startOfDay(System.currentTimeMillis()));
        answer.put("focusEventVoList", focus);
        answer.put("clockInVoList", done);
        answer.put("clockNotInVoList", notDone);
        return answer;
    }

    /**
     * [item] as it stands on [day]: a habit from its start on, clocked in that day or not, with the days in a row it
     * was clocked in up to then; a task on the day of its clock time; null on other days.
     */
    private static Map<String, Object> onDay(Map<String, Object> item, long day) {
        if (intOf(item.get("type")) == 2) {
            return startOfDay(longOf(item.get("taskstartClockTime"))) == day ? item : null;
        }
        if (startOfDay(longOf(item.get("habitStartTime"))) > day) {
            return null;
        }
        Set<Long> clocked = new HashSet<>();
        for (Object clockedDay : item.get("clockedDays") == null ? Collections.emptyList() : (List<?>) item.get("clockedDays")) {
            clocked.add(longOf(clockedDay));
        }
        int inRow = 0;
        for (long d = clocked.contains(day) ? day : day - DAY; clocked.contains(d); d -= DAY) {
            inRow++;
        }
        Map<String, Object> view = new LinkedHashMap<>(item);
        view.put("clockInStatus", clocked.contains(day) ? 1 : 0);
        view.put("habitContinuedDay", inRow);
        return view;
    }

    private static Map<String, Object> findById(List<Map<String, Object>> list, String field, String id) {
        for (Map<String, Object> item : snapshot(list)) {
            if (String.valueOf(item.get(field)).equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Habits and focus records are looked up among the children of the caller. */
    private static Map<String, Object> findForParent(Store store, long parentId, boolean focus, String field, String id) {
        for (Map<String, Object> child : snapshot(PlatformEndpoints.children(store, parentId))) {
            long studentId = longOf(child.get("id"));
            Map<String, Object> found = findById(focus ? focusRecords(store, studentId) : habits(store, studentId), field, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Reply habitDetail(Req req, Store store) {
        Map<String, Object> habit = findForParent(store, req.varLong("uid"), false, "id", req.var("hid"));
        if (habit == null) {
            return Reply.error(404, CODE_NOT_FOUND, "习惯不存在");
        }
        long start = longQuery(req, "startTime");
        long end = longQuery(req, "endTime");
        List<Map<String, Object>> clockTimes = new ArrayList<>();
        List<?> clocked = (List<?>) habit.get("clockedDays");
        if (clocked != null) {
            for (Object day : clocked) {
                if (longOf(day) >= start && longOf(day) <= end) {
                    Map<String, Object> clockTime = new LinkedHashMap<>();
                    clockTime.put("clockStatus", 1);
                    clockTime.put("zeroTime", longOf(day));
                    clockTimes.add(clockTime);
                }
            }
        }
        int days = clocked == null ? 0 : clocked.size();
        Map<String, Object> statistics = new LinkedHashMap<>();
        statistics.put("maxDays", days);
        statistics.put("presentDays", days);
        statistics.put("totalDays", days);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("clockTimeList", clockTimes);
        answer.put("statisticsVo", statistics);
        answer.put("content", habit.get("content"));
        answer.put("icon", habit.get("habitIcon"));
        return Reply.ok(answer);
    }

    private static Reply focusDetail(Req req, Store store) {
        Map<String, Object> focus = findById(focusRecords(store, longQuery(req, "studentId")), "focusId", req.var("fid"));
        if (focus == null) {
            return Reply.error(404, CODE_NOT_FOUND, "专注记录不存在");
        }
        Map<String, Object> view;
        synchronized (focus) {
            view = new LinkedHashMap<>(focus);
            view.put("parentCommentList", new ArrayList<>((List<?>) focus.get("parentCommentList")));
        }
        return Reply.ok(Collections.singletonMap("focusEventVo", view));
    }

    private static Reply taskInfo(Req req, Store store) {
        Map<String, Object> task = findForParent(store, req.varLong("uid"), false, "id", req.var("tid"));
        if (task == null || intOf(task.get("type")) != 2) {
            return Reply.error(404, CODE_NOT_FOUND, "任务不存在");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("content", task.get("content"));
        answer.put("description", task.get("description"));
        answer.put("doneStatus", task.get("clockInStatus"));
        long start = longOf(task.get("taskstartClockTime"));
        long day = startOfDay(start);
        answer.put("startDateTime", day);
        // the clock times as times of day, which the app adds to startDateTime (0: none set)
        answer.put("startClockTime", start == 0 ? 0 : start - day);
        answer.put("stopClockTime", task.get("taskstopClockTime") == null ? null : longOf(task.get("taskstopClockTime")) - day);
        answer.put("remindTime", task.get("taskRemindTime"));
        return Reply.ok(answer);
    }

    private static Reply comment(Req req, Store store) {
        JsonObject body = req.json();
        String focusId = string(body, "focusId");
        JsonElement comment = body.get("parentComment");
        if (focusId == null || comment == null || !comment.isJsonObject()) {
            return refuse(400, CODE_BAD_REQUEST, "请添加评论");
        }
        String remark = string(comment.getAsJsonObject(), "remark");
        if (remark == null || remark.trim().isEmpty()) {
            return refuse(400, CODE_BAD_REQUEST, "请添加评论");
        }
        Map<String, Object> focus = findForParent(store, longOf(comment.getAsJsonObject(), "parentId"), true, "focusId", focusId);
        if (focus == null) {
            return refuse(404, CODE_NOT_FOUND, "专注记录不存在");
        }
        synchronized (focus) {
            @SuppressWarnings("unchecked")
            List<Object> comments = (List<Object>) focus.get("parentCommentList");
            if (!comments.isEmpty()) {
                return refuse(409, CODE_FORBIDDEN, "这次专注已有家长点评");
            }
            comments.add(comment);
        }
        return Reply.text("");
    }

    /** A refused comment: its msg is the failure the app shows (CommitParentCommentFailBean's shape), [title] its reason. */
    private static Reply refuse(int status, long code, String title) {
        Map<String, Object> fail = new LinkedHashMap<>();
        fail.put("code", code);
        fail.put("title", title);
        fail.put("msg", title);
        return Reply.error(status, code, new com.google.gson.Gson().toJson(fail));
    }

    // ---- helpers ----

    private static long startOfDay(long millis) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static <T> List<T> snapshot(List<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static <T> List<T> snapshot(Map<String, T> map) {
        synchronized (map) {
            return new ArrayList<>(map.values());
        }
    }

    private static Set<String> split(String csv) {
        Set<String> set = new HashSet<>();
        if (csv != null) {
            for (String part : csv.split(",")) {
                if (!part.trim().isEmpty()) {
                    set.add(part.trim());
                }
            }
        }
        return set;
    }

    private static long longQuery(Req req, String name) {
        String value = req.query(name);
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long longOf(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intOf(Object value) {
        return (int) longOf(value);
    }

    private static long longOf(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonPrimitive() ? longOf(json.get(name).getAsString()) : 0;
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : null;
    }
}
