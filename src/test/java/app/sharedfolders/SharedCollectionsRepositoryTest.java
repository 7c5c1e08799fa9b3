package app.sharedfolders;

import static app.DriveStandIn.await;
import static app.DriveStandIn.genuine;
import static app.DriveStandIn.register;
import static org.junit.Assert.assertEquals;

import app.DriveStandIn;
import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The shared folders list: the user's collections less the default one.
@RunWith(RobolectricTestRunner.class)
public class SharedCollectionsRepositoryTest {
    @BeforeClass
    public static void startServer() throws Exception {
        DriveStandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        DriveStandIn.stop();
    }

    @Test
    public void aFolderMadeIntoACollectionIsListedAndTheDefaultCollectionIsNot() {
        register("hana@example.com");
        DriveManager drive = new DriveManager();
        Collection vault = await(drive.getCollections().defaultCollection(true));
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        await(drive.getCollections().createFromDirectory(await(drive.getDirectories().createDirectory("Team", root))));

        List<?> shared = (List<?>) await(new SharedCollectionsRepository().sharedCollections());

        assertEquals(1, shared.size());
        assertEquals("Team", ((Collection) shared.get(0)).getName());
    }
}
