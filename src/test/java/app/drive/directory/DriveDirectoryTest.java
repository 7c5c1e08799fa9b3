/*
 * Runs the folder screen end to end. A folder is made through the dialog and opened, a file is
 * uploaded into it, renamed and moved through the folder picker, and then the folder is deleted.
 * Each step waits for the shown rows to change, then checks the stored directory through a
 * DriveManager. The 1000dp height leaves room for the rows, since the list builds views only for
 * rows that fit and texts() sees nothing else.
 */
package app.drive.directory;

import static app.DriveStandIn.genuine;
import static app.DriveStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.AppHost.await;
import static start.AppHost.register;
import static start.AppHost.views;
import static start.AppHost.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import app.DriveStandIn;
import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.drive.Entity;
import com.mitanex.mitanex.model.drive.PresentableEntity;
import com.mitanex.mitanex.module.drive.select.DriveSelectActivity;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.AppHost;

// The drive folder screen as the mailbox drawer's "My drive" shows it (a DirectoryFragment in root
// mode), with the folder and row actions its menus run.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DriveDirectoryTest {
    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    @Test
    public void foldersAndFilesAreCreatedUploadedRenamedMovedAndDeleted() throws Exception {
        register("nina@example.com", null);
        DriveManager drive = new DriveManager();
        // Archive is added through the API before the screen exists, so the first wait has a known
        // row to look for.
        Collection vault = await(drive.getCollections().defaultCollection(true));
        await(drive.getDirectories().createDirectory("Archive", root(drive, vault)));
        // A bare activity whose content view holds the fragments that open() adds.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DirectoryFragment top = open(host, null);
        waitFor(() -> texts(top.requireView()).contains("Archive"));

        // Create Folder
        top.getDirectoryPresenter().showCreateFolderDialog();
        // Fills in the dialog that showCreateFolderDialog just opened, which is the latest one
        // ShadowDialog has seen.
        type("Reports");
        waitFor(() -> texts(top.requireView()).contains("Reports"));
        // names() sorts the names, so the stored order does not matter.
        assertEquals(List.of("Archive", "Reports"), names(root(drive, vault).getEntities()));

        // Open it and upload a picked document (what Choose File's picker hands back)
        top.getDirectoryPresenter().openEntityAt(1);
        DirectoryFragment reports = open(host, top);
        // Feeds the picker's result in directly, with request code 1 and RESULT_OK, so no real
        // picker runs.
        reports.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked("minutes.txt")));
        waitFor(() -> texts(reports.requireView()).contains("minutes.txt"));

        // Rename the file
        FileSelectPresenter.startRename(reports.getDirectoryPresenter(), entity(reports, "minutes.txt"));
        type("agenda.txt");
        waitFor(() -> texts(reports.requireView()).contains("agenda.txt"));

        // Move it to Archive: the folder pick screen opens at the root, Archive is opened and taken
        FileSelectPresenter.startMove(reports.getDirectoryPresenter(), entity(reports, "agenda.txt"));
        // Robolectric records started activities instead of launching them; this waits for the
        // pick intent that the move starts.
        Intent pick = waitForStarted();
        // Built from that intent so the pick screen gets the move's extras; setup() takes it
        // through to resume.
        DriveSelectActivity select = Robolectric.buildActivity(DriveSelectActivity.class, pick).setup().get();
        DirectoryFragment from = (DirectoryFragment) select.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> texts(from.requireView()).contains("Archive"));
        // Archive is row 0 of the pick screen's root.
        from.getDirectoryPresenter().openEntityAt(0);
        open(select, from);
        // Row text and label are both "Move Here", so the button's own parent group serves as the
        // row.
        DriveStandIn.button(select.getWindow().getDecorView(), "Move Here", "Move Here").performClick();
        // The Reports fragment in the host is still live and drops the moved row.
        waitFor(() -> !texts(reports.requireView()).contains("agenda.txt"));
        Directory root = root(drive, vault);
        Entity archiveEntity = root.getEntities().stream().filter(it -> it.getName().equals("Archive")).findFirst().get();
        // Archive's contents are read through its entity and its parent, the root.
        Directory archiveDirectory = await(drive.getDirectories().directoryForEntity(archiveEntity, root));
        assertEquals(List.of("agenda.txt"), names(archiveDirectory.getEntities()));

        // Delete Reports from the root
        host.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> texts(top.requireView()).contains("Reports"));
        FileSelectPresenter.deleteEntity(top.getDirectoryPresenter(), entity(top, "Reports"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(top.requireView()).contains("Reports"));
        assertEquals(List.of("Archive"), names(root(drive, vault).getEntities()));
    }

    /** The root as MailboxRouter.showDriveRoot puts it in the container, or the folder the last tap pushed. */
    private static DirectoryFragment open(AppCompatActivity host, DirectoryFragment previous) {
        FragmentManager fragments = host.getSupportFragmentManager();
        // First call: builds the root-mode fragment with its arguments and commits it with
        // commitNow, so it is attached before the lookups below.
        if (previous == null) {
            DirectoryFragment root = new DirectoryFragment();
            Bundle args = new Bundle();
            new DirectoryNavigator.DirectoryArgs(args).putDirectoryArgs(new DirectoryNavigator.DirectoryMode.RootMode(), false,
                new DirectoryNavigator.Selectability.Unrestricted());
            root.setArguments(args);
            fragments.beginTransaction().replace(android.R.id.content, root, "My MitaNex").commitNow();
        } else {
            // Later calls: the tap replaces the container's fragment, so this waits until index 0
            // is no longer the previous fragment.
            waitFor(() -> fragments.getFragments().get(0) != previous);
        }
        fragments.executePendingTransactions();
        DirectoryFragment shown = (DirectoryFragment) fragments.getFragments().get(0);
        // The presenter appears only after the fragment sets it up, so callers only ever get a
        // fragment that has one.
        waitFor(() -> shown.getDirectoryPresenter() != null);
        return shown;
    }

    /** Types the name into the shown name dialog and confirms it. */
    private static void type(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText in the dialog is taken as the name field.
        EditText field = (EditText) views(dialog.getWindow().getDecorView(), EditText.class).get(0);
        field.setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A document as the picker hands it back: a file of the app's cache, served by the app's FileProvider. */
    private static Uri picked(String name) throws java.io.IOException {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), "minutes of the meeting".getBytes(StandardCharsets.UTF_8));
        // The authority must match the app's FileProvider; getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.mitanex.mitanex.fileprovider", file);
    }

    private static Intent waitForStarted() {
        // getNextStartedActivity returns null until something starts; the value waitFor hands back
        // is that Intent.
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Entity entity(DirectoryFragment fragment, String name) {
        // Reads the first list the presenter emits; Optional.get throws NoSuchElementException if
        // the name is absent.
        List<PresentableEntity> shown = await(FileSelectPresenter.getPresenter(fragment.getDirectoryPresenter()).getEntities().take(1));
        return shown.stream().map(PresentableEntity::getEntity).filter(it -> it.getName().equals(name)).findFirst().get();
    }

    private static Directory root(DriveManager drive, Collection vault) {
        // Fetched anew on every call, so callers see the stored state after each change.
        return genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
    }

    private static List<String> names(List<Entity> entities) {
        return entities.stream().map(Entity::getName).sorted().collect(Collectors.toList());
    }
}
