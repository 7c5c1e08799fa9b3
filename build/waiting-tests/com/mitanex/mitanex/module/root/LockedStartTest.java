package com.mitanex.mitanex.module.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;
import com.mitanex.mitanex.api.operations.users.DeviceLock;
import com.mitanex.mitanex.api.operations.users.UsersCheckCode;
import com.mitanex.mitanex.api.operations.users.UsersFetch;
import com.mitanex.mitanex.api.operations.users.UsersRegister;
import com.mitanex.mitanex.api.operations.users.VerifiedCode;
import com.mitanex.mitanex.api.registration.RegistrationManager;
import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.CouchbaseInitializer;
import com.mitanex.mitanex.model.DatabaseManager;
import com.mitanex.mitanex.model.documents.AccountDocument;
import com.mitanex.mitanex.module.MitaNexApplication;
import com.mitanex.mitanex.module.user.locked.AccountLockedActivity;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import keystore.AndroidKeyStoreProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import server.StubServer;

// A locked account never reaches the mailbox: the start opens the locked screen, which stays while the server
// keeps refusing the device.
@RunWith(RobolectricTestRunner.class)
@Config(application = MitaNexApplication.class)
public class LockedStartTest {
    private static StubServer server;

    @BeforeClass
    public static void host() throws IOException {
        server = new StubServer().start(0);
        System.setProperty("mitanex.baseUri", "http://127.0.0.1:" + server.port());
        AndroidKeyStoreProvider.install();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aDeviceLockedAccountStartsOnTheLockedScreenAndStaysThere() throws InterruptedException {
        String carl = "carl@example.com";
        await(new UsersRegister(carl).operation(null));
        String code = server.verificationCode(carl);
        VerifiedCode verified = await(new UsersCheckCode(carl, code).operation(null));
        await(new RegistrationManager().completeWith(carl, code, verified.getKeyVersion(), "Carl"));
        CouchbaseInitializer.INSTANCE.selectAccount(
                AccountDocument.Companion.account(carl, DatabaseManager.INSTANCE.getAccountsCouchbase()), null);
        await(new DeviceLock(Account.Companion.instanceIfExists(carl).getDevice().getId(), carl).operation(null));
        // The server's refusal (423) of the next request marks the account locked on this device.
        run(new UsersFetch(List.of(carl), null).operation(null));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        RootActivity root = Robolectric.buildActivity(RootActivity.class, launch).setup().get();
        Intent next = Shadows.shadowOf(root).getNextStartedActivity();
        assertEquals(AccountLockedActivity.class.getName(), next.getComponent().getClassName());

        AccountLockedActivity locked = Robolectric.buildActivity(AccountLockedActivity.class, next).setup().get();
        assertEquals("Account locked on this device", locked.getSupportActionBar().getTitle());
        for (int i = 0; i < 50; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(Shadows.shadowOf(locked).getNextStartedActivity());
    }

    private static <T> T await(Observable<T> observable) {
        TestObserver<T> observer = run(observable);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    private static <T> TestObserver<T> run(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        long deadline = System.currentTimeMillis() + 60_000;
        while (!observer.isTerminated()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer");
            observer.awaitTerminalEvent(5, TimeUnit.MILLISECONDS);
        }
        return observer;
    }
}
