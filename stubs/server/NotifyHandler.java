// Stands in for the backend's /notify_ws (the signed challenge, then notifications) and its /users/events.
package server;

import auth.Challenge;
import auth.ChallengeResponse;
import auth.ChallengeResult;
import com.google.protobuf.InvalidProtocolBufferException;
import notifications.Notification;
import notifications.NotificationType;
import server.StubServer.Call;
import server.StubServer.Fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static server.StubServer.map;

/**
 * Each socket gets one Challenge. Its answer must be signed with the user's current key over
 * "/notify_ws:&lt;lower-case user id&gt;:&lt;challenge as unsigned&gt;"; the ChallengeResult tells the
 * client whether it passed. Sockets that passed get a Notification whenever the user's state
 * changes; a socket that failed gets nothing more.
 */
final class NotifyHandler implements SocketFront.Handler {
    private final StubServer server;
    private final Map<SocketFront.Peer, Long> challenges = new ConcurrentHashMap<>();
    private final Map<String, Set<SocketFront.Peer>> sockets = new ConcurrentHashMap<>(); // lower-case user id -> sockets

    NotifyHandler(StubServer server) {
        this.server = server;
    }

    @Override
    public void opened(SocketFront.Peer peer) {
        long challenge = StubServer.RANDOM.nextLong();
        challenges.put(peer, challenge);
        peer.send(Challenge.newBuilder().setChallenge(challenge).build().toByteArray());
    }

    @Override
    public void binary(SocketFront.Peer peer, byte[] message) {
        Long challenge = challenges.remove(peer);
        if (challenge == null) return;
        boolean success = false;
        String userID = null;
        try {
            ChallengeResponse response = ChallengeResponse.parseFrom(message);
            userID = response.getUserId().toLowerCase(Locale.ROOT);
            byte[] signed = ("/notify_ws:" + userID + ":" + Long.toUnsignedString(challenge)).getBytes(StandardCharsets.UTF_8);
            String key;
            synchronized (server.store) {
                Store.User u = server.store.user(userID);
                key = u == null ? null : u.keys.get(u.keyVersion);
            }
            success = key != null && server.keys != null
                    && server.keys.verify(StubServer.unb64(key), signed, response.getSignature().toByteArray());
        } catch (InvalidProtocolBufferException ignored) {
        }
        if (success) sockets.computeIfAbsent(userID, k -> ConcurrentHashMap.newKeySet()).add(peer);
        peer.send(ChallengeResult.newBuilder().setSuccess(success).build().toByteArray());
    }

    @Override
    public void closed(SocketFront.Peer peer) {
        challenges.remove(peer);
        for (Set<SocketFront.Peer> set : sockets.values()) set.remove(peer);
    }

    boolean listening(String userID) {
        Set<SocketFront.Peer> set = sockets.get(userID.toLowerCase(Locale.ROOT));
        return set != null && !set.isEmpty();
    }

    /** Closes the user's sockets, as the backend does when it restarts. */
    void close(String userID) {
        Set<SocketFront.Peer> set = sockets.get(userID.toLowerCase(Locale.ROOT));
        if (set != null) for (SocketFront.Peer peer : set) peer.close();
    }

    /** Tells the user's authenticated sockets that something of this type changed. */
    void notify(String userID, NotificationType type) {
        Set<SocketFront.Peer> set = userID == null ? null : sockets.get(userID.toLowerCase(Locale.ROOT));
        if (set == null) return;
        byte[] frame = Notification.newBuilder().setType(type).build().toByteArray();
        for (SocketFront.Peer peer : set) peer.send(frame);
    }

    /** A new account: its inviters with open invites to it learn that the invitee signed up. */
    void signedUp(String userID) {
        for (Store.Invite i : server.store.invites.values()) {
            if (!i.resolved && Store.key(i.invitee).equals(Store.key(userID))) notify(i.inviter, NotificationType.INVITEE_SIGNUP);
        }
    }

    /** Stores an event for a user (called under the store's lock) and tells the user's sockets. */
    String addEvent(String userID, String payload) {
        Store.User u = server.store.user(userID);
        String id = StubServer.id();
        server.store.events.add(map("id", id, "user_id", u.id, "key_version", u.keyVersion, "signature", "",
                "payload", payload, "handled", false, "rev_id", server.store.events.size() + 1));
        notify(u.id, NotificationType.NEW_EVENT);
        return id;
    }

    /** GET /users/events?user_id&amp;since_rev_id and PUT /users/events/{id} (marks it handled). */
    Object events(Call c) {
        if (c.at("GET", "/users/events")) {
            String userID = c.q("user_id");
            int since = c.query.containsKey("since_rev_id") ? Integer.parseInt(c.q("since_rev_id")) : 0;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : server.store.events) {
                if (Store.key((String) e.get("user_id")).equals(Store.key(userID)) && (int) e.get("rev_id") > since) list.add(e);
            }
            return map("events", list, "last_rev_id", Math.max(since, server.store.events.size()));
        }
        if (c.at("PUT", "/users/events/*")) {
            for (Map<String, Object> e : server.store.events) {
                if (e.get("id").equals(c.seg(2)) && Store.key((String) e.get("user_id")).equals(Store.key(c.need("user_id")))) {
                    e.put("handled", true);
                    return null;
                }
            }
        }
        throw new Fail(404);
    }
}
