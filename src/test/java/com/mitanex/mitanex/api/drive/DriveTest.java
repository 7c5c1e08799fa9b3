package com.mitanex.mitanex.api.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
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
import com.mitanex.mitanex.model.User;
import com.mitanex.mitanex.model.documents.AccountDocument;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.drive.DirectoryType;
import com.mitanex.mitanex.model.drive.Entity;
import com.mitanex.mitanex.model.drive.File;
import com.mitanex.mitanex.model.drive.ID;
import com.mitanex.mitanex.model.drive.Share;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import keystore.AndroidKeyStoreProvider;
import kotlin.Unit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

// Drive jobs through DriveManager against the stand-in: the collection service on /collection_ws
// and, for accounts and user look-ups, its REST part.
@RunWith(RobolectricTestRunner.class)
public class DriveTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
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

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void folderAndFileAreListedAndTheFileReadsBack() {
        register("alice@example.com");
        DriveManager drive = new DriveManager();
        Collection vault = await(drive.getCollections().defaultCollection(true));
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));

        await(drive.getDirectories().createDirectory("Reports", root));
        root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        Entity reports = only(root.getEntities());
        assertEquals("Reports", reports.getName());
        assertEquals(Entity.Type.DIRECTORY, reports.getType());

        Directory folder = await(drive.getDirectories().directoryForEntity(reports, root));
        byte[] data = "quarterly figures".getBytes(StandardCharsets.UTF_8);
        await(drive.getFiles().save(data, "q3.txt", folder));
        folder = await(drive.getDirectories().directoryForEntity(reports, root));
        Entity q3 = only(folder.getEntities());
        assertEquals("q3.txt", q3.getName());

        File file = await(drive.getFiles().fileForEntityInDirectory(q3, folder));
        assertArrayEquals(data, await(drive.getFiles().dataForFile(file)).getFirst());
    }

    @Test
    public void renameWithAStaleVersionIsRefusedAsAConflict() {
        register("carol@example.com");
        DriveManager drive = new DriveManager();
        Collection vault = await(drive.getCollections().defaultCollection(true));
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        await(drive.getDirectories().createDirectory("Old", root));
        root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        Directory old = await(drive.getDirectories().directoryForEntity(only(root.getEntities()), root));

        await(drive.getDirectories().renameDirectory(old, root, "New"));
        TestObserver<Unit> again = run(drive.getDirectories().renameDirectory(old, root, "Newer"));
        again.assertError(e -> e instanceof DriveError && ((DriveError) e).getType() == DriveError.Type.CONFLICT);
        root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        assertEquals("New", only(root.getEntities()).getName());
    }

    // region Helpers

    /** The one file in the collection's root, read back. */
    private static byte[] read(DriveManager drive, Collection collection) {
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(collection)));
        File file = await(drive.getFiles().fileForEntityInDirectory(only(root.getEntities()), root));
        return await(drive.getFiles().dataForFile(file)).getFirst();
    }

    /** Registers the e-mail with the code the stand-in sent and makes its account the current one. */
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
        return only(await(new UsersFetch(List.of(email), null).operation(null)).getUsers());
    }

    private static <T> T only(List<T> list) {
        assertEquals(1, list.size());
        return list.get(0);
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
