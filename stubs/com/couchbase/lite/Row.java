// Stand-in for Couchbase Lite internals: one row of a query being evaluated.
package com.couchbase.lite;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The documents of one row by data source alias (the first is the FROM source), and bound variables. */
final class Row {
    final String mainAlias;
    final LinkedHashMap<String, Map.Entry<String, Map<String, Object>>> sources;
    final Map<String, Object> variables;

    private Row(String mainAlias, LinkedHashMap<String, Map.Entry<String, Map<String, Object>>> sources, Map<String, Object> variables) {
        this.mainAlias = mainAlias;
        this.sources = sources;
        this.variables = variables;
    }

    static Row of(String alias, Map.Entry<String, Map<String, Object>> doc) {
        LinkedHashMap<String, Map.Entry<String, Map<String, Object>>> sources = new LinkedHashMap<>();
        sources.put(alias, doc);
        return new Row(alias, sources, new HashMap<>());
    }

    Row join(String alias, Map.Entry<String, Map<String, Object>> doc) {
        LinkedHashMap<String, Map.Entry<String, Map<String, Object>>> joined = new LinkedHashMap<>(sources);
        joined.put(alias, doc);
        return new Row(mainAlias, joined, variables);
    }

    Row bind(String variable, Object value) {
        Map<String, Object> bound = new HashMap<>(variables);
        bound.put(variable, value);
        return new Row(mainAlias, sources, bound);
    }

    /** The document of the alias, or of the FROM source when the alias is null. */
    Map.Entry<String, Map<String, Object>> source(String alias) {
        return sources.get(alias == null ? mainAlias : alias);
    }

    /** Follows a dotted key path into a value; MISSING where a key is absent. */
    static Object path(Object value, String[] keys, int from) {
        for (int i = from; i < keys.length; i++) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(keys[i])) return Values.MISSING;
            value = ((Map<?, ?>) value).get(keys[i]);
        }
        return value;
    }
}
