// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import com.google.gson.Gson;

/**
 * An answer in the app's envelope: success is HTTP 200 whose body is the data itself (JSON);
 * failure is an HTTP error status whose body is {"traceId","code","msg"}, code being the business
 * error code the app shows and branches on.
 */
public final class Reply {
    private static final Gson GSON = new Gson();

    public final int status;
    public final String body;

    private Reply(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /** 200 with [data] as JSON. */
    public static Reply ok(Object data) {
        return new Reply(200, GSON.toJson(data));
    }

    /** 200 with an empty JSON object, for calls that return no data. */
    public static Reply ok() {
        return new Reply(200, "{}");
    }

    /** 200 with [text] as it is: what a callback typed String receives. */
    public static Reply text(String text) {
        return new Reply(200, text);
    }

    /** [status] with {"traceId","code","msg"}. */
    public static Reply error(int status, long code, String msg) {
        Error error = new Error();
        error.traceId = Long.toHexString(System.nanoTime());
        error.code = code;
        error.msg = msg;
        return new Reply(status, GSON.toJson(error));
    }

    private static final class Error {
        String traceId;
        long code;
        String msg;
    }
}
