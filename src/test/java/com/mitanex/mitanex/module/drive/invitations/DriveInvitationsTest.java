/*
 * One user shares two folders read-only with another, and the invitee then opens the invitations
 * screen, accepts one folder and rejects the other. An accepted folder must leave the invitations
 * list and show on the shared-folders screen. A rejected folder must leave the list, and the
 * invitee must end with no shares. The screens run on a display 1000dp tall.
 */
package com.mitanex.mitanex.module.drive.invitations;

import static app.DriveStandIn.genuine;
import static app.DriveStandIn.texts;
import static app.DriveStandIn.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.AppHost.await;
import static start.AppHost.register;
import static start.AppHost.select;
import static start.AppHost.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import app.DriveStandIn;
import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.api.drive.collections.ShareType;
import com.mitanex.mitanex.module.drive.collections.DriveCollectionsActivity;
import com.mitanex.mitanex.model.ModifiedSharedUser;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.AppHost;

// The drive invitations screen as the mailbox drawer opens it, for the user two folders were shared with.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DriveInvitationsTest {
    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    @Test
    public void theInviteeSeesWhoSharedAcceptsOneFolderAndRejectsTheOther() {
        register("kim@example.com", null);
        register("lee@example.com", null);
        DriveManager lee = new DriveManager();
        Collection vault = await(lee.getCollections().defaultCollection(true));
        // The root is read again on each pass, so the second folder is created under the root as
        // it stands after the first.
        for (String name : List.of("Plans", "Team")) {
            Directory root = genuine(await(lee.getDirectories().rootDirectoryForCollection(vault)));
            Collection shared = await(lee.getCollections().createFromDirectory(await(lee.getDirectories().createDirectory(name, root))));
            await(lee.getCollections().share(shared, List.of(new ModifiedSharedUser.Share(user("kim@example.com"), ShareType.READ_ONLY)), null));
        }
        // From here on the app acts as the invitee.
        select("kim@example.com");

        // MailboxRouter.openDriveInvitations starts the screen with a plain Intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriveInvitationsActivity.class);
        DriveInvitationsActivity screen = Robolectric.buildActivity(DriveInvitationsActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Both invitations load asynchronously, and each row names the user who shared the folder.
        waitFor(() -> texts(root).contains("Team"));
        assertTrue(texts(root).stream().anyMatch(it -> it.contains("(lee@example.com) has invited you")));

        answer(root, "Team", "Accept Shared Folder");
        // The accepted folder leaves the invitations list.
        waitFor(() -> !texts(root).contains("Team"));
        // MailboxRouter.openDriveCollections: "Shared Folders" lists the accepted folder.
        Intent folders = new Intent(RuntimeEnvironment.getApplication(), DriveCollectionsActivity.class);
        View list = Robolectric.buildActivity(DriveCollectionsActivity.class, folders).setup().get().getWindow().getDecorView();
        // The shared-folders screen loads on its own and must list the accepted folder.
        waitFor(() -> texts(list).contains("Team"));

        answer(root, "Plans", "Reject");
        waitFor(() -> !texts(root).contains("Plans"));
        // Once both invitations are answered, the invitee's share list must be empty.
        assertEquals(0, await(new DriveManager().getShares().all()).size());
    }

    /** Presses the button of the folder's row and confirms the prompt. */
    private static void answer(View root, String folder, String button) {
        // The button is looked up within the row of the named folder, and the confirming dialog is
        // the latest one shown; its positive button completes the choice.
        DriveStandIn.button(root, folder, button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
