package app.share;

import static app.DriveStandIn.accept;
import static app.DriveStandIn.genuine;
import static app.DriveStandIn.user;
import static org.junit.Assert.assertEquals;
import static start.AppHost.await;
import static start.AppHost.register;
import static start.AppHost.run;
import static start.AppHost.select;

import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.api.drive.collections.ShareType;
import com.mitanex.mitanex.model.ModifiedSharedUser;
import com.mitanex.mitanex.model.SharedUser;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.drive.Entity;
import com.mitanex.mitanex.module.HomeUpActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.subjects.PublishSubject;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

// The edit-access job: ShareManager loads who a shared folder is shared with, takes a changed
// access level and saves it to the stand-in's collection service.
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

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

    /** The owner's link to a new folder "Team", made a collection and shared read-only with the invitee. */
    private static Entity sharedFolder(String owner, String invitee) {
        register(invitee, null);
        register(owner, null);
        DriveManager drive = new DriveManager();
        Collection vault = await(drive.getCollections().defaultCollection(true));
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        Directory team = await(drive.getDirectories().createDirectory("Team", root));
        Collection shared = await(drive.getCollections().createFromDirectory(team));
        await(drive.getCollections().share(shared, List.of(new ModifiedSharedUser.Share(user(invitee), ShareType.READ_ONLY)), null));
        return genuine(await(drive.getDirectories().rootDirectoryForCollection(vault))).getEntities().get(0);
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

}
