// Backend stand-in (stubs/, not part of the app): one small HTTP server on 127.0.0.1 that serves
// every endpoint the app calls, with its data in memory, loaded from seed.json beside this file.
// Websocket upgrades on the same port go to the Pusher stand-in, so the one address that the
// system property backend.url names serves both. Start it with start() (tests, the start command)
// or main [port], point backend.url at the URL it returns, stop it with stop().
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStandIn {
    private static BackendStandIn running;

    private final ServerSocket front;
    private final HttpServer http;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final PusherStandIn pusher = new PusherStandIn();
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private final Api api;

    private BackendStandIn(int port, Api before) throws Exception {
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        String url = "http://127.0.0.1:" + front.getLocalPort() + "/";
        pusher.startAndWait();
        api = new Api(url, pusher, seed());
        if (before != null) api.keepTokens(before);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.createContext("/", this::exchange);
        http.setExecutor(workers);
        http.start();
        workers.execute(this::accept);
    }

    /** Starts the stand-ins on a free port (stopping any running one); returns the base URL, "http://127.0.0.1:PORT/". */
    public static String start() throws Exception {
        return start(0);
    }

    /** A restart keeps the tokens issued before (as a server's token store would), so late calls of an earlier run are not refused. */
    public static synchronized String start(int port) throws Exception {
        Api before = running == null ? null : running.api;
        stop();
        running = new BackendStandIn(port, before);
        return running.api.base;
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.close();
        running = null;
    }

    public static void main(String[] args) throws Exception {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend and Pusher stand-in at " + url + " (run the app with -Dbackend.url=" + url + ")");
        new CountDownLatch(1).await();
    }

    // ---- test hooks ----

    /** Stores the organizations' free_product feature toggle (true in the seed: the paid package only where a test sets it). */
    public static void setFreeProduct(boolean free) {
        api().setFreeProduct(free);
    }

    /** Lifetime of the access tokens issued from now on, in seconds (3600 unless set). */
    public static void setTokenLifetime(long seconds) {
        api().tokenLifetimeSeconds = seconds;
    }

    /** Makes the server refuse every access token issued so far with 401 (and, if asked, every refresh token). */
    public static void revokeTokens(boolean refreshTokensToo) {
        api().revokeTokens(refreshTokensToo);
    }

    /** A copy of every stored resource of a JSON:API type, deleted ones included. */
    public static List<ObjectNode> resources(String type) {
        synchronized (api()) {
            List<ObjectNode> out = new ArrayList<>();
            api().store.all(type).forEach(r -> out.add(r.deepCopy()));
            return out;
        }
    }

    /** The bytes uploaded for a document, or null. */
    public static byte[] file(String documentId) {
        return api().file(documentId);
    }

    /** A change made on the server (not through the app): merges the attributes and tells Pusher as the API does. */
    public static ObjectNode change(String type, String id, String attributesJson) throws Exception {
        return api().change(type, id, attributesJson).deepCopy();
    }

    /** A message the conversation's customer sends, as it arrives from the customer's side. */
    public static ObjectNode receiveMessage(String conversationId, String content) {
        return api().receiveMessage(conversationId, content).deepCopy();
    }

    private static synchronized Api api() {
        if (running == null) throw new IllegalStateException("The backend stand-in is not running");
        return running.api;
    }

    // ---- serving ----

    private static JsonNode seed() throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("seed.json")) {
            if (in != null) return Store.JSON.readTree(in);
        }
        return Store.JSON.readTree(Files.readAllBytes(Path.of("stubs/standin/backend/seed.json")));
    }

    /** Query string or form body into a map (first value of each key wins). */
    static Map<String, String> params(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            out.putIfAbsent(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            Api.Req req = new Api.Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), params(ex.getRequestURI().getRawQuery()),
                    headers, ex.getRequestBody().readAllBytes());
            Api.Resp resp;
            try {
                resp = api.handle(req);
            } catch (Exception e) {
                resp = Api.Resp.error(e instanceof IllegalArgumentException ? 422 : 500, String.valueOf(e));
            }
            if (resp.type() != null) ex.getResponseHeaders().set("Content-Type", resp.type());
            if (resp.location() != null) ex.getResponseHeaders().set("Location", resp.location());
            ex.sendResponseHeaders(resp.status(), resp.body().length == 0 ? -1 : resp.body().length);
            if (resp.body().length > 0) ex.getResponseBody().write(resp.body());
        }
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                workers.execute(() -> forward(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads a connection's first request head and pipes the connection to the HTTP server or, for a websocket upgrade, to Pusher. */
    private void forward(Socket client) {
        sockets.add(client);
        try (client; InputStream in = new BufferedInputStream(client.getInputStream())) {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, matched = 0;
            while (matched < 4 && (b = in.read()) != -1) {
                head.write(b);
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            boolean websocket = head.toString(StandardCharsets.ISO_8859_1).toLowerCase(Locale.ROOT).contains("upgrade: websocket");
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), websocket ? pusher.getPort() : http.getAddress().getPort())) {
                sockets.add(server);
                server.getOutputStream().write(head.toByteArray());
                var back = workers.submit(() -> pipe(server.getInputStream(), client));
                pipe(in, server);
                back.get();
                sockets.remove(server);
            }
        } catch (Exception ignored) {
        } finally {
            sockets.remove(client);
        }
    }

    private static Void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
        return null;
    }

    private void close() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        for (Socket s : sockets) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        http.stop(0);
        try {
            pusher.stop(500);
        } catch (InterruptedException ignored) {
        }
        workers.shutdownNow();
    }
}
