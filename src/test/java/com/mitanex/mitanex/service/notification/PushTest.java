/*
 * Drives the app's MessagingService with data pushes built from what the StubServer reports for
 * Bob's newly delivered mail, then checks what follows: a posted notification whose tap opens
 * RootActivity on the thread, a BackgroundFetchWorker run that stores the thread, and cleared
 * notifications after a read push. Each test first swaps WorkManager for an inline instance with
 * an in-memory database, so queued fetches can be looked up by tag. remoteMessage wraps each map
 * the way Firebase delivers data. The AppHost class rule must have started the server before
 * register or pushData are called.
 */
package com.mitanex.mitanex.service.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.startup.LaunchPresenter;
import com.google.firebase.messaging.RemoteMessage;
import com.mitanex.mitanex.model.DatabaseManager;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.RecipientType;
import com.mitanex.mitanex.model.documents.EmailMessageDocument;
import com.mitanex.mitanex.model.documents.EmailMessageDocumentCallsKt;
import com.mitanex.mitanex.model.managers.ComposeAction;
import com.mitanex.mitanex.model.managers.EmailComposeManager;
import com.mitanex.mitanex.model.managers.EmailComposeMessageData;
import com.mitanex.mitanex.module.MitaNexApplication;
import com.mitanex.mitanex.module.root.RootActivity;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.AppHost;

// Data pushes as Firebase hands them to the app's MessagingService, about mail the stand-in server delivered.
@RunWith(RobolectricTestRunner.class)
@Config(application = MitaNexApplication.class)
public class PushTest {
    /**
     * Started once for the class, so every test here shares one server and one set of registered
     * accounts.
     */
    @ClassRule
    public static final AppHost app = new AppHost();

    @Test
    public void aNewMessagePushPostsTheMailNotificationAndFetchesItsThreadAndItsReadPushClearsIt() throws Exception {
        // Must come before the service is built, so any fetch the service enqueues lands in this
        // inline WorkManager rather than in one made earlier.
        Context context = workManagerInline();
        // register also selects the account, so Ann, registered last, is the current user who
        // sends the mail.
        AppHost.register("bob@example.com", "Bob");
        AppHost.register("ann@example.com", "Ann");
        // loadMailboxes returns only once the SENT mailbox id is known, so Ann's mailboxes are in
        // place before sendEmail runs.
        AppHost.loadMailboxes();
        AppHost.await(new EmailComposeManager().sendEmail(ComposeAction.SEND, new EmailComposeMessageData("Hello", "Hi Bob",
                Map.of(RecipientType.TO, List.of(new Recipient(null, "bob@example.com", null))), List.of(), List.of())));

        // The test later reads message_id, thread_id and user_id from this map, and the read push
        // reuses it with only its type changed.
        Map<String, String> push = AppHost.server.pushData("bob@example.com", "new_message");
        // create() runs the service's onCreate, so onMessageReceived is called on a set-up
        // service, on the test thread.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onMessageReceived(remoteMessage(push));

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The notification is expected under the hashCode of the message_id string; active fails
        // the test if no notification has that id.
        StatusBarNotification posted = active(manager, push.get("message_id").hashCode());
        assertEquals("mail", posted.getNotification().getChannelId());
        // The intent saved in the content PendingIntent is what a tap would start.
        Intent tap = shadowOf(posted.getNotification().contentIntent).getSavedIntent();
        assertEquals(RootActivity.class.getName(), tap.getComponent().getClassName());
        // The same extras class RootActivity reads; its getEmail is expected to carry the thread
        // id, not an address.
        LaunchPresenter.LaunchIntentExtras extras = new LaunchPresenter.LaunchIntentExtras(tap);
        assertEquals(push.get("thread_id"), extras.getEmail());
        assertEquals(LaunchPresenter.LaunchEvent.NOTIFICATION_TAPPED, extras.getLaunchEvent());

        // The fetch the push queued stores Bob's copy of the thread with its body.
        WorkManager work = WorkManager.getInstance(context);
        // Polls, running the main looper between tries, until the first work tagged with the
        // worker's class name is finished; a timeout fails after a minute.
        AppHost.waitFor(() -> finished(work));
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosByTag(BackgroundFetchWorker.class.getName()).get().get(0).getState());
        // Reads the thread from the database of the push's user_id, i.e. Bob's, not the current
        // user's.
        List<EmailMessageDocument> thread = EmailMessageDocumentCallsKt.sortedMessages(push.get("thread_id"),
                DatabaseManager.INSTANCE.userCouchbase(push.get("user_id")));
        assertEquals(1, thread.size());
        assertTrue(thread.get(0).getBodyIsLoaded());

        // Read elsewhere: the message's notification goes, and with it the summary.
        Map<String, String> read = new java.util.HashMap<>(push);
        // Only the type differs, so the same message_id identifies which notification to remove.
        read.put("type", "read_message");
        service.onMessageReceived(remoteMessage(read));
        // No notification of any kind may be left, not even an unrelated one.
        assertEquals(0, manager.getActiveNotifications().length);
    }

    /** The app runs in email mode: a badge-count (reconcile) push is dropped and queues no fetch. */
    @Test
    public void aReconcilePushPostsNothingAndFetchesNothing() throws Exception {
        // A new inline WorkManager with an empty in-memory database, so work queued in the other
        // test cannot show up here.
        Context context = workManagerInline();
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        // The map has no message_id or thread_id, only the count.
        service.onMessageReceived(remoteMessage(Map.of("type", "reconcile", "user_id", "bob@example.com", "unread_count", "3")));
        assertEquals(0, context.getSystemService(NotificationManager.class).getActiveNotifications().length);
        // With the inline executors an enqueue would be recorded immediately, so an empty list
        // here shows no fetch was queued.
        assertTrue(WorkManager.getInstance(context).getWorkInfosByTag(BackgroundFetchWorker.class.getName()).get().isEmpty());
    }

    /** WorkManager as its test set-up makes it: work runs on the calling thread, its database in memory. */
    private static Context workManagerInline() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run executes each task at once on the thread that submits it.
        Executor now = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build();
        // The final true gives WorkManagerImpl an in-memory database; setDelegate makes
        // WorkManager.getInstance return this instance from now on.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(now), true));
        return context;
    }

    private static StatusBarNotification active(NotificationManager manager, int id) {
        // Returns the first active notification with a matching id; a duplicate id would not be
        // noticed.
        for (StatusBarNotification n : manager.getActiveNotifications()) if (n.getId() == id) return n;
        throw new AssertionError("no notification " + id);
    }

    private static boolean finished(WorkManager work) {
        try {
            List<WorkInfo> infos = work.getWorkInfosByTag(BackgroundFetchWorker.class.getName()).get();
            // isFinished is true for succeeded, failed and cancelled alike, so the caller asserts
            // SUCCEEDED separately.
            return !infos.isEmpty() && infos.get(0).getState().isFinished();
        } catch (Exception e) {
            // Future.get throws checked exceptions, which a BooleanSupplier lambda cannot pass on.
            throw new AssertionError(e);
        }
    }

    private static RemoteMessage remoteMessage(Map<String, String> data) {
        Bundle bundle = new Bundle();
        // Every entry becomes a String extra of the bundle that the RemoteMessage wraps.
        data.forEach(bundle::putString);
        return new RemoteMessage(bundle);
    }
}
