package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.api.operations.users.UsersCheckCode;
import com.mitanex.mitanex.api.operations.users.UsersFetch;
import com.mitanex.mitanex.api.operations.users.UsersRegister;
import com.mitanex.mitanex.api.operations.users.VerifiedCode;
import com.mitanex.mitanex.api.registration.RegistrationManager;
import com.mitanex.mitanex.model.CouchbaseInitializer;
import com.mitanex.mitanex.model.DatabaseManager;
import com.mitanex.mitanex.model.RealmInitializer;
import com.mitanex.mitanex.model.User;
import com.mitanex.mitanex.model.documents.AccountDocument;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.drive.DirectoryType;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.List;
import keystore.AndroidKeyStoreProvider;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

/** The stand-in server with accounts on it, for the drive screen tests (Robolectric). */
public final class DriveStandIn {
    private static StubServer server;

    public static void start() throws Exception {
        server = new StubServer().start(0);
        System.setProperty("mitanex.baseUri", "http://127.0.0.1:" + server.port());
        java.io.File files = Files.createTempDirectory("drive").toFile();
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public java.io.File getFilesDir() {
                return files;
            }
        };
        AndroidKeyStoreProvider.install();
        RealmInitializer.INSTANCE.initializeRealm(context);
        CouchbaseInitializer.INSTANCE.initializeCouchbase(context);
    }

    public static void stop() {
        server.stop();
    }

    /** Registers the e-mail with the code the stand-in sent and makes its account the current one. */
    public static void register(String email) {
        await(new UsersRegister(email).operation(null));
        String code = server.verificationCode(email);
        VerifiedCode verified = await(new UsersCheckCode(email, code).operation(null));
        await(new RegistrationManager().completeWith(email, code, verified.getKeyVersion(), null));
        select(email);
    }

    public static void select(String email) {
        CouchbaseInitializer.INSTANCE.selectAccount(
            AccountDocument.Companion.account(email, DatabaseManager.INSTANCE.getAccountsCouchbase()), null);
    }

    public static User user(String email) {
        return await(new UsersFetch(List.of(email), null).operation(null)).getUsers().get(0);
    }

    /** The invitee accepts the one share offered. */
    public static DriveManager accept(String invitee) {
        select(invitee);
        DriveManager drive = new DriveManager();
        List<?> shares = await(drive.getShares().all());
        assertEquals(1, shares.size());
        await(drive.getShares().accept((com.mitanex.mitanex.model.drive.Share) shares.get(0)));
        return drive;
    }

    public static Directory genuine(DirectoryType type) {
        return ((DirectoryType.Genuine) type).getDirectory();
    }

    /** Responses are handled on the main looper, so it is run until the stream ends. */
    public static <T> TestObserver<T> run(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        long deadline = System.currentTimeMillis() + 20_000;
        while (observer.valueCount() == 0 && !observer.isTerminated()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return observer;
    }

    public static <T> T await(Observable<T> observable) {
        TestObserver<T> observer = run(observable);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /** Runs the main looper (answers, then frames and layout) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition never held");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views (buttons included) under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The button labelled so in the one row (the nearest group) that also shows the text. */
    public static Button button(View root, String rowText, String label) {
        for (Button b : buttons(root, label)) {
            for (View row = (View) b.getParent(); row != null && row != root; row = (View) row.getParent()) {
                if (texts(row).contains(rowText)) {
                    if (buttons(row, label).size() == 1) return b;
                    break;
                }
            }
        }
        throw new AssertionError("no " + label + " for " + rowText);
    }

    private static List<Button> buttons(View view, String label) {
        List<Button> out = new ArrayList<>();
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) out.add((Button) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(buttons(((ViewGroup) view).getChildAt(i), label));
        }
        return out;
    }
}
