package com.mitanex.mitanex.api.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.couchbase.lite.Database;
import com.mitanex.mitanex.api.drive.collections.ShareType;
import com.mitanex.mitanex.api.registration.RegistrationManager;
import com.mitanex.mitanex.model.DatabaseManager;
import com.mitanex.mitanex.model.LocalDevice;
import com.mitanex.mitanex.model.ModifiedSharedUser;
import com.mitanex.mitanex.model.User;
import com.mitanex.mitanex.model.UserKeys;
import com.mitanex.mitanex.model.documents.AccountDocument;
import com.mitanex.mitanex.model.documents.DeviceDocument;
import com.mitanex.mitanex.model.documents.DocumentableKt;
import com.mitanex.mitanex.model.documents.UserDocument;
import com.mitanex.mitanex.model.documents.UserKeyDocument;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.drive.DirectoryType;
import com.mitanex.mitanex.model.drive.Entity;
import com.mitanex.mitanex.model.drive.File;
import com.mitanex.mitanex.model.drive.Share;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import kotlin.Unit;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

// Drive jobs through DriveManager against the stand-in collection service on /collection_ws.
@RunWith(RobolectricTestRunner.class)
public class DriveTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(0);
        System.setProperty("mitanex.baseUri", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openStores() throws Exception {
        DatabaseManager.INSTANCE.open$mitanex(Files.createTempDirectory("drive").toFile());
    }

    @Test
    public void folderAndFileAreListedAndTheFileReadsBack() {
        account("alice@example.com");
        signIn("alice@example.com");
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
    public void folderMadeIntoACollectionIsSharedAndReadByTheInvitee() {
        byte[] bobKey = account("bob@example.com");
        account("dave@example.com");
        signIn("dave@example.com");
        DriveManager dave = new DriveManager();
        Collection vault = await(dave.getCollections().defaultCollection(true));
        Directory root = genuine(await(dave.getDirectories().rootDirectoryForCollection(vault)));
        Directory team = await(dave.getDirectories().createDirectory("Team", root));
        byte[] data = "for bob".getBytes(StandardCharsets.UTF_8);
        await(dave.getFiles().save(data, "hello.txt", team));
        team = await(dave.getDirectories().directoryForEntity(team.getEntity(), root));
        Collection shared = await(dave.getCollections().createFromDirectory(team));
        assertEquals("Team", shared.getName());
        User bob = new User("bob@example.com", "Bob", "mail", Base64.getEncoder().encodeToString(bobKey), null, null);
        await(dave.getCollections().share(shared, List.of(new ModifiedSharedUser.Share(bob, ShareType.READ_ONLY)), null));
        root = genuine(await(dave.getDirectories().rootDirectoryForCollection(vault)));
        assertEquals(Entity.Type.LINK, only(root.getEntities()).getType());

        signIn("bob@example.com");
        DriveManager drive = new DriveManager();
        Share share = only(await(drive.getShares().all()));
        assertEquals("Team", share.getCollectionName());
        assertEquals(ShareType.READ_ONLY, share.shareType());
        assertTrue(await(drive.getShares().accept(share)).isPresent());

        Collection bobVault = await(drive.getCollections().defaultCollection(false));
        Entity link = only(genuine(await(drive.getDirectories().rootDirectoryForCollection(bobVault))).getEntities());
        assertEquals("Team", link.getName());
        Collection linked = await(drive.getLinks().linkForEntity(link)
            .flatMap(it -> drive.getCollections().collectionForID(it.getLinkedCollectionID())));
        Directory sharedRoot = genuine(await(drive.getDirectories().rootDirectoryForCollection(linked)));
        File file = await(drive.getFiles().fileForEntityInDirectory(only(sharedRoot.getEntities()), sharedRoot));
        assertArrayEquals(data, await(drive.getFiles().dataForFile(file)).getFirst());
    }

    @Test
    public void renameWithAStaleVersionIsRefusedAsAConflict() {
        account("carol@example.com");
        signIn("carol@example.com");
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

    /** An account with its device and user keys in the stores; returns its public user key. */
    private static byte[] account(String userID) {
        UserKeys keys = RegistrationManager.Keys.Companion.create(true).userKeys(0);
        AccountDocument account = new AccountDocument(userID, userID, userID);
        account.setKey(UserKeyDocument.Companion.from(keys));
        account.setInboxID("inbox");
        account.setDevice(DeviceDocument.Companion.from(LocalDevice.Companion.create(userID + "-device", "test", RegistrationManager.Keys.Companion.create(true), 0)));
        DocumentableKt.save(DatabaseManager.INSTANCE.getAccountsCouchbase(), account);
        Database database = DatabaseManager.INSTANCE.userCouchbase(userID);
        UserDocument local = UserDocument.Companion.localUser(database);
        local.setUserID(userID);
        local.setEmail(userID);
        local.setInboxID("inbox");
        local.setKeyVersion(0);
        local.setKeys(List.of(UserKeyDocument.Companion.from(keys)));
        DocumentableKt.save(database, local);
        return keys.getPublicUserKey().toByteArray();
    }

    private static void signIn(String userID) {
        DatabaseManager.INSTANCE.setCurrentUserID$mitanex(userID);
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
        long deadline = System.currentTimeMillis() + 10_000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && !observer.isTerminated()) {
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
