// Stand-in for Couchbase Lite's storage engine: one database directory, a JSON file per document.
package com.couchbase.lite;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Documents of one database, shared by every Database object opened on the same directory. Each
 * document is a file "<url-encoded id>.json" holding {"seq": n, "body": {...}}; seq keeps the order
 * in which documents were first saved. Changes made in a batch reach the files, and the live
 * queries, only when the outermost batch ends; a batch that throws is rolled back.
 */
final class Store {
    /**
     * Documents are kept in memory and as one JSON file each, whereas Couchbase Lite stores a
     * database in SQLite.
     */
    private static final Map<String, Store> OPEN = new HashMap<>();

    private final File dir;
    final ReentrantLock lock = new ReentrantLock();
    private final LinkedHashMap<String, Map<String, Object>> docs = new LinkedHashMap<>();
    private final Map<String, Long> seqs = new HashMap<>();
    private long lastSeq;
    private int depth;
    private Map<String, Map<String, Object>> savedDocs;
    private Map<String, Long> savedSeqs;
    private final Set<String> dirty = new LinkedHashSet<>();
    final List<LiveQuery> liveQueries = new CopyOnWriteArrayList<>();

    private Store(File dir) {
        this.dir = dir;
    }

    static synchronized Store open(File dir) {
        String key = dir.getAbsoluteFile().toPath().normalize().toString();
        Store store = OPEN.get(key);
        if (store == null) {
            store = new Store(dir);
            store.load();
            OPEN.put(key, store);
        }
        return store;
    }

    /** Forgets the documents and removes the directory. */
    void delete() {
        synchronized (Store.class) {
            OPEN.values().remove(this);
        }
        lock.lock();
        try {
            docs.clear();
            seqs.clear();
            File[] files = dir.listFiles();
            if (files != null) for (File f : files) f.delete();
            dir.delete();
        } finally {
            lock.unlock();
        }
        liveQueries.clear();
    }

    Map<String, Object> get(String id) {
        lock.lock();
        try {
            return docs.get(id);
        } finally {
            lock.unlock();
        }
    }

    /** The documents in saved order, as (id, body) pairs. */
    List<Map.Entry<String, Map<String, Object>>> entries() {
        lock.lock();
        try {
            List<Map.Entry<String, Map<String, Object>>> out = new ArrayList<>(docs.size());
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) out.add(new AbstractMap.SimpleImmutableEntry<>(e));
            return out;
        } finally {
            lock.unlock();
        }
    }

    void put(String id, Map<String, Object> body) {
        if (!seqs.containsKey(id)) seqs.put(id, ++lastSeq);
        docs.put(id, body);
        dirty.add(id);
    }

    boolean remove(String id) {
        if (docs.remove(id) == null) return false;
        seqs.remove(id);
        dirty.add(id);
        return true;
    }

    /** Runs the work as one transaction (nested calls join the outer one), then notifies live queries. */
    void inTransaction(UnitOfWork work) throws CouchbaseLiteException {
        boolean changed;
        lock.lock();
        try {
            boolean outermost = depth++ == 0;
            if (outermost) {
                savedDocs = new LinkedHashMap<>(docs);
                savedSeqs = new HashMap<>(seqs);
            }
            try {
                work.run();
            } catch (Throwable t) {
                depth--;
                if (outermost) {
                    docs.clear();
                    docs.putAll(savedDocs);
                    seqs.clear();
                    seqs.putAll(savedSeqs);
                    dirty.clear();
                }
                throw Store.<RuntimeException>sneaky(t);
            }
            depth--;
            if (!outermost) return;
            changed = !dirty.isEmpty();
            persist();
        } finally {
            lock.unlock();
        }
        if (changed) for (LiveQuery q : liveQueries) q.refresh(false);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }

    private void persist() {
        try {
            Files.createDirectories(dir.toPath());
            for (String id : dirty) {
                File file = new File(dir, URLEncoder.encode(id, "UTF-8") + ".json");
                Map<String, Object> body = docs.get(id);
                if (body == null) {
                    Files.deleteIfExists(file.toPath());
                    continue;
                }
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("seq", seqs.get(id));
                record.put("body", body);
                File tmp = new File(dir, file.getName() + ".tmp");
                try (Writer w = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
                    Values.GSON.toJson(record, w);
                }
                Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            dirty.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) return;
        List<Object[]> loaded = new ArrayList<>();
        for (File f : files) {
            try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                Map<String, Object> record = Values.GSON.fromJson(r, Map.class);
                String name = f.getName();
                String id = URLDecoder.decode(name.substring(0, name.length() - ".json".length()), "UTF-8");
                loaded.add(new Object[]{id, ((Number) record.get("seq")).longValue(), record.get("body")});
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        loaded.sort(Comparator.comparingLong(o -> (Long) o[1]));
        for (Object[] o : loaded) {
            docs.put((String) o[0], (Map<String, Object>) o[2]);
            seqs.put((String) o[0], (Long) o[1]);
            lastSeq = Math.max(lastSeq, (Long) o[1]);
        }
    }
}
