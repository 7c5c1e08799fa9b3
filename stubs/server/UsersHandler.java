// Stands in for the backend's /users endpoints: accounts, e-mail codes, keys, devices, backups and invites.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.StubServer.Call;
import server.StubServer.Fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.code;
import static server.StubServer.id;
import static server.StubServer.iso;
import static server.StubServer.log;
import static server.StubServer.map;
import static server.Store.key;

final class UsersHandler {
    private final Store st;
    private final StubServer server;

    UsersHandler(StubServer server) {
        st = server.store;
        this.server = server;
    }

    Object handle(Call c) {
        if (c.at("POST", "/users")) return register(c);
        if (c.at("POST", "/users/verify")) return checkCode(c);
        if (c.at("PUT", "/users")) return create(c);
        if (c.at("DELETE", "/users")) return delete(user(c.q("user_id")));
        if (c.at("POST", "/users/find")) return find(c);
        if (c.at("POST", "/users/devices")) return done(user(c.need("user_id")).pushTokens.put(c.need("token"), c.need("device_type")));
        if (c.at("DELETE", "/users/devices/*")) return done(user(c.q("user_id")).pushTokens.remove(c.seg(2)));
        if (c.at("GET", "/users/devices/keys")) return devices(user(c.q("user_id")));
        if (c.at("POST", "/users/devices/keys")) return map("device_name", addDevice(c).name);
        if (c.at("PUT", "/users/devices/keys/*")) return updateDeviceKey(c);
        if (c.at("PATCH", "/users/devices/keys/*")) return updateDevice(c);
        if (c.at("PATCH", "/users/devices/keys/*/lock")) return lock(c, st.canon(c.header("x-user-id") != null ? c.header("x-user-id") : c.need("user_id")));
        if (c.at("PATCH", "/users/devices/keys/*/unlock")) return lock(c, null);
        if (c.at("DELETE", "/users/devices/keys/*")) return deleteDevice(c);
        if (c.at("PUT", "/users/backup")) return createBackup(c);
        if (c.at("GET", "/users/backup")) return map("backup_id", user(c.q("user_id")).backupID, "backup_public_key", user(c.q("user_id")).backupKey);
        if (c.at("DELETE", "/users/backup")) return deleteBackup(c);
        if (c.at("PUT", "/users/backup/restore")) return restoreBackup(c);
        if (c.at("GET", "/users/key_history")) return map("key_history", user(c.q("user_id")).keyHistory);
        if (c.at("GET", "/users/log_keys")) return map("log_keys", user(c.q("user_id")).logKeys);
        if (c.at("PUT", "/users/collection/grant")) return done(user(c.need("user_id")).grants.add(c.body));
        if (c.at("PUT", "/users/invite")) return invite(c);
        if (c.at("GET", "/users/invite")) return invites(c);
        if (c.at("PUT", "/users/invite/*/resolve")) return resolve(c.seg(2));
        throw new Fail(404);
    }

    /** Answers an empty body once the state has changed. */
    private static Object done(Object ignored) {
        return null;
    }

    Store.User user(String id) {
        Store.User u = st.user(id);
        if (u == null) throw new Fail(404);
        return u;
    }

    // region Registration: an e-mailed code, checked, then the account with its keys and first device

    private Object register(Call c) {
        String email = c.need("user_id");
        if (st.user(email) != null) throw new Fail(409);
        Store.Pending p = st.pending.get(key(email));
        String status = p == null ? "created" : "refreshed";
        if (p == null) {
            p = new Store.Pending();
            p.email = email;
            st.pending.put(key(email), p);
        }
        p.code = code();
        p.expires = System.currentTimeMillis() + StubServer.CODE_LIFETIME;
        p.failures = 0;
        log("verification code for " + email + ": " + p.code);
        return map("expires", iso(new Date(p.expires)), "status", status);
    }

    /** The registration this code belongs to: 403 once too many codes failed, 410 once expired, else wrongCode for a wrong one. */
    private Store.Pending pending(String email, String code, int wrongCode) {
        Store.Pending p = st.pending.get(key(email));
        if (p == null) throw new Fail(404);
        if (p.failures >= StubServer.MAX_CODE_FAILURES) throw new Fail(403);
        if (System.currentTimeMillis() > p.expires) throw new Fail(410);
        if (!p.code.equals(code)) {
            p.failures++;
            throw new Fail(wrongCode);
        }
        return p;
    }

    private Object checkCode(Call c) {
        String email = c.need("user_id");
        pending(email, c.need("secret"), 409);
        Store.Org org = orgOf(email);
        if (org == null) return map("key_version", 1);
        return map("key_version", 1, "display_name", org.members.get(key(email))[0], "org_name", org.displayName);
    }

    private Store.Org orgOf(String email) {
        for (Store.Org org : st.orgs.values()) if (org.members.containsKey(key(email))) return org;
        return null;
    }

    private Object create(Call c) {
        String email = c.need("user_id");
        // An account made by an earlier try answers 409: the client then rebuilds it from the server.
        if (st.user(email) != null) throw new Fail(409);
        Store.Pending p = pending(email, c.need("secret"), 403);
        Store.User u = new Store.User();
        u.id = p.email;
        u.keyVersion = 1;
        u.keys.put(1, Call.str(c.body.getAsJsonObject("public_keys"), "public_key"));
        Store.Org org = orgOf(email);
        String[] member = org == null ? null : org.members.get(key(email));
        u.displayName = c.str("display_name") != null ? c.str("display_name") : member != null ? member[0] : u.id;
        if (org != null) {
            u.entityID = org.id;
            u.role = member[1];
        }
        Store.Device device = addDevice(u, c.body.getAsJsonObject("device"));
        st.pending.remove(key(email));
        st.users.put(key(u.id), u);
        server.notifications.signedUp(u.id);
        Store.Mail mail = MailHandler.create(st, u.id);
        u.mailCollectionID = mail.id;
        String wrappedLogKey = Call.str(c.body.getAsJsonObject("wrapped_keys"), "wrapped_log_viewer_private_key");
        u.logKeys.add(map("collection_id", id(), "role", "log_viewer", "version", 1,
                "wrapped_key", map("wrapped_key", wrappedLogKey, "key_version", u.keyVersion)));
        List<Object> mailboxes = new ArrayList<>();
        for (Map<String, Object> b : mail.mailboxes) mailboxes.add(map("id", b.get("mailbox_id"), "name", b.get("name"), "role", b.get("role")));
        Map<String, Object> reply = map("mail_collection_id", mail.id, "mailboxes", mailboxes, "device", map("device_name", device.name));
        if (org != null) {
            reply.putAll(map("entity_id", org.id, "entity_metadata", map("role", u.role),
                    "admin_group_key", org.adminGroupKey, "admin_group_id", org.adminGroupID));
        }
        return reply;
    }

    private Object delete(Store.User u) {
        st.users.remove(key(u.id));
        st.mail.remove(u.mailCollectionID);
        st.blocks.remove(u.mailCollectionID);
        return null;
    }

    private Object find(Call c) {
        List<Object> users = new ArrayList<>();
        for (JsonElement e : c.body.getAsJsonArray("spec")) {
            JsonObject spec = e.getAsJsonObject();
            Store.User u = st.user(Call.str(spec, "user_id"));
            if (u == null) continue;
            // The key asked for when it exists (a sender's signing key), else the current one.
            String key = spec.has("key_version") ? u.keys.get(spec.get("key_version").getAsInt()) : null;
            users.add(map("user_id", u.id, "display_name", u.displayName, "mail_collection_id", u.mailCollectionID,
                    "public_key", key != null ? key : u.keys.get(u.keyVersion),
                    "entity_id", u.entityID, "entity_metadata", u.role == null ? null : map("role", u.role)));
        }
        return map("users", users, "groups", List.of(), "aliases", List.of());
    }

    // endregion

    // region Devices

    private Object devices(Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Store.Device d : u.devices.values()) if (!d.deleted) list.add(device(d));
        return map("devices", list);
    }

    private static Map<String, Object> device(Store.Device d) {
        return map("device_id", d.id, "device_name", d.name, "platform", d.platform, "metadata", d.metadata,
                "is_active", d.lockedBy == null, "lock_info", d.lockedBy == null ? null : map("lock_by_user_id", d.lockedBy));
    }

    private Store.Device device(Call c) {
        Store.Device d = user(c.str("user_id") != null ? c.str("user_id") : c.q("user_id")).devices.get(c.seg(3));
        if (d == null || d.deleted) throw new Fail(404);
        return d;
    }

    /** A new device, either signed for by the user or, in a recovery, by enough of the approval group. */
    private Store.Device addDevice(Call c) {
        Store.User u = user(c.need("user_id"));
        if (c.str("serialized_request") == null) return addDevice(u, c.body.getAsJsonObject("device"));
        JsonObject request = JsonParser.parseString(c.str("serialized_request")).getAsJsonObject();
        if (!"add_device".equals(Call.str(request, "type")) || !key(u.id).equals(key(Call.str(request, "user_id")))) throw new Fail(400);
        // An approver counts when its key of the version it names signed the request.
        Set<String> signers = new HashSet<>();
        for (JsonElement e : c.body.getAsJsonArray("approver_signatures")) {
            JsonObject a = e.getAsJsonObject();
            Store.User approver = st.user(Call.str(a, "user_id"));
            String approverKey = approver == null ? null : approver.keys.get(a.get("user_key_version").getAsInt());
            if (server.verify(approverKey, c.str("serialized_request").getBytes(StandardCharsets.UTF_8), StubServer.unb64(Call.str(a, "signature")))) {
                signers.add(key(approver.id));
            }
        }
        if (!ApprovalsHandler.satisfied(u.group, signers)) throw new Fail(403);
        u.recoverySecret = null;
        return addDevice(u, request.getAsJsonObject("data"));
    }

    /** Adds the device; a name another device has gets a number after it. */
    Store.Device addDevice(Store.User u, JsonObject device) {
        Store.Device d = new Store.Device();
        d.id = Call.str(device, "device_id");
        if (d.id == null) throw new Fail(400);
        if (u.devices.containsKey(d.id)) throw new Fail(409);
        d.platform = Call.str(device, "platform");
        d.publicKey = Call.str(device, "public_key");
        if (device.has("metadata")) d.metadata = device.getAsJsonObject("metadata");
        d.keyTime = System.currentTimeMillis();
        String name = Call.str(device, "device_name");
        d.name = name;
        for (int n = 2; nameTaken(u, d.name, null); n++) d.name = name + " (" + n + ")";
        u.devices.put(d.id, d);
        return d;
    }

    private static boolean nameTaken(Store.User u, String name, Store.Device except) {
        for (Store.Device d : u.devices.values()) if (d != except && !d.deleted && d.name.equals(name)) return true;
        return false;
    }

    private Object updateDeviceKey(Call c) {
        Store.Device d = device(c);
        d.publicKey = c.need("public_key");
        d.keyVersion++;
        d.keyTime = System.currentTimeMillis();
        return null;
    }

    private Object updateDevice(Call c) {
        Store.Device d = device(c);
        String name = c.str("device_name");
        if (name != null && nameTaken(user(c.need("user_id")), name, d)) throw new Fail(409);
        if (name != null) d.name = name;
        if (c.body.has("metadata")) d.metadata = c.body.getAsJsonObject("metadata");
        return null;
    }

    private Object lock(Call c, String lockedBy) {
        Store.Device d = device(c);
        d.lockedBy = lockedBy;
        return device(d);
    }

    private Object deleteDevice(Call c) {
        Store.Device d = device(c);
        d.deleted = true;
        return device(d);
    }

    // endregion

    // region Backups: a backup key that can sign for a new device

    private Object createBackup(Call c) {
        Store.User u = user(c.need("user_id"));
        u.backupID = c.need("backup_id");
        u.backupKey = c.need("backup_public_key");
        return null;
    }

    private Object deleteBackup(Call c) {
        Store.User u = user(c.need("user_id"));
        if (u.backupID == null || !u.backupID.equals(c.need("backup_id"))) throw new Fail(404);
        u.backupID = u.backupKey = null;
        return null;
    }

    private Object restoreBackup(Call c) {
        Store.User u = user(c.need("user_id"));
        if (u.backupID == null || !u.backupID.equals(c.header("x-backup-id"))) throw new Fail(403);
        return map("device_name", addDevice(u, c.body.getAsJsonObject("device")).name);
    }

    // endregion

    // region Invites: mail or shares kept for someone without an account

    private Object invite(Call c) {
        Store.User inviter = user(c.need("user_id"));
        String invitee = c.need("invitee_email");
        // Someone who has an account needs no invite.
        if (st.user(invitee) != null) throw new Fail(400);
        Store.Invite i = new Store.Invite();
        i.id = id();
        i.inviter = inviter.id;
        i.invitee = invitee;
        i.metadata = c.need("metadata");
        i.signature = c.need("signature");
        i.inviterKeyVersion = inviter.keyVersion;
        st.invites.put(i.id, i);
        return map("status", "created");
    }

    /** Open invites to an invitee, or an inviter's open invites whose invitee has an account by now. */
    private Object invites(Call c) {
        String inviter = c.query.get("inviter"), invitee = c.query.get("invitee");
        List<Object> list = new ArrayList<>();
        for (Store.Invite i : st.invites.values()) {
            boolean mine = inviter != null ? key(i.inviter).equals(key(inviter)) && st.user(i.invitee) != null
                    : invitee != null && key(i.invitee).equals(key(invitee));
            if (mine && !i.resolved) {
                list.add(map("invitee", i.invitee, "inviter", i.inviter, "invite_id", i.id, "metadata", i.metadata,
                        "signature", i.signature, "inviter_key_version", i.inviterKeyVersion));
            }
        }
        return map("invites", list);
    }

    private Object resolve(String inviteID) {
        Store.Invite i = st.invites.get(inviteID);
        if (i == null) throw new Fail(404);
        i.resolved = true;
        return null;
    }

    // endregion
}
