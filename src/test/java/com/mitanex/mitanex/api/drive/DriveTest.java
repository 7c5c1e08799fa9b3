/*
 * Runs DriveManager end to end against a test server. In each test, users are registered, select
 * is called where the acting user changes, and a new DriveManager is then built for that user.
 * Directory objects are snapshots, so after any change the test fetches the root or folder again
 * before reading its entities. The tests cover saving a folder and a file and reading them back, a
 * rename refused for a stale version, a request after the account is purged, turning a folder into
 * a shared collection that an invitee reads, and unsharing one of two invitees.
 */
package com.mitanex.mitanex.api.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.DriveStandIn.genuine;
import static app.DriveStandIn.user;
import static start.AppHost.await;
import static start.AppHost.register;
import static start.AppHost.run;
import static start.AppHost.select;

import com.mitanex.mitanex.api.drive.collections.ShareType;
import com.mitanex.mitanex.model.DatabaseManager;
import com.mitanex.mitanex.model.ModifiedSharedUser;
import com.mitanex.mitanex.model.User;
import com.mitanex.mitanex.model.documents.AccountDocument;
import com.mitanex.mitanex.model.documents.DocumentableCallsKt;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.drive.Entity;
import com.mitanex.mitanex.model.drive.File;
import com.mitanex.mitanex.model.drive.ID;
import com.mitanex.mitanex.model.drive.Share;
import io.reactivex.observers.TestObserver;
import java.nio.charset.StandardCharsets;
import java.util.List;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.Unit;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

// Drive jobs through DriveManager against the stand-in: the collection service on /collection_ws
// and, for accounts and user look-ups, its REST part.
@RunWith(RobolectricTestRunner.class)
public class DriveTest {
    /**
     * One host with its databases serves every test in the class, so each test registers its own,
     * differently named users.
     */
    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    @Test
    public void folderAndFileAreListedAndTheFileReadsBack() {
        register("alice@example.com", null);
        DriveManager drive = new DriveManager();
        // The root is reached through the default collection, and later reads go through the same
        // collection object.
        Collection vault = await(drive.getCollections().defaultCollection(true));
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));

        await(drive.getDirectories().createDirectory("Reports", root));
        // The root is read again because the earlier snapshot was taken before the folder existed.
        root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        // only() asserts exactly one entity, so the new folder must be the root's single entry.
        Entity reports = only(root.getEntities());
        assertEquals("Reports", reports.getName());
        assertEquals(Entity.Type.DIRECTORY, reports.getType());

        // A Directory for the folder is built from its entity together with the parent directory
        // it was listed in.
        Directory folder = await(drive.getDirectories().directoryForEntity(reports, root));
        byte[] data = "quarterly figures".getBytes(StandardCharsets.UTF_8);
        await(drive.getFiles().save(data, "q3.txt", folder));
        // The folder is read again so that its entity list includes the file just saved.
        folder = await(drive.getDirectories().directoryForEntity(reports, root));
        Entity q3 = only(folder.getEntities());
        assertEquals("q3.txt", q3.getName());

        File file = await(drive.getFiles().fileForEntityInDirectory(q3, folder));
        // dataForFile yields a pair whose first element is the content, and the round trip must
        // give back the exact UTF-8 bytes.
        assertArrayEquals(data, await(drive.getFiles().dataForFile(file)).getFirst());
    }

    @Test
    public void renameWithAStaleVersionIsRefusedAsAConflict() {
        register("carol@example.com", null);
        DriveManager drive = new DriveManager();
        Collection vault = await(drive.getCollections().defaultCollection(true));
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        await(drive.getDirectories().createDirectory("Old", root));
        root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        Directory old = await(drive.getDirectories().directoryForEntity(only(root.getEntities()), root));

        // The first rename succeeds, but `old` still carries the folder state from before it.
        await(drive.getDirectories().renameDirectory(old, root, "New"));
        // Renaming again with that stale snapshot must fail with CONFLICT, and the fresh root read
        // shows the name the first rename left.
        TestObserver<Unit> again = run(drive.getDirectories().renameDirectory(old, root, "Newer"));
        again.assertError(e -> e instanceof DriveError && ((DriveError) e).getType() == DriveError.Type.CONFLICT);
        root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        assertEquals("New", only(root.getEntities()).getName());
    }

    @Test
    public void aRequestOfAUserWhoseAccountIsGoneFailsInsteadOfWaiting() {
        register("gwen@example.com", null);
        DriveManager drive = new DriveManager();
        // The account document is removed after registration, so the next drive request runs for a
        // user with no account.
        DocumentableCallsKt.purge(DatabaseManager.INSTANCE.getAccountsCouchbase(), "gwen@example.com",
                JvmClassMappingKt.getKotlinClass(AccountDocument.class));
        run(drive.getCollections().defaultCollection(true)).assertError(
                e -> e instanceof DriveError && ((DriveError) e).getType() == DriveError.Type.INSUFFICIENT_PERMISSIONS);
    }

    @Test
    public void folderMadeIntoACollectionIsSharedAndReadByTheInvitee() {
        register("bob@example.com", null);
        register("dave@example.com", null);
        DriveManager dave = new DriveManager();
        Collection vault = await(dave.getCollections().defaultCollection(true));
        Directory root = genuine(await(dave.getDirectories().rootDirectoryForCollection(vault)));
        Directory team = await(dave.getDirectories().createDirectory("Team", root));
        byte[] data = "for bob".getBytes(StandardCharsets.UTF_8);
        await(dave.getFiles().save(data, "hello.txt", team));
        // The folder is fetched again so that the snapshot turned into a collection includes the
        // saved file.
        team = await(dave.getDirectories().directoryForEntity(team.getEntity(), root));
        Collection shared = await(dave.getCollections().createFromDirectory(team));
        assertEquals("Team", shared.getName());
        await(dave.getCollections().share(shared, List.of(new ModifiedSharedUser.Share(user("bob@example.com"), ShareType.READ_ONLY)), null));
        root = genuine(await(dave.getDirectories().rootDirectoryForCollection(vault)));
        // Once the folder is a collection, the owner's root lists it as a LINK entity rather than
        // a directory.
        assertEquals(Entity.Type.LINK, only(root.getEntities()).getType());

        // The invitee becomes the acting user, and a new DriveManager is built after the switch.
        select("bob@example.com");
        DriveManager bob = new DriveManager();
        Share share = only(await(bob.getShares().all()));
        assertEquals("Team", share.getCollectionName());
        assertEquals(ShareType.READ_ONLY, share.shareType());
        // Accepting the pending share must return a present value.
        assertTrue(await(bob.getShares().accept(share)).isPresent());

        Collection bobVault = await(bob.getCollections().defaultCollection(false));
        Entity link = only(genuine(await(bob.getDirectories().rootDirectoryForCollection(bobVault))).getEntities());
        assertEquals("Team", link.getName());
        // The invitee's root holds a link to the accepted share; its linked collection ID resolves
        // to the shared collection, whose root holds the saved file.
        Collection linked = await(bob.getLinks().linkForEntity(link)
            .flatMap(it -> bob.getCollections().collectionForID(it.getLinkedCollectionID())));
        assertArrayEquals(data, read(bob, linked));
    }

    @Test
    public void anUnsharedUserLosesTheCollectionWhileTheOthersKeepIt() {
        register("eve@example.com", null);
        register("finn@example.com", null);
        register("gina@example.com", null);
        DriveManager gina = new DriveManager();
        Collection vault = await(gina.getCollections().defaultCollection(true));
        Directory root = genuine(await(gina.getDirectories().rootDirectoryForCollection(vault)));
        Directory plans = await(gina.getDirectories().createDirectory("Plans", root));
        byte[] data = "draft".getBytes(StandardCharsets.UTF_8);
        await(gina.getFiles().save(data, "draft.txt", plans));
        plans = await(gina.getDirectories().directoryForEntity(plans.getEntity(), root));
        Collection shared = await(gina.getCollections().createFromDirectory(plans));
        User eve = user("eve@example.com");
        await(gina.getCollections().share(shared, List.of(new ModifiedSharedUser.Share(eve, ShareType.READ_ONLY),
            new ModifiedSharedUser.Share(user("finn@example.com"), ShareType.EDIT)), null));
        // Each invitee in turn accepts its single pending share through a DriveManager built after
        // select.
        for (String invitee : List.of("eve@example.com", "finn@example.com")) {
            select(invitee);
            DriveManager drive = new DriveManager();
            await(drive.getShares().accept(only(await(drive.getShares().all()))));
        }

        select("gina@example.com");
        // The collection is fetched again after both acceptances and before it is rekeyed.
        shared = await(gina.getCollections().collectionForID(shared.getId()));
        // Only the read-only invitee is listed as an Unshare, so the edit invitee keeps access.
        await(gina.getCollections().rekeyPermissionsV1(List.of(new ModifiedSharedUser.Unshare(eve)), shared));

        select("eve@example.com");
        DriveManager evesDrive = new DriveManager();
        ID sharedID = shared.getId();
        // The removed invitee's lookup by ID must fail, and any DriveError type passes.
        run(evesDrive.getCollections().collectionForID(sharedID)).assertError(DriveError.class);
        select("finn@example.com");
        DriveManager finn = new DriveManager();
        // The remaining invitee still reads the original bytes through the same ID.
        assertArrayEquals(data, read(finn, await(finn.getCollections().collectionForID(sharedID))));
    }

    // region Helpers

    /** The one file in the collection's root, read back. */
    private static byte[] read(DriveManager drive, Collection collection) {
        // This relies on the collection root holding exactly one entity, and only() enforces that.
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(collection)));
        File file = await(drive.getFiles().fileForEntityInDirectory(only(root.getEntities()), root));
        return await(drive.getFiles().dataForFile(file)).getFirst();
    }

    private static <T> T only(List<T> list) {
        // The size is asserted first, so an empty or longer list fails here with a count mismatch
        // instead of at get(0).
        assertEquals(1, list.size());
        return list.get(0);
    }

    // endregion
}
