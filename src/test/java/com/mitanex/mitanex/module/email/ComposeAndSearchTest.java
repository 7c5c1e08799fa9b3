/*
 * Drives the compose, outbox and search screens under Robolectric, with mail passing between
 * registered users through a test server. Compose tests build EmailComposeActivity with a mode
 * stored in its intent and act through the presenter and menu items: item 0 sends and item 1
 * attaches, going by the checks that follow. Sending is asynchronous, so an outbox manager records
 * OutboxEvents into a list and the test waits for DISPATCH_FINISHED before closing it. Results are
 * checked on the receiving side, either by listing the inbox straight from the server or by
 * loading a mailbox's first message. Search tests set queries on QuerySearchView and then advance
 * the main looper in 100 ms steps until the listed rows and the results-bar text match.
 */
package com.mitanex.mitanex.module.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppHost.await;
import static start.AppHost.loadMailboxes;
import static start.AppHost.select;
import static start.AppHost.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import app.compose.RecipientTokenView;
import app.emails.EmailRowItem;
import app.util.AppDirectoriesKt;
import com.google.android.material.tabs.TabLayout;
import com.mitanex.mitanex.api.APIError;
import com.mitanex.mitanex.api.operations.mail.EmailListOperation;
import com.mitanex.mitanex.api.operations.mail.EmailListResponse;
import com.mitanex.mitanex.api.operations.storage.FileRead;
import com.mitanex.mitanex.model.DatabaseManager;
import com.mitanex.mitanex.model.EmailMeta;
import com.mitanex.mitanex.model.LocalUser;
import com.mitanex.mitanex.model.Mailbox;
import com.mitanex.mitanex.model.MailboxType;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.RecipientType;
import com.mitanex.mitanex.model.api.NetworkEmailMessage;
import com.mitanex.mitanex.model.managers.ComposeAction;
import com.mitanex.mitanex.model.managers.ComposeType;
import com.mitanex.mitanex.model.managers.EmailComposeManager;
import com.mitanex.mitanex.model.managers.EmailComposeMessageData;
import com.mitanex.mitanex.model.managers.EmailSearchManager;
import com.mitanex.mitanex.model.managers.EmailThreadManager;
import com.mitanex.mitanex.model.managers.EmailsManager;
import com.mitanex.mitanex.model.managers.MailboxesManager;
import com.mitanex.mitanex.model.managers.OutboxEvent;
import com.mitanex.mitanex.model.managers.OutboxManager;
import com.mitanex.mitanex.module.QuerySearchView;
import com.mitanex.mitanex.module.email.compose.ComposePresenter;
import com.mitanex.mitanex.module.email.compose.EmailComposeActivity;
import com.mitanex.mitanex.module.email.compose.EmailComposePresenter;
import com.mitanex.mitanex.module.email.compose.RecipientList.RecipientChange;
import com.mitanex.mitanex.module.email.search.EmailSearchActivity;
import com.mitanex.mitanex.module.email.search.filters.EmailSearchFiltersActivity;
import email.thread.data.ComposeMode;
import email.thread.data.MessageSummary;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import start.AppHost;

/** The compose and search screens against the stand-in server with two users. */
@RunWith(RobolectricTestRunner.class)
public class ComposeAndSearchTest {
    /**
     * All tests share one host with databases, and each test registers users under addresses of
     * its own.
     */
    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    @Test
    public void composingToTheOtherUserWithAnAttachmentSendsIt() throws Exception {
        String cora = register("cora@example.com");
        String dan = register("dan@example.com");
        select(cora);
        List<OutboxEvent> events = new ArrayList<>();
        // The outbox is created and its event list bound before the screen sends, so the later
        // wait can see DISPATCH_FINISHED.
        OutboxManager outbox = outbox(events);
        EmailComposeActivity compose = compose(new EmailComposePresenter.ComposeMode.NewMode()).get();
        ComposePresenter presenter = compose.getPresenter();
        typeRecipient(compose, dan);
        // The address is looked up; the found recipient takes the typed one's place in the row.
        await(presenter.observeRecipientsOfType(RecipientType.TO).filter(update -> update.getType() == RecipientChange.UPDATE_RECIPIENT).take(1));
        presenter.setSubjectText("Report");
        presenter.setBodyText("See the file");
        // Attach: the document picker answers with one file of the app's FileProvider.
        shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // Menu item 1 starts the document picker for a result, and its intent is kept to answer it
        // later.
        shadowOf(compose).clickMenuItem(1);
        Intent picker = shadowOf(compose).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        File file = new File(app().getCacheDir(), "report.txt");
        Files.write(file.toPath(), "quarterly numbers".getBytes());
        // The file is placed in the cache directory and turned into a content URI through the
        // app's FileProvider authority.
        Uri uri = FileProvider.getUriForFile(app(), "com.mitanex.mitanex.fileprovider", file);
        // The host JVM cannot hand out the provider's file descriptor; the content comes as a stream.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri,
                () -> new java.io.ByteArrayInputStream("quarterly numbers".getBytes()));
        // Answering the picker with RESULT_OK and the URI attaches the file, and the To row must
        // still hold its one recipient token.
        shadowOf(compose).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(1, AppHost.tokens(compose, "To"));

        shadowOf(compose).clickMenuItem(0);
        // Menu item 0 sends, and the outbox event, not the click, marks when dispatch is done;
        // after it the outbox is closed and the screen must be finishing.
        waitFor(() -> events.contains(OutboxEvent.DISPATCH_FINISHED));
        outbox.close();
        assertTrue(compose.isFinishing());

        select(dan);
        // The recipient side is checked directly: the recipient's inbox is listed from the server,
        // with 10 as the operation's numeric argument.
        LocalUser reader = LocalUser.Companion.instance(dan);
        EmailListResponse inbox = await(new EmailListOperation(reader.getMailCollectionID(), reader.getInboxID(), 10, null, reader)
                .operation(dan));
        // The first listed message must carry the subject and the attached file's name.
        NetworkEmailMessage received = inbox.getMessageSenderPairs().get(0).getFirst();
        assertEquals("Report", received.getSubject());
        assertEquals("report.txt", received.getAttachments().get(0).getName());
    }

    @Test
    public void anAttachmentWhoseFolderIsGoneFailsItsReadInsteadOfThrowing() {
        LocalUser ida = LocalUser.Companion.instance(register("ida@example.com"));
        // The file's parent folder does not exist, and the read must come back as an APIError of
        // type FAILED instead of an exception thrown from the call.
        Throwable error = AppHost.error(new FileRead(new File(app().getCacheDir(), "gone"),
                ida.getPublicKeySet(), ida.getPrivateKeySet()).operation());
        assertEquals(new APIError(APIError.Type.FAILED), error);
    }

    @Test
    public void anEmptyRecipientListSendsNothing() {
        String eli = register("eli@example.com");
        select(eli);
        EmailComposeActivity compose = compose(new EmailComposePresenter.ComposeMode.NewMode()).get();
        compose.getPresenter().setSubjectText("Nobody");
        compose.getPresenter().setBodyText("Hello?");
        // Sending with no recipient: after the main looper is idled, the screen must stay open and
        // the user database must hold no outbox message document.
        shadowOf(compose).clickMenuItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(compose.isFinishing());
        assertTrue(com.mitanex.mitanex.model.documents.DocumentableKt.documents(DatabaseManager.INSTANCE.userCouchbase(null),
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.mitanex.mitanex.model.documents.OutboxMessageDocument.class), null, null).isEmpty());
    }

    @Test
    public void aDraftSavedOnBackOpensAgainWithItsText() {
        String gil = register("gil@example.com");
        select(gil);
        List<OutboxEvent> events = new ArrayList<>();
        OutboxManager outbox = outbox(events);
        EmailComposeActivity compose = compose(new EmailComposePresenter.ComposeMode.NewMode()).get();
        // The user's own address is typed, so the draft has one To recipient to restore later.
        typeRecipient(compose, gil);
        compose.getPresenter().setSubjectText("Plan");
        compose.getPresenter().setBodyText("Draft text");
        // Back with content entered brings up a dialog; its positive button saves the draft
        // through the outbox, and the test waits for that dispatch.
        compose.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> events.contains(OutboxEvent.DISPATCH_FINISHED));
        outbox.close();

        EmailMeta draft = firstOf(MailboxType.DRAFTS);
        assertEquals("Plan", draft.getSubject());
        // The screen is reopened in DraftMode with the loaded draft, and the body and To token
        // arrive asynchronously, so both are awaited before the text is checked.
        EmailComposeActivity screen = compose(new EmailComposePresenter.ComposeMode.DraftMode(draft)).get();
        ComposePresenter reopened = screen.getPresenter();
        waitFor(() -> reopened.getBodyRelay().getValue() != null && AppHost.tokens(screen, "To") == 1);
        assertEquals("Draft text", reopened.getBodyRelay().getValue());
        assertEquals("Plan", reopened.getSubjectRelay().getValue());
    }

    @Test
    public void searchBySubjectWordAndSenderFindsTheThreadsAndUnreadOnlyAndTheToScopeNarrow() {
        String hal = register("hal@example.com");
        String ivy = register("ivy@example.com");
        select(hal);
        loadMailboxes();
        // Both subjects contain "Quarterly", so a sender query matches both messages while a
        // "report" query matches one.
        for (String subject : List.of("Quarterly report", "Quarterly lunch")) {
            await(new EmailComposeManager().sendEmail(ComposeAction.SEND, new EmailComposeMessageData(subject, "Hi",
                    Map.of(RecipientType.TO, List.of(new Recipient(null, ivy, null))), List.of(), List.of())));
        }
        select(ivy);
        EmailMeta lunch = firstOf(MailboxType.INBOX);
        assertEquals("Quarterly lunch", lunch.getSubject());
        Mailbox inbox = MailboxesManager.Companion.mailboxForID(MailboxesManager.Companion.mailboxIDOfType(MailboxType.INBOX));
        EmailThreadManager thread = new EmailThreadManager(lunch.getThreadID(), inbox);
        waitFor(() -> thread.getThreadSubject().getValue() != null);
        // Only the lunch thread is marked read, which leaves the report as the one unread thread
        // for the Unread Only filter.
        await(thread.mark(thread.getThreadSubject().getValue().getMessages(), true));
        thread.close();

        EmailSearchActivity search = Robolectric.buildActivity(EmailSearchActivity.class).setup().get();
        QuerySearchView query = (QuerySearchView) AppHost.views(search, QuerySearchView.class).get(0);
        // The second argument submits the query, and showsResults compares subjects in sorted
        // order.
        query.setQuery("report", true);
        showsResults(search, "All Results", List.of("Quarterly report"));
        query.setQuery("hal@example", true);
        // A part of the sender's address matches both threads, so the bar must read "All Results
        // (2)".
        showsResults(search, "All Results", List.of("Quarterly lunch", "Quarterly report"));

        // The filter button opens the filters screen; Unread Only and Apply narrow the results.
        for (android.view.View button : AppHost.views(search, ImageButton.class)) {
            // The filter button is the ImageButton that shares a parent with the shown "All
            // Results (2)" text.
            if (button.getParent() == shownText(search, "All Results (2)").getParent()) button.performClick();
        }
        // The filters screen is taken as the activity the click started.
        EmailSearchFiltersActivity filters = (EmailSearchFiltersActivity) AppHost.next(search);
        filters.getPresenter().setUnreadOnly(true);
        // Menu item 0 applies the filter, after which the bar reads "Filtered Results" and only
        // the unread report remains.
        shadowOf(filters).clickMenuItem(0);
        showsResults(search, "Filtered Results", List.of("Quarterly report"));

        // The To tab searches the recipients: ivy got both, from hal.
        TabLayout scopes = (TabLayout) AppHost.views(search, TabLayout.class).get(0);
        // Tabs are indexed by Scope ordinal; with the query naming the sender, the recipient scope
        // matches nothing.
        scopes.getTabAt(EmailSearchManager.Scope.TO.ordinal()).view.performClick();
        showsResults(search, "Filtered Results", List.of());
    }

    @Test
    public void aThreadFoundInAnotherMailboxIsListedFromThere() {
        String kai = register("kai@example.com");
        String lou = register("lou@example.com");
        select(kai);
        loadMailboxes();
        await(new EmailComposeManager().sendEmail(ComposeAction.SEND, new EmailComposeMessageData("Budget", "Hi",
                Map.of(RecipientType.TO, List.of(new Recipient(null, lou, null))), List.of(), List.of())));
        // lou answers: the thread has kai's message in lou's Inbox and the answer in lou's Sent.
        select(lou);
        List<OutboxEvent> events = new ArrayList<>();
        OutboxManager outbox = outbox(events);
        EmailComposeManager composer = new EmailComposeManager();
        // The reply goes through dispatchEmail with a Reply compose type built from the inbox
        // message and the attachment-directory function, so it is sent by the outbox that the test
        // waits on.
        await(composer.dispatchEmail(ComposeAction.SEND, new EmailComposeMessageData("RE: Budget", "Agreed",
                Map.of(RecipientType.TO, List.of(new Recipient(null, kai, null))), List.of(), List.of()),
                new ComposeType.Reply(composer.emailFrom(firstOf(MailboxType.INBOX)), ComposeMode.REPLY),
                id -> AppDirectoriesKt.attachmentDir(app(), id)));
        waitFor(() -> events.contains(OutboxEvent.DISPATCH_FINISHED));
        outbox.close();
        // firstOf waits until Sent lists a message, which makes sure the reply is stored before
        // the search runs.
        firstOf(MailboxType.SENT);

        // Searched by sender, the thread is found in the Inbox (from kai), then in Sent (from lou), where its row names the recipient.
        EmailSearchActivity search = Robolectric.buildActivity(EmailSearchActivity.class).setup().get();
        ((TabLayout) AppHost.views(search, TabLayout.class).get(0)).getTabAt(EmailSearchManager.Scope.FROM.ordinal()).view.performClick();
        QuerySearchView query = (QuerySearchView) AppHost.views(search, QuerySearchView.class).get(0);
        query.setQuery("kai@example", true);
        showsSender(search, kai);
        query.setQuery("lou@example", true);
        // In Sent, the row's sender summary reads "To: " followed by the recipient's address.
        showsSender(search, "To: " + kai);
    }

    /** Waits (the search waits 500 ms on the main looper's clock for the query to settle) until the screen lists these subjects, their count in its results bar. */
    private static void showsResults(EmailSearchActivity search, String bar, List<String> subjects) {
        // Shown subjects are sorted before comparison, so expected lists must be passed in sorted
        // order; for two subjects the bar text must read, for example, "All Results (2)" and be
        // visible.
        waitFor(() -> {
            List<String> shown = shown(search, MessageSummary::getSubject);
            Collections.sort(shown);
            return shown.equals(subjects) && shownText(search, bar + " (" + subjects.size() + ")") != null;
        });
    }

    /** Waits until the screen lists one thread, whose row shows that sender summary. */
    private static void showsSender(EmailSearchActivity search, String summary) {
        // The comparison is against a one-element list, so the wait keeps going while more than
        // one row is listed.
        waitFor(() -> shown(search, MessageSummary::getSenderSummary).equals(List.of(summary)));
    }

    /** That part of each thread row the screen lists, after 100 ms more on the main looper's clock. */
    private static List<String> shown(EmailSearchActivity search, java.util.function.Function<MessageSummary, String> part) {
        // Each call moves the main looper clock 100 ms, so five polls cover the 500 ms the search
        // waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> shown = new ArrayList<>();
        FlexibleAdapter<?> rows = (FlexibleAdapter<?>) ((RecyclerView) AppHost.views(search, RecyclerView.class).get(0)).getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            // Only EmailRowItem entries of the adapter are read, and the other items are skipped.
            if (rows.getItem(i) instanceof EmailRowItem) shown.add(part.apply(((EmailRowItem) rows.getItem(i)).getPresentedEmail()));
        }
        return shown;
    }

    /** The shown view with that text, or null. */
    private static android.view.View shownText(Activity screen, String text) {
        for (android.view.View view : AppHost.views(screen, TextView.class)) {
            // contentEquals compares against the view's CharSequence, and isShown leaves out
            // hidden views that carry the same text.
            if (text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        }
        return null;
    }

    private static ActivityController<EmailComposeActivity> compose(EmailComposePresenter.ComposeMode mode) {
        Intent intent = new Intent(app(), EmailComposeActivity.class);
        // The mode is written into the intent before setup builds the screen from that intent.
        new EmailComposePresenter.ComposeModeStore(intent).setMode(mode);
        return Robolectric.buildActivity(EmailComposeActivity.class, intent).setup();
    }

    /** The outbox as the mailbox screen runs it, with the compose screen's attachment directories. */
    private static OutboxManager outbox(List<OutboxEvent> events) {
        loadMailboxes();
        return MailboxesManager.Companion.outboxManager(LocalBroadcastManager.getInstance(app()),
                id -> AppDirectoriesKt.attachmentDir(app(), id), (event, action) -> {
                    events.add(event);
                    return kotlin.Unit.INSTANCE;
                });
    }

    /** The newest message of the current user's mailbox of that type, as the mailbox list loads it. */
    private static EmailMeta firstOf(MailboxType type) {
        MailboxesManager mailboxes = loadMailboxes();
        EmailsManager emails = new EmailsManager(MailboxesManager.Companion.mailboxForID(MailboxesManager.Companion.mailboxIDOfType(type)));
        List<List<EmailMeta>> lists = new ArrayList<>();
        // Every emitted list is recorded, the reload makes the manager emit, and the wait ends
        // once the latest emission is non-empty.
        emails.getEmails().subscribe(lists::add);
        emails.reloadEmails();
        waitFor(() -> !lists.isEmpty() && !lists.get(lists.size() - 1).isEmpty());
        emails.close();
        mailboxes.close();
        // Both managers are closed before the first item of the latest list is returned.
        return lists.get(lists.size() - 1).get(0);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String register(String email) {
        // Registers the user and returns the address so that calls can be chained.
        AppHost.register(email, null);
        return email;
    }

    /** Types the address into the compose screen's To row and ends it as the keyboard does. */
    private static void typeRecipient(EmailComposeActivity compose, String address) {
        for (android.view.View row : AppHost.views(compose, RecipientTokenView.class)) {
            // Rows are told apart by their "To:" text prefix, so the address goes only into the To
            // row.
            if (!((RecipientTokenView) row).getText().toString().startsWith("To:")) continue;
            ((RecipientTokenView) row).append(address);
            ((RecipientTokenView) row).onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
    }
}
