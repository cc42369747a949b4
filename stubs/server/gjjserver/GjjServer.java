/*
 * Replacement for the centre's backend, used by the tests and the start: a small HTTP server on
 * 127.0.0.1 that answers the app's endpoints from an in-memory state seeded from data.json.
 */
package gjjserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Lifecycle, router and envelope. Handlers live in classes per area (HomeHandlers, FileHandlers,
 * ...), each with a static register(GjjServer) called from the constructor.
 */
public class GjjServer {

    /** One endpoint: computes a reply from the request and the server's state. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** State code for a /teruser/* call whose token is unknown (the app's session-invalid code). */
    public static final int STATE_SESSION_INVALID = 601000;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private final State state;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final List<String> logLines = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public GjjServer() {
        this(State.load());
    }

    public GjjServer(State state) {
        this.state = state;
        HomeHandlers.register(this);
        FileHandlers.register(this);
        RepayHandlers.register(this);
        NewsHandlers.register(this);
        QueryHandlers.register(this);
        ExtractHandlers.register(this);
        ConvenientHandlers.register(this);
        AccountHandlers.register(this);
        LoanHandlers.register(this);
        SignHandlers.register(this);
    }

    /** Adds an exact path (any method); a path ending in "/" matches every path below it. */
    public void route(String path, Handler handler) {
        (path.endsWith("/") ? prefixRoutes : routes).put(path, handler);
    }

    public GjjServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        log("started at " + url());
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for AppConstant.ENDPOINT (ENDPOINT_FILE is url() + "fs/"). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The live state; change it inside edit() while the server runs. */
    public State state() {
        return state;
    }

    /** Changes the state under the lock every handler runs under, e.g. edit(s -> s.version.aVersionCode = 2). */
    public void edit(Consumer<State> change) {
        synchronized (state) {
            change.accept(state);
        }
    }

    /** The one log: printed and kept; request lines start with the method, SMS codes with "SMS ". */
    public void log(String line) {
        synchronized (logLines) {
            logLines.add(line);
        }
        System.out.println("[gjjserver] " + line);
    }

    public List<String> logLines() {
        synchronized (logLines) {
            return new ArrayList<>(logLines);
        }
    }

    /** Issues a random 6-digit SMS code for a mobile, keeps it in the state and logs it. */
    public String issueSmsCode(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (state) {
            state.smsCodes.put(mobile, code);
        }
        log("SMS " + mobile + " " + code);
        return code;
    }

    /** The last SMS code logged for a mobile, or null. */
    public String loggedSmsCode(String mobile) {
        String code = null;
        for (String line : logLines()) {
            if (line.startsWith("SMS " + mobile + " ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(this, ex);
            log(req.method + " " + ex.getRequestURI());
            reply = dispatch(req);
        } catch (Exception e) {
            log("error " + e);
            reply = Reply.fail("服务器内部错误");
        }
        byte[] body = reply.raw != null ? reply.raw : GSON.toJson(reply.envelope()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) {
            ex.getResponseHeaders().set("Location", reply.location);
        }
        ex.sendResponseHeaders(reply.httpStatus, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply dispatch(Req req) throws Exception {
        Handler handler = routes.get(req.path);
        for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
            if (handler == null && req.path.startsWith(e.getKey())) {
                handler = e.getValue();
            }
        }
        synchronized (state) {
            req.session = state.sessions.get(req.token());
            if (req.path.startsWith("/teruser/") && req.session == null) {
                return Reply.state(STATE_SESSION_INVALID, "登录已失效，请重新登录");
            }
            return handler == null ? Reply.notFound() : handler.handle(req);
        }
    }

    public static void main(String[] args) throws IOException {
        GjjServer server = new GjjServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 9003);
        System.out.println(server.url());
    }
}
