/*
 * Runs both ends of a device transfer in one process, against the server's relay. The sender's
 * screen comes from Settings, and the receiver's from the add-account screen with an address
 * entered. pinShown reads the PIN the receiver shows, and scan hands a code straight to the
 * sender's scanner as if a QR code had been decoded. Recovery follows the same path with approvers
 * in place of the old device: the mailed link opens the recovery screen, and each approver, made
 * current with select, sends a shard from "Approve a Recovery". Every step waits on a started
 * intent or a visible view, because the work runs through the main looper and server replies.
 */
package com.mitanex.mitanex.module.user.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppHost.approvedGroup;
import static start.AppHost.await;
import static start.AppHost.click;
import static start.AppHost.idle;
import static start.AppHost.next;
import static start.AppHost.openLink;
import static start.AppHost.register;
import static start.AppHost.select;
import static start.AppHost.server;
import static start.AppHost.views;
import static start.AppHost.waitFor;
import static start.AppHost.waitForStart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.approval.ui.AvailableApproverItem;
import app.ui.rows.PinItem;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.managers.UserDeviceManager;
import com.mitanex.mitanex.module.MitaNexApplication;
import com.mitanex.mitanex.module.root.RootActivity;
import com.mitanex.mitanex.module.settings.SettingsActivity;
import com.mitanex.mitanex.module.user.addAccount.UserAddAccountActivity;
import com.mitanex.mitanex.module.user.checkemail.UserCheckEmailActivity;
import com.mitanex.mitanex.module.user.transfer.send.scan.ScanActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.AppHost;

/**
 * Device to device through the relay of the stand-in server: the receiving screen shows the PIN, the
 * sending screen scans it. Both devices run here, each with its own keys and transfer state; select()
 * makes the other device's account the current one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MitaNexApplication.class)
public class TransferTest {
    @ClassRule
    public static final AppHost app = new AppHost();

    /** The code the new device shows is the one the old device computes: the keys arrive and the server knows the device. */
    @Test
    public void theNewDeviceGetsTheAccountKeysWithTheCodeItShows() {
        String eve = "eve@example.com";
        register(eve, null);
        Account old = Account.Companion.instanceIfExists(eve);
        // The old device's sender screen is opened first. The receiver then uses the same address,
        // so both ends name one account.
        Activity sender = settings("Add a Device");
        Activity login = addAccount("Copy From Device");
        Activity receiver = submit(login, eve);

        // The sender gets the exact PIN the receiver shows, which the server accepts.
        scan(sender, pinShown(receiver));

        assertEquals(RootActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        Account moved = Account.Companion.instanceIfExists(eve);
        // The account now on the device has a new device id but the same public and private keys
        // as the old one.
        assertFalse(old.getDevice().getId().equals(moved.getDevice().getId()));
        assertArrayEquals(old.getKeys().getPublicUserKey().toByteArray(), moved.getKeys().getPublicUserKey().toByteArray());
        assertArrayEquals(old.getKeys().getPrivateNistKey(), moved.getKeys().getPrivateNistKey());
        UserDeviceManager devices = new UserDeviceManager();
        devices.reloadDevices();
        // A single emission of the reloaded device list must include the new device id.
        assertTrue(await(devices.getDevices().take(1)).getDevices().stream().anyMatch(d -> d.getId().equals(moved.getDevice().getId())));
        waitFor(sender::isFinishing);
    }

    /** A code other than the one shown is refused: the sender closes and the new device shows the failure. */
    @Test
    public void aWrongCodeFailsTheTransferOnBothDevices() {
        String fay = "fay@example.com";
        register(fay, null);
        Activity sender = settings("Add a Device");
        String pin = pinShown(submit(addAccount("Copy From Device"), fay));

        // Picks whichever of two eight-digit strings differs from the shown PIN, so the sent code
        // is always wrong.
        scan(sender, pin.equals("00000000") ? "11111111" : "00000000");

        assertTrue(sender.isFinishing());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The first visible non-button text of the latest dialog is its title.
        assertEquals("Transfer Failed", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
    }

    /**
     * "Recover Key" mails the user a link; opened, it lists the recovery group, and the shards that two approvers send
     * from Settings -> "Approve a Recovery" rebuild the account's keys on this device.
     */
    @Test
    public void theMailedLinkAndTwoApproversShardsRecoverTheAccount() {
        String hal = "hal@example.com", ida = "ida@example.com";
        register(hal, null);
        register(ida, null);
        // approvedGroup gives gil a recovery group of hal and ida.
        String gil = approvedGroup("gil@example.com", hal, ida);
        Account old = Account.Companion.instanceIfExists(gil);

        // openLink opens the mailed recovery link, and next gives the recovery screen it starts.
        Activity recovery = next(openLink(recoverKey(gil)));
        for (String approver : List.of(hal, ida)) {
            // An approver's Start button appears only after the server answers, so the test waits
            // for it before each tap.
            waitFor(() -> startButton(recovery, approver) != null);
            startButton(recovery, approver).performClick();
            Activity receiver = next(recovery);
            // The current account switches to the approver, who sends a shard to gil's waiting
            // receiver from Settings.
            select(approver);
            Activity approve = settings("Approve a Recovery");
            click(approve, "Get Started");
            scan(submit(next(approve), gil), pinShown(receiver));
            // The receiver finishes once its shard arrives, and the loop then moves on to the next
            // approver.
            waitFor(receiver::isFinishing);
        }

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // After both shards, the finish dialog's "Finish" button leads to the new start.
        press(ShadowDialog.getLatestDialog(), "Finish");
        assertEquals(RootActivity.class.getName(), waitForStart(recovery).getComponent().getClassName());
        Account recovered = Account.Companion.instanceIfExists(gil);
        assertFalse(old.getDevice().getId().equals(recovered.getDevice().getId()));
        assertArrayEquals(old.getKeys().getPublicUserKey().toByteArray(), recovered.getKeys().getPublicUserKey().toByteArray());
        // The recovered keys match the old ones, on a new device id.
        assertArrayEquals(old.getKeys().getPrivate25519Key(), recovered.getKeys().getPrivate25519Key());
    }

    /** A link whose secret a later "Recover Key" replaced opens a recovery without approvers: nothing to start, Done off. */
    @Test
    public void aStaleLinkOpensARecoveryWithoutApprovers() {
        String jo = "jo@example.com";
        register(jo, null);
        String kim = approvedGroup("kim@example.com", jo);
        String stale = recoverKey(kim);
        // The second "Recover Key" replaces the secret, so the first link is stale.
        String current = recoverKey(kim);

        Activity refused = next(openLink(stale));
        Activity listed = next(openLink(current));

        // Once the later screen lists the approver, the server has answered the earlier one too.
        waitFor(() -> startButton(listed, jo) != null);
        assertNull(startButton(refused, jo));
        assertTrue(texts(refused.getWindow().getDecorView()).contains("0 of 0 required approvals"));
        // The stale screen offers no Start button, shows zero of zero approvals, and its "Done"
        // view is disabled.
        assertFalse(views(refused, TextView.class).stream().filter(v -> "Done".contentEquals(((TextView) v).getText())).findFirst().get().isEnabled());
    }

    // region The screens

    /** The current account's settings (as the mailbox opens them), the row tapped: the screen it opens. */
    private static Activity settings(String row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        // A bare intent, built for whichever account is current.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        click(settings, row);
        return next(settings);
    }

    /** The add-account screen (as "Add Your Existing Account" opens it), one of its ways tapped: the login screen it opens. */
    private static Activity addAccount(String way) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAddAccountActivity.class);
        Activity add = Robolectric.buildActivity(UserAddAccountActivity.class, intent).setup().get();
        click(add, way);
        // Returns the login screen that the chosen way starts.
        return next(add);
    }

    /** The address typed into the login screen and continued with: the screen it opens. */
    private static Activity submit(Activity login, String email) {
        ((EditText) views(login, EditText.class).get(0)).setText(email);
        click(login, "Continue");
        // Whatever screen "Continue" leads to, which differs by path.
        return next(login);
    }

    /** "Recover Key" with the address: the check-email screen opens; the link the server mailed. */
    private static String recoverKey(String email) {
        // The check-email screen confirms the server received the request before the mailed link
        // is read.
        assertEquals(UserCheckEmailActivity.class, submit(addAccount("Recover Key"), email).getClass());
        return server.recoverLink(email);
    }

    /** The sender opens the scanner once the receiver shows its code; the scanner is handed the code as decoded. */
    private static void scan(Activity sender, String code) {
        Intent intent = waitForStart(sender);
        // The camera permission is granted before the scanner is built; the scanner must not
        // finish at once, as the next assertion checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        assertFalse(scanner.isFinishing());
        ZXingScannerView view = (ZXingScannerView) views(scanner, ZXingScannerView.class).get(0);
        try {
            // The scanner's result handler is private, so it is read by reflection and given a QR
            // result carrying the code.
            Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
            handler.setAccessible(true);
            ((ZXingScannerView.ResultHandler) handler.get(view)).handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // One result closes the scanner; the idle then lets the sender act on the code.
        assertTrue(scanner.isFinishing());
        idle(0);
    }

    /** The PIN the receiving screen shows, once it shows one. */
    private static String pinShown(Activity receiver) {
        waitFor(() -> !views(receiver, PinItem.PinView.class).isEmpty());
        // The PIN is split over several text views, which are joined in layout order.
        return String.join("", texts(views(receiver, PinItem.PinView.class).get(0)));
    }

    /** The approver's Start button on the recovery screen, or null. */
    private static Button startButton(Activity recovery, String approver) {
        for (View row : views(recovery, AvailableApproverItem.AvailableApproverLayout.class)) {
            AvailableApproverItem.AvailableApproverLayout layout = (AvailableApproverItem.AvailableApproverLayout) row;
            // A row counts only if its address matches and its Start button is visible, so a row
            // without a visible button yields null.
            if (layout.getEmailTextView().getText().toString().equals(approver) && layout.getStartButton().getVisibility() == View.VISIBLE) {
                return layout.getStartButton();
            }
        }
        return null;
    }

    /** The visible, non-empty texts other than buttons', in layout order. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, TextView.class)) {
            // Buttons, hidden views and empty texts are skipped, so only what a user reads
            // remains.
            if (!(view instanceof Button) && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static void press(Dialog dialog, String button) {
        // Matches the button's text exactly and taps the first match; it throws AssertionError if
        // no button matches.
        for (View view : views(dialog.getWindow().getDecorView(), Button.class)) {
            if (((Button) view).getText().toString().equals(button)) {
                view.performClick();
                idle(0);
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    // endregion
}
