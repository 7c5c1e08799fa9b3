// Stands in for the backend's relay WebSocket /relay_ws: the device-to-device key transfer and key recovery.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.StubServer.Call;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Pairs the sender ("accept_handshake") and the receiver ("connect_handshake") that name the same
 * user and type (key_transfer, key_recovery), then relays: each side gets the peer's handshake
 * protocols, public key hash, public key (its own key frame is acknowledged with an empty "ok")
 * and the sender's final payload; every frame goes out as {"action":"ok","data":{...}}. On a
 * transfer's final frame the receiver's requested device is registered for the user and its name
 * added as "device". A side that leaves before the end makes the relay send its peer an "error".
 */
final class RelayHandler implements SocketFront.Handler {
    private static final class Session {
        SocketFront.Peer sender, receiver;
        JsonObject senderHandshake, receiverHandshake;
        String deviceRequest;
        boolean senderKeySent, done;
    }

    private final StubServer server;
    private final UsersHandler users;
    private final Map<String, Session> sessions = new HashMap<>();      // type + user id -> open session
    private final Map<SocketFront.Peer, Session> byPeer = new HashMap<>();

    RelayHandler(StubServer server, UsersHandler users) {
        this.server = server;
        this.users = users;
    }

    @Override
    public synchronized void binary(SocketFront.Peer peer, byte[] message) {
        JsonObject frame = JsonParser.parseString(new String(message, StandardCharsets.UTF_8)).getAsJsonObject();
        String action = Call.str(frame, "action");
        Session s = byPeer.get(peer);
        if (s == null) {
            handshake(peer, frame, action);
            return;
        }
        SocketFront.Peer other = peer == s.sender ? s.receiver : s.sender;
        if (other == null || s.done) return;
        frame.remove("action");
        if (!"key_transfer".equals(action)) {
            send(other, frame);                                   // the public key hash
        } else if (peer == s.receiver) {
            s.deviceRequest = Call.str(frame, "device_req");
            send(other, frame);
            send(peer, new JsonObject());
        } else if (!s.senderKeySent) {
            s.senderKeySent = true;
            send(other, frame);
            send(peer, new JsonObject());
        } else {
            s.done = true;
            sessions.values().remove(s);                          // a next pair of the same user starts afresh
            if ("key_transfer".equals(Call.str(s.senderHandshake, "type"))) frame.addProperty("device", registerDevice(s));
            send(other, frame);
            send(peer, new JsonObject());
        }
    }

    @Override
    public synchronized void closed(SocketFront.Peer peer) {
        Session s = byPeer.remove(peer);
        if (s == null || (s.sender != peer && s.receiver != peer)) return;     // replaced by a newer peer
        SocketFront.Peer other = peer == s.sender ? s.receiver : s.sender;
        if (s.sender == peer) s.sender = null; else s.receiver = null;
        sessions.values().remove(s);
        if (other != null && !s.done) {
            JsonObject error = new JsonObject();
            error.addProperty("action", "error");
            other.frame(0x1, error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handshake(SocketFront.Peer peer, JsonObject frame, String action) {
        boolean sender = "accept_handshake".equals(action);
        if (!sender && !"connect_handshake".equals(action)) return;
        String id = Call.str(frame, "type") + " " + Store.key(Call.str(frame, "user_id"));
        Session s = sessions.computeIfAbsent(id, k -> new Session());
        if (sender) {
            s.sender = peer;
            s.senderHandshake = frame;
        } else {
            s.receiver = peer;
            s.receiverHandshake = frame;
        }
        byPeer.put(peer, s);
        if (s.sender != null && s.receiver != null) {
            JsonObject toSender = new JsonObject();
            toSender.add("accept_protocols", s.receiverHandshake.get("accept_protocols"));
            JsonObject toReceiver = new JsonObject();
            toReceiver.add("accept_protocols", s.senderHandshake.get("accept_protocols"));
            send(s.sender, toSender);
            send(s.receiver, toReceiver);
        }
    }

    /** Adds the device the receiver asked for to the user's devices; answers {"device_name"} as JSON text. */
    private String registerDevice(Session s) {
        Store.Device device;
        synchronized (server.store) {
            Store.User user = users.user(Call.str(s.senderHandshake, "user_id"));
            device = users.addDevice(user, JsonParser.parseString(s.deviceRequest).getAsJsonObject());
        }
        JsonObject name = new JsonObject();
        name.addProperty("device_name", device.name);
        return name.toString();
    }

    private static void send(SocketFront.Peer peer, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("action", "ok");
        frame.add("data", data);
        peer.frame(0x1, frame.toString().getBytes(StandardCharsets.UTF_8));
    }
}
