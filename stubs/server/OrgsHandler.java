// Stands in for the backend's /users/orgs endpoints: org metadata, key-values, subsume answers and export shards.
package server;

import com.google.gson.JsonElement;
import server.StubServer.Call;
import server.StubServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.map;

/**
 * An org is made by the runner (addOrg) with its admin group, its members and key-values (addOrgMember,
 * setOrgValue); the roled approval groups that its administrators would set are none here, so no group is named.
 */
final class OrgsHandler {
    private final Store st;
    private final StubServer server;

    OrgsHandler(StubServer server) {
        st = server.store;
        this.server = server;
    }

    Object handle(Call c) {
        Store.Org org = st.orgs.get(c.seg(2));
        if (org == null) throw new Fail(404);
        if (c.at("GET", "/users/orgs/*")) return metadata(org);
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
            return ApprovalsHandler.respond(st, ApprovalsHandler.signed(server, c, r, c.header("x-user-id")), c.header("x-user-id"), c.body.get("approve").getAsBoolean());
        }
        if (c.at("POST", "/users/orgs/*/submit_export_shards")) {
            org.exportShards.add(c.body);
            return null;
        }
        throw new Fail(404);
    }

    private static Object metadata(Store.Org org) {
        return map("display_name", org.displayName, "admin_group_id", org.adminGroupID, "admin_group_key", org.adminGroupKey,
                "roled_approval_groups", Map.of());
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
