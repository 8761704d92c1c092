// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the app's backend (the platform and response servers): an HTTP server on 127.0.0.1
 * that keeps what it is sent in memory (Store) and answers in the app's JSON envelope (Reply). It
 * checks no signature.
 *
 * Start: {@code java -cp <classes and dependencies> server.StandInServer [port]} (0 or none = any
 * free port; it prints its base URL), or {@code StandInServer.start(port)} from a test. Point the
 * app at it with the system property response.server=<base URL>.
 */
public final class StandInServer {

    /** Every part's endpoints; each part adds its one line here. */
    private static final Endpoints[] PARTS = {
            new PlatformEndpoints(),
            new HomeEndpoints(),
            new ChatEndpoints(),
            new CloudViewerEndpoints(),
            new LettersEndpoints(),
            new ControlEndpoints(),
            new ServicesEndpoints(),
            new ContactsEndpoints(),
            new TaskRewardEndpoints(),
    };

    private final HttpServer http;
    private final ExecutorService executor;
    private final Router router = new Router();
    private final Store store = new Store();

    private StandInServer(int port) throws IOException {
        for (Endpoints part : PARTS) {
            part.register(router, store);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1:[port] (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8080 — the value for response.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = read(exchange);
            store.received.add(req);
            reply = router.dispatch(req);
        } catch (Exception e) {
            reply = Reply.error(500, 500, String.valueOf(e));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Req read(HttpExchange exchange) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(), header.getValue().isEmpty() ? "" : header.getValue().get(0));
        }
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(headers.get("content-encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                // a name given more than once (modeIds=a&modeIds=b) keeps all its values, comma-separated
                query.merge(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
            }
        }
        return new Req(exchange.getRequestMethod().toUpperCase(), exchange.getRequestURI().getPath(), query, headers,
                body.toString(StandardCharsets.UTF_8));
    }

    /** Runs until the process is stopped. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server: " + server.baseUrl());
        Thread.currentThread().join();
    }
}
