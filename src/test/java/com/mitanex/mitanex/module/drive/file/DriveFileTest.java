/*
 * Saves one small text file through DriveManager, then opens DriveFileActivity in two modes and
 * compares the options menu each one builds. In VIEW_ONLY the menu is empty. In EXPORTABLE the
 * Save item leads through a confirm dialog to a create-document request, and the result is a URI
 * pointing at a temp file that must end up holding exactly the bytes of DATA. The screen is opened
 * only after the file exists, and each open waits for the file's text to appear, so both checks
 * run on a loaded screen.
 */
package com.mitanex.mitanex.module.drive.file;

import static app.DriveStandIn.genuine;
import static app.DriveStandIn.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.AppHost.await;
import static start.AppHost.register;
import static start.AppHost.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import androidx.appcompat.app.AlertDialog;
import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.drive.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import start.AppHost;

// The file screen as DirectoryNavigator.shareFile starts it: the file and its mode in the Intent.
@RunWith(RobolectricTestRunner.class)
public class DriveFileTest {
    /**
     * The content written to the drive and expected back in the exported file; its text also shows
     * that the screen has loaded.
     */
    private static final byte[] DATA = "the quarterly notes".getBytes(StandardCharsets.UTF_8);

    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    @Test
    public void aViewOnlyFileIsShownWithoutExportAndAnExportableOneSavesTheSameBytes() throws Exception {
        register("omar@example.com", null);
        DriveManager drive = new DriveManager();
        Collection vault = await(drive.getCollections().defaultCollection(true));
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        File file = await(drive.getFiles().save(DATA, "notes.txt", root));

        DriveFileActivity viewOnly = open(file, DriveFileModule.Mode.VIEW_ONLY);
        // A view-only screen adds no menu items at all.
        assertEquals(0, menu(viewOnly).size());

        DriveFileActivity exportable = open(file, DriveFileModule.Mode.EXPORTABLE);
        Menu menu = menu(exportable);
        assertEquals("Save", menu.getItem(0).getTitle());
        // Selecting the item directly takes the place of a tap on the action bar, and it shows a
        // dialog whose positive button is pressed next.
        exportable.onOptionsItemSelected(menu.getItem(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button answers through the main looper; then the document picker opens.
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        waitFor(() -> (opened[0] = shadowOf(exportable).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult picker = opened[0];
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        // The picker is offered the file's own name as the suggested title.
        assertEquals("notes.txt", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        java.io.File picked = java.io.File.createTempFile("picked", ".txt");
        // Answering with a file URI makes the screen write the content there.
        shadowOf(exportable).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The write finishes asynchronously, so the test waits until the temp file holds all 19
        // bytes of DATA.
        waitFor(() -> picked.length() == DATA.length);
        assertArrayEquals(DATA, Files.readAllBytes(picked.toPath()));
    }

    /** The screen's menu, as the action bar asks for it. */
    private static Menu menu(DriveFileActivity screen) {
        // A RoboMenu filled by onCreateOptionsMenu lists the items the screen would add, with no
        // action bar involved.
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        return menu;
    }

    private static DriveFileActivity open(File file, DriveFileModule.Mode mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriveFileActivity.class);
        new DriveFileModule.Args(intent).setFileAndMode(file, mode);
        DriveFileActivity screen = Robolectric.buildActivity(DriveFileActivity.class, intent).setup().get();
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("the quarterly notes"));
        return screen;
    }
}
