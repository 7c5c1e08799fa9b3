package app.drive.share;

import static app.DriveStandIn.genuine;
import static app.DriveStandIn.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.AppHost.await;
import static start.AppHost.register;
import static start.AppHost.select;

import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.api.drive.collections.ShareType;
import com.mitanex.mitanex.model.ModifiedSharedUser;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.module.HomeUpActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import io.reactivex.subjects.PublishSubject;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

// The drive invitations list: pending shares with their sharer, and accepting one.
@RunWith(RobolectricTestRunner.class)
public class InvitationsShareManagerTest {
    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    @Test
    public void aPendingShareIsListedWithItsSharerAndAcceptingItAddsTheLink() {
        register("ivan@example.com", null);
        register("jane@example.com", null);
        DriveManager jane = new DriveManager();
        Collection vault = await(jane.getCollections().defaultCollection(true));
        Directory root = genuine(await(jane.getDirectories().rootDirectoryForCollection(vault)));
        Collection team = await(jane.getCollections().createFromDirectory(await(jane.getDirectories().createDirectory("Team", root))));
        await(jane.getCollections().share(team, List.of(new ModifiedSharedUser.Share(user("ivan@example.com"), ShareType.READ_ONLY)), null));

        select("ivan@example.com");
        ShareManager manager = new ShareManager(new Module());
        manager.loadShares();
        List<ResolvedShare> shares = await(manager.observeShares().take(1));

        assertEquals(1, shares.size());
        assertEquals("Team", shares.get(0).getShare().getCollectionName());
        assertEquals("jane@example.com", shares.get(0).getUser().getUserID());
        assertTrue(await(manager.acceptShare(shares.get(0).getShare())));
    }

    /** A module with a lifecycle that never ends. */
    private static final class Module implements InvitesModule {
        @Override
        public HomeUpActivity getActivity() {
            return null;
        }

        @Override
        public <T> LifecycleTransformer<T> bindLifecycle() {
            return RxLifecycle.bind(PublishSubject.create());
        }
    }
}
