// Stands in for the backend's /storage endpoints: encrypted blocks kept per collection.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.StubServer.Call;
import server.StubServer.Fail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.map;

final class StorageHandler {
    private final Store st;

    StorageHandler(StubServer server) {
        st = server.store;
    }

    Object handle(Call c) {
        if (c.at("POST", "/storage/download/proxy")) return proxy(c);
        if (c.at("POST", "/storage/*/blocks")) return upload(c);
        if (c.at("GET", "/storage/*/blocks/*")) return map("data", block(c.seg(1), c.seg(3)).data);
        if (c.at("GET", "/storage/*/blocks")) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(c.q("block_ids")).getAsJsonArray()) list.add(map("data", block(c.seg(1), e.getAsString()).data));
            return map("blocks", list);
        }
        throw new Fail(404);
    }

    private Store.Block block(String collectionID, String blockID) {
        Store.Block b = st.blocks.getOrDefault(collectionID, Map.of()).get(blockID);
        if (b == null) throw new Fail(404);
        return b;
    }

    /** Keeps each block with the key it was wrapped under; answers the new ids in order. */
    private Object upload(Call c) {
        List<Object> ids = new ArrayList<>();
        for (JsonElement e : c.body.getAsJsonArray("blocks")) {
            JsonObject in = e.getAsJsonObject();
            Store.Block b = new Store.Block();
            b.data = Call.str(in, "data");
            b.wrappedKey = Call.str(in, "wrapped_key");
            b.keyVersion = in.get("key_version").getAsInt();
            if (b.data == null) throw new Fail(400);
            String id = StubServer.id().toUpperCase();
            st.blocks.computeIfAbsent(c.seg(1), k -> new LinkedHashMap<>()).put(id, b);
            ids.add(map("block_id", id));
        }
        return map("data", ids);
    }

    /** Blocks from several collections at once; unknown ones are left out. */
    private Object proxy(Call c) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : c.body.getAsJsonArray("blocks")) {
            String collectionID = Call.str(e.getAsJsonObject(), "collection_id"), blockID = Call.str(e.getAsJsonObject(), "block_id");
            Store.Block b = st.blocks.getOrDefault(collectionID, Map.of()).get(blockID);
            if (b != null) list.add(map("collection_id", collectionID, "block_id", blockID, "data", b.data));
        }
        return map("blocks", list);
    }
}
