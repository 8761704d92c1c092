// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.Map;

/**
 * A received request: method, path, the {vars} of the matched route, query parameters, headers
 * (lower-case names) and the body as text (already un-gzipped).
 */
public final class Req {
    private static final Gson GSON = new Gson();

    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final String body;
    Map<String, String> vars = Collections.emptyMap();

    Req(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    /** The value of {name} in the route's path pattern. */
    public String var(String name) {
        return vars.get(name);
    }

    /** A path variable as a number. */
    public long varLong(String name) {
        return Long.parseLong(vars.get(name));
    }

    public String query(String name) {
        return query.get(name);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The bearer token of the Authorization header, or null. */
    public String token() {
        String auth = header("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
    }

    /** The body as a JSON object (an empty one for no body). */
    public JsonObject json() {
        if (body == null || body.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(body);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** The body parsed with Gson. */
    public <T> T bodyAs(Class<T> type) {
        return GSON.fromJson(body, type);
    }

    @Override
    public String toString() {
        return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body == null || body.isEmpty() ? "" : " " + body);
    }
}
