package com.mitanex.mitanex.model.managers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.AppHost.await;
import static start.AppHost.loadMailboxes;
import static start.AppHost.register;
import static start.AppHost.select;
import static start.AppHost.waitFor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.mitanex.mitanex.api.operations.mail.AttachmentLoad;
import com.mitanex.mitanex.api.operations.mail.EmailListOperation;
import com.mitanex.mitanex.api.operations.mail.EmailListResponse;
import com.mitanex.mitanex.model.Attachment;
import com.mitanex.mitanex.model.Block;
import com.mitanex.mitanex.model.DatabaseManager;
import com.mitanex.mitanex.model.EmailAttachment;
import com.mitanex.mitanex.model.EmailMeta;
import com.mitanex.mitanex.model.EmailThread;
import com.mitanex.mitanex.model.LocalUser;
import com.mitanex.mitanex.model.Mailbox;
import com.mitanex.mitanex.model.MailboxType;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.RecipientType;
import com.mitanex.mitanex.model.api.NetworkAttachment;
import com.mitanex.mitanex.model.api.NetworkEmailMessage;
import io.reactivex.Observable;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.AppHost;

/** The mail managers against the stand-in server on 127.0.0.1, with the databases in a temporary directory. */
@RunWith(RobolectricTestRunner.class)
public class MailManagersTest {
    @ClassRule public static final AppHost app = AppHost.withDatabases();

    @Test
    public void aMessageReachesTheInboxAndItsThreadOpensWithTheBody() {
        String ann = "ann@example.com", bob = "bob@example.com";
        register(ann, null);
        register(bob, null);
        select(ann);
        loadMailboxes();
        await(new EmailComposeManager().sendEmail(ComposeAction.SEND, new EmailComposeMessageData("Hello", "Hi Bob",
                Map.of(RecipientType.TO, List.of(new Recipient(null, bob, null))), List.of(), List.of())));

        select(bob);
        MailboxesManager mailboxes = loadMailboxes();
        Mailbox inbox = MailboxesManager.Companion.mailboxForID(MailboxesManager.Companion.mailboxIDOfType(MailboxType.INBOX));
        EmailsManager emails = new EmailsManager(inbox);
        List<List<EmailMeta>> lists = new ArrayList<>();
        emails.getEmails().subscribe(lists::add);
        emails.reloadEmails();
        waitFor(() -> !lists.get(lists.size() - 1).isEmpty());
        EmailMeta meta = lists.get(lists.size() - 1).get(0);
        assertEquals("Hello", meta.getSubject());

        EmailThreadManager thread = new EmailThreadManager(meta.getThreadID(), inbox);
        assertEquals(true, await(thread.ensureMessagesExist()));
        thread.reloadThread();
        waitFor(() -> thread.getThreadSubject().getValue() != null
                && thread.getThreadSubject().getValue().getMessages().get(0).getBody().getLoaded());
        EmailThread opened = thread.getThreadSubject().getValue();
        assertEquals("Hello", opened.getSubject());
        assertTrue(opened.getMessages().get(0).getBody().getPlain().contains("Hi Bob"));
        thread.close();
        emails.close();
        mailboxes.close();
    }

    @Test
    public void aComposedMessageWithAnAttachmentIsSentThroughTheOutbox() throws Exception {
        String cora = "cora@example.com", dan = "dan@example.com";
        register(cora, null);
        register(dan, null);
        select(cora);
        byte[] file = new byte[300 * 1024];
        new Random(3).nextBytes(file);
        File attachments = Files.createTempDirectory("outbox").toFile();
        kotlin.jvm.functions.Function1<String, File> directories = id -> {
            File directory = new File(attachments, id);
            directory.mkdirs();
            return directory;
        };
        EmailComposeMessageData data = new EmailComposeMessageData("Report", "See the file",
                Map.of(RecipientType.TO, List.of(new Recipient(null, dan, null))),
                List.of(new Attachment("report.bin", file, "application/octet-stream")), List.of());
        loadMailboxes();
        List<OutboxEvent> events = new ArrayList<>();
        OutboxManager outbox = MailboxesManager.Companion.outboxManager(
                LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), directories, (event, action) -> {
                    events.add(event);
                    return kotlin.Unit.INSTANCE;
                });
        assertEquals(true, await(new EmailComposeManager().dispatchEmail(ComposeAction.SEND, data, new ComposeType.New(), directories)));
        waitFor(() -> events.contains(OutboxEvent.DISPATCH_FINISHED));
        outbox.close();
        assertTrue(com.mitanex.mitanex.model.documents.DocumentableKt.documents(DatabaseManager.INSTANCE.userCouchbase(null),
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.mitanex.mitanex.model.documents.OutboxMessageDocument.class), null, null).isEmpty());

        select(dan);
        LocalUser reader = LocalUser.Companion.instance(dan);
        EmailListResponse inbox = await(new EmailListOperation(reader.getMailCollectionID(), reader.getInboxID(), 10, null, reader)
                .operation(dan));
        NetworkEmailMessage received = inbox.getMessageSenderPairs().get(0).getFirst();
        assertEquals("Report", received.getSubject());
        NetworkAttachment attachment = received.getAttachments().get(0);
        Attachment loaded = await(new AttachmentLoad(new EmailAttachment("a", attachment.getName(), blocks(attachment.getBlocks()),
                attachment.getSize(), attachment.getMimeType(), EmailAttachment.DisplayType.ATTACHMENT, null,
                LocalUser.Companion.instance(cora).getMailCollectionID())).operation());
        assertEquals("report.bin", loaded.getFilename());
        assertArrayEquals(file, loaded.getData());
    }

    /** The mailbox list's presenter shows one row per thread, newest first, and a tapped row opens that thread. */
    @Test
    public void theMailboxListShowsARowPerThreadAndOpensTheTappedOne() {
        String eve = "eve@example.com", fay = "fay@example.com";
        register(eve, null);
        register(fay, null);
        select(eve);
        loadMailboxes();
        for (String subject : List.of("First", "Second")) {
            await(new EmailComposeManager().sendEmail(ComposeAction.SEND, new EmailComposeMessageData(subject, "Hi",
                    Map.of(RecipientType.TO, List.of(new Recipient(null, fay, null))), List.of(), List.of())));
        }

        select(fay);
        MailboxesManager mailboxes = loadMailboxes();
        Mailbox inbox = MailboxesManager.Companion.mailboxForID(MailboxesManager.Companion.mailboxIDOfType(MailboxType.INBOX));
        List<List<?>> shown = new ArrayList<>();
        List<EmailMeta> opened = new ArrayList<>();
        io.reactivex.subjects.BehaviorSubject<com.trello.rxlifecycle3.android.FragmentEvent> lifecycle =
                io.reactivex.subjects.BehaviorSubject.createDefault(com.trello.rxlifecycle3.android.FragmentEvent.RESUME);
        app.emails.EmailListPresenterImpl presenter = new app.emails.EmailListPresenterImpl(new app.emails.EmailListView() {
            public void showEmails(List emails) { shown.add(emails); }
            public void stopRefreshing() { }
            public void clearEmails() { }
            public android.app.Activity getActivity() { return org.robolectric.Robolectric.setupActivity(android.app.Activity.class); }
            public Observable<com.trello.rxlifecycle3.android.FragmentEvent> lifecycleEvents() { return lifecycle; }
        }, opened::add, inbox);
        presenter.reload();
        waitFor(() -> !shown.isEmpty() && shown.get(shown.size() - 1).size() == 2);
        List<?> rows = shown.get(shown.size() - 1);
        assertEquals("Second", ((email.thread.data.MessageSummary) rows.get(0)).getSubject());
        assertEquals("First", ((email.thread.data.MessageSummary) rows.get(1)).getSubject());
        presenter.openEmail(1);
        presenter.openEmail(2);
        assertEquals(1, opened.size());
        assertEquals("First", opened.get(0).getSubject());
        presenter.close();
        mailboxes.close();
    }

    private static List<Block> blocks(List<? extends com.mitanex.mitanex.model.BlockInterface> blocks) {
        return blocks.stream().map(b -> new Block(((com.mitanex.mitanex.model.api.NetworkBlock) b).getIdentifier(),
                b.getWrappedKey(), b.getKeyVersion())).collect(Collectors.toList());
    }
}
