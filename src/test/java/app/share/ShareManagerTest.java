package app.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.api.drive.collections.ShareType;
import com.mitanex.mitanex.api.operations.users.UsersCheckCode;
import com.mitanex.mitanex.api.operations.users.UsersFetch;
import com.mitanex.mitanex.api.operations.users.UsersRegister;
import com.mitanex.mitanex.api.operations.users.VerifiedCode;
import com.mitanex.mitanex.api.registration.RegistrationManager;
import com.mitanex.mitanex.model.CouchbaseInitializer;
import com.mitanex.mitanex.model.DatabaseManager;
import com.mitanex.mitanex.model.ModifiedSharedUser;
import com.mitanex.mitanex.model.RealmInitializer;
import com.mitanex.mitanex.model.SharedUser;
import com.mitanex.mitanex.model.User;
import com.mitanex.mitanex.model.documents.AccountDocument;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.drive.DirectoryType;
import com.mitanex.mitanex.model.drive.Entity;
import com.mitanex.mitanex.module.HomeUpActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import io.reactivex.Observable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import java.nio.file.Files;
import java.util.List;
import keystore.AndroidKeyStoreProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

// The edit-access job: ShareManager loads who a shared folder is shared with, takes a changed
// access level and saves it to the stand-in's collection service.
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(0);
        System.setProperty("mitanex.baseUri", "http://127.0.0.1:" + server.port());
        java.io.File files = Files.createTempDirectory("share").toFile();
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

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void ownerRaisesAUsersAccessAndTheNewLevelIsLoadedBack() {
        Entity link = sharedFolder("olga@example.com", "paul@example.com");
        accept("paul@example.com");
        select("olga@example.com");
        ShareManager manager = new ShareManager(new Callbacks(), link, AccessLevel.EDIT_AND_SHARE);
        SharedUser paul = sharedUser(manager, "paul@example.com");
        assertEquals(ShareType.READ_ONLY, paul.getShareType());

        manager.changeShareType(paul, ShareType.EDIT);
        await(manager.saveChanges());

        assertEquals(ShareType.EDIT, sharedUser(manager, "paul@example.com").getShareType());
    }

    @Test
    public void anInviteeWhoIsNotOwnerIsRefusedAsUnauthorized() {
        sharedFolder("rita@example.com", "sam@example.com");
        DriveManager sam = accept("sam@example.com");
        Collection vault = await(sam.getCollections().defaultCollection(false));
        Entity link = genuine(await(sam.getDirectories().rootDirectoryForCollection(vault))).getEntities().get(0);
        ShareManager manager = new ShareManager(new Callbacks(), link, AccessLevel.VIEW_ONLY);

        manager.changeShareType(sharedUser(manager, "rita@example.com"), ShareType.READ_ONLY);

        // The mapped error comes wrapped with the drive error it replaces, as SharingPresenter expects.
        run(manager.saveChanges()).assertError(e -> ((CompositeException) e).getExceptions().stream().anyMatch(it ->
            it instanceof ShareManager.ShareException
                && ((ShareManager.ShareException) it).getType() == ShareManager.ShareException.ShareErrorType.UNAUTHORIZED_MODIFY));
    }

    // region Helpers

    /** The owner's link to a new folder "Team", made a collection and shared read-only with the invitee. */
    private static Entity sharedFolder(String owner, String invitee) {
        register(invitee);
        register(owner);
        DriveManager drive = new DriveManager();
        Collection vault = await(drive.getCollections().defaultCollection(true));
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        Directory team = await(drive.getDirectories().createDirectory("Team", root));
        Collection shared = await(drive.getCollections().createFromDirectory(team));
        await(drive.getCollections().share(shared, List.of(new ModifiedSharedUser.Share(user(invitee), ShareType.READ_ONLY)), null));
        return genuine(await(drive.getDirectories().rootDirectoryForCollection(vault))).getEntities().get(0);
    }

    /** The invitee accepts the one share offered. */
    private static DriveManager accept(String invitee) {
        select(invitee);
        DriveManager drive = new DriveManager();
        await(drive.getShares().accept(await(drive.getShares().all()).get(0)));
        return drive;
    }

    /** Loads the shared users again and returns the one with this e-mail from the new list. */
    private static SharedUser sharedUser(ShareManager manager, String email) {
        manager.loadSharedUsers();
        return await(manager.getSharedUsers().skip(1).flatMapIterable(list -> list)
            .filter(it -> it.getUser().getUserID().equalsIgnoreCase(email)).take(1));
    }

    /** Callbacks with a lifecycle that never ends. */
    private static final class Callbacks implements SharingCallbacks {
        @Override
        public void showMessage(String message) {
        }

        @Override
        public HomeUpActivity getActivity() {
            return null;
        }

        @Override
        public <T> LifecycleTransformer<T> bindLifecycle() {
            return RxLifecycle.bind(PublishSubject.create());
        }
    }

    private static void register(String email) {
        await(new UsersRegister(email).operation(null));
        String code = server.verificationCode(email);
        VerifiedCode verified = await(new UsersCheckCode(email, code).operation(null));
        await(new RegistrationManager().completeWith(email, code, verified.getKeyVersion(), null));
        select(email);
    }

    private static void select(String email) {
        CouchbaseInitializer.INSTANCE.selectAccount(
            AccountDocument.Companion.account(email, DatabaseManager.INSTANCE.getAccountsCouchbase()), null);
    }

    private static User user(String email) {
        return await(new UsersFetch(List.of(email), null).operation(null)).getUsers().get(0);
    }

    private static Directory genuine(DirectoryType type) {
        return ((DirectoryType.Genuine) type).getDirectory();
    }

    /** Responses are handled on the main looper, so it is run until the stream ends. */
    private static <T> TestObserver<T> run(Observable<T> observable) {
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

    private static <T> T await(Observable<T> observable) {
        TestObserver<T> observer = run(observable);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    // endregion
}
