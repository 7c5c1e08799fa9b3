/*
 * Exercises the recovery file end to end through the real screens. RecoveryCodeActivity leads to
 * UserPassphraseActivity and then to a create-document request, whose PDF the shadow content
 * resolver writes into memory. qrContent reads the code back out of the PDF with PDFBox and ZXing.
 * emptyDevice then removes every account, and restore walks UserAddAccountActivity and
 * UserRestoreActivity, answers the scan with a local broadcast, and enters the password. The local
 * find and click helpers match only shown views and idle the looper after a click, unlike
 * AppHost.click.
 */
package restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppHost.await;
import static start.AppHost.views;
import static start.AppHost.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.startup.LaunchPresenter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.qrcode.QRCodeReader;
import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.CouchbaseInitializer;
import com.mitanex.mitanex.model.LocalUser;
import com.mitanex.mitanex.model.UserKeys;
import com.mitanex.mitanex.model.managers.BackupManager;
import com.mitanex.mitanex.module.root.RootActivity;
import com.mitanex.mitanex.module.settings.recoverycode.RecoveryCodeActivity;
import com.mitanex.mitanex.module.user.addAccount.UserAddAccountActivity;
import com.mitanex.mitanex.module.user.passphrase.UserPassphraseActivity;
import com.mitanex.mitanex.module.user.restore.UserRestoreActivity;
import com.mitanex.mitanex.module.user.transfer.send.scan.ScanActivity;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import qr.scan.QrScanPresenter;
import start.AppHost;

/**
 * The recovery file: made on the settings page (password screen, PDF with a QR code saved where the user picks),
 * and restored on a device with no account (add account, Restore From File, the scanned code, the password).
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryFileTest {
    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    @Test
    public void aRecoveryFileMadeInSettingsRestoresTheSameUserAndKeysOnAnEmptyDevice() throws Exception {
        // The keys are captured before the wipe, so the restored ones can be compared with them
        // afterwards.
        String ron = register("ron@example.com");
        List<String> keys = encoded(LocalUser.Companion.instance(ron).getKeys());

        RecoveryCodeActivity settings = Robolectric.buildActivity(RecoveryCodeActivity.class).setup().get();
        // The button is waited for because it may not be shown the moment setup returns.
        waitFor(() -> find(settings, "Create Recovery File"));
        click(settings, "Create Recovery File");
        UserPassphraseActivity password = next(settings, UserPassphraseActivity.class);
        assertNotNull(find(password, "Choose password (optional)"));
        assertEquals("Create Recovery File", password.getTitle().toString());
        type(password, "horse battery");

        // After the password screen closes, the settings screen itself starts the document picker.
        Intent create = waitFor(() -> shadowOf(settings).getNextStartedActivity());
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertEquals("application/pdf", create.getType());
        Uri picked = Uri.parse("content://documents/recovery.pdf");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // When the app opens the picked URI for writing, the bytes go into file.
        shadowOf(settings.getContentResolver()).registerOutputStream(picked, file);
        // Stands for the picker answering with the chosen URI.
        shadowOf(settings).receiveResult(create, Activity.RESULT_OK, new Intent().setData(picked));
        // The toast marks the end of the write, so file is complete before qrContent reads it.
        waitFor(() -> "Recovery file saved".equals(ShadowToast.getTextOfLatestToast()));

        // After the wipe, only the QR text and the password are left to restore from.
        emptyDevice();
        UserRestoreActivity restore = restore(qrContent(file.toByteArray()), "horse battery");
        Intent root = waitFor(() -> shadowOf(restore).getNextStartedActivity());
        assertEquals(RootActivity.class.getName(), root.getComponent().getClassName());
        LaunchPresenter.LaunchIntentExtras launch = new LaunchPresenter.LaunchIntentExtras(root);
        assertEquals(LaunchPresenter.LaunchEvent.ACCOUNT_RESTORED, launch.getLaunchEvent());
        assertEquals(ron, launch.getAccountId());
        // Keys are compared as Base64 strings in order: same count, same order, same bytes.
        assertEquals(keys, encoded(launch.getKeys()));
        assertNotNull(Account.Companion.instanceIfExists(ron));
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsStored() {
        register("sam@example.com");
        // The backup is made directly, without screens; the first value of the result is the code
        // passed on as the scanned text.
        String code = await(new BackupManager().generateEncodedBackup("horse battery")).getFirst();

        emptyDevice();
        UserRestoreActivity restore = restore(code, "staple");
        // A wrong password ends in a dialog; no account is saved and no further screen is started.
        assertEquals("Incorrect password", shadowOf(waitFor(ShadowAlertDialog::getLatestAlertDialog)).getMessage());
        assertNull(Account.Companion.instanceIfExists("sam@example.com"));
        assertNull(shadowOf(restore).getNextStartedActivity());
    }

    @Test
    public void aDeletedBackupNoLongerRestores() {
        register("tia@example.com");
        String code = await(new BackupManager().generateEncodedBackup("horse battery")).getFirst();
        RecoveryCodeActivity settings = Robolectric.buildActivity(RecoveryCodeActivity.class).setup().get();
        waitFor(() -> find(settings, "Delete Existing Recovery File"));
        click(settings, "Delete Existing Recovery File");
        // Create Recovery File showing again is the sign that the deletion has finished.
        waitFor(() -> find(settings, "Create Recovery File"));

        emptyDevice();
        UserRestoreActivity restore = restore(code, "horse battery");
        // Even with the right password the code now fails, with the generic message, and stores
        // nothing.
        assertEquals("Something went wrong", shadowOf(waitFor(ShadowAlertDialog::getLatestAlertDialog)).getMessage());
        assertNull(Account.Companion.instanceIfExists("tia@example.com"));
        assertNull(shadowOf(restore).getNextStartedActivity());
    }

    /** Add account, Restore From File; the scan screen answers with the code; the password screen gets the password. */
    private static UserRestoreActivity restore(String code, String passphrase) {
        UserAddAccountActivity add = Robolectric.buildActivity(UserAddAccountActivity.class).setup().get();
        click(add, "Restore From File");
        UserRestoreActivity restore = next(add, UserRestoreActivity.class);
        // Read without waiting: UserRestoreActivity must have started ScanActivity during its own
        // setup.
        Intent scan = shadowOf(restore).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The answer is a local broadcast whose action is the completion key carried by the scan
        // intent, and whose extra is the scanned code.
        Intent scanned = new Intent(new QrScanPresenter.CompletionKeyIntent(scan).getCompletionKey());
        new QrScanPresenter.ScannedCodeIntent(scanned).setScannedCode(code);
        LocalBroadcastManager.getInstance(restore).sendBroadcast(scanned);
        UserPassphraseActivity password = next(restore, UserPassphraseActivity.class);
        assertNotNull(find(password, "Enter Password"));
        type(password, passphrase);
        return restore;
    }

    /** Types into the password screen and presses Continue, which closes it. */
    private static void type(UserPassphraseActivity screen, String passphrase) {
        ((EditText) views(screen, EditText.class).get(0)).setText(passphrase);
        click(screen, "Continue");
        // If Continue left the screen open, for example on a refused entry, the test fails here.
        assertTrue(screen.isFinishing());
    }

    /** Removes every account from the device, as on a new one. */
    private static void emptyDevice() {
        while (LocalUser.Companion.instanceIfExists(null) != null) CouchbaseInitializer.INSTANCE.resetCouchbase();
    }

    private static List<String> encoded(List<UserKeys> keys) {
        // Key bytes go through Base64 because assertEquals on lists would compare arrays by
        // identity.
        return keys.stream().map(k -> Base64.getEncoder().encodeToString(k.getUserKey().toByteArray())).collect(Collectors.toList());
    }

    /** The text of the QR code printed on the recovery file. */
    private static String qrContent(byte[] pdf) throws Exception {
        // Only the first page is searched for the code.
        try (PDDocument document = PDDocument.load(pdf)) {
            PDResources resources = document.getPage(0).getResources();
            for (COSName name : resources.getXObjectNames()) {
                // Form XObjects and other non-image resources are skipped.
                if (!resources.isImageXObject(name)) continue;
                BufferedImage image = ((PDImageXObject) resources.getXObject(name)).getImage();
                int width = image.getWidth(), height = image.getHeight();
                // getRGB returns packed ARGB ints row by row, the layout that RGBLuminanceSource
                // takes.
                int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
                try {
                    // PURE_BARCODE suits a generated code without skew or noise; an image that
                    // holds no code throws NotFoundException and the loop goes on.
                    return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                            Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
                } catch (NotFoundException notThisImage) {
                    // another image of the page
                }
            }
        }
        throw new AssertionError("no QR code on the recovery file");
    }

    /** Builds the screen that the given one started (waiting for it), checking its class. */
    private static <T extends Activity> T next(Activity screen, Class<T> type) {
        // Waits because the start may come only after server answers arrive on other threads.
        Intent intent = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the same intent, so the new screen sees the extras it was started with.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static TextView find(Activity screen, String text) {
        for (View view : views(screen, TextView.class)) {
            // isShown rejects views that are hidden, or that sit in a hidden parent; contentEquals
            // also matches styled text.
            if (view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        }
        return null;
    }

    private static void click(Activity screen, String text) {
        TextView view = find(screen, text);
        assertNotNull("no " + text + " on " + screen.getClass().getSimpleName(), view);
        view.performClick();
        // Runs what the click posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String register(String email) {
        // No display name is given.
        AppHost.register(email, null);
        return email;
    }
}
