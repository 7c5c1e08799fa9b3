// Stands in for the backend's drive collection service behind the WebSocket /collection_ws.
package server;

import app.proto.AccessMode;
import app.proto.Attributes;
import app.proto.Document;
import app.proto.FileEntry;
import app.proto.FileType;
import app.proto.Folder;
import app.proto.Kind;
import app.proto.Note;
import app.proto.Permission;
import app.proto.Profile;
import app.proto.ReadRequest;
import app.proto.RequestType;
import app.proto.StatusCode;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps drive collections for real: their role keys and members, a node tree per collection
 * (directories, files, links) with versions checked on every change, ACLs, blocks, pending shares
 * and subscriptions. Keys, names and data are opaque bytes sealed by the clients; the envelope's
 * request must be signed by the sending device's key, else it is answered UNAUTHORIZED. One frame in
 * is one Node envelope, one frame out one Document.
 */
final class DriveHandler implements SocketFront.Handler {
    /** Request seed the client puts into every signed request. */
    private static final long SEED = 14;
    /** Device signatures: Ed25519 (64 bytes), or Ed25519 followed by ECDSA r || s (128 bytes). */
    private static final int[] SIGNATURE_LENGTHS = {64, 128};

    /** The REST part's users, whose device keys sign the requests (checked through the runner's Keys). */
    private final StubServer server;
    private final Store store;
    private final Map<String, ByteString> defaults = new HashMap<>();        // lower-case user id -> collection
    private final Map<ByteString, Coll> collections = new LinkedHashMap<>();
    private final Map<ByteString, Share> shares = new LinkedHashMap<>();

    static final class Fail extends RuntimeException {
        final StatusCode status;

        Fail(StatusCode status) {
            super(status.name(), null, false, false);
            this.status = status;
        }
    }

    /** One key of one role at one version, sealed to one member. */
    static final class Grant {
        Permission role;
        long version;
        ByteString key;
        long userKeyVersion;
        boolean viewer;
    }

    static final class Coll {
        ByteString id;
        int type = 1;                                   // 1 flat, 2 hierarchical
        ByteString rootID;
        Attributes name = Attributes.getDefaultInstance(); // name sealed to the reader key
        final Map<String, String> userIDs = new LinkedHashMap<>();           // lower-case -> as given
        final Map<String, List<Grant>> members = new LinkedHashMap<>();      // lower-case user id -> grants
        final Map<Permission, Map<Long, ByteString>> history = new HashMap<>(); // role -> version -> older key sealed to it
        final Map<ByteString, Node> nodes = new LinkedHashMap<>();
        final Map<String, Block> blocks = new HashMap<>();
        final Set<SocketFront.Peer> subscribers = new LinkedHashSet<>();
        long seq;
    }

    static final class Node {
        ByteString id, version, parent;
        FileType kind;
        ByteString name = ByteString.EMPTY;             // Base64 text of the name sealed to the parent's key
        ReadRequest key = ReadRequest.getDefaultInstance();
        ByteString linked = ByteString.EMPTY;
        List<String> blocks = new ArrayList<>();
        final List<Folder> acl = new ArrayList<>();
        final List<Note> notes = new ArrayList<>();
        Attributes meta;                                // name sealed to the node's own key, for ACL nodes
    }

    static final class Block {
        String name;
        ByteString data;
        ReadRequest key;
        long size;
        ByteString hash;
        Kind kind = Kind.BASIC;
    }

    static final class Share {
        ByteString id, collectionID, label;
        String userID, sharerID, expiration;
        long userKeyVersion, sharerKeyVersion;
        final List<Grant> grants = new ArrayList<>();
    }

    /** Who sent a request, from its envelope. */
    static final class Caller {
        final String userID;
        final long keyVersion;

        Caller(String userID, long keyVersion) {
            this.userID = userID;
            this.keyVersion = keyVersion;
        }

        String key() {
            return userID.toLowerCase(Locale.ROOT);
        }
    }

    DriveHandler(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    @Override
    public void binary(SocketFront.Peer peer, byte[] message) {
        app.proto.Node node;
        try {
            node = app.proto.Node.parseFrom(message);
        } catch (InvalidProtocolBufferException e) {
            return;
        }
        Document.Builder response = Document.newBuilder()
                .setType(Document.Type.RESPONSE)
                .setNonce(node.getOwnerKey());
        Set<ByteString> changed = new LinkedHashSet<>();
        synchronized (this) {
            try {
                Profile request = request(node.getWrappedKey().toByteArray(), deviceKey(node));
                answer(peer, new Caller(node.getName(), node.getId()), request, response, changed);
                response.setMeta(StatusCode.OK);
            } catch (Fail f) {
                response = Document.newBuilder().setType(Document.Type.RESPONSE).setNonce(node.getOwnerKey()).setMeta(f.status);
            }
            peer.send(response.build().toByteArray());
            for (ByteString id : changed) notify(collections.get(id));
        }
    }

    @Override
    public synchronized void closed(SocketFront.Peer peer) {
        for (Coll c : collections.values()) c.subscribers.remove(peer);
    }

    /** The sending device's key (a Base64 PublicUserKey), or null if the user has no such device. */
    private String deviceKey(app.proto.Node node) {
        synchronized (store) {
            Store.User u = store.user(node.getName());
            Store.Device d = u == null ? null : u.devices.get(node.getCreator().toStringUtf8());
            return d == null ? null : d.publicKey;
        }
    }

    /**
     * The request that follows the device signature in the envelope: the split at which the device's
     * key verifies the signature (the ECDSA half of a long signature followed by the request can itself
     * parse as a request). Without such a split, from an unknown device or a wrong key, UNAUTHORIZED.
     */
    private Profile request(byte[] signed, String deviceKey) {
        for (int length : SIGNATURE_LENGTHS) {
            if (signed.length < length) continue;
            byte[] request = Arrays.copyOfRange(signed, length, signed.length);
            if (!server.verify(deviceKey, request, Arrays.copyOf(signed, length))) continue;
            try {
                Profile p = Profile.parseFrom(request);
                if (p.getDeadline() == SEED) return p;
            } catch (InvalidProtocolBufferException ignored) {
            }
        }
        throw new Fail(StatusCode.UNAUTHORIZED);
    }

    private void notify(Coll c) {
        if (c == null) return;
        byte[] note = Document.newBuilder().setType(Document.Type.NOTIFICATION)
                .setBody(Document.Body.newBuilder().setCollectionId(c.id)).build().toByteArray();
        for (SocketFront.Peer p : c.subscribers) p.send(note);
    }

    private void answer(SocketFront.Peer peer, Caller caller, Profile r, Document.Builder out, Set<ByteString> changed) {
        RequestType type = r.getType();
        switch (type) {
            case INIT: init(caller, r); return;
            case DEFAULT_COLLECTION_ID: {
                ByteString id = defaults.get(caller.key());
                if (id == null || !collections.containsKey(id)) throw new Fail(StatusCode.NOT_FOUND);
                out.setDetail(Document.Detail.newBuilder().setId(id));
                return;
            }
            case SET_DEFAULT_COLLECTION_ID:
                member(caller, r.getCollectionId());
                defaults.put(caller.key(), r.getCollectionId());
                return;
            case PERMISSIONS: permissions(caller, out); return;
            case GET_COLLECTION_ATTRIBUTES: {
                Coll c = member(caller, r.getCollectionId());
                out.setDetail(Document.Detail.newBuilder().setType(c.type).setName(c.name));
                return;
            }
            case ROOT_INFO: rootInfo(caller, r, out); return;
            case KEY_HISTORY: keyHistory(caller, r, out); return;
            case SUBSCRIBE:
                member(caller, r.getCollectionId()).subscribers.add(peer);
                return;
            case FETCH_DIR: fetchDir(caller, r, out); return;
            case FETCH_FILE: fetchFile(caller, r, out); return;
            case FETCH_LINK: {
                Node link = node(member(caller, r.getCollectionId()), r.getFetchLink().getTag(), FileType.LINK);
                out.setEvent(Document.Event.newBuilder().setId(link.id).setVersion(link.version).setLinkedCollectionId(link.linked));
                return;
            }
            case CREATE: {
                Coll c = member(caller, r.getCollectionId());
                Node n = create(c, r.getRoute());
                if (n.kind == FileType.LINK) {
                    out.setEvent(Document.Event.newBuilder().setId(n.id).setVersion(n.version).setLinkedCollectionId(n.linked));
                } else {
                    out.setSender(Document.Sender.newBuilder().setLabel(readerKeyVersion(c, caller)));
                }
                changed.add(c.id);
                return;
            }
            case UPLOAD_BLOCK: upload(member(caller, r.getCollectionId()), r.getMeta()); return;
            case DOWNLOAD_BLOCKS: {
                // Blocks are encrypted and named by their hash: a file of another collection may
                // point at them, so knowing the name is enough.
                Coll c = collections.get(r.getCollectionId());
                if (c == null) throw new Fail(StatusCode.COLLECTION_NOT_FOUND);
                download(c, r.getProfile().getNamesList(), out);
                return;
            }
            case UPDATE: {
                Coll c = member(caller, r.getCollectionId());
                update(c, r.getChange());
                changed.add(c.id);
                return;
            }
            case DELETE: {
                Coll c = member(caller, r.getCollectionId());
                delete(c, r.getStatus().getData(), r.getStatus().getIv());
                changed.add(c.id);
                return;
            }
            case BULK_UPDATE: {
                Coll c = member(caller, r.getCollectionId());
                Profile.Limits bulk = r.getMetadata();
                for (Profile.Extras e : bulk.getSpansList()) create(c, rekeyed(e));
                for (Profile.Limits.Attribute a : bulk.getBlocksList()) pointer(c, a);
                for (Profile.Change ch : bulk.getRangesList()) update(c, ch);
                for (Profile.Blob b : bulk.getAttributesList()) delete(c, b.getData(), b.getIv());
                changed.add(c.id);
                return;
            }
            case GRANT: grant(caller, r); return;
            case REKEY: rekey(caller, r); return;
            case FETCH_SHARES: {
                for (Share s : shares.values()) {
                    if (s.userID.equalsIgnoreCase(caller.userID)) out.addShares(share(s));
                }
                return;
            }
            case HANDLE_SHARE: handleShare(caller, r.getDigest(), r.getEnabled()); return;
            case LIST_USERS: listUsers(member(caller, r.getCollectionId()), out); return;
            case ACL_TREE: aclTree(caller, r, out); return;
            case ACL_KEY_HISTORY: aclKeyHistory(caller, r, out); return;
            case SNAPSHOT: snapshot(caller, r, out); return;
            case MAKE_SHAREABLE: {
                makeShareable(caller, r);
                changed.add(r.getCollectionId());
                changed.add(r.getMakeShareable().getCollectionId());
                return;
            }
            default:
                throw new Fail(StatusCode.UNSUPPORTED_VERSION);
        }
    }

    // region Collections, members and keys

    private Coll member(Caller caller, ByteString id) {
        Coll c = collections.get(id);
        if (c == null) throw new Fail(StatusCode.COLLECTION_NOT_FOUND);
        if (!c.members.containsKey(caller.key())) throw new Fail(StatusCode.UNAUTHORIZED);
        return c;
    }

    private void init(Caller caller, Profile r) {
        ByteString id = r.getCollectionId();
        if (id.isEmpty()) throw new Fail(StatusCode.NOT_FOUND);
        if (collections.containsKey(id)) throw new Fail(StatusCode.CONFLICT);
        Profile.Options o = r.getHeader();
        Coll c = new Coll();
        c.id = id;
        c.rootID = o.getFirst();
        c.name = Attributes.newBuilder().setKey(o.getSecond()).build();
        List<Grant> grants = new ArrayList<>();
        for (Profile.Options.Link2 role : o.getItemsList()) {
            Grant g = new Grant();
            g.role = role.getKind();
            g.version = 0;
            g.key = role.getBytes();
            g.userKeyVersion = caller.keyVersion;
            grants.add(g);
        }
        c.userIDs.put(caller.key(), caller.userID);
        c.members.put(caller.key(), grants);
        // The root directory, its key wrapped for the reader role. A collection made from a
        // directory takes that directory's id and version; its contents follow in a bulk update.
        Node root = new Node();
        root.id = o.getFirst();
        root.version = o.getThird();
        root.kind = FileType.DIR;
        root.key = ReadRequest.newBuilder().setOffset(0).setData(o.getFourth()).build();
        c.nodes.put(root.id, root);
        collections.put(id, c);
    }

    private void permissions(Caller caller, Document.Builder out) {
        Document.Sender.Builder sender = Document.Sender.newBuilder();
        for (Coll c : collections.values()) {
            List<Grant> grants = c.members.get(caller.key());
            if (grants == null) continue;
            for (Grant g : grants) {
                sender.addEntries(Document.Meta.newBuilder().setCollectionId(c.id).setRole(g.role).setIsActive(g.viewer)
                        .setVersion(g.version).setOwner(g.key).setCreatedAt(g.userKeyVersion));
            }
        }
        out.setSender(sender);
    }

    private long readerKeyVersion(Coll c, Caller caller) {
        long v = caller.keyVersion;
        long latest = -1;
        for (Grant g : c.members.get(caller.key())) {
            if ((g.role == Permission.READER || g.role == Permission.ACCESS) && g.version > latest) {
                latest = g.version;
                v = g.userKeyVersion;
            }
        }
        return v;
    }

    private void rootInfo(Caller caller, Profile r, Document.Builder out) {
        Coll c = member(caller, r.getCollectionId());
        Node root = node(c, c.rootID, FileType.DIR);
        out.setHeader(Document.Header.newBuilder().setId(root.id).setWrappedDirKey(root.key).setPayload(c.name.getKey()));
        out.setKeyInfo(Document.KeyInfo.newBuilder().setVersion(readerKeyVersion(c, caller)));
    }

    private void keyHistory(Caller caller, Profile r, Document.Builder out) {
        Coll c = member(caller, r.getCollectionId());
        Map<Long, ByteString> history = c.history.get(r.getLevel());
        if (history == null) return;
        for (Map.Entry<Long, ByteString> e : history.entrySet()) {
            out.addKeyHistory(Document.Item2.newBuilder().setTimestamp(e.getKey()).setPayload(e.getValue()));
        }
    }

    private void grant(Caller caller, Profile r) {
        Coll c = member(caller, r.getCollectionId());
        Profile.Bundle2 bundle = r.getSettings();
        Map<Permission, Long> versions = new HashMap<>();
        for (Profile.Bundle2.Counter counter : bundle.getHeadersList()) versions.put(counter.getKind(), counter.getCount());
        for (Profile.Bundle2.Record record : bundle.getDetailsList()) {
            List<Grant> grants = new ArrayList<>();
            for (Profile.Bundle2.Record.Entry entry : record.getAttributesList()) {
                Grant g = new Grant();
                g.role = entry.getKind();
                g.version = versions.getOrDefault(entry.getKind(), 0L);
                g.key = entry.getKey();
                g.userKeyVersion = record.getCount();
                g.viewer = entry.getFlag();
                grants.add(g);
            }
            String key = record.getName().toLowerCase(Locale.ROOT);
            List<Grant> held = c.members.get(key);
            if (held != null) {
                // Already a member: the new keys are theirs at once.
                held.addAll(grants);
                continue;
            }
            Share s = new Share();
            s.id = ByteString.copyFrom(uuid());
            s.collectionID = c.id;
            s.label = record.getLabel();
            s.userID = record.getName();
            s.userKeyVersion = record.getCount();
            s.sharerID = caller.userID;
            s.sharerKeyVersion = caller.keyVersion;
            s.expiration = record.getExpiration();
            s.grants.addAll(grants);
            shares.put(s.id, s);
        }
        // Group grants (the admin group's log key) are kept with the collection's members under
        // the group's id.
        for (Profile.Bundle2.GroupRecord record : bundle.getGroupRecordsList()) {
            List<Grant> grants = c.members.computeIfAbsent("group:" + record.getGroupId().toStringUtf8(), k -> new ArrayList<>());
            for (Profile.Bundle2.GroupEntry entry : record.getAttributesList()) {
                Grant g = new Grant();
                g.role = entry.getKind();
                g.version = versions.getOrDefault(entry.getKind(), 0L);
                g.key = entry.getKey();
                g.userKeyVersion = record.getCount();
                grants.add(g);
            }
        }
    }

    /**
     * New keys for the roles given: each role's key moves one version on, the old key stays
     * readable through the key history, and only the users listed keep the collection.
     */
    private void rekey(Caller caller, Profile r) {
        Coll c = member(caller, r.getCollectionId());
        long latest = 0;
        for (List<Grant> grants : c.members.values()) for (Grant g : grants) latest = Math.max(latest, g.version);
        long version = latest + 1;
        Set<String> kept = new LinkedHashSet<>();
        Map<String, List<Grant>> added = new LinkedHashMap<>();
        for (Profile.Group2.Record role : r.getConfig().getRolesList()) {
            c.history.computeIfAbsent(role.getRole(), k -> new LinkedHashMap<>()).put(version, role.getWrappedKey());
            for (Profile.Extra user : role.getAclList()) {
                Grant g = new Grant();
                g.role = role.getRole();
                g.version = version;
                g.key = user.getWrappedKey();
                g.userKeyVersion = user.getKeyVersion();
                g.viewer = user.getViewer();
                String key = user.getUserId().toLowerCase(Locale.ROOT);
                kept.add(key);
                c.userIDs.putIfAbsent(key, user.getUserId());
                added.computeIfAbsent(key, k -> new ArrayList<>()).add(g);
            }
        }
        c.members.keySet().removeIf(key -> !key.startsWith("group:") && !kept.contains(key));
        for (Map.Entry<String, List<Grant>> e : added.entrySet()) {
            c.members.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).addAll(e.getValue());
        }
    }

    private Document.Share share(Share s) {
        Document.Share.Builder b = Document.Share.newBuilder().setId(s.id).setAction(s.label).setCollectionId(s.collectionID)
                .setStartTime(s.userKeyVersion).setSharerId(s.sharerID).setEndTime(s.sharerKeyVersion);
        Set<Permission> roles = new LinkedHashSet<>();
        for (Grant g : s.grants) {
            if (roles.add(g.role)) b.addRoles(Document.Meta.newBuilder().setRole(g.role).setIsActive(g.viewer));
        }
        if (s.expiration != null && !s.expiration.isEmpty()) b.setExpirationTime(s.expiration);
        return b.build();
    }

    private void handleShare(Caller caller, ByteString id, boolean accept) {
        Share s = shares.get(id);
        if (s == null || !s.userID.equalsIgnoreCase(caller.userID)) throw new Fail(StatusCode.NOT_FOUND);
        shares.remove(id);
        if (!accept) return;
        Coll c = collections.get(s.collectionID);
        if (c == null) throw new Fail(StatusCode.COLLECTION_NOT_FOUND);
        c.userIDs.put(caller.key(), s.userID);
        c.members.computeIfAbsent(caller.key(), k -> new ArrayList<>()).addAll(s.grants);
    }

    private void listUsers(Coll c, Document.Builder out) {
        for (Map.Entry<String, List<Grant>> m : c.members.entrySet()) {
            if (m.getKey().startsWith("group:")) continue;
            long latest = 0;
            for (Grant g : m.getValue()) latest = Math.max(latest, g.version);
            Document.Binding.Builder b = Document.Binding.newBuilder().setUserId(c.userIDs.get(m.getKey()));
            Set<Permission> roles = new LinkedHashSet<>();
            boolean viewer = false;
            for (Grant g : m.getValue()) {
                if (g.version != latest) continue;
                roles.add(g.role);
                viewer |= g.viewer;
            }
            b.addAllRoles(roles).setIsEnabled(viewer);
            out.addUsers(b);
        }
    }

    // endregion

    // region Nodes

    private static Node node(Coll c, ByteString id, FileType kind) {
        Node n = c.nodes.get(id);
        if (n == null || (kind != null && n.kind != kind)) throw new Fail(StatusCode.NOT_FOUND);
        return n;
    }

    /** The node itself when it carries an ACL, else its nearest ancestor that does, else null. */
    private static Node maintainer(Coll c, Node n) {
        for (Node at = n; at != null; at = at.parent == null ? null : c.nodes.get(at.parent)) {
            if (!at.acl.isEmpty()) return at;
        }
        return null;
    }

    private static List<Node> children(Coll c, ByteString id) {
        List<Node> out = new ArrayList<>();
        for (Node n : c.nodes.values()) if (id.equals(n.parent)) out.add(n);
        return out;
    }

    /** A create of a rekeyed snapshot names the parent in tag and nonce and the node in iv and key. */
    private static Profile.Extras rekeyed(Profile.Extras e) {
        return Profile.Extras.newBuilder().setKey(e.getTag()).setIv(e.getNonce()).setNonce(e.getIv()).setSignature(e.getKey())
                .setExtra(e.getExtra()).setKind(e.getKind()).setDetail(e.getDetail()).build();
    }

    private Node create(Coll c, Profile.Extras e) {
        Node parent = node(c, e.getKey(), FileType.DIR);
        if (e.hasIv() && !e.getIv().equals(parent.version)) throw new Fail(StatusCode.CONFLICT);
        Node n = new Node();
        n.kind = e.getKind();
        // A directory names itself in tag and its version in nonce; files and links name
        // themselves in nonce and their version in signature.
        if (e.hasTag()) {
            n.id = e.getTag();
            n.version = e.getNonce();
        } else {
            n.id = e.getNonce();
            n.version = e.getSignature();
        }
        if (n.id.isEmpty()) throw new Fail(StatusCode.NOT_FOUND);
        if (c.nodes.containsKey(n.id)) throw new Fail(StatusCode.CONFLICT);
        n.parent = parent.id;
        if (n.kind == FileType.LINK) {
            n.linked = e.getExtra();
            n.name = e.getDetail().getData();
        } else {
            n.name = e.getExtra();
            n.key = e.getDetail();
        }
        c.nodes.put(n.id, n);
        c.seq++;
        return n;
    }

    private void update(Coll c, Profile.Change change) {
        Node n = node(c, change.getId(), null);
        if (!change.getVersion().equals(n.version)) throw new Fail(StatusCode.CONFLICT);
        for (Profile.Change.Payload p : change.getStepsList()) {
            ByteString name = p.getContent().isEmpty() ? p.getSignature() : p.getContent();
            switch (p.getAction()) {
                case ALTER:
                    for (String id : p.getBlockIdsList()) {
                        if (!c.blocks.containsKey(id)) throw new Fail(StatusCode.NOT_FOUND);
                    }
                    n.blocks = new ArrayList<>(p.getBlockIdsList());
                    break;
                case RENAME:
                    n.name = name;
                    if (p.hasPolicy()) n.meta = p.getPolicy();
                    break;
                case MOVE: {
                    Node target = node(c, p.getParentId(), FileType.DIR);
                    if (change.hasTarget() && !change.getTarget().equals(target.version)) throw new Fail(StatusCode.CONFLICT);
                    for (Node at = target; at != null; at = at.parent == null ? null : c.nodes.get(at.parent)) {
                        if (at == n) throw new Fail(StatusCode.CONFLICT);
                    }
                    n.parent = target.id;
                    n.name = name;
                    break;
                }
                case REKEY:
                case REWRAP:
                    if (p.hasItem()) n.key = p.getItem();
                    for (Profile.Change.Edit edit : p.getEditsList()) {
                        Block b = c.blocks.get(edit.getName());
                        if (b != null) b.key = edit.getValue();
                    }
                    break;
                case REVERT:
                    break;
                case ACL:
                    for (Folder f : p.getItemsList()) mergeAcl(n, f);
                    n.notes.addAll(p.getNotesList());
                    if (p.hasPolicy()) n.meta = p.getPolicy();
                    break;
                default:
                    throw new Fail(StatusCode.UNSUPPORTED_VERSION);
            }
        }
        if (!change.getNewVersion().isEmpty()) n.version = change.getNewVersion();
        c.seq++;
    }

    /** New users of a role at a version join the entry that has them; a new version or role is added. */
    private static void mergeAcl(Node n, Folder f) {
        for (int i = 0; i < n.acl.size(); i++) {
            Folder held = n.acl.get(i);
            if (held.getMode() == f.getMode() && held.getSize() == f.getSize()) {
                List<FileEntry> entries = new ArrayList<>(held.getEntriesList());
                entries.addAll(f.getEntriesList());
                n.acl.set(i, Folder.newBuilder().setMode(held.getMode()).setSize(held.getSize()).addAllEntries(entries).build());
                return;
            }
        }
        n.acl.add(f);
    }

    private void delete(Coll c, ByteString id, ByteString version) {
        Node n = node(c, id, null);
        if (n.parent == null) throw new Fail(StatusCode.UNAUTHORIZED);
        if (!version.isEmpty() && !version.equals(n.version)) throw new Fail(StatusCode.CONFLICT);
        List<Node> gone = new ArrayList<>();
        gone.add(n);
        for (int i = 0; i < gone.size(); i++) gone.addAll(children(c, gone.get(i).id));
        for (Node g : gone) c.nodes.remove(g.id);
        c.seq++;
    }

    private void upload(Coll c, Profile.Metadata m) {
        Block b = new Block();
        b.name = m.getName();
        b.data = m.getNonce();
        b.key = m.getInner();
        b.size = m.getExpiry();
        b.hash = m.getSalt();
        c.blocks.put(b.name, b);
    }

    /** A block of another collection that a rekeyed file points at (name and key sealed to the new reader). */
    private void pointer(Coll c, Profile.Limits.Attribute a) {
        Block b = new Block();
        b.name = a.getName();
        b.kind = a.getKind();
        b.key = a.getOptions();
        b.size = a.getCount();
        b.hash = a.getPayload();
        b.data = ByteString.EMPTY;
        c.blocks.put(b.name, b);
    }

    private void download(Coll c, List<String> names, Document.Builder out) {
        Document.Result.Builder result = Document.Result.newBuilder();
        for (String name : names) {
            Block b = c.blocks.get(name);
            if (b == null) throw new Fail(StatusCode.NOT_FOUND);
            result.addBlocks(Document.Result.Block.newBuilder().setInlineData(b.data));
        }
        out.setResult(result);
    }

    private Document.Auth dir(Coll c, Node n) {
        Document.Auth.Builder b = Document.Auth.newBuilder().setId(n.id).setVersion(n.version).setHeader(n.key).addAllAcl(n.acl);
        for (Node child : children(c, n.id)) {
            b.addEntries(Document.Entry.newBuilder().setId(child.id).setName(child.name).setFileType(child.kind));
        }
        Node m = maintainer(c, n);
        if (m != null) b.setMaintainerId(m.id);
        if (n.meta != null) b.setFooter(n.meta);
        b.setIsUrgent(n.parent == null);
        return b.build();
    }

    private Document.Config file(Coll c, Node n) {
        Document.Config.Builder b = Document.Config.newBuilder().setId(n.id).setVersion(n.version).addAllAcl(n.acl);
        for (String id : n.blocks) {
            Block block = c.blocks.get(id);
            b.addData(Profile.Limits.Attribute.newBuilder().setName(block.name).setKind(block.kind)
                    .setPayload(block.key).setCount(block.size).setHash(block.hash));
        }
        Node m = maintainer(c, n);
        if (m != null) b.setMaintainerId(m.id);
        if (n.meta != null) b.setMeta(n.meta);
        return b.build();
    }

    private void fetchDir(Caller caller, Profile r, Document.Builder out) {
        Coll c = member(caller, r.getCollectionId());
        out.setAuth(dir(c, node(c, r.getAccount().getTag(), FileType.DIR)));
    }

    private void fetchFile(Caller caller, Profile r, Document.Builder out) {
        Coll c = member(caller, r.getCollectionId());
        out.setConfig(file(c, node(c, r.getAccount().getTag(), FileType.FILE)));
    }

    /** The directories and files at and under a node, in tree order (the node first). */
    private static List<Node> subtree(Coll c, Node top) {
        List<Node> out = new ArrayList<>();
        out.add(top);
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i).kind == FileType.DIR) out.addAll(children(c, out.get(i).id));
        }
        return out;
    }

    private void aclTree(Caller caller, Profile r, Document.Builder out) {
        Coll c = member(caller, r.getCollectionId());
        Document.AclTree.Builder tree = Document.AclTree.newBuilder();
        List<Node> nodes = new ArrayList<>();
        ByteString top = r.getAclTreeQuery().getDirectoryId();
        if (top.isEmpty()) {
            // The whole collection: its ACL roots, those whose ancestors carry no ACL.
            for (Node n : c.nodes.values()) {
                Node above = n.parent == null ? null : maintainer(c, c.nodes.get(n.parent));
                if (!n.acl.isEmpty() && above == null) nodes.add(n);
            }
        } else {
            for (Node n : subtree(c, node(c, top, FileType.DIR))) {
                if (n.kind != FileType.LINK && maintainer(c, n) != null) nodes.add(n);
            }
        }
        for (Node n : nodes) {
            if (n.kind == FileType.DIR) tree.addDirs(dir(c, n));
            else if (n.kind == FileType.FILE) tree.addFiles(file(c, n));
        }
        out.setAclTree(tree);
    }

    private void aclKeyHistory(Caller caller, Profile r, Document.Builder out) {
        Coll c = member(caller, r.getCollectionId());
        Node n = node(c, r.getAclKeyHistory().getNodeId(), null);
        AccessMode mode = r.getAclKeyHistory().getRole();
        for (Folder f : n.acl) if (f.getMode() == mode) out.addAclKeyHistory(f);
    }

    private void snapshot(Caller caller, Profile r, Document.Builder out) {
        Coll c = member(caller, r.getCollectionId());
        ByteString top = r.getBudget().getPayload();
        Node start = top.isEmpty() ? node(c, c.rootID, FileType.DIR) : node(c, top, FileType.DIR);
        Document.Body.Builder body = Document.Body.newBuilder().setCollectionId(c.id);
        for (Node n : subtree(c, start)) {
            if (n.kind == FileType.DIR) body.addDirs(dir(c, n));
            else if (n.kind == FileType.FILE) body.addFiles(file(c, n));
            else body.addLinks(Document.Credentials.newBuilder().setToken(n.id).setVersion(n.version).setNonce(n.linked));
        }
        // One page holds the whole tree: the next sequence is the current one.
        body.setStartTime(c.seq).setComplete(true).setDuration(c.seq).setSequence(0);
        out.setBody(body);
    }

    /** Takes a directory out of its collection, now the root of another one, and leaves a link to that one. */
    private void makeShareable(Caller caller, Profile r) {
        Coll from = member(caller, r.getCollectionId());
        Profile.MakeShareable m = r.getMakeShareable();
        Coll to = member(caller, m.getCollectionId());
        Node dir = node(from, m.getDirectoryId(), FileType.DIR);
        if (!dir.version.equals(m.getDirectoryVersion())) throw new Fail(StatusCode.CONFLICT);
        if (dir.parent == null || !to.nodes.containsKey(dir.id)) throw new Fail(StatusCode.UNAUTHORIZED);
        for (Node n : subtree(from, dir)) from.nodes.remove(n.id);
        Node link = new Node();
        link.id = m.getNewId();
        link.version = m.getNewVersion();
        link.kind = FileType.LINK;
        link.parent = dir.parent;
        link.name = dir.name;
        link.linked = to.id;
        from.nodes.put(link.id, link);
        from.seq++;
    }

    // endregion

    private static byte[] uuid() {
        UUID u = UUID.randomUUID();
        byte[] b = new byte[16];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (u.getMostSignificantBits() >>> (56 - 8 * i));
            b[8 + i] = (byte) (u.getLeastSignificantBits() >>> (56 - 8 * i));
        }
        return b;
    }
}
