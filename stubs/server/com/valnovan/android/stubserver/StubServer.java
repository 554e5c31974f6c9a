/*
 * Stand-in for the app's own server, which cannot be had: HTTPS on 127.0.0.1 at the ports the app
 * builds its URLs with (UrlHelper: 9000, 9001, 9005, 9013, 9014; GuosenUrls: 8175, the broker
 * gateway) and the push server on TCP 7000 (PushServer). Plain Java: the JDK's HttpsServer, a
 * small router, in-memory state (Market, Users, Community, Broker, Common) and a data file
 * (quotes.json). It checks the request signatures and undoes the password transform of the native
 * stand-in (StubCrypto). Not the real service; it only lets the app's own code run end to end.
 *
 * In-process: StubServer.start() / StubServer.stop(). Alone: main() (see README, "Stand-ins").
 * The certificate is self-signed, made by the build (pom.xml, keytool) into
 * ${project.build.directory}/stub-server/keystore.p12; the system property stubserver.keystore
 * names it (by default it is looked for beside the compiled classes).
 */
package com.valnovan.android.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    static final int[] HTTPS_PORTS = {9000, 9001, 9005, 9013, 9014, 8175};
    static final int PUSH_PORT = 7000;
    /**
     * The loopback address this JVM's runs use (the system property fenjile.server.host, which the
     * app reads too). Several test runs on one machine would share the fixed ports; with
     * stubserver.pickHost set, the first start picks the first of 127.0.0.1..12 whose ports are
     * free and points the app there, once per JVM.
     */
    public static final String HOST = pickHost();
    private static final char[] STORE_PASSWORD = "stand-in".toCharArray();

    private static StubServer running;

    private static String pickHost() {
        String host = System.getProperty("fenjile.server.host", "127.0.0.1");
        if (!Boolean.getBoolean("stubserver.pickHost") || System.getProperty("stubserver.picked") != null) {
            return host;
        }
        for (int n = 1; n <= 12; n++) {
            String candidate = "127.0.0." + n;
            if (portsFree(candidate)) {
                host = candidate;
                break;
            }
        }
        System.setProperty("stubserver.picked", host);
        System.setProperty("fenjile.server.host", host);
        System.setProperty("fenjile.push.host", host);
        return host;
    }

    private static boolean portsFree(String host) {
        List<java.net.ServerSocket> probes = new ArrayList<>();
        try {
            for (int port : HTTPS_PORTS) {
                probes.add(new java.net.ServerSocket(port, 1, java.net.InetAddress.getByName(host)));
            }
            probes.add(new java.net.ServerSocket(PUSH_PORT, 1, java.net.InetAddress.getByName(host)));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            for (java.net.ServerSocket probe : probes) {
                try {
                    probe.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    final Map<String, Handler> routes = new HashMap<>();
    /** How a path's requests are signed: the app's envelope (QN), the broker gateway (GX) or not at all. */
    enum Signing { QN, GX, NONE }
    final Map<String, Signing> signing = new HashMap<>();
    final Market market;
    final Users users;
    final Community community;
    final Broker broker;
    final Common common;
    final PushServer push;
    private final List<HttpsServer> servers = new ArrayList<>();
    private ExecutorService pool;
    boolean verbose = Boolean.getBoolean("stubserver.verbose");

    /** One answered path: returns the "result" of the reply, or throws ApiError. */
    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    /** An error reply: {"code": code, "errType": type, "message": message}. */
    static final class ApiError extends Exception {
        final int code;
        final String type;

        ApiError(int code, String type, String message) {
            super(message);
            this.code = code;
            this.type = type;
        }
    }

    private StubServer() {
        market = new Market(this);
        users = new Users(this);
        community = new Community(this);
        broker = new Broker(this);
        common = new Common(this);
        push = new PushServer(this);
    }

    /**
     * Starts every port (once; a second call while running does nothing). The ports are fixed, so a
     * run elsewhere on this machine that holds them (another developer's tests) is waited for, up to
     * stubserver.waitSeconds (180 by default).
     */
    public static synchronized void start() {
        if (running != null) {
            return;
        }
        long deadline = System.currentTimeMillis() + 1000L * Long.getLong("stubserver.waitSeconds", 180);
        while (true) {
            StubServer server = new StubServer();
            try {
                server.open();
                running = server;
                return;
            } catch (java.net.BindException e) {
                server.close();
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("stand-in server: the ports stay taken", e);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException(ie);
                }
            } catch (Exception e) {
                server.close();
                throw new IllegalStateException("stand-in server could not start", e);
            }
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    public static synchronized boolean isRunning() {
        return running != null;
    }

    /** A session of the member with this phone number, for a test that starts signed in. */
    public static synchronized String sessionOf(String phone) {
        return running == null ? null : running.users.sessionOf(phone);
    }

    /** The captcha last "sent by SMS" to a phone number, for a run that fills it in. */
    public static synchronized String lastCaptcha(String phone) {
        return running == null ? null : running.users.lastCaptcha(phone);
    }

    /** Publishes a release of the app newer than the one installed, which the update check then offers. */
    public static synchronized void publishRelease(String version, String note) {
        running.common.release = new String[]{version, note};
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("stubserver.verbose", "true");
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        System.out.println("stand-in server on " + HOST + ": HTTPS 9000 9001 9005 9013 9014 8175, push 7000"
                + " (routes: " + running.routes.size() + "); Ctrl-C stops it");
        Thread.currentThread().join();
    }

    /** A path of the app's own server: {"version","id","params","sign"}, signed by HttpUtils.postJson. */
    void route(String path, Handler handler) {
        routes.put(path, handler);
        signing.put(path, Signing.QN);
    }

    /** A path of the broker gateway: a flat body signed by SslHttpClient over its "inputid". */
    void gateway(String path, Handler handler) {
        routes.put(path, handler);
        signing.put(path, Signing.GX);
    }

    /** A path that is not signed (file uploads, the actions of the served web pages). */
    void unsigned(String path, Handler handler) {
        routes.put(path, handler);
        signing.put(path, Signing.NONE);
    }

    private void open() throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystoreFile())) {
            store.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, STORE_PASSWORD);
        ssl.init(kmf.getKeyManagers(), null, null);
        // An engine now, while the JDK's providers still lead: Robolectric puts Conscrypt first when a
        // test starts, and the JDK's TLS classes, first loaded after that, take Conscrypt's EC
        // parameters, which refuse some of the curves they list (every handshake then hangs).
        ssl.createSSLEngine();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        for (int port : HTTPS_PORTS) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(HOST, port), 50);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", this::exchange);
            server.setExecutor(pool);
            server.start();
            servers.add(server);
        }
        push.open(PUSH_PORT);
    }

    private void close() {
        for (HttpsServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        push.close();
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    private static File keystoreFile() throws Exception {
        String named = System.getProperty("stubserver.keystore");
        if (named != null && !named.isEmpty()) {
            return new File(named);
        }
        // beside the compiled classes: <build dir>/test-classes -> <build dir>/stub-server
        File classes = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File file = new File(classes.getParentFile(), "stub-server/keystore.p12");
        if (!file.isFile()) {
            throw new IllegalStateException("no keystore at " + file + " (run the build, or set stubserver.keystore)");
        }
        return file;
    }

    // ---- one exchange ----

    private void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            String host = hostOf(ex);
            Handler handler = routes.get(path);
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " :" + ex.getLocalAddress().getPort() + path);
            }
            if (handler == null) {
                common.serveStatic(ex, path, host);
                return;
            }
            JsonObject reply;
            try {
                Req req = Req.parse(this, ex, raw, host, signing.get(path));
                reply = ok(handler.handle(req));
            } catch (ApiError e) {
                reply = Json.obj("code", e.code, "errType", e.type, "message", e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                JsonObject reply = Json.obj("code", -1, "errType", "T", "message", "服务器内部错误");
                send(ex, 500, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    private static JsonObject ok(Object result) {
        JsonObject reply = Json.obj("code", 0, "message", "");
        if (result != null) {
            reply.add("result", Json.tree(result));
        }
        return reply;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The host name the client used (for URLs in replies), without the port. */
    private static String hostOf(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            return HOST;
        }
        int colon = host.lastIndexOf(':');
        return colon > 0 && host.indexOf(']') < colon ? host.substring(0, colon) : host;
    }

    /** A request: its params (the "params" of the app's envelope, or the whole gateway body). */
    static final class Req {
        final StubServer server;
        final JsonObject params;
        final String host;
        final HttpExchange exchange;
        final byte[] raw;

        private Req(StubServer server, JsonObject params, String host, HttpExchange exchange, byte[] raw) {
            this.server = server;
            this.params = params;
            this.host = host;
            this.exchange = exchange;
            this.raw = raw;
        }

        static Req parse(StubServer server, HttpExchange ex, byte[] raw, String host, Signing signing) throws ApiError {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (signing == Signing.NONE && type != null && type.startsWith("multipart/")) {
                return new Req(server, new JsonObject(), host, ex, raw);
            }
            String text = new String(raw, StandardCharsets.UTF_8);
            JsonObject body;
            try {
                JsonElement e = JsonParser.parseString(text.isEmpty() ? "{}" : text);
                body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(1000, "T", "请求格式错误");
            }
            String sign = Json.str(body, "sign", null);
            if (signing == Signing.QN) {
                // HttpUtils.postJson: signById over the params
                if (!body.has("params") || !body.get("params").isJsonObject()
                        || !StubCrypto.checkQnSign(text, Json.str(body, "id", ""), sign)) {
                    throw new ApiError(1009, "T", "签名校验失败");
                }
                return new Req(server, body.getAsJsonObject("params"), host, ex, raw);
            }
            if (signing == Signing.GX) {
                // SslHttpClient: signByInputId over the whole body
                String inputId = Json.str(body, "inputid", "");
                if (inputId.isEmpty() || !StubCrypto.checkGxSign(text, inputId, sign)) {
                    throw new ApiError(1009, "T", "签名校验失败");
                }
            }
            return new Req(server, body, host, ex, raw);
        }

        String str(String k) {
            return Json.str(params, k, "");
        }

        String str(String k, String def) {
            return Json.str(params, k, def);
        }

        long lng(String k, long def) {
            return Json.lng(params, k, def);
        }

        double dbl(String k, double def) {
            return Json.dbl(params, k, def);
        }

        boolean has(String k) {
            return params.has(k) && !params.get(k).isJsonNull();
        }

        com.google.gson.JsonArray list(String k) {
            return Json.list(params, k);
        }

        String session() {
            return str("sessionId");
        }

        /** The user of the session, or null. */
        Users.User user() {
            return server.users.bySession(session());
        }

        /** The user of the session; an unknown session is error 1006 (log in again). */
        Users.User requireUser() throws ApiError {
            Users.User user = user();
            if (user == null) {
                throw new ApiError(1006, "T", "登录已失效，请重新登录");
            }
            return user;
        }

        /** A registered (non-guest) user; a guest gets 1111, which makes the app offer to log in. */
        Users.User requireMember() throws ApiError {
            Users.User user = requireUser();
            if (user.type == 0) {
                throw new ApiError(1111, "S", "请先登录");
            }
            return user;
        }

        String url(int port, String path) {
            return "https://" + host + ":" + port + path;
        }
    }
}
