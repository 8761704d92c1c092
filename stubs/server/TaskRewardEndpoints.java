// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Task rewards (the module's base url "task-reward-par" = the platform server + "/taskreward"):
 * a parent's daily tasks for a child with their reward stars, marking one important, deleting and
 * copying them; the child's finished tasks waiting for the parent's confirmation (confirming hands
 * the stars over) and the child's prize exchanges; quality-check tasks over a chosen catalog range;
 * the parent's own task library; messages to the child; the web pages' addresses.
 *
 * Tasks are kept in "taskreward.tasks" (Maps in DailyTaskBean's shape, under the ids the server
 * gives); type 0 is a reward task, 1 a quality-check task; doneStatus 2 waits for the parent,
 * 3 is confirmed; important 1 is the marked task. A child's stars are "taskreward.stars.<childId>",
 * what the parent may still hand out today "taskreward.rewarding.<childId>" (3 a day). The child's
 * side is the test's: finish(..) and askPrize(..) do what the child's device asks the server.
 */
public final class TaskRewardEndpoints implements Endpoints {

    public static final String BASE = "/taskreward/api";
    public static final String TASKS = "taskreward.tasks";
    public static final String PRIZES = "taskreward.prizes";
    public static final String LIBRARY = "taskreward.library";
    public static final String MESSAGES = "taskreward.messages";
    /**
     * The quality-check tasks an instructor arranged for chosen students (academic guidance); one
     * not yet done (taskStatus 2 is done) holds its students' days against another of the instructor's.
     */
    public static final String GUIDES = "taskreward.guides";
    /** The same task name twice on one day. */
    public static final long CODE_TASK_REPEAT = 10101020304L;
    /** A name already in the parent's task library. */
    public static final long CODE_NAME_REPEAT = 10101020303L;
    /** A second quality-check task of one kind on one day. */
    public static final long CODE_QUALITY_REPEAT = 1001L;

    private static final Gson GSON = new Gson();
    private static final int DAILY_REWARD = 3;

    @Override
    public void register(Router router, Store store) {
        // daily tasks
        router.route("GET", BASE + "/v3/daily/task/users/{uid}/list", req -> {
            long day = Long.parseLong(req.query("dayTime"));
            long child = Long.parseLong(req.query("studentId"));
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> task : all(store, TASKS)) {
                if (num(task.get("studentId")) == child && onDay(task, day)) {
                    tasks.add(task);
                }
            }
            return Reply.ok(Map.of("dailyTaskDtoList", tasks));
        });
        router.route("POST", BASE + "/v1/daily/task/users/{uid}/repeat/check", req -> {
            JsonObject check = req.json();
            String name = str(check, "taskName");
            String exceptId = str(check, "studentTaskId");
            for (Map<String, Object> task : all(store, TASKS)) {
                if (name.equals(task.get("name")) && !task.get("id").equals(exceptId)
                        && num(task.get("studentId")) == check.get("studentId").getAsLong()
                        && onDay(task, check.get("startDayTime").getAsLong())) {
                    return Reply.error(409, CODE_TASK_REPEAT, "当天已有任务“" + name + "”，是否继续？");
                }
            }
            return Reply.text("");
        });
        router.route("POST", BASE + "/v2/daily/task/users/{uid}/create", req -> {
            addTask(store, req.json());
            return Reply.text("");
        });
        router.route("POST", BASE + "/v2/daily/task/users/{uid}/create/batch", req -> {
            for (JsonElement task : req.json().getAsJsonArray("requestList")) {
                JsonObject copy = task.getAsJsonObject().deepCopy();
                copy.remove("id");
                copy.addProperty("doneStatus", 0);
                copy.addProperty("important", 2);
                addTask(store, copy);
            }
            return Reply.text("");
        });
        Handler edit = req -> {
            JsonObject bean = req.json();
            Map<String, Object> task = task(store, str(bean, "id"));
            if (task == null) {
                return Reply.error(404, 404, "任务不存在");
            }
            task.putAll(map(bean));
            return Reply.text("");
        };
        router.route("POST", BASE + "/v2/daily/tasks/{id}/edit/batch", edit);
        router.route("PUT", BASE + "/v2/daily/tasks/{id}/edit/batch", edit);
        router.route("POST", BASE + "/v1/daily/task/users/{uid}/important", req -> {
            Map<String, Object> task = task(store, str(req.json(), "studentTaskId"));
            for (Map<String, Object> other : all(store, TASKS)) {
                if (other.get("studentId").equals(task.get("studentId"))) {
                    other.put("important", 2);
                }
            }
            task.put("important", 1);
            return Reply.text("");
        });
        router.route("POST", BASE + "/v1/daily/task/users/{uid}/cancel/important", req -> {
            task(store, str(req.json(), "studentTaskId")).put("important", 2);
            return Reply.text("");
        });
        router.route("POST", BASE + "/v1/daily/task/users/{uid}/delete",
                req -> delete(store, str(req.json(), "studentTaskId")));
        router.route("DELETE", BASE + "/v1/daily/tasks/{id}/delete/batch", req -> delete(store, req.var("id")));
        router.route("GET", BASE + "/v1/task/users/{sid}/detail", req -> {
            Map<String, Object> task = task(store, req.query("studentTaskId"));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("name", task.get("name"));
            detail.put("actualRewardStar", task.get("actualRewardStar"));
            detail.put("evaluationSelf", task.get("evaluationSelf"));
            detail.put("grandTotal", stars(store, req.varLong("sid")));
            detail.put("parentsMessage", task.get("parentsMessage"));
            detail.put("studentFinishTaskTime", task.get("finishTime"));
            detail.put("pictureUrlList", task.getOrDefault("pictureUrlList", List.of()));
            return Reply.ok(detail);
        });

        // stars
        router.route("GET", BASE + "/v1/students/{sid}/parents/stars", req -> Reply.ok(
                Map.of("parentStar", Map.of("rewardingStars", rewarding(store, req.varLong("sid"))))));
        router.route("POST", BASE + "/v1/students/{sid}/stars/{n}", req -> {
            long child = req.varLong("sid");
            int n = (int) req.varLong("n");
            if (n > rewarding(store, child)) {
                return Reply.error(400, 400, "今日已无星星可奖励");
            }
            store.put("taskreward.rewarding." + child, rewarding(store, child) - n);
            addStars(store, child, n);
            return Reply.text("");
        });

        // confirmations and prizes
        router.route("GET", BASE + "/v1/daily/exchange/task/student/{sid}/count", req -> {
            long child = req.varLong("sid");
            return Reply.ok(Map.of("count", waiting(store, child).size() + prizes(store, child).size()));
        });
        router.route("GET", BASE + "/v1/daily/task/student/{sid}/confirm/list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> task : waiting(store, req.varLong("sid"))) {
                Map<String, Object> confirm = new LinkedHashMap<>();
                confirm.put("studentTaskId", task.get("id"));
                confirm.put("startDateTime", task.get("startDateTime"));
                confirm.put("stars", task.get("rewardStar"));
                confirm.put("evaluationSelf", task.getOrDefault("evaluationSelf", 0));
                confirm.put("name", task.get("name"));
                list.add(confirm);
            }
            return Reply.ok(Map.of("confirmListDtoList", list));
        });
        router.route("POST", BASE + "/v1/daily/task/users/{uid}/confirm", req -> {
            JsonObject confirm = req.json();
            Map<String, Object> task = task(store, str(confirm, "studentTaskId"));
            if (task == null || num(task.get("doneStatus")) != 2) {
                return Reply.error(400, 400, "任务不在待确认状态");
            }
            int stars = confirm.get("rewardStar").getAsInt();
            task.put("doneStatus", 3);
            task.put("actualRewardStar", stars);
            task.put("parentsMessage", str(confirm, "parentsMessage"));
            addStars(store, num(task.get("studentId")), stars);
            return Reply.text("");
        });
        router.route("PATCH", BASE + "/v1/task/users/{uid}/turn/down", req -> {
            Map<String, Object> task = task(store, str(req.json(), "taskId"));
            task.put("doneStatus", 1);
            task.put("turnDown", true);
            return Reply.text("");
        });
        router.route("GET", BASE + "/v1/prizes/student/{sid}/exchange/list",
                req -> Reply.ok(Map.of("list", prizes(store, req.varLong("sid")))));
        router.route("PUT", BASE + "/v1/prizes/exchange", req -> {
            JsonObject answer = req.json();
            for (Map<String, Object> prize : all(store, PRIZES)) {
                if (prize.get("id").equals(str(answer, "id")) && "0".equals(prize.get("status"))) {
                    long child = num(prize.get("studentId"));
                    int stars = (int) num(prize.get("stars"));
                    boolean agreed = answer.get("agreed").getAsBoolean();
                    if (agreed && stars > stars(store, child)) {
                        return Reply.error(400, 400, "孩子的星星不够");
                    }
                    if (agreed) {
                        addStars(store, child, -stars);
                    }
                    prize.put("status", agreed ? "1" : "2");
                    return Reply.text("");
                }
            }
            return Reply.error(404, 404, "申请不存在");
        });

        // quality-check tasks
        router.route("GET", BASE + "/v1/quality/task/info", req -> {
            List<Map<String, Object>> tips = new ArrayList<>();
            for (int type = 1; type <= 3; type++) {
                tips.add(Map.of("type", type, "content", "检测孩子的学习效果"));
            }
            return Reply.ok(Map.of("data", tips));
        });
        router.route("GET", BASE + "/v2/quality/catalog/list", req -> {
            String book = "book-" + req.query("model") + "-" + req.query("scope");
            List<Map<String, Object>> catalogs = new ArrayList<>();
            for (int unit = 1; unit <= 2; unit++) {
                String unitId = book + "-u" + unit;
                catalogs.add(Map.of("catalogId", unitId, "catalogIndex", unit, "catalogName", "第" + unit + "单元",
                        "parentCatalogId", "0"));
                for (int lesson = 1; lesson <= 3; lesson++) {
                    catalogs.add(Map.of("catalogId", unitId + "-" + lesson, "catalogIndex", lesson,
                            "catalogName", "第" + unit + "单元第" + lesson + "课", "parentCatalogId", unitId));
                }
            }
            return Reply.ok(Map.of("bookId", book, "bookName", "语文", "catalogs", catalogs));
        });
        router.route("POST", BASE + "/v1/quality/task/users/{uid}/create", req -> {
            JsonObject bean = req.json();
            for (Map<String, Object> task : all(store, TASKS)) {
                if (num(task.get("type")) == 1 && num(task.get("qualityType")) == bean.get("qualityType").getAsLong()
                        && num(task.get("studentId")) == bean.get("studentId").getAsLong()
                        && sharesDay(task, bean)) {
                    return Reply.error(409, CODE_QUALITY_REPEAT, "同一日期已有该质量检测任务");
                }
            }
            addTask(store, bean);
            return Reply.text("");
        });
        router.route("POST", BASE + "/v1/quality/task/users/{uid}/delete",
                req -> delete(store, str(req.json(), "studentTaskId")));
        router.route("POST", BASE + "/v1/guide/repeat/check", req -> {
            Map<String, Object> check = map(req.json());
            List<Long> days = new ArrayList<>();
            for (Map<String, Object> guide : all(store, GUIDES)) {
                if (num(guide.get("teacherId")) == num(check.get("teacherId")) && num(guide.get("taskStatus")) != 2
                        && !Collections.disjoint((List<?>) guide.get("studentIds"), (List<?>) check.get("studentIdList"))) {
                    for (Object day : (List<?>) check.get("actualDayList")) {
                        if (onDay(guide, num(day))) {
                            days.add(num(day));
                        }
                    }
                }
            }
            return Reply.ok(Map.of("actualDayList", days));
        });
        router.route("POST", BASE + "/v1/guide", req -> {
            store.list(GUIDES).add(map(req.json()));
            return Reply.text("");
        });
        router.route("GET", BASE + "/v1/quality/task/detail/info", req -> {
            Map<String, Object> task = task(store, req.query("studentTaskId"));
            List<String> rounds = new ArrayList<>();
            for (Object round : (List<?>) task.getOrDefault("results", List.of())) {
                rounds.add(GSON.toJson(round));
            }
            return Reply.ok(Map.of("content", rounds));
        });

        // the parent's task library
        router.route("GET", BASE + "/v1/library/task/users/{uid}/studentId/{sid}/list/all",
                req -> Reply.ok(Map.of("userTaskList", all(store, LIBRARY + "." + req.var("uid")))));
        router.route("POST", BASE + "/v1/library/task/users/{uid}/studentId/{sid}/task/name/judge", req -> {
            JsonObject judge = req.json();
            String except = str(judge, "editTaskId");
            for (JsonElement name : judge.getAsJsonArray("taskName")) {
                for (Map<String, Object> task : all(store, LIBRARY + "." + req.var("uid"))) {
                    if (task.get("taskName").equals(name.getAsString()) && !task.get("taskId").equals(except)) {
                        return Reply.error(409, CODE_NAME_REPEAT, "任务“" + name.getAsString() + "”已存在，是否继续？");
                    }
                }
            }
            return Reply.text("");
        });
        router.route("POST", BASE + "/v1/library/task/users/{uid}/studentId/{sid}/create", req -> {
            List<Map<String, Object>> library = store.list(LIBRARY + "." + req.var("uid"));
            for (JsonElement task : req.json().getAsJsonArray("taskCreateInfo")) {
                Map<String, Object> saved = map(task.getAsJsonObject());
                saved.put("taskId", "lib" + store.nextId());
                saved.put("taskType", 1);
                library.add(saved);
            }
            return Reply.text("");
        });
        router.route("POST", BASE + "/v1/library/task/users/{uid}/studentId/{sid}/update", req -> {
            JsonObject update = req.json();
            for (Map<String, Object> task : all(store, LIBRARY + "." + req.var("uid"))) {
                if (task.get("taskId").equals(str(update, "taskId"))) {
                    task.putAll(map(update));
                    return Reply.text("");
                }
            }
            return Reply.error(404, 404, "任务不存在");
        });
        router.route("DELETE", BASE + "/v1/library/task/users/{uid}/studentId/{sid}/taskId/{tid}/delete", req -> {
            store.list(LIBRARY + "." + req.var("uid")).removeIf(task -> ((Map<?, ?>) task).get("taskId").equals(req.var("tid")));
            return Reply.text("");
        });
        router.route("GET", BASE + "/v1/library/task/users/{uid}/sample/list", req -> {
            List<Map<String, Object>> sample = new ArrayList<>();
            sample.add(Map.of("taskId", "xh1", "taskName", "整理书包", "rewardStar", 1, "taskLabelId", 1,
                    "taskLabelName", "生活习惯", "period", "小学", "periodId", 1, "taskType", 0, "sort", 1));
            return Reply.ok(Map.of("xhTaskList", sample, "taskLabelInfoList", labels()));
        });
        router.route("GET", BASE + "/v1/configure/users/{uid}/system/config",
                req -> Reply.ok(Map.of("taskLabelInfoList", labels())));
        router.route("GET", BASE + "/v1/configure/users/{uid}/student/{sid}/info",
                req -> Reply.ok(Map.of("gradeName", "小学", "gradeId", 1, "grade", 13, "semester", 1)));

        // messages to the child
        router.route("GET", BASE + "/v1/message/users/{uid}/list", req -> {
            long day = Long.parseLong(req.query("dayTime"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> message : all(store, MESSAGES)) {
                if (num(message.get("studentId")) == Long.parseLong(req.query("studentId"))
                        && startOfDay(num(message.get("createTime"))) == day) {
                    list.add(message);
                }
            }
            return Reply.ok(Map.of("messageDtoList", list));
        });
        router.route("POST", BASE + "/v1/message/users/{uid}/create", req -> {
            JsonObject create = req.json();
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("messageId", "m" + store.nextId());
            message.put("userId", req.varLong("uid"));
            message.put("studentId", create.get("studentId").getAsLong());
            message.put("content", str(create, "content"));
            message.put("createTime", System.currentTimeMillis());
            message.put("state", 1);
            store.list(MESSAGES).add(message);
            return Reply.ok(message);
        });
        router.route("GET", BASE + "/v1/message/users/{uid}/read", req -> Reply.ok(Map.of("redDot", false)));
        router.route("DELETE", BASE + "/v1/message/{mid}/users/{uid}/delete", req -> {
            store.list(MESSAGES).removeIf(m -> ((Map<?, ?>) m).get("messageId").equals(req.var("mid")));
            return Reply.text("");
        });

        // the family and the pages
        router.route("GET", BASE + "/v1/userId/{uid}/relation", req -> {
            long uid = req.varLong("uid");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("relationList", List.of(Map.of("relationTitle", "爸爸",
                    "userInfo", Map.of("id", uid, "name", "家长", "sex", 1))));
            List<Map<String, Object>> children = PlatformEndpoints.children(store, uid);
            if (!children.isEmpty()) {
                Map<String, Object> child = children.get(0);
                answer.put("studentInfo", Map.of("id", child.get("id"), "name", child.get("name"), "sex", 1));
            }
            return Reply.ok(answer);
        });
        router.route("GET", BASE + "/v1/recommend/content/users/{uid}/info", req -> Reply.ok(Map.of("count", 0)));
        router.route("GET", BASE + "/v1/configure/users/{uid}/h5/url", req -> {
            String h5 = "http://" + req.header("host") + "/h5/taskreward/";
            return Reply.ok(Map.of(
                    "h5UrlList", List.of(Map.of("h5Url", h5 + "treasure", "type", 1)),
                    "recommendH5Url", List.of(Map.of("h5Url", h5 + "recommend", "type", 1)),
                    "qualityDetailH5Url", List.of()));
        });
    }

    /** The child finishes the task [taskId]: it waits for the parent's confirmation. */
    public static void finish(Store store, String taskId) {
        Map<String, Object> task = task(store, taskId);
        task.put("doneStatus", 2);
        task.put("finishTime", System.currentTimeMillis());
    }

    /** The child asks to exchange [stars] of its stars for the prize [name]; the request's id. */
    public static String askPrize(Store store, long childId, String name, int stars) {
        Map<String, Object> prize = new LinkedHashMap<>();
        prize.put("id", "p" + store.nextId());
        prize.put("studentId", childId);
        prize.put("dataType", "1");
        prize.put("exchangeType", "1");
        prize.put("name", name);
        prize.put("stars", stars);
        prize.put("createdDate", System.currentTimeMillis());
        prize.put("status", "0");
        store.list(PRIZES).add(prize);
        return (String) prize.get("id");
    }

    /** The stars the child [childId] holds. */
    public static int stars(Store store, long childId) {
        Integer stars = store.get("taskreward.stars." + childId);
        return stars == null ? 0 : stars;
    }

    /** The child's tasks, by name. */
    public static Map<String, Object> taskNamed(Store store, String name) {
        for (Map<String, Object> task : all(store, TASKS)) {
            if (name.equals(task.get("name"))) {
                return task;
            }
        }
        return null;
    }

    private static void addStars(Store store, long childId, int stars) {
        store.put("taskreward.stars." + childId, stars(store, childId) + stars);
    }

    private static int rewarding(Store store, long childId) {
        Integer left = store.get("taskreward.rewarding." + childId);
        return left == null ? DAILY_REWARD : left;
    }

    private static void addTask(Store store, JsonObject bean) {
        Map<String, Object> task = map(bean);
        task.put("id", "t" + store.nextId());
        task.putIfAbsent("type", 0);
        task.put("doneStatus", 0);
        task.put("taskStatus", 0);
        task.put("important", 2);
        task.put("createTime", System.currentTimeMillis());
        store.list(TASKS).add(task);
    }

    private static Reply delete(Store store, String taskId) {
        boolean removed = store.list(TASKS).removeIf(task -> ((Map<?, ?>) task).get("id").equals(taskId));
        return removed ? Reply.text("") : Reply.error(404, 404, "任务不存在");
    }

    private static Map<String, Object> task(Store store, String taskId) {
        for (Map<String, Object> task : all(store, TASKS)) {
            if (task.get("id").equals(taskId)) {
                return task;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> waiting(Store store, long childId) {
        List<Map<String, Object>> waiting = new ArrayList<>();
        for (Map<String, Object> task : all(store, TASKS)) {
            if (num(task.get("studentId")) == childId && num(task.get("doneStatus")) == 2) {
                waiting.add(task);
            }
        }
        return waiting;
    }

    private static List<Map<String, Object>> prizes(Store store, long childId) {
        List<Map<String, Object>> asked = new ArrayList<>();
        for (Map<String, Object> prize : all(store, PRIZES)) {
            if (num(prize.get("studentId")) == childId && "0".equals(prize.get("status"))) {
                asked.add(prize);
            }
        }
        return asked;
    }

    private static List<Map<String, Object>> labels() {
        return List.of(Map.of("labelId", 1, "labelName", "生活习惯", "sort", 1),
                Map.of("labelId", 2, "labelName", "学习习惯", "sort", 2));
    }

    /** Whether [task] is set for the day starting at [day] (its days, else its start). */
    private static boolean onDay(Map<String, Object> task, long day) {
        Object days = task.get("actualDayList");
        if (days instanceof List && !((List<?>) days).isEmpty()) {
            for (Object d : (List<?>) days) {
                if (startOfDay(num(d)) == startOfDay(day)) {
                    return true;
                }
            }
            return false;
        }
        return startOfDay(num(task.get("startDateTime"))) == startOfDay(day);
    }

    private static boolean sharesDay(Map<String, Object> task, JsonObject bean) {
        for (Object day : (List<?>) map(bean).getOrDefault("actualDayList", List.of())) {
            if (onDay(task, num(day))) {
                return true;
            }
        }
        return false;
    }

    private static long startOfDay(long millis) {
        ZoneId zone = ZoneId.systemDefault();
        return LocalDate.ofInstant(Instant.ofEpochMilli(millis), zone).atStartOfDay(zone).toInstant().toEpochMilli();
    }

    private static long num(Object value) {
        return value == null ? 0 : ((Number) value).longValue();
    }

    private static String str(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, Object> map(JsonObject json) {
        return GSON.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
    }

    /** A copy of the list of maps under [key]. */
    private static List<Map<String, Object>> all(Store store, String key) {
        List<Map<String, Object>> list = store.list(key);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
