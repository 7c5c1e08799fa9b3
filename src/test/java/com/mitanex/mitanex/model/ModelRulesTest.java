/*
 * Checks two model rules. A Recovery counts only approvers whose shard is set, against its
 * required count. UserDocument.user, for the same database, returns the existing document for an
 * address whatever its letter case, with separate documents for lookups with and without an
 * external email.
 */
package com.mitanex.mitanex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.couchbase.lite.Database;
import com.couchbase.lite.DatabaseConfiguration;
import com.mitanex.mitanex.model.documents.UserDocument;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModelRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recoveryCountsOnlyApproversWhoSentTheirShard() {
        // A null shard marks an approver still waiting; with one of two shards in, getCompleted is
        // 1 and the recovery is not complete.
        Recoverer waiting = new Recoverer("bob@example.com", null, 0, null);
        Recovery oneOfTwo = new Recovery("alice@example.com", List.of(waiting, new Recoverer("carol@example.com", "s1", 0, null)), 2, null, null);
        Recovery twoOfTwo = new Recovery("alice@example.com", List.of(new Recoverer("bob@example.com", "s2", 0, null), new Recoverer("carol@example.com", "s1", 0, null)), 2, null, null);

        assertEquals(1, oneOfTwo.getCompleted());
        assertFalse(oneOfTwo.isComplete());
        assertTrue(twoOfTwo.isComplete());
    }

    @Test
    public void userLookupFindsTheSavedUserWithOrWithoutExternalEmail() throws Exception {
        // The Couchbase Lite database lives in the rule's temporary folder, so each run starts
        // empty.
        Database database = new Database("user", new DatabaseConfiguration().setDirectory(folder.getRoot().getPath()));

        UserDocument internal = UserDocument.Companion.user("Bob@example.com", null, database);
        UserDocument external = UserDocument.Companion.user("bob@example.com", "Bob@Elsewhere.org", database);

        // These lookups differ from the saves only in letter case and must return the same IDs.
        assertEquals(internal.getId(), UserDocument.Companion.user("bob@example.com", null, database).getId());
        assertEquals(external.getId(), UserDocument.Companion.user("bob@example.com", "bob@elsewhere.org", database).getId());
        assertNotEquals(internal.getId(), external.getId());
    }
}
