/*
 * Opens the mailbox list, thread, attachment, compose and drive folder-pick screens under
 * Robolectric against a test server, after mail has been sent between freshly registered users.
 * Most tests start from twoUsersAndMail, which leaves the recipient selected, then open
 * MailboxListActivity with the same intent arguments the launch uses and tap through rows, menu
 * items and buttons. Screen state is read from adapters and from a view tree laid out at a fixed
 * size, while server state comes from serverFlags, which lists a mailbox directly from the server.
 * Two tests replay a server answer that arrives late through EmailThreadManager.parse and check
 * what the local database or the list keeps.
 */
package com.mitanex.mitanex.module.email.mailbox;

import static app.DriveStandIn.genuine;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppHost.await;
import static start.AppHost.register;
import static start.AppHost.select;
import static start.AppHost.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.DriveStandIn;
import app.emails.EmailRowItem;
import app.emails.MailboxFragment;
import com.mitanex.mitanex.R;
import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.api.registration.RegistrationManager;
import com.mitanex.mitanex.api.operations.mail.EmailListOperation;
import com.mitanex.mitanex.api.operations.mail.EmailListResponse;
import com.mitanex.mitanex.model.Attachment;
import com.mitanex.mitanex.model.LocalUser;
import com.mitanex.mitanex.model.Mailbox;
import com.mitanex.mitanex.model.MailboxType;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.RecipientType;
import com.mitanex.mitanex.model.User;
import com.mitanex.mitanex.model.UserKeys;
import com.mitanex.mitanex.model.api.NetworkEmailMessage;
import com.mitanex.mitanex.model.documents.DocumentableCallsKt;
import com.mitanex.mitanex.model.documents.EmailMessageDocument;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.managers.ComposeAction;
import com.mitanex.mitanex.model.managers.EmailComposeManager;
import com.mitanex.mitanex.model.managers.EmailComposeMessageData;
import com.mitanex.mitanex.model.managers.EmailThreadManager;
import com.mitanex.mitanex.model.managers.MailboxesManager;
import com.mitanex.mitanex.module.drive.select.DriveSelectActivity;
import com.mitanex.mitanex.module.email.attachment.EmailAttachmentActivity;
import com.mitanex.mitanex.module.email.compose.EmailComposeActivity;
import com.mitanex.mitanex.module.email.thread.EmailThreadActivity;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import kotlin.jvm.JvmClassMappingKt;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.AppHost;

/** The mailbox list, the thread and the attachment screens, started as the app starts them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MailboxScreensTest {
    /**
     * All tests share one host with databases, so each test uses its own numbered pair of
     * addresses.
     */
    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    /** Each test has an app folder of its own, but FileProvider keeps the first one's paths for the class's tests. */
    @Before
    public void forgetFileProviderPaths() throws ReflectiveOperationException {
        // The private static map is reached by reflection and emptied in place, so the next
        // getUriForFile call rebuilds paths for the current test's folders.
        java.lang.reflect.Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    @Test
    public void theInboxListsThreadsNewestFirstAndATapOpensTheThreadWithItsBody() {
        String bob = twoUsersAndMail("ann1@example.com", "bob1@example.com", List.of("First", "Second"), null);
        MailboxListActivity mailbox = openMailbox();
        // Exactly two message rows are awaited, and newest first puts the second subject sent at
        // row 0.
        FlexibleAdapter<?> rows = rowsOf(mailbox, 2);
        assertEquals("Second", ((EmailRowItem) rows.getItem(0)).getPresentedEmail().getSubject());
        assertEquals("First", ((EmailRowItem) rows.getItem(1)).getPresentedEmail().getSubject());

        // Row 1 holds the older "First" message, and its body must contain the text the sender
        // wrote.
        EmailThreadActivity thread = openRow(mailbox, 1);
        assertTrue(waitForBody(thread).contains("Hi from ann"));

        // A tap on the open message's time row collapses it to its header; a tap on the header opens it again.
        tapItem(thread, app.mail.ui.TimeItem.class);
        // Collapsed, the list holds only the subject header and the message header item.
        assertEquals(List.of("SubjectHeaderItem", "EmailThreadMessageItem"), itemKinds(thread));
        tapItem(thread, app.mail.ui.EmailThreadMessageItem.class);
        // The time row is back after the header tap, which shows the message is open again.
        assertTrue(itemKinds(thread).contains("TimeItem"));
    }

    @Test
    public void starUnreadMoveAndDeleteShowOnTheServerAndInTheList() {
        String bob = twoUsersAndMail("ann2@example.com", "bob2@example.com", List.of("Keep", "Move", "Drop"), null);
        MailboxListActivity mailbox = openMailbox();
        rowsOf(mailbox, 3);

        // Row 2 ("Keep"): opening it marks it read; Star stars it, Mark as Unread unmarks it and closes the thread.
        EmailThreadActivity thread = openRow(mailbox, 2);
        waitForBody(thread);
        // Opening the thread clears the unread state of the row in the list.
        waitFor(() -> !row(mailbox, "Keep").isUnread());
        // A RoboMenu filled by onCreateOptionsMenu lets the test read item titles, and item 2
        // reads Star before the click and Unstar after it.
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(thread);
        thread.onCreateOptionsMenu(menu);
        assertEquals("Star", menu.findItem(2).getTitle().toString());
        shadowOf(thread).clickMenuItem(2);
        // The server must list \Flagged for the message and the row must show the star.
        waitFor(() -> serverFlags(bob, "inbox", "Keep").contains("\\Flagged") && row(mailbox, "Keep").isStarred());
        waitFor(() -> menu.findItem(2).getTitle().toString().equals("Unstar"));
        ((org.robolectric.fakes.RoboMenuItem) menu.findItem(3)).click();
        // Item 3, Mark as Unread, closes the thread, after which the server drops \Seen and the
        // row shows unread again.
        waitFor(() -> thread.isFinishing());
        waitFor(() -> !serverFlags(bob, "inbox", "Keep").contains("\\Seen") && row(mailbox, "Keep").isUnread());

        // "Move" goes to Sent.
        EmailThreadActivity moving = openRow(mailbox, indexOf(mailbox, "Move"));
        waitForBody(moving);
        // Menu item 1 opens a dialog listing the mailboxes, and the entry whose text is "Sent" is
        // clicked.
        shadowOf(moving).clickMenuItem(1);
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        int sent = -1;
        for (int i = 0; i < choices.getListView().getCount(); i++) {
            if (choices.getListView().getItemAtPosition(i).toString().equals("Sent")) sent = i;
        }
        choices.getListView().performItemClick(null, sent, sent);
        waitFor(() -> moving.isFinishing());
        // The message must appear in Sent on the server and leave the inbox list.
        waitFor(() -> !serverFlags(bob, "sent", "Move").isEmpty() && indexOf(mailbox, "Move") < 0);

        // "Drop" is deleted: to Deleted on the server, out of the inbox list.
        EmailThreadActivity deleting = openRow(mailbox, indexOf(mailbox, "Drop"));
        waitForBody(deleting);
        // Menu item 0 deletes the thread and closes the screen.
        shadowOf(deleting).clickMenuItem(0);
        waitFor(() -> deleting.isFinishing());
        waitFor(() -> !serverFlags(bob, "deleted", "Drop").isEmpty() && indexOf(mailbox, "Drop") < 0);
        // The deleted message must no longer be listed in the server inbox.
        assertTrue(serverFlags(bob, "inbox", "Drop").isEmpty());
        // Only Keep is left as a row.
        assertEquals(1, rowsOf(mailbox, 1).getItemCount());
    }

    @Test
    public void anImageAttachmentShowsInTheAttachmentScreenOpensAndExportsItsBytes() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 3 by 2 RGB image is encoded as PNG in memory, and its width of 3 is checked on the
        // displayed drawable.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(3, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] bytes = png.toByteArray();
        twoUsersAndMail("ann3@example.com", "bob3@example.com", List.of("With picture"), new Attachment("photo.png", bytes, "image/png"));
        EmailAttachmentActivity attachment = openAttachment();
        assertEquals("photo.png", attachment.getTitle().toString());
        // The test waits until the Save button is shown before it reads the image view.
        waitFor(() -> findText(attachment, "Save") != null);
        android.widget.ImageView picture = (android.widget.ImageView) views(attachment, android.widget.ImageView.class).get(0);
        assertEquals(3, picture.getDrawable().getIntrinsicWidth());

        // Open hands the decrypted copy to a viewer.
        shadowOf(attachment).clearNextStartedActivities();
        findText(attachment, "Open").performClick();
        Intent view = AppHost.waitForStart(attachment);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        // The URI handed to the viewer must yield the original PNG bytes.
        try (java.io.InputStream in = attachment.getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        findText(attachment, "Save").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Save asks for confirmation; after the positive button and an idle main looper, a
        // CREATE_DOCUMENT request titled with the file name is started.
        Intent create = shadowOf(attachment).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertEquals("photo.png", create.getStringExtra(Intent.EXTRA_TITLE));
        File exported = new File(Files.createTempDirectory("export").toFile(), "exported.png");
        // The picker is answered with a file URI in a new temporary folder, and the copy is
        // written asynchronously, so the wait is on its length reaching the PNG's length.
        shadowOf(attachment).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exported)));
        waitFor(() -> exported.length() == bytes.length);
        assertArrayEquals(bytes, Files.readAllBytes(exported.toPath()));
    }

    @Test
    public void saveToDrivePutsTheAttachmentIntoTheFolderPicked() {
        byte[] bytes = "minutes of the meeting".getBytes();
        twoUsersAndMail("ann6@example.com", "bob6@example.com", List.of("Minutes"), new Attachment("minutes.txt", bytes, "text/plain"));
        // This DriveManager acts as the recipient, who is the user selected when twoUsersAndMail
        // returns.
        DriveManager drive = new DriveManager();
        Collection vault = await(drive.getCollections().defaultCollection(true));
        // Archive is created as the root's only entry, which is why the later lookup uses get(0).
        await(drive.getDirectories().createDirectory("Archive", genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)))));
        EmailAttachmentActivity attachment = openAttachment();
        waitFor(() -> findText(attachment, "Save to Drive") != null);
        shadowOf(attachment).clearNextStartedActivities();
        findText(attachment, "Save to Drive").performClick();

        // The drive's folder pick starts at the default folder; Archive is opened and taken.
        DriveSelectActivity pick = (DriveSelectActivity) AppHost.next(attachment);
        // The folder list loads asynchronously, so the test waits for the Archive text to show.
        waitFor(() -> DriveStandIn.texts(pick.getWindow().getDecorView()).contains("Archive"));
        // The first fragment is kept so the test can tell when tapping Archive has replaced it.
        Fragment start = pick.getSupportFragmentManager().getFragments().get(0);
        AppHost.tapRow(pick, "Archive");
        waitFor(() -> pick.getSupportFragmentManager().getFragments().get(0) != start);
        AppHost.click(pick, "Save Here");
        // The toast confirming the saved file name marks the end of the save.
        waitFor(() -> "minutes.txt saved".equals(ShadowToast.getTextOfLatestToast()));

        // The root and Archive are read again from the drive, and Archive must now hold exactly
        // the saved file with its bytes.
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        Directory archive = await(drive.getDirectories().directoryForEntity(root.getEntities().get(0), root));
        assertEquals(1, archive.getEntities().size());
        com.mitanex.mitanex.model.drive.File saved = await(drive.getFiles().fileForEntityInDirectory(archive.getEntities().get(0), archive));
        assertEquals("minutes.txt", saved.getEntity().getName());
        assertArrayEquals(bytes, await(drive.getFiles().dataForFile(saved)).getFirst());
    }

    @Test
    public void whereTheOrgDisablesExportTheAttachmentIsNeitherOpenedNorSavedButGoesToTheDrive() {
        // An org key pair is created so the org can be added with a Base64 public key; the
        // recipient is made a member, and disable_file_export is set to "true".
        UserKeys orgKey = RegistrationManager.Keys.Companion.create(true).userKeys(1);
        AppHost.server.addOrg("org-7", "Example Org", Base64.getEncoder().encodeToString(orgKey.getPublicUserKey().toByteArray()));
        AppHost.server.addOrgMember("org-7", "bob7@example.com", "Bob", false);
        AppHost.server.setOrgValue("org-7", "disable_file_export", "true");
        twoUsersAndMail("ann7@example.com", "bob7@example.com", List.of("Plan"), new Attachment("plan.txt", "the plan".getBytes(), "text/plain"));
        EmailAttachmentActivity attachment = openAttachment();
        waitFor(() -> findText(attachment, "Save to Drive") != null);
        List<String> shown = DriveStandIn.texts(attachment.findViewById(android.R.id.content));
        // The shown texts are passed as the failure message, and the screen must offer Save to
        // Drive but neither Open nor Save.
        assertTrue(shown.toString(), shown.contains("Save to Drive") && !shown.contains("Open") && !shown.contains("Save"));
    }

    @Test
    public void aReplyFromTheThreadGoesToTheSenderAndTheThreadIsListedOnce() {
        twoUsersAndMail("ann4@example.com", "bob4@example.com", List.of("Lunch"), null);
        MailboxListActivity mailbox = openMailbox();
        rowsOf(mailbox, 1);
        EmailThreadActivity thread = openRow(mailbox, 0);
        waitForBody(thread);
        // The first ImageButton on the thread screen is tapped as the reply button, which starts
        // compose.
        views(thread, ImageButton.class).get(0).performClick();
        EmailComposeActivity reply = (EmailComposeActivity) AppHost.next(thread);
        // The To row shows the sender once the lookup has answered.
        waitFor(() -> AppHost.tokens(reply, "To") == 1);
        // Menu item 0 sends the reply, and the original sender's server inbox must then list "RE:
        // Lunch".
        shadowOf(reply).clickMenuItem(0);
        waitFor(() -> !serverFlags("ann4@example.com", "inbox", "RE: Lunch").isEmpty());

        // Sent holds the reply of the two-message thread: one row.
        AppHost.tapRow(mailbox, "Sent");
        waitFor(() -> indexOf(mailbox, "RE: Lunch") >= 0);
        assertEquals(1, rowCount(rows(mailbox)));
    }

    @Test
    public void aServerCopyOlderThanTheStoredOneLeavesItAsItIs() {
        String bob = twoUsersAndMail("ann5@example.com", "bob5@example.com", List.of("Late"), null);
        // The mailboxes are loaded and closed once before the server listing and the thread
        // manager are used.
        AppHost.loadMailboxes().close();
        LocalUser user = LocalUser.Companion.instance(bob);
        kotlin.Pair<NetworkEmailMessage, User> unread = await(new EmailListOperation(user.getMailCollectionID(),
                user.getInboxID(), 20, null, user).operation(bob)).getMessageSenderPairs().get(0);
        EmailThreadManager thread = new EmailThreadManager(unread.getFirst().getThreadID(), MailboxesManager.Companion.mailboxForID(user.getInboxID()));
        // Local copies of the thread's messages are stored before they are marked read.
        await(thread.ensureMessagesExist());
        waitFor(() -> thread.getThreadSubject().getValue() != null);
        await(thread.mark(thread.getThreadSubject().getValue().getMessages(), true));
        // A reload asked before the mark is answered after it, with the copy from before the mark.
        thread.parse(unread.getFirst(), unread.getSecond(), thread.getDatabase());
        // The stored document is read back after the replay, and it must still say read.
        EmailMessageDocument stored = DocumentableCallsKt.document(thread.getDatabase(), unread.getFirst().getIdentifier(),
                JvmClassMappingKt.getKotlinClass(EmailMessageDocument.class));
        thread.close();
        assertTrue(stored.getRead());
    }

    @Test
    public void aDraftSentFromItsThreadIsNoLongerListedOnceTheAppStartsAgain() {
        register("ann8@example.com", null);
        String bob = "bob8@example.com";
        register(bob, null);
        AppHost.loadMailboxes().close();
        // SAVE stores a draft addressed to the other user instead of sending it.
        await(new EmailComposeManager().sendEmail(ComposeAction.SAVE, new EmailComposeMessageData("Plan draft", "Draft text one",
                Map.of(RecipientType.TO, List.of(new Recipient(null, "ann8@example.com", null))), List.of(), List.of())));
        MailboxListActivity mailbox = openMailbox();
        // Drafts is opened by tapping its row in the mailbox list.
        AppHost.tapRow(mailbox, "Drafts");
        rowsOf(mailbox, 1);
        EmailThreadActivity thread = openRow(mailbox, 0);
        // The test waits for the message layouts, since the draft's layout is tapped later.
        waitFor(() -> !views(thread, app.mail.ui.MessageItem.MessageLayout.class).isEmpty());
        // Delete Thread deletes nothing in Drafts, where drafts go one by one: the screen stays open.
        shadowOf(thread).clickMenuItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(thread.isFinishing());
        // The thread screen reloads as compose closes: its answer, asked before the outbox deletes the draft, ...
        LocalUser user = LocalUser.Companion.instance(bob);
        Mailbox drafts = MailboxesManager.Companion.mailboxForID(MailboxesManager.Companion.mailboxIDOfType(MailboxType.DRAFTS));
        // The thread ID comes from the server's drafts listing, and the answer of the thread-ID
        // listing is kept to replay after the send.
        String threadID = await(new EmailListOperation(user.getMailCollectionID(), drafts.identifier, 20, null, user)
                .operation(bob)).getMessageSenderPairs().get(0).getFirst().getThreadID();
        EmailListResponse reload = await(new EmailListOperation(user.getMailCollectionID(), threadID, null, user).operation(bob));

        // Tapping the draft's message layout opens compose for it, and sending waits for the
        // "Message Sent" toast.
        views(thread, app.mail.ui.MessageItem.MessageLayout.class).get(0).performClick();
        EmailComposeActivity compose = (EmailComposeActivity) AppHost.next(thread);
        waitFor(() -> AppHost.tokens(compose, "To") == 1);
        shadowOf(compose).clickMenuItem(0);
        waitFor(() -> "Message Sent".equals(ShadowToast.getTextOfLatestToast()));
        // ... is parsed after it: the draft is stored again and listed.
        EmailThreadManager late = new EmailThreadManager(threadID, drafts);
        // Each pair of the held answer is parsed through a new thread manager, which stores the
        // draft again.
        for (kotlin.Pair<NetworkEmailMessage, User> pair : reload.getMessageSenderPairs()) late.parse(pair.getFirst(), pair.getSecond(), late.getDatabase());
        late.close();
        // The replayed draft is listed again at the top of the list.
        waitFor(() -> indexOf(mailbox, "Plan draft") == 0);

        // The next start syncs by revision: the server answers the draft as deleted, and it leaves the list.
        openMailbox();
        waitFor(() -> indexOf(mailbox, "Plan draft") < 0);
        // The server's drafts mailbox no longer lists the draft.
        assertTrue(serverFlags(bob, "drafts", "Plan draft").isEmpty());
    }

    /** Registers both users; the first sends the second one message per subject (oldest first); the second is then the selected account. */
    private static String twoUsersAndMail(String ann, String bob, List<String> subjects, Attachment attachment) {
        register(ann, null);
        register(bob, null);
        select(ann);
        AppHost.loadMailboxes().close();
        for (String subject : subjects) {
            // Every message gets the same body and, if an attachment is given, that same
            // attachment.
            await(new EmailComposeManager().sendEmail(ComposeAction.SEND, new EmailComposeMessageData(subject, "Hi from ann",
                    Map.of(RecipientType.TO, List.of(new Recipient(null, bob, null))),
                    attachment == null ? List.of() : List.of(attachment), List.of())));
        }
        select(bob);
        return bob;
    }

    /** The mailbox list as the start opens it (LaunchPresenter: no thread, not a new account). */
    private static MailboxListActivity openMailbox() {
        AppHost.foreground();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailboxListActivity.class);
        new MailboxRouter.IntentArgs(intent).setThreadArgs(null, false);
        return Robolectric.buildActivity(MailboxListActivity.class, intent).setup().get();
    }

    private static FlexibleAdapter<?> rowsOf(MailboxListActivity mailbox, int count) {
        // rows() stays null until the fragment has a view, so the wait checks that before
        // counting.
        waitFor(() -> rows(mailbox) != null && rowCount(rows(mailbox)) == count);
        return rows(mailbox);
    }

    private static FlexibleAdapter<?> rows(MailboxListActivity mailbox) {
        MailboxFragment fragment = (MailboxFragment) mailbox.getSupportFragmentManager().findFragmentById(R.id.container_frame);
        if (fragment == null || fragment.getView() == null) return null;
        // The fragment's root view is the RecyclerView itself.
        return (FlexibleAdapter<?>) ((RecyclerView) fragment.getView()).getAdapter();
    }

    private static int rowCount(FlexibleAdapter<?> adapter) {
        int n = 0;
        // Only EmailRowItem entries are counted, and other adapter items are ignored.
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItem(i) instanceof EmailRowItem) n++;
        return n;
    }

    private static int indexOf(MailboxListActivity mailbox, String subject) {
        FlexibleAdapter<?> adapter = rows(mailbox);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof EmailRowItem
                    && ((EmailRowItem) adapter.getItem(i)).getPresentedEmail().getSubject().equals(subject)) return i;
        }
        // A result of -1 means no row has that subject, and tests use < 0 to mean the row is gone.
        return -1;
    }

    private static email.thread.data.MessageSummary row(MailboxListActivity mailbox, String subject) {
        return ((EmailRowItem) rows(mailbox).getItem(indexOf(mailbox, subject))).getPresentedEmail();
    }

    /** Taps a row of the list and starts the thread screen it asks for. */
    private static EmailThreadActivity openRow(MailboxListActivity mailbox, int position) {
        RecyclerView list = (RecyclerView) ((MailboxFragment) mailbox.getSupportFragmentManager()
                .findFragmentById(R.id.container_frame)).getView();
        // views() is called for its measure and layout pass, so that the view holder at the
        // position exists before the click.
        views(mailbox, RecyclerView.class);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click only asks for the thread screen; the intent Robolectric recorded is checked
        // and then used to build it.
        Intent next = shadowOf(mailbox).getNextStartedActivity();
        assertEquals(EmailThreadActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EmailThreadActivity.class, next).setup().get();
    }

    /** Taps the first row of that kind in the screen's list. */
    private static void tapItem(Activity screen, Class<?> kind) {
        RecyclerView list = (RecyclerView) views(screen, RecyclerView.class).get(0);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only the first item of that kind is clicked.
            if (kind.isInstance(adapter.getItem(i))) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                break;
            }
        }
        // Idling the main looper lets the click's changes to the list take effect before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The kinds of the rows of the screen's list, in order. */
    private static List<String> itemKinds(Activity screen) {
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) ((RecyclerView) views(screen, RecyclerView.class).get(0)).getAdapter();
        List<String> kinds = new ArrayList<>();
        // Simple class names are used, so callers compare against names like "TimeItem".
        for (int i = 0; i < adapter.getItemCount(); i++) kinds.add(adapter.getItem(i).getClass().getSimpleName());
        return kinds;
    }

    /** The mailbox list, its one thread and the screen of the thread's one attachment, opened by taps. */
    private static EmailAttachmentActivity openAttachment() {
        MailboxListActivity mailbox = openMailbox();
        rowsOf(mailbox, 1);
        EmailThreadActivity thread = openRow(mailbox, 0);
        waitForBody(thread);
        List<View> rows = views(thread, email.thread.data.AttachmentRowView.class);
        assertEquals(1, rows.size());
        ((email.thread.data.AttachmentRowView) rows.get(0)).getTappableLayout().performClick();
        return (EmailAttachmentActivity) AppHost.next(thread);
    }

    /** Waits until the thread screen shows a message body, and returns the HTML it shows. */
    private static String waitForBody(EmailThreadActivity thread) {
        StringBuilder shown = new StringBuilder();
        waitFor(() -> {
            // The builder is reset on every poll, so only the HTML from the latest pass is
            // returned.
            shown.setLength(0);
            for (View web : views(thread, email.thread.data.HtmlWebView.class)) {
                org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data =
                        shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL();
                // A web view with nothing loaded yet gives null here and adds nothing.
                if (data != null) shown.append(data.data);
            }
            return shown.length() > 0;
        });
        return shown.toString();
    }

    /** The views of that class the screen shows (its list laid out first). */
    private static List<View> views(Activity activity, Class<?> type) {
        View content = activity.findViewById(android.R.id.content);
        // The content is measured and laid out at 1000 by 4000 px, so that lists have a size and
        // lay out their rows before the search.
        content.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1000, 4000);
        List<View> found = new ArrayList<>();
        collect(content, type, found);
        return found;
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        // The walk is depth-first with each parent before its children, so index 0 is the first
        // match in tree order.
        if (type.isInstance(view)) found.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** The shown button with that text, or null. */
    private static View findText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the string, ignoring case, and the first
        // Button among the matches is returned.
        activity.findViewById(android.R.id.content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof android.widget.Button) return v;
        return null;
    }

    /** The flags of the message with that subject in that mailbox of the user, as the server lists them; empty if it is not there. */
    private static List<String> serverFlags(String email, String role, String subject) {
        LocalUser user = LocalUser.Companion.instance(email);
        // "inbox" maps to the user's inbox ID, and other roles are upper-cased into MailboxType
        // names, so "sent" becomes SENT.
        String mailbox = role.equals("inbox") ? user.getInboxID()
                : com.mitanex.mitanex.model.managers.MailboxesManager.Companion.mailboxIDOfType(
                        com.mitanex.mitanex.model.MailboxType.valueOf(role.toUpperCase()));
        // The mailbox is listed from the server with 20 as the operation's numeric argument, and
        // the first message with the subject is used.
        for (kotlin.Pair<NetworkEmailMessage, ?> pair : await(new EmailListOperation(user.getMailCollectionID(), mailbox, 20, null, user)
                .operation(email)).getMessageSenderPairs()) {
            if (subject.equals(pair.getFirst().getSubject())) {
                List<String> flags = new ArrayList<>(pair.getFirst().getFlags());
                // "listed" is appended so that a found message without flags still gives a
                // non-empty list, and callers use isEmpty to mean absent.
                flags.add("listed");
                return flags;
            }
        }
        return List.of();
    }
}
