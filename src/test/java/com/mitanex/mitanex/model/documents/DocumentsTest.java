/*
 * Checks purging from a Couchbase Lite database kept in a fresh temporary folder for each test.
 * Purging a document object that was never saved throws, while purging the same ID by class does
 * not.
 */
package com.mitanex.mitanex.model.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.DatabaseConfiguration;
import com.mitanex.mitanex.model.MailboxType;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocumentsTest {
    /**
     * The Kotlin class object that the purge by ID takes to name the document type.
     */
    private static final KClass<MailboxDocument> MAILBOX = JvmClassMappingKt.getKotlinClass(MailboxDocument.class);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Database database;

    @Before
    public void openDatabase() throws Exception {
        database = new Database("user", new DatabaseConfiguration().setDirectory(folder.getRoot().getPath()));
    }

    @Test
    public void purgingAMissingDocumentGivesCode7UnlessPurgedById() {
        MailboxDocument neverSaved = new MailboxDocument("archive", "Archive", MailboxType.CUSTOM);

        CouchbaseLiteException e = assertThrows(CouchbaseLiteException.class, () -> DocumentableKt.purge(database, neverSaved));
        assertEquals(7, e.getCode());
        // Same ID and nothing saved, yet no exception is thrown.
        DocumentableKt.purge(database, "archive", MAILBOX);
    }
}
