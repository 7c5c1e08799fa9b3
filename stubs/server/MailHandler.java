// Stands in for the backend's /mail endpoints: mail collections with their mailboxes, messages and threads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import notifications.NotificationType;
import server.StubServer.Call;
import server.StubServer.Fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import static server.StubServer.GSON;
import static server.StubServer.b64;
import static server.StubServer.id;
import static server.StubServer.map;
import static server.StubServer.now;
import static server.StubServer.unb64;

/**
 * Messages are kept as the JSON the client reads (NetworkEmailMessage). Every change bumps the
 * collection's revision, which is also the message's new version, so since_rev_id lists it.
 */
final class MailHandler {
    private final StubServer server;
    private final Store st;

    MailHandler(StubServer server) {
        this.server = server;
        st = server.store;
    }

    /** A new user's mail collection with its four mailboxes. */
    static Store.Mail create(Store st, String owner) {
        Store.Mail m = new Store.Mail();
        m.id = id();
        m.owner = owner;
        for (String[] b : new String[][]{{"Inbox", "inbox"}, {"Sent", "sent"}, {"Drafts", "drafts"}, {"Deleted", "deleted"}}) {
            m.mailboxes.add(map("mailbox_id", id(), "name", b[0], "is_deleted", false, "role", b[1]));
        }
        st.mail.put(m.id, m);
        return m;
    }

    Object handle(Call c) {
        if (c.at("POST", "/mail/send")) return singleSend(c);
        if (c.at("POST", "/mail/resend")) return resend(c);
        Store.Mail m = st.mail.get(c.seg(1));
        if (m == null) throw new Fail(404);
        if (c.at("GET", "/mail/*/mailboxes")) {
            if (c.query.containsKey("since_rev_id")) return list(m, messages(m, msg -> rev(msg) > Integer.parseInt(c.q("since_rev_id"))));
            return map("mailboxes", m.mailboxes, "last_rev_id", m.rev);
        }
        if (c.at("GET", "/mail/*/mailboxes/*")) return page(c, m, mailbox(m, c.seg(3)));
        if (c.at("GET", "/mail/*/threads/*")) {
            String since = c.query.get("since_rev_id");
            return list(m, messages(m, msg -> c.seg(3).equals(msg.get("thread_id"))
                    && (since == null ? !deleted(msg) : rev(msg) > Integer.parseInt(since))));
        }
        if (c.at("GET", "/mail/*/messages/*")) return message(m, c.seg(3));
        if (c.at("POST", "/mail/*")) return reply(deliver(m, role(m, "inbox"), c.body));
        if (c.at("POST", "/mail/*/mailboxes/*/messages")) return reply(deliver(m, mailbox(m, c.seg(3)), c.body.getAsJsonObject("message")));
        if (c.at("PATCH", "/mail/*/mailboxes/*/messages/*")) return patch(c, m, inMailbox(m, c.seg(3), c.seg(5)));
        if (c.at("DELETE", "/mail/*/mailboxes/*/messages/*")) return delete(m, List.of(inMailbox(m, c.seg(3), c.seg(5))));
        if (c.at("PUT", "/mail/*/threads/*")) return move(m, c.seg(3), mailbox(m, c.need("source_mailbox")), mailbox(m, c.need("dest_mailbox")));
        if (c.at("DELETE", "/mail/*/threads/*")) return delete(m, messages(m, msg -> c.seg(3).equals(msg.get("thread_id")) && !deleted(msg)));
        throw new Fail(404);
    }

    // region Reading

    private interface Filter {
        boolean test(Map<String, Object> message);
    }

    private static List<Map<String, Object>> messages(Store.Mail m, Filter f) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> msg : m.messages) if (f.test(msg)) list.add(msg);
        return list;
    }

    private static Object list(Store.Mail m, List<Map<String, Object>> messages) {
        return map("messages", messages, "has_more", false, "last_rev_id", m.rev);
    }

    /** A mailbox's messages, newest first, from offset on, limit at a time. */
    private static Object page(Call c, Store.Mail m, String mailboxID) {
        List<Map<String, Object>> all = messages(m, msg -> mailboxID.equals(msg.get("mailbox_id")) && !deleted(msg));
        all.sort(Comparator.comparing(msg -> -(int) msg.get("uid")));
        int offset = c.query.containsKey("offset") ? Integer.parseInt(c.q("offset")) : 0;
        int limit = c.query.containsKey("limit") ? Integer.parseInt(c.q("limit")) : 50;
        List<Map<String, Object>> page = all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
        boolean more = offset + page.size() < all.size();
        return map("messages", page, "last_offset", page.isEmpty() ? null : offset + page.size() - 1,
                "next_offset", more ? offset + page.size() : null, "has_more", more, "last_rev_id", m.rev);
    }

    /** By server id, or by the sender's message id (invites name the message either way). */
    private static Map<String, Object> message(Store.Mail m, String id) {
        for (Map<String, Object> msg : m.messages) if (id.equals(msg.get("id"))) return msg;
        for (Map<String, Object> msg : m.messages) if (id.equals(msg.get("message_id")) && !deleted(msg)) return msg;
        throw new Fail(404);
    }

    private static String mailbox(Store.Mail m, String id) {
        for (Map<String, Object> b : m.mailboxes) if (b.get("mailbox_id").equals(id)) return id;
        throw new Fail(404);
    }

    private static String role(Store.Mail m, String role) {
        for (Map<String, Object> b : m.mailboxes) if (b.get("role").equals(role)) return (String) b.get("mailbox_id");
        throw new Fail(404);
    }

    private static Map<String, Object> inMailbox(Store.Mail m, String mailboxID, String id) {
        for (Map<String, Object> msg : m.messages) {
            if (id.equals(msg.get("id")) && mailboxID.equals(msg.get("mailbox_id")) && !deleted(msg)) return msg;
        }
        throw new Fail(404);
    }

    private static boolean deleted(Map<String, Object> msg) {
        return (boolean) msg.get("is_deleted");
    }

    private static int rev(Map<String, Object> msg) {
        return (int) msg.get("rev_id");
    }

    // endregion

    // region Changing

    /** A new revision for a changed message. */
    private static void touch(Store.Mail m, Map<String, Object> msg) {
        msg.put("rev_id", ++m.rev);
        msg.put("version", String.valueOf(m.rev));
    }

    /** Files a message in a mailbox, in the thread of a message it answers or a thread of its own. */
    private static Map<String, Object> file(Store.Mail m, String mailboxID, Map<String, Object> msg) {
        String thread = null;
        for (Map<String, Object> other : m.messages) {
            Object id = other.get("message_id");
            if (Objects.equals(id, msg.get("in_reply_to")) || ((List<?>) msg.get("references")).contains(id)) thread = (String) other.get("thread_id");
        }
        msg.put("id", id());
        msg.put("uid", ++m.uid);
        msg.put("thread_id", thread != null ? thread : id());
        msg.put("timestamp", now());
        msg.put("mailbox_id", mailboxID);
        msg.put("is_deleted", false);
        m.messages.add(msg);
        touch(m, msg);
        return msg;
    }

    private static Object reply(Map<String, Object> msg) {
        return map("uid", msg.get("uid"), "id", msg.get("id"), "version", msg.get("version"), "rev_id", msg.get("rev_id"),
                "thread_id", msg.get("thread_id"), "timestamp", msg.get("timestamp"));
    }

    /** The fields every copy of a sent message shares. */
    private static Map<String, Object> common(JsonObject in) {
        List<String> references = new ArrayList<>();
        if (in.has("references")) for (JsonElement e : in.getAsJsonArray("references")) references.add(e.getAsString());
        return map("message_id", Call.str(in, "message_id"), "in_reply_to", Call.str(in, "in_reply_to"), "references", references,
                "private_metadata", Call.str(in, "private_metadata"), "protocol_version", in.get("protocol_version").getAsInt());
    }

    /** One message into one mailbox (protocol 4): its blocks, uploaded to this collection before, carry their keys. */
    private Map<String, Object> deliver(Store.Mail m, String mailboxID, JsonObject in) {
        Map<String, Object> msg = common(in);
        msg.put("flags", in.has("flags") ? in.get("flags") : new JsonArray());
        JsonObject body = in.getAsJsonObject("body");
        msg.put("body", map("snippet", Call.str(body, "snippet"), "blocks", blocks(m.id, body.getAsJsonArray("block_ids")), "size", body.get("size").getAsInt()));
        List<Object> attachments = new ArrayList<>();
        if (in.has("attachments")) {
            for (JsonElement e : in.getAsJsonArray("attachments")) {
                JsonObject a = e.getAsJsonObject();
                attachments.add(map("name", Call.str(a, "name"), "size", a.get("size").getAsInt(),
                        "blocks", blocks(m.id, a.getAsJsonArray("block_ids")), "metadata", a.get("metadata")));
            }
        }
        msg.put("attachments", attachments);
        Map<String, Object> filed = file(m, mailboxID, msg);
        if (mailboxID.equals(role(m, "inbox"))) server.notifications.notify(m.owner, NotificationType.NEW_MAIL);
        return filed;
    }

    private List<Object> blocks(String collectionID, JsonArray ids) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : ids) {
            Store.Block b = st.blocks.getOrDefault(collectionID, Map.of()).get(e.getAsString());
            if (b == null) throw new Fail(400, map("error", "no block " + e.getAsString()));
            list.add(map("id", e.getAsString(), "key_version", b.keyVersion, "wrapped_key", b.wrappedKey));
        }
        return list;
    }

    private Object patch(Call c, Store.Mail m, Map<String, Object> msg) {
        String last = c.str("last_version");
        if (last != null && !last.equals(msg.get("version"))) throw new Fail(409);
        if (!c.body.has("flags")) throw new Fail(400);
        msg.put("flags", c.body.get("flags"));
        touch(m, msg);
        return map("version", msg.get("version"));
    }

    private static Object delete(Store.Mail m, List<Map<String, Object>> messages) {
        for (Map<String, Object> msg : messages) {
            msg.put("is_deleted", true);
            touch(m, msg);
        }
        return null;
    }

    private static Object move(Store.Mail m, String thread, String from, String to) {
        for (Map<String, Object> msg : messages(m, x -> thread.equals(x.get("thread_id")) && from.equals(x.get("mailbox_id")) && !deleted(x))) {
            msg.put("mailbox_id", to);
            touch(m, msg);
        }
        return null;
    }

    // endregion

    // region Single send (protocol 5 to 7): one upload, a copy for the sender and one per recipient

    private Store.User sender(Call c) {
        Store.User u = st.user(c.header("x-user-id"));
        if (u == null) throw new Fail(401);
        return u;
    }

    /**
     * Each reader's copy carries the message key wrapped for that reader and the to/cc list sealed
     * for them (the reader checks it against the list inside the message); the sender's copy also
     * carries the bcc list. Recipients without an account or a wrapped key are failed deliveries.
     */
    private Object singleSend(Call c) {
        Store.User sender = sender(c);
        JsonObject in = c.body.getAsJsonObject("message");
        int senderKeyVersion = c.header("x-user-key-version") != null ? Integer.parseInt(c.header("x-user-key-version")) : sender.keyVersion;
        List<Object> envelope = envelope(c.body.getAsJsonArray("recipients"));
        Map<String, Object> own = common(in);
        own.putAll(map("flags", List.of("\\Seen"), "signature", Call.str(in, "signature"), "wrapped_key", Call.str(in, "wrapped_key"),
                "recipient_key_version", senderKeyVersion, "sender_key_version", senderKeyVersion,
                "wrapped_recipients", seal(sender, senderKeyVersion, envelope),
                "wrapped_bccs", seal(sender, senderKeyVersion, envelope(c.body.getAsJsonArray("bccs")))));
        Store.Mail mail = st.mail.get(sender.mailCollectionID);
        file(mail, role(mail, "sent"), own);
        mail.envelopes.put((String) own.get("id"), envelope);
        List<String> failed = new ArrayList<>();
        JsonArray readers = c.body.getAsJsonArray("recipients").deepCopy();
        readers.addAll(c.body.getAsJsonArray("bccs"));
        Set<String> done = new HashSet<>();
        for (JsonElement e : readers) {
            String reader = Call.str(e.getAsJsonObject(), "user_id");
            if (!done.add(Store.key(reader))) continue;
            if (!copy(own, e.getAsJsonObject(), envelope)) failed.add(reader);
        }
        Map<String, Object> reply = new LinkedHashMap<>(map("uid", own.get("uid"), "id", own.get("id"), "version", own.get("version"),
                "rev_id", own.get("rev_id"), "thread_id", own.get("thread_id"), "timestamp", own.get("timestamp")));
        reply.put("failed_deliveries", failed);
        return reply;
    }

    private static List<Object> envelope(JsonArray recipients) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : recipients) {
            list.add(map("user_id", Call.str(e.getAsJsonObject(), "user_id"), "external_email", Call.str(e.getAsJsonObject(), "external_email")));
        }
        return list;
    }

    /** The envelope sealed for a user's key of that version (needs the runner's Keys). */
    private String seal(Store.User u, int keyVersion, Object envelope) {
        String key = u.keys.get(keyVersion);
        if (server.keys == null || key == null) return null;
        byte[] sealed = server.keys.seal(unb64(key), GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        return sealed == null ? null : b64(sealed);
    }

    /** A reader's copy of a sender's message, in the reader's inbox; false when it can't be delivered. */
    private boolean copy(Map<String, Object> original, JsonObject reader, Object envelope) {
        Store.User u = st.user(Call.str(reader, "user_id"));
        String wrappedKey = Call.str(reader, "wrapped_key");
        if (u == null || wrappedKey == null || !reader.has("key_version")) return false;
        int keyVersion = reader.get("key_version").getAsInt();
        Store.Mail mail = st.mail.get(u.mailCollectionID);
        Map<String, Object> msg = common(GSON.toJsonTree(original).getAsJsonObject());
        msg.put("flags", List.of());
        if ((int) original.get("protocol_version") > 4) {
            msg.putAll(map("signature", original.get("signature"), "wrapped_key", wrappedKey, "recipient_key_version", keyVersion,
                    "sender_key_version", original.get("sender_key_version"), "wrapped_recipients", seal(u, keyVersion, envelope)));
        } else {
            // The blocks of a protocol 4 message live in the reader's own collection: copy them over.
            JsonObject body = GSON.toJsonTree(original.get("body")).getAsJsonObject();
            body.add("blocks", rewrap(body.getAsJsonArray("blocks"), (String) original.get("collection"), u.mailCollectionID, wrappedKey, keyVersion));
            msg.put("body", body);
            JsonArray attachments = GSON.toJsonTree(original.get("attachments")).getAsJsonArray();
            for (JsonElement a : attachments) {
                a.getAsJsonObject().add("blocks", rewrap(a.getAsJsonObject().getAsJsonArray("blocks"), (String) original.get("collection"), u.mailCollectionID, wrappedKey, keyVersion));
            }
            msg.put("attachments", attachments);
        }
        file(mail, role(mail, "inbox"), msg);
        server.notifications.notify(u.id, NotificationType.NEW_MAIL);
        return true;
    }

    private JsonArray rewrap(JsonArray blocks, String from, String to, String wrappedKey, int keyVersion) {
        for (JsonElement e : blocks) {
            JsonObject b = e.getAsJsonObject();
            st.blocks.computeIfAbsent(to, k -> new LinkedHashMap<>()).put(Call.str(b, "id"), st.blocks.get(from).get(Call.str(b, "id")));
            b.addProperty("wrapped_key", wrappedKey);
            b.addProperty("key_version", keyVersion);
        }
        return blocks;
    }

    /** Delivers a message the sender has to readers who got an account since (their invites). */
    private Object resend(Call c) {
        Store.User sender = sender(c);
        Store.Mail mail = st.mail.get(sender.mailCollectionID);
        Map<String, Object> original = new LinkedHashMap<>(message(mail, c.need("message_id")));
        original.put("collection", mail.id);
        List<String> failed = new ArrayList<>();
        for (JsonElement e : c.body.getAsJsonArray("recipients")) {
            // A reader who has the message already answers 409 (the client counts that as done).
            Store.User reader = st.user(Call.str(e.getAsJsonObject(), "user_id"));
            if (reader != null && !messages(st.mail.get(reader.mailCollectionID),
                    msg -> Objects.equals(msg.get("message_id"), original.get("message_id")) && !deleted(msg)).isEmpty()) throw new Fail(409);
            if (!copy(original, e.getAsJsonObject(), mail.envelopes.get((String) original.get("id")))) {
                failed.add(Call.str(e.getAsJsonObject(), "user_id"));
            }
        }
        return map("failed_deliveries", failed);
    }

    // endregion
}
