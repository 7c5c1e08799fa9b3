// Stands in for the backend's approval endpoints: approval groups, their change requests and the approvers' answers.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.StubServer.Call;
import server.StubServer.Fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static server.StubServer.map;
import static server.Store.key;

/**
 * A request to change a user's approval group (and, with a rekey, the user's key) takes effect once
 * every approver of the new group has approved it; one denial ends it. Requests expire after three
 * days.
 */
final class ApprovalsHandler {
    private final Store st;
    private final StubServer server;
    private final UsersHandler users;

    ApprovalsHandler(StubServer server) {
        st = server.store;
        this.server = server;
        users = new UsersHandler(server);
    }

    Object handle(Call c) {
        if (c.at("POST", "/users/requests")) return request(c);
        if (c.at("GET", "/users/requests")) return requests(users.user(c.q("user_id")));
        if (c.at("DELETE", "/users/requests/*")) return cancel(request(c.seg(2)), users.user(c.q("user_id")));
        if (c.at("GET", "/users/requests/*/responses")) return responses(request(c.seg(2)));
        if (c.at("GET", "/users/approvals")) return approvals(users.user(c.q("user_id")));
        if (c.at("PUT", "/users/approvals/*")) return respond(st, signed(server, c, request(c.seg(2)), c.need("user_id")), c.need("user_id"), c.body.get("approve").getAsBoolean());
        if (c.at("GET", "/users/approvers/secret")) return secret(users.user(c.q("user_id")));
        if (c.at("GET", "/users/approvers/info")) return info(c);
        if (c.at("GET", "/users/approvers/shard")) return shard(c);
        throw new Fail(404);
    }

    private Store.Request request(String id) {
        Store.Request r = st.requests.get(id);
        if (r == null) throw new Fail(404);
        expire(r);
        return r;
    }

    private static void expire(Store.Request r) {
        if (r.status.equals("pending") && System.currentTimeMillis() > r.expires) r.status = "expired";
    }

    /** A signed request to change the requester's approval group; it replaces a pending one. */
    private Object request(Call c) {
        String payload = c.need("request_payload");
        JsonObject json = JsonParser.parseString(payload).getAsJsonObject();
        Store.User u = users.user(Call.str(json, "user_id"));
        if (!server.verify(u.keys.get(u.keyVersion), payload.getBytes(StandardCharsets.UTF_8), StubServer.unb64(c.need("signature")))) throw new Fail(401);
        String type = Call.str(json, "type");
        if (!type.equals("change_approval_group") && !type.equals("rekey_and_change_approval_group")) throw new Fail(400);
        for (Store.Request old : st.requests.values()) {
            if (old.requester.equals(u.id) && old.status.equals("pending")) old.status = "cancelled";
        }
        Store.Request r = new Store.Request();
        r.id = StubServer.id();
        r.requester = u.id;
        r.type = type;
        r.payload = payload;
        r.data = json.getAsJsonObject("data");
        r.collectionID = u.mailCollectionID;
        r.expires = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3);
        r.groupID = u.group != null ? u.group.id : StubServer.id();
        r.groupVersion = (u.group != null ? u.group.version : 0) + 1;
        for (JsonElement a : r.data.getAsJsonArray("group")) r.responses.put(st.canon(Call.str(a.getAsJsonObject(), "user_id")), "pending");
        st.requests.put(r.id, r);
        if (r.responses.isEmpty()) approve(st, r);
        return null;
    }

    private Object requests(Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Store.Request r : st.requests.values()) {
            if (!r.requester.equals(u.id)) continue;
            expire(r);
            JsonObject json = JsonParser.parseString(r.payload).getAsJsonObject();
            list.add(map("request_id", r.id, "collection_id", r.collectionID, "requester", r.requester, "type", r.type,
                    "timestamp", Call.str(json, "timestamp"), "expiration", Call.str(json, "expiration"), "payload", r.payload,
                    "status", r.status, "group_id", r.groupID,
                    // The client reads group_version as a byte array: the bytes of the version number.
                    "group_version", String.valueOf(r.groupVersion).getBytes(StandardCharsets.UTF_8)));
        }
        return map("requests", list);
    }

    private static Object cancel(Store.Request r, Store.User u) {
        if (!r.requester.equals(u.id)) throw new Fail(403);
        if (r.status.equals("pending")) r.status = "cancelled";
        return null;
    }

    private static Object responses(Store.Request r) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : r.responses.entrySet()) list.add(map("approver", e.getKey(), "response", e.getValue()));
        return map("responses", list);
    }

    /** Every request the user is an approver of, with the user's own answer. */
    private Object approvals(Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Store.Request r : st.requests.values()) {
            if (!r.responses.containsKey(u.id)) continue;
            expire(r);
            list.add(map("request_id", r.id, "approver_id", u.id, "payload", r.payload, "response", r.responses.get(u.id),
                    "status", r.status, "idx", new ArrayList<>(r.responses.keySet()).indexOf(u.id)));
        }
        return map("approvals", list);
    }

    /** The request, when the approver sends the answer and its current key signed the request's payload (else 401). */
    static Store.Request signed(StubServer server, Call c, Store.Request r, String approver) {
        Store.User a = server.store.user(approver);
        if (a == null || !key(a.id).equals(key(String.valueOf(c.header("x-user-id"))))
                || !server.verify(a.keys.get(a.keyVersion), r.payload.getBytes(StandardCharsets.UTF_8), StubServer.unb64(c.need("signature")))) {
            throw new Fail(401);
        }
        return r;
    }

    /** One approver's answer (410 once the request is over); the last approval applies the request. */
    static Object respond(Store st, Store.Request r, String approver, boolean approve) {
        expire(r);
        if (!r.status.equals("pending")) throw new Fail(410);
        String id = st.canon(approver);
        if (!r.responses.containsKey(id)) throw new Fail(403);
        r.responses.put(id, approve ? "approved" : "denied");
        if (!approve) r.status = "denied";
        else if (!r.responses.containsValue("pending")) approve(st, r);
        return null;
    }

    private static void approve(Store st, Store.Request r) {
        r.status = "approved";
        if (r.type.equals("subsume_account")) {
            Store.User u = st.user(Call.str(r.data, "subsume_user_id"));
            u.entityID = r.entityID;
            u.role = "member";
            return;
        }
        Store.User u = st.user(r.requester);
        Store.Group g = new Store.Group();
        g.id = r.groupID;
        g.version = r.groupVersion;
        g.optionalsRequired = r.data.get("optionals_required").getAsInt();
        for (JsonElement a : r.data.getAsJsonArray("group")) g.approvers.add(a.getAsJsonObject());
        u.group = g;
        if (r.type.equals("rekey_and_change_approval_group")) {
            // The new key; the old one, sealed to it, goes into the key history under the new version.
            int version = u.keyVersion + 1;
            u.keys.put(version, Call.str(r.data, "public_key"));
            u.keyHistory.add(map("version", version, "wrapped_last_key", Call.str(r.data, "wrapped_last_key")));
            u.keyVersion = version;
        }
    }

    /** True when the signers include every required approver and enough optional ones. */
    static boolean satisfied(Store.Group g, Set<String> signers) {
        if (g == null) return false;
        int optional = 0;
        for (JsonObject a : g.approvers) {
            boolean signed = signers.contains(key(Call.str(a, "user_id")));
            if (a.has("required") && a.get("required").getAsBoolean()) {
                if (!signed) return false;
            } else if (signed) {
                optional++;
            }
        }
        return optional >= g.optionalsRequired;
    }

    /** A new one-time recovery secret (an earlier one goes stale), mailed to the user in a recover link. */
    private Object secret(Store.User u) {
        u.recoverySecret = StubServer.id();
        StubServer.log("recover link for " + u.id + ": " + server.recoverLink(u.id));
        return null;
    }

    /** The approval group a recovering user reads with the secret of its recover link, or its owner reads. */
    private Object info(Call c) {
        Store.User u = users.user(c.q("user_id"));
        List<Object> required = new ArrayList<>(), optional = new ArrayList<>();
        boolean owner = c.query.get("secret") == null && c.header("x-user-id") != null && u.id.equals(st.canon(c.header("x-user-id")));
        // An owner without a group reads an empty one (nothing required), which the settings offer to set up.
        if (u.group == null && owner) return map("optional_users", optional, "required_users", required, "optionals_required", 0);
        if (u.group == null) throw new Fail(404);
        boolean known = owner || u.recoverySecret != null && u.recoverySecret.equals(c.query.get("secret"));
        for (JsonObject a : u.group.approvers) {
            String id = st.canon(Call.str(a, "user_id"));
            Store.User approver = st.user(id);
            Map<String, Object> entry = map("user_id", id, "display_name", approver != null ? approver.displayName : id);
            (a.has("required") && a.get("required").getAsBoolean() ? required : optional).add(entry);
        }
        if (!known) throw new Fail(403);
        return map("optional_users", optional, "required_users", required, "optionals_required", u.group.optionalsRequired);
    }

    /** The shard an approver holds for a user. */
    private Object shard(Call c) {
        Store.User owner = users.user(c.q("for_user_id"));
        if (owner.group != null) {
            for (JsonObject a : owner.group.approvers) {
                if (key(Call.str(a, "user_id")).equals(key(c.q("user_id")))) {
                    return map("secret", Call.str(a, "secret"), "key_version", a.get("key_version"), "protocol_version", a.get("protocol_version"));
                }
            }
        }
        throw new Fail(404);
    }
}
