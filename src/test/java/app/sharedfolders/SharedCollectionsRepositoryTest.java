/*
 * Sets up a user with a default collection and a Team folder turned into a collection, then checks
 * that the repository lists only Team.
 */
package app.sharedfolders;

import static app.DriveStandIn.genuine;
import static org.junit.Assert.assertEquals;
import static start.AppHost.await;
import static start.AppHost.register;

import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

// The shared folders list: the user's collections less the default one.
@RunWith(RobolectricTestRunner.class)
public class SharedCollectionsRepositoryTest {
    /**
     * One AppHost serves the tests of this class; it is set up before them and torn down after
     * them.
     */
    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    @Test
    public void aFolderMadeIntoACollectionIsListedAndTheDefaultCollectionIsNot() {
        register("hana@example.com", null);
        DriveManager drive = new DriveManager();
        Collection vault = await(drive.getCollections().defaultCollection(true));
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        // Team is created in the default collection's root, then made into a collection of its
        // own.
        await(drive.getCollections().createFromDirectory(await(drive.getDirectories().createDirectory("Team", root))));

        List<?> shared = (List<?>) await(new SharedCollectionsRepository().sharedCollections());

        // The default collection is left out, so one entry remains.
        assertEquals(1, shared.size());
        assertEquals("Team", ((Collection) shared.get(0)).getName());
    }
}
