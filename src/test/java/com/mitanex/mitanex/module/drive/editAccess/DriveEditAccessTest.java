/*
 * Builds a folder shared read-only as its owner through DriveManager, then starts
 * DriveEditAccessActivity with the Intent extras the folder menu supplies and works its row
 * buttons, choice dialog and Save menu item. In the first test the owner raises the invitee to
 * Edit, and a freshly opened screen must show the saved level. In the second the invitee opens the
 * screen and tries to change the owner, which ends in a refusal dialog. All the data is made
 * through the drive API before any screen is built.
 */
package com.mitanex.mitanex.module.drive.editAccess;

import static app.DriveStandIn.accept;
import static app.DriveStandIn.genuine;
import static app.DriveStandIn.texts;
import static app.DriveStandIn.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.AppHost.await;
import static start.AppHost.register;
import static start.AppHost.select;
import static start.AppHost.views;
import static start.AppHost.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import app.share.AccessLevel;
import app.share.EditAccessPresenter;
import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.api.drive.collections.ShareType;
import com.mitanex.mitanex.model.ModifiedSharedUser;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.drive.Entity;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.AppHost;

// The edit-access screen of a shared folder, opened as the folder menu's "Edit Access" opens it:
// a user's access is changed and saved to the collection service.
@RunWith(RobolectricTestRunner.class)
public class DriveEditAccessTest {
    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    @Test
    public void theOwnerRaisesAUsersAccessAndTheScreenShowsItAfterSaving() {
        // accept acts as the invitee, so the owner is selected again before the screen opens.
        Entity link = sharedFolder("olga@example.com", "paul@example.com");
        accept("paul@example.com");
        select("olga@example.com");
        DriveEditAccessActivity screen = open(link);
        // The invitee's row loads asynchronously and shows its initial Read Only level.
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("Read Only"));

        choose(screen, "paul@example.com", "Edit");
        // Menu item 0 is the screen's Save action.
        shadowOf(screen).clickMenuItem(0); // Save
        waitFor(() -> "Access Successfully Updated".equals(ShadowToast.getTextOfLatestToast()));

        // A new screen loads the access again, so seeing Edit there shows the change was stored
        // and not only shown locally.
        DriveEditAccessActivity again = open(link);
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("Edit"));
    }

    @Test
    public void anInviteeWhoIsNotTheOwnerIsToldTheChangeIsNotAllowed() {
        sharedFolder("rita@example.com", "sam@example.com");
        DriveManager sam = accept("sam@example.com");
        Collection vault = await(sam.getCollections().defaultCollection(false));
        // The invitee reaches the folder through their own default collection's root, whose first
        // entity is the shared folder.
        DriveEditAccessActivity screen = open(genuine(await(sam.getDirectories().rootDirectoryForCollection(vault))).getEntities().get(0));
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("rita@example.com"));

        // The invitee tries to lower the owner's access, which the save must refuse.
        choose(screen, "rita@example.com", "Read Only");
        shadowOf(screen).clickMenuItem(0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You are not authorized to edit user access for this folder.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** The screen as DirectoryNavigator.editAccess starts it, for a folder the user may edit and share. */
    private static DriveEditAccessActivity open(Entity entity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriveEditAccessActivity.class);
        // The entity and EDIT_AND_SHARE are written into the Intent's extras before the activity
        // is built, because the screen reads them during setup.
        new EditAccessPresenter.EditAccessArgs(intent).putEntityAndOptions(entity, AccessLevel.EDIT_AND_SHARE);
        return Robolectric.buildActivity(DriveEditAccessActivity.class, intent).setup().get();
    }

    /** Taps the edit button on the user's row and picks the access level from the dialog. */
    private static void choose(DriveEditAccessActivity screen, String userID, String level) {
        // Every visible ImageButton whose parent row shows the user is clicked, while hidden
        // buttons and other rows are skipped; if several rows matched, the dialog read next would
        // be the last one's.
        for (View button : views(screen, ImageButton.class)) {
            View row = (View) button.getParent();
            if (button.getVisibility() == View.VISIBLE && texts(row).contains(userID)) button.performClick();
        }
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's items are scanned for the exact level text; if none matches, getItem runs
        // past the end and throws, which fails the test.
        int which = 0;
        while (!level.equals(items.getAdapter().getItem(which).toString())) which++;
        items.performItemClick(null, which, which);
        // Idling runs the dialog's click handling on the main looper, so the row shows the chosen
        // level before Save is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The owner's link to a new folder "Team", made a collection and shared read-only with the invitee. */
    private static Entity sharedFolder(String owner, String invitee) {
        register(invitee, null);
        // The owner is registered last and does all the drive work that follows.
        register(owner, null);
        DriveManager drive = new DriveManager();
        Collection vault = await(drive.getCollections().defaultCollection(true));
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        Directory team = await(drive.getDirectories().createDirectory("Team", root));
        // The new directory becomes a collection of its own, and only that collection is shared
        // with the invitee.
        Collection shared = await(drive.getCollections().createFromDirectory(team));
        await(drive.getCollections().share(shared, List.of(new ModifiedSharedUser.Share(user(invitee), ShareType.READ_ONLY)), null));
        // The root is read again after sharing, and its first entity is taken as the owner's link
        // to Team.
        return genuine(await(drive.getDirectories().rootDirectoryForCollection(vault))).getEntities().get(0);
    }
}
