// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Contacts and account: the contacts sync (with the control periods and holiday check it asks
 * for), searching a parent by phone number, friend requests (send, list, agree, count) and
 * friends, orders, products and subscriptions, account destruction, diagnose reports and client
 * logs.
 *
 * A user's contacts are built from what the server holds: the bound children (PlatformEndpoints'
 * children list, group type 10) and the friends (group type 13, "contacts.friends.<uid>": user
 * ids). The sync answers all of them at once with a version derived from their content.
 * "contacts.requests" holds the friend requests (Maps in FriendApplyInfoBean's shape, status 0
 * pending, 1 agreed). "account.products" is the product catalogue (two products unless a test puts
 * another); "account.orders.<uid>" the user's orders (Maps in OrderBean's shape): nothing is paid
 * here, payment happens in WeChat, so orders stand unpaid and a child's subscriptions
 * ("account.subscriptions.<sid>") stay empty unless a test puts one.
 * "account.destroyed" lists the destroyed user ids, "account.reports" the diagnose reports and
 * "account.logs" the client logs received.
 */
public final class ContactsEndpoints implements Endpoints {

    private static final String RU = "/api/v1/users/{uid}";
    private static final int GROUP_CHILDREN = 10;
    private static final int GROUP_FRIENDS = 13;

    @Override
    public void register(Router router, Store store) {
        router.route("GET", "/api/v2/users/{uid}/contacts", req -> Reply.ok(contacts(store, req.varLong("uid"))));
        router.route("GET", RU + "/contacts/specific", req -> specificContacts(req, store));
        router.route("GET", "/api/v1/periods/weeks", req -> Reply.ok(Collections.singletonMap("weekPeriods", new ArrayList<>())));
        router.route("GET", "/api/v2/holiday/off", req -> Reply.ok(holiday(req.query("dateTime"))));
        router.route("GET", RU + "/search2", req -> search(req, store));
        router.route("GET", RU + "/friends/{fid}/judge",
                req -> Reply.ok(friends(store, req.varLong("uid")).contains(req.varLong("fid"))));
        router.route("GET", "/api/users/{uid}/friends/{pid}/exist", req -> Reply.ok(
                Collections.singletonMap("dto", pendingRequest(store, req.varLong("uid"), req.varLong("pid")))));
        router.route("POST", RU + "/friends/request", req -> requestFriend(req, store));
        router.route("GET", RU + "/friends/requests", req -> requests(req, store));
        router.route("PUT", RU + "/friends/requests/{rid}/agree", req -> agree(req, store));
        router.route("GET", RU + "/base/info", req -> Reply.ok(Collections.singletonMap("friendRequestCnt", pendingCount(store, req.varLong("uid")))));
        router.route("DELETE", RU + "/friends/{fid}", req -> {
            friends(store, req.varLong("uid")).remove((Object) req.varLong("fid"));
            friends(store, req.varLong("fid")).remove((Object) req.varLong("uid"));
            return Reply.ok();
        });

        router.route("GET", "/api/v1/pri/orders/userId/{uid}", req -> Reply.ok(page(store.list("account.orders." + req.var("uid")), req)));
        router.route("GET", "/api/v1/pri/trade/products", req -> Reply.ok(page(products(store), req)));
        router.route("POST", "/api/v1/pri/trade/products", req -> Reply.ok(page(products(store), req)));
        router.route("GET", "/api/v2/pub/subscriptions/users/{sid}",
                req -> Reply.ok(Collections.singletonMap("userSubscriptionDTOS", store.list("account.subscriptions." + req.var("sid")))));

        router.route("POST", "/api/v1/platform/users/{uid}/account/destroy", req -> destroy(req, store));
        router.route("POST", "/api/v1/pub/diagnose/command/report", req -> {
            store.list("account.reports").add(req.json());
            return Reply.ok();
        });
        router.route("POST", "/api/v3/users/{uid}/devices/{dev}/logs", req -> {
            store.list("account.logs").add(req.json());
            return Reply.text("");
        });
    }

    /** Whether the day of dateTime ("yyyy-MM-dd ...", today when absent) is a weekend; no holidays. */
    private static Map<String, Object> holiday(String dateTime) {
        LocalDate day = dateTime == null || dateTime.length() < 10 ? LocalDate.now() : LocalDate.parse(dateTime.substring(0, 10));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("isWeekEnd", day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY);
        answer.put("isHolidayCustom", false);
        answer.put("isHolidayFestival", false);
        return answer;
    }

    /** The friends (user ids) of [userId]. */
    public static List<Long> friends(Store store, long userId) {
        return store.list("contacts.friends." + userId);
    }

    /** An order of [userId] as the mini-program would leave it before payment: to be paid. */
    public static Map<String, Object> addOrder(Store store, long userId, String productName, int price) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", String.valueOf(store.nextId()));
        order.put("name", productName);
        order.put("title", productName);
        order.put("status", "TO_BE_PAID");
        order.put("payableAmount", price);
        order.put("buyerName", String.valueOf(userName(store, userId)));
        order.put("account", String.valueOf(userId));
        order.put("createTime", String.valueOf(System.currentTimeMillis()));
        store.list("account.orders." + userId).add(order);
        return order;
    }

    /** One page of the contacts sync holding everything, its version derived from the content. */
    private static Map<String, Object> contacts(Store store, long userId) {
        List<Object> groups = new ArrayList<>();
        List<Object> users = new ArrayList<>();
        List<Object> relations = new ArrayList<>();
        List<Map<String, Object>> children = new ArrayList<>(PlatformEndpoints.children(store, userId));
        if (!children.isEmpty()) {
            long groupId = group(groups, userId, GROUP_CHILDREN, "我的孩子");
            for (Map<String, Object> child : children) {
                long childId = ((Number) child.get("id")).longValue();
                users.add(contact(childId, String.valueOf(child.get("name")), "", "student"));
                relations.add(relation(groupId, childId, GROUP_CHILDREN));
            }
        }
        List<Long> friends = new ArrayList<>(friends(store, userId));
        if (!friends.isEmpty()) {
            long groupId = group(groups, userId, GROUP_FRIENDS, "家庭朋友");
            for (Long friendId : friends) {
                Map<String, Object> friend = user(store, friendId);
                users.add(contact(friendId, userName(store, friendId),
                        friend == null ? "" : String.valueOf(friend.get("mobilePhone")), "parents"));
                relations.add(relation(groupId, friendId, GROUP_FRIENDS));
            }
        }
        long version = Math.abs((long) Arrays.asList(groups, users, relations).toString().hashCode());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("groupResponse", part(version, "groups", groups));
        answer.put("userResponse", part(version, "userInfos", users));
        answer.put("relationshipResponse", part(version, "relationships", relations));
        answer.put("selfResponse", part(version, "userInfos", new ArrayList<>()));
        return answer;
    }

    private static Map<String, Object> part(long version, String name, List<Object> items) {
        Map<String, Object> part = new LinkedHashMap<>();
        part.put("version", version);
        part.put("latest", true);
        part.put(name, items);
        return part;
    }

    private static long group(List<Object> groups, long ownerId, int type, String name) {
        long groupId = type * 100_000_000L + ownerId;
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("primaryId", groupId);
        group.put("groupId", groupId);
        group.put("type", type);
        group.put("name", name);
        group.put("departed", false);
        groups.add(group);
        return groupId;
    }

    private static Map<String, Object> contact(long id, String name, String mobile, String role) {
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("id", id);
        contact.put("name", name);
        contact.put("mobile", mobile);
        contact.put("avatar", "");
        contact.put("roles", Collections.singletonList(role));
        contact.put("friend", true);
        contact.put("departed", false);
        return contact;
    }

    private static Map<String, Object> relation(long groupId, long contactId, int type) {
        Map<String, Object> relation = new LinkedHashMap<>();
        relation.put("id", groupId * 1_000_000L + contactId);
        relation.put("groupContactId", groupId * 1_000_000L + contactId);
        relation.put("serverGroupId", groupId);
        relation.put("userId", contactId);
        relation.put("groupType", type);
        relation.put("departed", false);
        relation.put("relations", new ArrayList<>());
        return relation;
    }

    private static Reply specificContacts(Req req, Store store) {
        List<Object> found = new ArrayList<>();
        String ids = req.query("userIds");
        if (ids != null) {
            for (String id : ids.split(",")) {
                Map<String, Object> user = id.trim().isEmpty() ? null : user(store, Long.parseLong(id.trim()));
                if (user != null) {
                    found.add(contact(Long.parseLong(id.trim()), userName(store, Long.parseLong(id.trim())),
                            String.valueOf(user.get("mobilePhone")), "parents"));
                }
            }
        }
        return Reply.ok(found);
    }

    /** The signed-up users whose phone number contains the keyword, as SearchFriendBean. */
    private static Reply search(Req req, Store store) {
        String keyword = req.query("keyword");
        if (keyword == null || keyword.isEmpty()) {
            return Reply.error(400, PlatformEndpoints.CODE_BAD_REQUEST, "请输入手机号");
        }
        List<Object> found = new ArrayList<>();
        Map<String, Map<String, Object>> users = store.getOrCreate("platform.users", LinkedHashMap::new);
        synchronized (users) {
            for (Map<String, Object> user : users.values()) {
                String mobile = String.valueOf(user.get("mobilePhone"));
                if (mobile.contains(keyword)) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    long id = ((Number) user.get("userId")).longValue();
                    bean.put("userId", id);
                    bean.put("name", userName(store, id));
                    bean.put("mobile", mobile);
                    bean.put("logoName", mobile);
                    bean.put("avatar", "");
                    bean.put("enabled", true);
                    found.add(bean);
                }
            }
        }
        return Reply.ok(page(found, req));
    }

    private static Reply requestFriend(Req req, Store store) {
        JsonObject body = req.json();
        long userId = req.varLong("uid");
        if (!body.has("targetId") || user(store, body.get("targetId").getAsLong()) == null) {
            return Reply.error(400, PlatformEndpoints.CODE_BAD_REQUEST, "用户不存在");
        }
        long targetId = body.get("targetId").getAsLong();
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("id", store.nextId());
        request.put("avatar", "");
        request.put("targetName", userName(store, targetId));
        request.put("deleted", false);
        request.put("createDate", System.currentTimeMillis());
        request.put("sourceId", userId);
        request.put("status", 0);
        request.put("targetId", targetId);
        request.put("sourceName", userName(store, userId));
        request.put("reason", body.has("reason") ? body.get("reason").getAsString() : "");
        store.list("contacts.requests").add(request);
        return Reply.text("");
    }

    /** The requests sent to the user, newer than lastTime unless isAll. */
    private static Reply requests(Req req, Store store) {
        long userId = req.varLong("uid");
        boolean all = "true".equals(req.query("isAll"));
        long lastTime = req.query("lastTime") == null ? -1 : Long.parseLong(req.query("lastTime"));
        List<Object> found = new ArrayList<>();
        List<Map<String, Object>> requests = store.list("contacts.requests");
        synchronized (requests) {
            for (Map<String, Object> request : requests) {
                if (((Number) request.get("targetId")).longValue() == userId
                        && (all || ((Number) request.get("createDate")).longValue() > lastTime)) {
                    found.add(request);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("currentTime", System.currentTimeMillis());
        answer.put("requests", found);
        return Reply.ok(answer);
    }

    private static Reply agree(Req req, Store store) {
        long userId = req.varLong("uid");
        Map<String, Object> request = request(store, req.varLong("rid"));
        if (request == null || ((Number) request.get("targetId")).longValue() != userId) {
            return Reply.error(404, PlatformEndpoints.CODE_BAD_REQUEST, "好友申请不存在");
        }
        long sourceId = ((Number) request.get("sourceId")).longValue();
        request.put("status", 1);
        if (!friends(store, userId).contains(sourceId)) {
            friends(store, userId).add(sourceId);
        }
        if (!friends(store, sourceId).contains(userId)) {
            friends(store, sourceId).add(userId);
        }
        return Reply.text("");
    }

    /** The pending request between the two users, either way, or null. */
    private static Map<String, Object> pendingRequest(Store store, long userId, long peerId) {
        List<Map<String, Object>> requests = store.list("contacts.requests");
        synchronized (requests) {
            for (Map<String, Object> request : requests) {
                long source = ((Number) request.get("sourceId")).longValue();
                long target = ((Number) request.get("targetId")).longValue();
                if (((Number) request.get("status")).intValue() == 0
                        && (source == userId && target == peerId || source == peerId && target == userId)) {
                    return request;
                }
            }
        }
        return null;
    }

    private static int pendingCount(Store store, long userId) {
        int count = 0;
        List<Map<String, Object>> requests = store.list("contacts.requests");
        synchronized (requests) {
            for (Map<String, Object> request : requests) {
                if (((Number) request.get("targetId")).longValue() == userId && ((Number) request.get("status")).intValue() == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    private static Map<String, Object> request(Store store, long id) {
        List<Map<String, Object>> requests = store.list("contacts.requests");
        synchronized (requests) {
            for (Map<String, Object> request : requests) {
                if (((Number) request.get("id")).longValue() == id) {
                    return request;
                }
            }
        }
        return null;
    }

    private static List<Object> products(Store store) {
        return store.getOrCreate("account.products", () -> {
            List<Object> products = Collections.synchronizedList(new ArrayList<>());
            products.add(product(1L, "小学同步学习", 19900, "小学全科同步课程"));
            products.add(product(2L, "初中同步学习", 29900, "初中全科同步课程"));
            return products;
        });
    }

    private static Map<String, Object> product(long id, String name, int price, String intro) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("productId", id);
        product.put("name", name);
        product.put("price", price);
        product.put("intro", intro);
        product.put("appId", "");
        product.put("redirectUrl", "");
        product.put("customProperties", new ArrayList<>());
        product.put("imageDetail", new ArrayList<>());
        return product;
    }

    /** A page (page, size from the query; all when absent) in PageResponse's shape. */
    private static Map<String, Object> page(List<?> items, Req req) {
        List<Object> copy;
        synchronized (items) {
            copy = new ArrayList<>(items);
        }
        int page = req.query("page") == null ? 0 : Integer.parseInt(req.query("page"));
        int size = req.query("size") == null ? Math.max(copy.size(), 1) : Integer.parseInt(req.query("size"));
        int from = Math.min(page * size, copy.size());
        int to = Math.min(from + size, copy.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("content", copy.subList(from, to));
        answer.put("totalElements", copy.size());
        answer.put("numberOfElements", to - from);
        answer.put("number", page);
        answer.put("hasNext", to < copy.size());
        return answer;
    }

    /** Destroys the account: the user is gone, and so are the tokens it held. */
    private static Reply destroy(Req req, Store store) {
        long userId = req.varLong("uid");
        Map<String, Map<String, Object>> users = store.getOrCreate("platform.users", LinkedHashMap::new);
        synchronized (users) {
            users.values().removeIf(user -> ((Number) user.get("userId")).longValue() == userId);
        }
        store.list("account.destroyed").add(userId);
        return Reply.text("");
    }

    private static Map<String, Object> user(Store store, long userId) {
        Map<String, Map<String, Object>> users = store.getOrCreate("platform.users", LinkedHashMap::new);
        synchronized (users) {
            for (Map<String, Object> user : users.values()) {
                if (((Number) user.get("userId")).longValue() == userId) {
                    return user;
                }
            }
        }
        return null;
    }

    private static String userName(Store store, long userId) {
        Map<String, Object> user = user(store, userId);
        return user == null ? String.valueOf(userId) : String.valueOf(user.get("userName"));
    }
}
