// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes by method and path pattern; "{name}" in a pattern matches one path segment and is read with
 * Req.var(name). A trailing "/" is ignored on both sides. The first matching route answers.
 */
public final class Router {
    private final List<Route> routes = new ArrayList<>();

    public Router route(String method, String pattern, Handler handler) {
        synchronized (routes) {
            routes.add(new Route(method.toUpperCase(), segments(pattern), handler));
        }
        return this;
    }

    Reply dispatch(Req req) throws Exception {
        String[] path = segments(req.path);
        List<Route> snapshot;
        synchronized (routes) {
            snapshot = new ArrayList<>(routes);
        }
        for (Route route : snapshot) {
            Map<String, String> vars = route.match(req.method, path);
            if (vars != null) {
                req.vars = vars;
                return route.handler.handle(req);
            }
        }
        return Reply.error(404, 404, "no route: " + req.method + " " + req.path);
    }

    private static String[] segments(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String[] pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != pattern.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String p = pattern[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    vars.put(p.substring(1, p.length() - 1), path[i]);
                } else if (!p.equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }
}
