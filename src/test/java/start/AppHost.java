/*
 * Starts StubServer on a free port before the test class, points the app at it through the
 * mitanex.baseUri system property and installs AndroidKeyStoreProvider; withDatabases also opens
 * Realm and Couchbase in a fresh temporary folder. The static helpers then all work against that
 * one server: register goes through the real registration calls using the code the server
 * recorded, select and loadMailboxes prepare the current account, and await, run and waitFor keep
 * the main looper turning while other threads answer. The view helpers walk the decor view tree,
 * so tests can find, click, tap and count views by their text.
 */
package start;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.compose.RecipientTokenView;
import app.proto2.PublicUserKey;
import com.mitanex.mitanex.api.operations.users.UsersCheckCode;
import com.mitanex.mitanex.api.operations.users.UsersRegister;
import com.mitanex.mitanex.api.operations.users.VerifiedCode;
import com.mitanex.mitanex.api.registration.RegistrationManager;
import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.model.CouchbaseInitializer;
import com.mitanex.mitanex.model.DatabaseManager;
import com.mitanex.mitanex.model.EncryptorType;
import com.mitanex.mitanex.model.EncryptorTypeKt;
import com.mitanex.mitanex.model.RealmInitializer;
import com.mitanex.mitanex.model.SignerType;
import com.mitanex.mitanex.model.SignerTypeKt;
import com.mitanex.mitanex.model.MailboxType;
import com.mitanex.mitanex.model.documents.AccountDocument;
import com.mitanex.mitanex.model.managers.ApprovalGroupManager;
import com.mitanex.mitanex.model.managers.ApprovalsManager;
import com.mitanex.mitanex.model.managers.MailboxesManager;
import com.mitanex.mitanex.module.root.RootActivity;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import keystore.AndroidKeyStoreProvider;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.StubServer;

/**
 * The app as Android starts it, against the stand-in server on 127.0.0.1: the one start-up of the tests
 * that start the app (a {@code @ClassRule}; the test class runs under {@code @Config(application =
 * MitaNexApplication.class)}), and the steps they take through its screens.
 */
public final class AppHost extends ExternalResource {
    /**
     * Static, so the helpers reach the server started by before(); each class rule replaces it
     * with a new one.
     */
    public static StubServer server;
    /**
     * True only through withDatabases.
     */
    private final boolean databases;

    public AppHost() {
        this(false);
    }

    private AppHost(boolean databases) {
        this.databases = databases;
    }

    /** For the part tests, which run under a plain Application: also the app's databases, in a fresh folder, as its start makes them. */
    public static AppHost withDatabases() {
        return new AppHost(true);
    }

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system choose a free port; server.port() reads it back.
        server = new StubServer().start(0);
        // The server's sealing, key naming and signature checks use the client's own key code.
        server.keys(new ClientKeys());
        // A JVM-wide property, so the URI must be set before app code reads it; it stays set for
        // later test classes.
        System.setProperty("mitanex.baseUri", "http://127.0.0.1:" + server.port());
        AndroidKeyStoreProvider.install();
        // The plain rule stops here.
        if (!databases) return;
        File files = Files.createTempDirectory("app").toFile();
        // Only getFilesDir is redirected, so both databases are created under the temporary folder
        // while everything else comes from the application.
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getFilesDir() {
                return files;
            }
        };
        RealmInitializer.INSTANCE.initializeRealm(context);
        CouchbaseInitializer.INSTANCE.initializeCouchbase(context);
    }

    @Override
    protected void after() {
        // Only the server is stopped; the temporary folder and the property stay.
        server.stop();
    }

    /** The server seals envelopes, names a user's current key (498) and checks signatures with the client's own key formats. */
    public static final class ClientKeys implements StubServer.Keys {
        @Override
        public byte[] seal(byte[] publicUserKey, byte[] data) {
            try {
                // Parses the protobuf key, derives its PublicKeySet and seals the data in email
                // mode.
                return EncryptorTypeKt.getPublicKeySet(PublicUserKey.parseFrom(publicUserKey)).seal(data,
                        new EncryptorType.PublicKeySet.SealMode.Email(EncryptorType.PublicKeySet.SealMode.DataType.DATA));
            } catch (Exception e) {
                // Parse and seal failures become unchecked, since the interface method declares no
                // checked exception.
                throw new IllegalArgumentException(e);
            }
        }

        /** As UserDeviceManager.updateKey compares it: the 25519 key, then the NIST key if the set has one. */
        @Override
        public byte[] publicKey(byte[] publicUserKey) {
            try {
                EncryptorType.PublicKeySet set = EncryptorTypeKt.getPublicKeySet(PublicUserKey.parseFrom(publicUserKey));
                // A legacy set yields its 25519 key alone.
                if (set instanceof EncryptorType.PublicKeySet.Legacy) return ((EncryptorType.PublicKeySet.Legacy) set).getPublic25519Key();
                EncryptorType.PublicKeySet.Default both = (EncryptorType.PublicKeySet.Default) set;
                // The buffer is sized to both keys, so array() returns exactly the 25519 bytes
                // followed by the NIST bytes.
                return ByteBuffer.allocate(both.getPublic25519Key().length + both.getPublicNistKey().length)
                        .put(both.getPublic25519Key()).put(both.getPublicNistKey()).array();
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public boolean verify(byte[] publicUserKey, byte[] data, byte[] signature) {
            try {
                // A failure to parse or to verify counts as a bad signature rather than a test
                // error.
                return SignerType.Companion.verify(signature, data, SignerTypeKt.getVerifyKeySet(PublicUserKey.parseFrom(publicUserKey)));
            } catch (Exception e) {
                return false;
            }
        }
    }

    /** The launcher screen, started as the launcher starts it. */
    public static RootActivity launch() {
        // Foreground first, so screens that check the process state see the app resumed.
        foreground();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs the create, start and resume steps before the activity is returned.
        return Robolectric.buildActivity(RootActivity.class, launch).setup().get();
    }

    /**
     * The app in the foreground, as its first screen puts it (the mailbox screen resumes its notification socket and
     * syncs then). On Android, lifecycle-process's provider (in the manifest) moves ProcessLifecycleOwner with the app's
     * screens; Robolectric starts no provider, and the owner, one per process, would count the screens of earlier tests.
     */
    public static void foreground() {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
    }

    /** A link the server mailed, tapped: the activity that Android picks for it, started with it. */
    public static Activity openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolved through the manifest's intent filters; null means no activity accepts the link.
        ResolveInfo picked = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        if (picked == null) throw new AssertionError("no activity opens " + link);
        // The activity is built with the VIEW intent, so it reads the link as its data.
        return build(picked.activityInfo.name, view);
    }

    /** An account registered on the server with the code it mailed, saved on this device and selected. */
    public static void register(String email, String name) {
        // The server records the code it would mail, and verificationCode reads it back.
        await(new UsersRegister(email).operation(null));
        String code = server.verificationCode(email);
        VerifiedCode verified = await(new UsersCheckCode(email, code).operation(null));
        // The account is saved with the key version the check returned; name may be null.
        await(new RegistrationManager().completeWith(email, code, verified.getKeyVersion(), name));
        // Without this step the new account would be saved but not made the current one.
        select(email);
    }

    /** Registers the owner and gives it a group of the (registered) approvers, approved by each of them; the owner is current again. */
    public static String approvedGroup(String email, String... approvers) {
        // All approvers go into the second list of the new group and approvers.length is passed as
        // its count; the replaced group is an empty one.
        register(email, null);
        List<ApprovalGroup.Approver> optional = new ArrayList<>();
        for (String approver : approvers) optional.add(new ApprovalGroup.Approver(approver, approver));
        await(new ApprovalGroupManager().saveApprovalGroup(new ApprovalGroup(List.of(), optional, approvers.length),
                new ApprovalGroup(List.of(), List.of(), 0)));
        // Each approver must already be registered on this device, since select looks up its saved
        // account; the first entry of its approvals list is approved.
        for (String approver : approvers) {
            select(approver);
            ApprovalsManager approvals = new ApprovalsManager();
            await(approvals.respondToApproval(await(approvals.approvalsList()).get(0), true));
        }
        // The owner becomes current again, so the caller continues as it.
        select(email);
        return email;
    }

    /** Makes the saved account of the e-mail the current one. */
    public static void select(String email) {
        // Fails inside account lookup if the address was never registered on this device.
        CouchbaseInitializer.INSTANCE.selectAccount(
                AccountDocument.Companion.account(email, DatabaseManager.INSTANCE.getAccountsCouchbase()), null);
    }

    /** The mailbox list as the server has it, stored in the current user's database, and the local outbox (as the mailbox screen makes them). */
    public static MailboxesManager loadMailboxes() {
        // The outbox is local; reloadMailboxes fetches the rest, which is why the call then waits
        // for the SENT id.
        MailboxesManager.Companion.ensureOutboxExists();
        MailboxesManager mailboxes = new MailboxesManager();
        mailboxes.reloadMailboxes();
        waitFor(() -> MailboxesManager.Companion.mailboxIDOfType(MailboxType.SENT) != null);
        return mailboxes;
    }

    /** Runs the main looper until the condition holds (other threads answer meanwhile), for a minute at most. */
    public static void waitFor(BooleanSupplier condition) {
        // One minute in all; each try runs the main looper and then sleeps 5 ms.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("not reached");
            idle(5);
        }
    }

    /** Runs the main looper until the value is there (other threads answer meanwhile), and returns it. */
    @SuppressWarnings("unchecked")
    public static <T> T waitFor(Supplier<T> value) {
        Object[] found = new Object[1];
        // The lambda stores each value it tries; the first non-null one is what gets returned.
        waitFor(() -> (found[0] = value.get()) != null);
        return (T) found[0];
    }

    /** Waits (the server answers on other threads) for the screen to start another, and builds that one. */
    public static Activity next(Activity screen) {
        Intent intent = waitForStart(screen);
        return build(intent.getComponent().getClassName(), intent);
    }

    /** The screen of that class, built and started with the intent. */
    @SuppressWarnings("unchecked")
    private static Activity build(String className, Intent intent) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(className), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Intent waitForStart(Activity screen) {
        // 500 tries with a 20 ms sleep each: at least ten seconds before giving up.
        for (int i = 0; i < 500; i++) {
            Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
            if (intent != null) return intent;
            idle(20);
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " started no screen");
    }

    /** The class names of the screens that the screen starts (waiting for the first), e.g. the mailbox and the CUI notice over it. */
    public static Set<String> opened(Activity screen) {
        Set<String> opened = new HashSet<>();
        // Only the first start is waited for; the rest are drained without waiting, until the
        // first null.
        for (Intent next = waitForStart(screen); next != null; next = Shadows.shadowOf(screen).getNextStartedActivity()) {
            opened.add(next.getComponent().getClassName());
        }
        return opened;
    }

    /** Runs the main looper's due work, then waits a little for other threads. */
    public static void idle(long millis) {
        // Runs the main-thread tasks that are due, then sleeps so other threads can post their
        // results.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static void click(Activity screen, String text) {
        for (View view : views(screen, TextView.class)) {
            // The first match in layout order is clicked, hidden views included, and the looper is
            // not run afterwards.
            if (text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " on " + screen.getClass().getSimpleName());
    }

    /** Taps the first row of the screen's lists (a drawer's too, open or not) whose text holds the given one. */
    public static void tapRow(Activity activity, String text) {
        // Retried until some row is found, since lists fill in only after their data arrives.
        View row = waitFor(() -> {
            for (View view : views(activity, TextView.class)) {
                if (!((TextView) view).getText().toString().contains(text)) continue;
                while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
                // Text outside any list is skipped, as is text whose climb ends at the window
                // without reaching a list.
                if (view.getParent() instanceof RecyclerView) return view;
            }
            return null;
        });
        row.performClick();
        // Runs the click's main-thread work without sleeping.
        idle(0);
    }

    /** How many recipients (tokens) the screen's recipient row with that label ("To", "cc", "bcc") shows. */
    public static int tokens(Activity screen, String label) {
        for (View view : views(screen, RecipientTokenView.class)) {
            Editable text = ((TextView) view).getEditableText();
            // Counts the ImageSpans in the row's text; the label prefix picks the row.
            if (text.toString().startsWith(label + ":")) return text.getSpans(0, text.length(), ImageSpan.class).length;
        }
        throw new AssertionError("no " + label + " row on " + screen.getClass().getSimpleName());
    }

    /** The views of the given type on the screen, in layout order. */
    public static List<View> views(Activity screen, Class<?> type) {
        return views(screen.getWindow().getDecorView(), type);
    }

    /** The views of the given type in the view (a dialog's, a row's), in layout order. */
    public static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        // Depth-first with parents before children, which gives layout order.
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    public static <T> T await(Observable<T> observable) {
        TestObserver<T> observer = run(observable);
        // Fails the test on an error; a stream that completes without a value makes get(0) throw.
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /** The one error that the observable ends with. */
    public static Throwable error(Observable<?> observable) {
        TestObserver<?> observer = run(observable);
        // Anything other than exactly one error fails, including a stream that succeeds.
        if (observer.errorCount() != 1) throw new AssertionError("errors: " + observer.errors());
        return observer.errors().get(0);
    }

    public static <T> TestObserver<T> run(Observable<T> observable) {
        // test() subscribes at once, so the work starts before the first looper run.
        TestObserver<T> observer = observable.test();
        long deadline = System.currentTimeMillis() + 60_000;
        // Each round runs the main looper, so work scheduled on the main thread can finish, then
        // waits up to 5 ms for the end; one minute in all.
        while (!observer.isTerminated()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer");
            observer.awaitTerminalEvent(5, TimeUnit.MILLISECONDS);
        }
        return observer;
    }
}
