package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Family letters (the letters module, base url "parent-child-letters-par" = the platform server):
 * who a parent can write to.
 *
 * The receivers of a parent are its children ("platform.children.<userId>", see PlatformEndpoints),
 * answered in ReceiverInfoRes' shape ({"receiverInfoList": [{userId, name, avatar, relation, sex}]}).
 */
public final class LettersEndpoints implements Endpoints {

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
                receivers.add(receiver);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("receiverInfoList", receivers);
            return Reply.ok(answer);
        });
    }
}
