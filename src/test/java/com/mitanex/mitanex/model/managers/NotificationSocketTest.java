/*
 * Drives UserNotificationManager through the onResume, onPause and onDestroy calls that the
 * mailbox screen's lifecycle makes, and checks three outcomes against the server that AppHost
 * runs: new mail reaching a live inbox, a closed socket connecting again, and stored events being
 * carried out. Each test registers its own addresses and uses select to switch which user the app
 * acts as. Socket traffic and database writes finish asynchronously, so the tests poll with
 * waitFor instead of sleeping. Every test ends with onPause and then onDestroy, the order in which
 * a screen's lifecycle ends.
 */
package com.mitanex.mitanex.model.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static start.AppHost.await;
import static start.AppHost.loadMailboxes;
import static start.AppHost.register;
import static start.AppHost.select;
import static start.AppHost.server;
import static start.AppHost.waitFor;

import com.mitanex.mitanex.api.operations.users.ApprovalGroupPendingChange;
import com.mitanex.mitanex.api.operations.users.EventsList;
import com.mitanex.mitanex.model.ApprovalGroupChange;
import com.mitanex.mitanex.model.DatabaseManager;
import com.mitanex.mitanex.model.EmailMeta;
import com.mitanex.mitanex.model.Mailbox;
import com.mitanex.mitanex.model.MailboxType;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.RecipientType;
import com.mitanex.mitanex.model.api.NetworkEvent;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

/** The notification socket (/notify_ws) against the stand-in server, as the mailbox screen drives it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSocketTest {
    /**
     * The rule is shared by all tests in the class, so each test uses addresses no other test
     * registers.
     */
    @ClassRule public static final AppHost app = AppHost.withDatabases();

    /** While the mailbox screen is resumed, a message the other user sends shows in the inbox through NEW_MAIL alone. */
    @Test
    public void aMessageFromTheOtherUserReachesTheResumedInbox() {
        String ann = "ann@example.com", bob = "bob@example.com";
        register(ann, null);
        loadMailboxes();
        register(bob, null);
        // The manager returned by this second load is kept so it can be closed at the end, and the
        // inbox looked up next is the one loaded here.
        MailboxesManager mailboxes = loadMailboxes();
        Mailbox inbox = MailboxesManager.Companion.mailboxForID(MailboxesManager.Companion.mailboxIDOfType(MailboxType.INBOX));
        EmailsManager emails = new EmailsManager(inbox);
        List<List<EmailMeta>> lists = new ArrayList<>();
        // Every emission of the inbox list is collected, and only the newest one is read later, so
        // earlier empty emissions do not matter.
        emails.getEmails().subscribe(lists::add);

        // As MailboxPresenter makes it and its lifecycle observer resumes it.
        UserNotificationManager notifications = new UserNotificationManager();
        notifications.onResume();
        // The recipient's socket must be listening and the cursor must have a revision other than
        // -1 before anything is sent, so the new mail cannot arrive before the client is ready for
        // it.
        waitFor(() -> server.listening(bob) && cursor().getRevisionID() != -1);

        // Ann sends while the main looper stands still (her replies are taken on this thread), so the
        // notification is handled once Bob is selected again.
        select(ann);
        // The trampoline handler runs main-thread work inline on the test thread, so blockingFirst
        // receives the send result without the looper being idled.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            new EmailComposeManager().sendEmail(ComposeAction.SEND, new EmailComposeMessageData("Hello", "Hi Bob",
                    Map.of(RecipientType.TO, List.of(new Recipient(null, bob, null))), List.of(), List.of())).blockingFirst();
        } finally {
            // The reset runs in finally, so the default main-thread scheduler comes back even if
            // sending throws.
            RxAndroidPlugins.reset();
        }
        select(bob);

        // The newest emission is at the last index, and its first row is the first message the
        // inbox shows.
        waitFor(() -> !lists.get(lists.size() - 1).isEmpty());
        assertEquals("Hello", lists.get(lists.size() - 1).get(0).getSubject());
        notifications.onPause();
        notifications.onDestroy();
        emails.close();
        mailboxes.close();
    }

    /** A socket that the server closed is connected anew, and passes the challenge, when the screen resumes again. */
    @Test
    public void aSocketTheServerClosedIsOpenedAgainOnResume() {
        String gus = "gus@example.com";
        register(gus, null);
        UserNotificationManager notifications = new UserNotificationManager();
        notifications.onResume();
        waitFor(() -> server.listening(gus));
        // The socket takes the server's answer to its challenge before the server closes it.
        AppHost.idle(300);
        // The second idle, with zero, runs whatever the first pass queued before the server is
        // told to close the socket.
        AppHost.idle(0);

        server.closeListeners(gus);
        waitFor(() -> !server.listening(gus));
        // The pause and resume pair is repeated inside the wait, so a reconnect is attempted on
        // every try until the server sees a listener again.
        waitFor(() -> {
            notifications.onPause();
            notifications.onResume();
            return server.listening(gus);
        });
        notifications.onPause();
        notifications.onDestroy();
    }

    /** On resume the events are carried out: an approval group set by an event awaits its approver; an expired event stays unhandled. */
    @Test
    public void aStoredApprovalGroupEventIsCarriedOutOnResumeAndAnExpiredOneIsNot() {
        String eli = "eli@example.com", flo = "flo@example.com";
        register(eli, null);
        register(flo, null);
        // The first event's expiration is already past and the second's is far ahead; addEvent
        // returns each event's id, which handled later matches.
        String expired = server.addEvent(flo, event(eli, "2020-01-01T00:00:00Z"));
        String valid = server.addEvent(flo, event(eli, "2099-01-01T00:00:00Z"));

        UserNotificationManager notifications = new UserNotificationManager();
        notifications.onResume();
        // The expired event is checked only after the valid one is seen handled, so the check
        // cannot run before event processing has begun.
        waitFor(() -> handled(flo).contains(valid));
        assertFalse(handled(flo).contains(expired));
        // Carrying out the event leaves a pending approval-group change, and the first optional
        // user of that change is the approver named in the event.
        ApprovalGroupChange change = await(new ApprovalGroupPendingChange(flo).operation(null));
        assertEquals(eli, change.getProposedApprovalGroup().getOptionalUsers().get(0).getUserID());
        notifications.onPause();
        notifications.onDestroy();
    }

    /**
     * Builds the JSON of a set_approval_group event with one optional approver and
     * optionals_required of 1; only the approver and the expiration vary between calls.
     */
    private static String event(String approver, String expiration) {
        return "{\"type\":\"set_approval_group\",\"timestamp\":\"2024-01-01T00:00:00Z\",\"expiration\":\"" + expiration
                + "\",\"data\":{\"optionals_required\":1,\"approvers\":[{\"user_id\":\"" + approver + "\",\"required\":false}]}}";
    }

    /**
     * Fetches the user's events from the server and keeps the ids of those flagged handled, in the
     * order the server lists them.
     */
    private static List<String> handled(String userID) {
        return await(new EventsList(userID, null).operation(null)).getEvents().stream()
                .filter(NetworkEvent::getHandled).map(NetworkEvent::getId).collect(Collectors.toList());
    }

    /**
     * Reads the cursor document afresh on every call, so the wait that uses it sees the revision
     * change.
     */
    private static com.mitanex.mitanex.model.documents.CursorDocument cursor() {
        return com.mitanex.mitanex.model.documents.CursorDocument.Companion.instance(DatabaseManager.INSTANCE.userCouchbase(null));
    }
}
