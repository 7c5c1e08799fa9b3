package app.drive.save;

import static app.DriveStandIn.genuine;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.AppHost.await;
import static start.AppHost.register;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.drive.Entity;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.AppHost;

// Saving an e-mail attachment (a content URI, as the attachment screen hands it over) into the drive.
@RunWith(RobolectricTestRunner.class)
public class AttachmentSaverTest {
    private static final byte[] DATA = "minutes of the meeting".getBytes(StandardCharsets.UTF_8);

    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    @Test
    public void anAttachmentSavedToTheDriveAppearsInTheDefaultFolder() {
        register("max@example.com", null);
        AttachmentSaver saver = new AttachmentSaver(new SavePresenter() {}, "minutes.txt", attachment());

        Entity folder = await(saver.getDefaultDirectory());
        await(saver.saveAttachment(RuntimeEnvironment.getApplication().getContentResolver(), folder));

        DriveManager drive = new DriveManager();
        Collection vault = await(drive.getCollections().defaultCollection(false));
        Directory root = genuine(await(drive.getDirectories().rootDirectoryForCollection(vault)));
        assertEquals(1, root.getEntities().size());
        assertEquals("minutes.txt", root.getEntities().get(0).getName());
        com.mitanex.mitanex.model.drive.File file = await(drive.getFiles().fileForEntityInDirectory(root.getEntities().get(0), root));
        assertArrayEquals(DATA, await(drive.getFiles().dataForFile(file)).getFirst());
    }

    /** The attachment's content URI, as the mail app's provider serves it: a name, a type and the bytes. */
    public static Uri attachment() {
        Uri uri = Uri.parse("content://attachments/1");
        Robolectric.setupContentProvider(Attachment.class, "attachments");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(DATA));
        return uri;
    }

    public static final class Attachment extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"minutes.txt"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
