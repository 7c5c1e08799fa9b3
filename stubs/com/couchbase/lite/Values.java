// Stand-in for Couchbase Lite internals: value conversion, dates, SQL++ comparison and JSON.
package com.couchbase.lite;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored documents are plain JSON trees (Map, List, String, Long, Double, Boolean, null); a blob is
 * a map tagged "@type": "blob". Live objects (Dictionary, Array, Blob) exist only in documents in
 * memory. MISSING is the SQL++ value of an absent property, distinct from JSON null.
 */
final class Values {
    static final Object MISSING = new Object() {
        @Override public String toString() { return "MISSING"; }
    };

    static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private Values() {}

    static String dateString(Date date) {
        return date == null ? null : DATE_FORMAT.format(date.toInstant());
    }

    static Date parseDate(String s) {
        try {
            return Date.from(Instant.parse(s));
        } catch (RuntimeException e) {
            try {
                return Date.from(OffsetDateTime.parse(s).toInstant());
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    /** Converts a live or raw value into its stored JSON form (a new tree). */
    static Object toTree(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Double || v instanceof Float) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Date) return dateString((Date) v);
        if (v instanceof Blob) return ((Blob) v).toTree();
        if (v instanceof Dictionary) return toTree(((Dictionary) v).map);
        if (v instanceof Array) return toTree(((Array) v).list);
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.put(String.valueOf(e.getKey()), toTree(e.getValue()));
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) out.add(toTree(o));
            return out;
        }
        throw new IllegalArgumentException("Unsupported value type: " + v.getClass().getName());
    }

    /** Converts a stored tree into live values: Dictionary/Array, or their mutable kinds. */
    @SuppressWarnings("unchecked")
    static Object toLive(Object tree, boolean mutable) {
        if (tree instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) tree;
            if ("blob".equals(m.get("@type"))) return Blob.fromTree(m);
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : m.entrySet()) out.put(e.getKey(), toLive(e.getValue(), mutable));
            return mutable ? new MutableDictionary(out) : new Dictionary(out);
        }
        if (tree instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) tree) out.add(toLive(o, mutable));
            return mutable ? new MutableArray(out, true) : new Array(out);
        }
        return tree;
    }

    /** A value put into a mutable container: collections become mutable, live ones are kept as they are. */
    static Object toMutableValue(Object v) {
        if (v instanceof MutableDictionary || v instanceof MutableArray || v instanceof Blob) return v;
        if (v instanceof Dictionary || v instanceof Array || v instanceof Map || v instanceof List) return toLive(toTree(v), true);
        if (v instanceof Date) return dateString((Date) v);
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Number) return v;
        throw new IllegalArgumentException("Unsupported value type: " + v.getClass().getName());
    }

    // --- typed reads shared by Dictionary, Array and Document ---

    static String asString(Object v) {
        return v instanceof String ? (String) v : null;
    }

    static int asInt(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return ((Boolean) v) ? 1 : 0;
        return 0;
    }

    static boolean asBoolean(Object v) {
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).doubleValue() != 0;
        return false;
    }

    static Date asDate(Object v) {
        return v instanceof String ? parseDate((String) v) : null;
    }

    // --- SQL++ semantics over stored trees ---

    static boolean isNullOrMissing(Object v) {
        return v == null || v == MISSING;
    }

    /** SQL++ truth of a value in a condition: TRUE, FALSE, null (NULL) or MISSING. */
    static Object truth(Object v) {
        if (v == MISSING || v == null || v instanceof Boolean) return v;
        if (v instanceof Number) return ((Number) v).doubleValue() != 0;
        if (v instanceof String) return !((String) v).isEmpty();
        if (v instanceof List) return !((List<?>) v).isEmpty();
        if (v instanceof Map) return !((Map<?, ?>) v).isEmpty();
        return true;
    }

    /** SQL++ '=': MISSING if either side is missing, NULL if either is null, else deep equality. */
    static Object equal(Object a, Object b) {
        if (a == MISSING || b == MISSING) return MISSING;
        if (a == null || b == null) return null;
        return same(a, b);
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compareNumbers((Number) a, (Number) b) == 0;
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a, y = (List<?>) b;
            if (x.size() != y.size()) return false;
            for (int i = 0; i < x.size(); i++) if (!same(x.get(i), y.get(i))) return false;
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> x = (Map<?, ?>) a, y = (Map<?, ?>) b;
            if (!x.keySet().equals(y.keySet())) return false;
            for (Object k : x.keySet()) if (!same(x.get(k), y.get(k))) return false;
            return true;
        }
        return a == null ? b == null : a.equals(b);
    }

    /** Collation order of SQL++: MISSING < NULL < false < true < numbers < strings < arrays < objects. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 2: return Boolean.compare((Boolean) a, (Boolean) b);
            case 3: return compareNumbers((Number) a, (Number) b);
            case 4: return ((String) a).compareTo((String) b);
            case 5: {
                Iterator<?> x = ((List<?>) a).iterator(), y = ((List<?>) b).iterator();
                while (x.hasNext() && y.hasNext()) {
                    int c = compare(x.next(), y.next());
                    if (c != 0) return c;
                }
                return Boolean.compare(x.hasNext(), y.hasNext());
            }
            // Two objects are ordered here only by their number of keys, so any two objects of the
            // same size compare as 0. SQL++ collation, once sizes are equal, goes on to compare
            // the objects' keys and then their values.
            case 6: return Integer.compare(((Map<?, ?>) a).size(), ((Map<?, ?>) b).size());
            default: return 0;
        }
    }

    private static int rank(Object v) {
        if (v == MISSING) return 0;
        if (v == null) return 1;
        if (v instanceof Boolean) return 2;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        return 6;
    }

    private static int compareNumbers(Number a, Number b) {
        if ((a instanceof Long || a instanceof Integer) && (b instanceof Long || b instanceof Integer)) {
            return Long.compare(a.longValue(), b.longValue());
        }
        return Double.compare(a.doubleValue(), b.doubleValue());
    }

    static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    static byte[] fromBase64(String s) {
        return Base64.getDecoder().decode(s);
    }
}
