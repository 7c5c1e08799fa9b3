// Stands in for the backend's storage: the in-memory state behind the REST stand-in (StubServer).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** Everything the server keeps; one lock (the Store itself) guards it all. */
final class Store {
    final Map<String, Pending> pending = new HashMap<>();          // lower-case e-mail -> registration
    final Map<String, User> users = new HashMap<>();               // lower-case user id -> user
    final Map<String, Mail> mail = new HashMap<>();                // mail collection id -> collection
    final Map<String, Map<String, Block>> blocks = new HashMap<>(); // collection id -> block id -> block
    final Map<String, Invite> invites = new LinkedHashMap<>();
    final Map<String, Request> requests = new LinkedHashMap<>();
    final Map<String, Org> orgs = new HashMap<>();
    final List<Map<String, Object>> events = new ArrayList<>();    // every user's events; rev_id = position + 1

    static String key(String id) {
        return id.toLowerCase(Locale.ROOT);
    }

    User user(String id) {
        return id == null ? null : users.get(key(id));
    }

    /** The server's spelling of a user id, or the id as given when nobody has it. */
    String canon(String id) {
        User u = user(id);
        return u == null ? id : u.id;
    }

    static final class Pending {
        String email, code;
        long expires;
        int failures;
    }

    static final class User {
        String id, displayName, mailCollectionID, entityID, role;
        int keyVersion;
        final TreeMap<Integer, String> keys = new TreeMap<>();      // version -> Base64 PublicUserKey
        final List<Map<String, Object>> keyHistory = new ArrayList<>();
        final List<Map<String, Object>> logKeys = new ArrayList<>();
        final List<JsonObject> grants = new ArrayList<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
        final Map<String, String> pushTokens = new HashMap<>();    // token -> device type
        Group group;
        String backupID, backupKey;
        String recoverySecret;                                      // in the recover link mailed last; null once used
    }

    static final class Device {
        String id, name, platform, publicKey, lockedBy;
        JsonObject metadata = new JsonObject();
        int keyVersion;
        long keyTime;
        boolean deleted;
    }

    /** A user's approval group: its approvers with the shards they hold. */
    static final class Group {
        String id;
        int version, optionalsRequired;
        List<JsonObject> approvers = new ArrayList<>();            // user_id, secret, key_version, protocol_version, required
    }

    static final class Mail {
        String id, owner;
        int rev, uid;
        final List<Map<String, Object>> mailboxes = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Map<String, Object> envelopes = new HashMap<>();        // single-send message id -> its to/cc list
    }

    static final class Block {
        String data, wrappedKey;
        int keyVersion;
    }

    static final class Invite {
        String id, inviter, invitee, metadata, signature;
        int inviterKeyVersion;
        boolean resolved;
    }

    /** A request waiting for approvals: a user's approval-group change or an org's subsume. */
    static final class Request {
        String id, requester, type, payload, collectionID, status = "pending", entityID, groupID;
        JsonObject data;
        long expires;
        int groupVersion;
        final Map<String, String> responses = new LinkedHashMap<>(); // approver -> pending/approved/denied
    }

    static final class Org {
        String id, displayName, adminGroupID, adminGroupKey;
        final Map<String, String> values = new HashMap<>();
        final Map<String, String[]> members = new HashMap<>();       // lower-case e-mail -> {display name, role}
        final List<JsonObject> exportShards = new ArrayList<>();
    }
}
