package com.mitanex.mitanex.model.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.DatabaseConfiguration;
import com.couchbase.lite.Meta;
import com.couchbase.lite.Result;
import com.couchbase.lite.SelectResult;
import com.mitanex.mitanex.model.MailboxType;
import com.mitanex.mitanex.model.QueryListener;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocumentsTest {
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
        DocumentableKt.purge(database, "archive", MAILBOX);
    }

    @Test
    public void liveQueryOfATypeFiresWhenADocumentOfThatTypeIsSaved() {
        List<List<String>> changes = new ArrayList<>();
        QueryListener listener = new QueryListener(
            () -> DocumentableKt.query(database, SelectResult.expression(Meta.id), null, null, MAILBOX),
            change -> {
                List<String> ids = new ArrayList<>();
                for (Result result : change.getResults()) ids.add(result.getString("id"));
                changes.add(ids);
                return Unit.INSTANCE;
            },
            Runnable::run);

        DocumentableKt.save(database, new CursorDocument());
        DocumentableKt.save(database, new MailboxDocument("Inbox-1", "Inbox", MailboxType.INBOX));
        listener.close();

        assertEquals(List.of(List.of(), List.of("MailboxDocument:inbox-1")), changes);
        List<MailboxDocument> mailboxes = DocumentableKt.documents(database, MAILBOX, null, null);
        assertEquals(1, mailboxes.size());
        assertEquals("Inbox", mailboxes.get(0).getName());
        assertEquals(MailboxType.INBOX, mailboxes.get(0).getMailboxType());
    }
}
