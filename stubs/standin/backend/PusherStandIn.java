// Pusher stand-in (stubs/, not part of the app): a websocket server speaking the Pusher protocol as
// pusher-java-client 2.2.5 uses it (connection_established with a socket id, ping/pong, subscribe to
// private channels checked against the auth signature the backend stand-in issues, events to the
// subscribed channels). BackendStandIn routes websocket upgrades of its port here.
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class PusherStandIn extends WebSocketServer {
    static final String APP_KEY = "standin-pusher-key";
    private static final String APP_SECRET = "standin-pusher-secret";

    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicLong sockets = new AtomicLong(1000);

    /** What one connection holds: its socket id and the channels it subscribed. */
    private record Client(String socketId, Set<String> channels) {}

    PusherStandIn() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    int startAndWait() throws InterruptedException {
        start();
        started.await();
        return getPort();
    }

    /** The "auth" value a private channel subscription must carry: key:HMAC-SHA256(secret, "socket_id:channel"). */
    static String auth(String socketId, String channel) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(APP_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((socketId + ":" + channel).getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return APP_KEY + ":" + hex;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends an event to every connection subscribed to a channel the predicate accepts. */
    void publish(Predicate<String> channels, String event, String data) {
        for (WebSocket conn : getConnections()) {
            Client client = conn.getAttachment();
            if (client == null) continue;
            for (String channel : client.channels()) if (channels.test(channel)) send(conn, event, channel, data);
        }
    }

    private static void send(WebSocket conn, String event, String channel, String data) {
        ObjectNode msg = Store.JSON.createObjectNode().put("event", event);
        if (channel != null) msg.put("channel", channel);
        conn.send(msg.put("data", data).toString());
    }

    private static String error(int code, String message) {
        return Store.JSON.createObjectNode().put("code", code).put("message", message).toString();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (!handshake.getResourceDescriptor().startsWith("/app/" + APP_KEY)) {
            send(conn, "pusher:error", null, error(4001, "App key not in this cluster"));
            conn.close(4001);
            return;
        }
        Client client = new Client(sockets.incrementAndGet() + "." + System.nanoTime() % 1000000, ConcurrentHashMap.newKeySet());
        conn.setAttachment(client);
        send(conn, "pusher:connection_established", null,
                Store.JSON.createObjectNode().put("socket_id", client.socketId()).put("activity_timeout", 120).toString());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Client client = conn.getAttachment();
        JsonNode msg;
        try {
            msg = Store.JSON.readTree(message);
        } catch (Exception e) {
            return;
        }
        JsonNode data = msg.path("data");
        if (data.isTextual()) {
            try {
                data = Store.JSON.readTree(data.asText());
            } catch (Exception ignored) {
            }
        }
        String channel = data.path("channel").asText();
        switch (msg.path("event").asText()) {
            case "pusher:ping" -> send(conn, "pusher:pong", null, "{}");
            case "pusher:subscribe" -> {
                // Presence channels are checked against the same socket_id:channel signature as
                // private ones, without the channel_data that Pusher signs for presence. Their
                // subscription_succeeded also carries "{}" rather than the member list Pusher
                // sends.
                boolean signed = channel.startsWith("private-") || channel.startsWith("presence-");
                if (signed && !auth(client.socketId(), channel).equals(data.path("auth").asText())) {
                    send(conn, "pusher:error", null, error(4009, "Invalid signature for " + channel));
                    return;
                }
                client.channels().add(channel);
                send(conn, "pusher_internal:subscription_succeeded", channel, "{}");
            }
            case "pusher:unsubscribe" -> client.channels().remove(channel);
            default -> { }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
