// Stands in for the backend's /users/orgs endpoints: org metadata, roled approval groups, key-values and subsume answers.
package server;

import com.google.gson.JsonElement;
import server.StubServer.Call;
import server.StubServer.Fail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.map;

final class OrgsHandler {
    private final Store st;

    OrgsHandler(StubServer server) {
        st = server.store;
    }

    Object handle(Call c) {
        Store.Org org = st.orgs.get(c.seg(2));
        if (org == null) throw new Fail(404);
        if (c.at("GET", "/users/orgs/*")) return metadata(org);
        if (c.at("GET", "/users/orgs/*/groups/*")) return group(org, c.seg(4), Integer.parseInt(c.q("version")));
        if (c.at("POST", "/users/orgs/*/keyval/find")) return find(org, c);
        if (c.at("GET", "/users/orgs/*/keyval/*")) {
            String value = org.values.get(c.seg(4));
            if (value == null) throw new Fail(404);
            return map("value", Boolean.parseBoolean(value));
        }
        if (c.at("PUT", "/users/orgs/*/requests/*")) {
            Store.Request r = st.requests.get(c.seg(4));
            if (r == null || !org.id.equals(r.entityID)) throw new Fail(404);
            if (c.header("x-user-id") == null) throw new Fail(401);
            return ApprovalsHandler.respond(st, r, c.header("x-user-id"), c.body.get("approve").getAsBoolean());
        }
        if (c.at("POST", "/users/orgs/*/submit_export_shards")) {
            org.exportShards.add(c.body);
            return null;
        }
        throw new Fail(404);
    }

    private static Object metadata(Store.Org org) {
        Map<String, Object> groups = new LinkedHashMap<>();
        for (Map.Entry<String, Store.OrgGroup> e : org.groups.entrySet()) {
            groups.put(e.getKey(), map("version", String.valueOf(e.getValue().versions.size()), "group_id", e.getValue().id));
        }
        return map("display_name", org.displayName, "admin_group_id", org.adminGroupID, "admin_group_key", org.adminGroupKey,
                "roled_approval_groups", groups);
    }

    /** One version of a roled group; each approver with the key version the account has now. */
    private Object group(Store.Org org, String groupID, int version) {
        for (Store.OrgGroup g : org.groups.values()) {
            if (!g.id.equals(groupID) || version < 1 || version > g.versions.size()) continue;
            Map<String, Object> v = g.versions.get(version - 1);
            List<Object> approvers = new ArrayList<>();
            for (Object o : (List<?>) v.get("approvers")) {
                Map<String, Object> a = new LinkedHashMap<>((Map<String, Object>) o);
                Store.User u = st.user((String) a.get("user_id"));
                a.put("account_version", u == null ? 0 : u.keyVersion);
                approvers.add(a);
            }
            return map("optionals_required", v.get("optionals_required"), "approvers", approvers);
        }
        throw new Fail(404);
    }

    private static Object find(Store.Org org, Call c) {
        List<Object> pairs = new ArrayList<>(), missing = new ArrayList<>();
        for (JsonElement e : c.body.getAsJsonArray("keys")) {
            String value = org.values.get(e.getAsString());
            if (value == null) missing.add(e.getAsString());
            else pairs.add(map("key", e.getAsString(), "value", value));
        }
        return map("missing_keys", missing, "keyval_pairs", pairs);
    }
}
