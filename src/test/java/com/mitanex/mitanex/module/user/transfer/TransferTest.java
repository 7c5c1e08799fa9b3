package com.mitanex.mitanex.module.user.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppHost.await;
import static start.AppHost.select;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.approval.ui.AvailableApproverItem;
import app.recovery.TransferReceivePresenter;
import app.ui.rows.PinItem;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.Approval;
import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.model.Device;
import com.mitanex.mitanex.model.managers.ApprovalGroupManager;
import com.mitanex.mitanex.model.managers.ApprovalsManager;
import com.mitanex.mitanex.model.managers.UserDeviceManager;
import com.mitanex.mitanex.module.root.RootActivity;
import com.mitanex.mitanex.module.user.approval.recover.UserApprovalRecoverActivity;
import com.mitanex.mitanex.module.user.login.LoginPresenter;
import com.mitanex.mitanex.module.user.login.UserLoginActivity;
import com.mitanex.mitanex.module.user.transfer.receive.UserTransferReceiveActivity;
import com.mitanex.mitanex.module.user.transfer.send.UserTransferSendActivity;
import com.mitanex.mitanex.module.user.transfer.send.UserTransferSendModule;
import com.mitanex.mitanex.module.user.transfer.send.scan.ScanActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import start.AppHost;

/**
 * Device to device through the relay of the stand-in server: the receiving screen shows the PIN, the
 * sending screen scans it. Both devices run here, each with its own keys and transfer state.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    /** The code the new device shows is the one the old device computes: the keys arrive and the server knows the device. */
    @Test
    public void theNewDeviceGetsTheAccountKeysWithTheCodeItShows() {
        String eve = register("eve@example.com");
        Account old = Account.Companion.instanceIfExists(eve);
        Activity sender = sendScreen(UserTransferSendModule.Mode.ADD_DEVICE, null);
        UserLoginActivity login = loginToTransfer(eve);
        UserTransferReceiveActivity receiver = started(login, UserTransferReceiveActivity.class);

        scan(sender, waitFor(() -> pinShown(receiver)));

        Intent root = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(RootActivity.class.getName(), root.getComponent().getClassName());
        Account moved = Account.Companion.instanceIfExists(eve);
        assertFalse(old.getDevice().getId().equals(moved.getDevice().getId()));
        assertArrayEquals(old.getKeys().getPublicUserKey().toByteArray(), moved.getKeys().getPublicUserKey().toByteArray());
        assertArrayEquals(old.getKeys().getPrivateNistKey(), moved.getKeys().getPrivateNistKey());
        UserDeviceManager devices = new UserDeviceManager();
        devices.reloadDevices();
        assertTrue(await(devices.getDevices().take(1)).getDevices().stream().anyMatch(d -> d.getId().equals(moved.getDevice().getId())));
        assertTrue(waitFor(() -> sender.isFinishing() ? true : null));
    }

    /** A code other than the one shown is refused: the sender closes and the new device shows the failure. */
    @Test
    public void aWrongCodeFailsTheTransferOnBothDevices() {
        String fay = register("fay@example.com");
        Activity sender = sendScreen(UserTransferSendModule.Mode.ADD_DEVICE, null);
        UserTransferReceiveActivity receiver = started(loginToTransfer(fay), UserTransferReceiveActivity.class);
        String pin = waitFor(() -> pinShown(receiver));

        scan(sender, pin.equals("00000000") ? "11111111" : "00000000");

        assertTrue(sender.isFinishing());
        Dialog failed = waitFor(ShadowDialog::getLatestDialog);
        assertEquals("Transfer Failed", texts(failed.getWindow().getDecorView()).get(0));
    }

    /** Two approvers send their shards over the relay to the recovery screen, which rebuilds the account's keys. */
    @Test
    public void twoApproversShardsRecoverTheAccount() {
        String hal = register("hal@example.com");
        String ida = register("ida@example.com");
        String gil = approvedGroup("gil@example.com", hal, ida);
        Account old = Account.Companion.instanceIfExists(gil);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserApprovalRecoverActivity.class);
        new TransferReceivePresenter.TransferReceiveArgs(open).storeArgs(gil, hal);
        UserApprovalRecoverActivity recovery = Robolectric.buildActivity(UserApprovalRecoverActivity.class, open).setup().get();
        for (String approver : List.of(hal, ida)) {
            Button start = waitFor(() -> startButton(recovery, approver));
            start.performClick();
            UserTransferReceiveActivity receiver = started(recovery, UserTransferReceiveActivity.class);
            select(approver);
            scan(sendScreen(UserTransferSendModule.Mode.APPROVE_RECOVERY, gil), waitFor(() -> pinShown(receiver)));
            waitFor(() -> receiver.isFinishing() ? true : null);
        }

        Dialog success = waitFor(ShadowDialog::getLatestDialog);
        click(success.getWindow().getDecorView(), "Finish");
        Intent root = waitFor(() -> shadowOf(recovery).getNextStartedActivity());
        assertEquals(RootActivity.class.getName(), root.getComponent().getClassName());
        Account recovered = Account.Companion.instanceIfExists(gil);
        assertFalse(old.getDevice().getId().equals(recovered.getDevice().getId()));
        assertArrayEquals(old.getKeys().getPublicUserKey().toByteArray(), recovered.getKeys().getPublicUserKey().toByteArray());
        assertArrayEquals(old.getKeys().getPrivate25519Key(), recovered.getKeys().getPrivate25519Key());
    }

    // region The screens

    /** The selected account's send screen, as settings open it. */
    private static Activity sendScreen(UserTransferSendModule.Mode mode, String target) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserTransferSendActivity.class);
        new UserTransferSendModule.ModuleArguments(intent).putArguments(mode, target);
        return Robolectric.buildActivity(UserTransferSendActivity.class, intent).setup().get();
    }

    /** The new device's login screen in transfer mode, with the account's email submitted. */
    private static UserLoginActivity loginToTransfer(String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class);
        new LoginPresenter.LoginIntentHelper(intent).writeMode(LoginPresenter.LoginMode.TRANSFER);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((EditText) views(login.getWindow().getDecorView(), EditText.class).get(0)).setText(email);
        click(login.getWindow().getDecorView(), "Continue");
        return login;
    }

    /** The sender opens the scanner once the receiver shows its code; the scanner is handed the code as decoded. */
    private static void scan(Activity sender, String code) {
        Intent intent = waitFor(() -> shadowOf(sender).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        assertFalse(scanner.isFinishing());
        ZXingScannerView view = (ZXingScannerView) views(scanner.getWindow().getDecorView(), ZXingScannerView.class).get(0);
        try {
            Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
            handler.setAccessible(true);
            ((ZXingScannerView.ResultHandler) handler.get(view)).handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertTrue(scanner.isFinishing());
        idle();
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String pinShown(Activity receiver) {
        List<View> pins = views(receiver.getWindow().getDecorView(), PinItem.PinView.class);
        if (pins.isEmpty()) return null;
        return String.join("", texts(pins.get(0)));
    }

    private static Button startButton(Activity recovery, String approver) {
        for (View row : views(recovery.getWindow().getDecorView(), AvailableApproverItem.AvailableApproverLayout.class)) {
            AvailableApproverItem.AvailableApproverLayout layout = (AvailableApproverItem.AvailableApproverLayout) row;
            if (layout.getEmailTextView().getText().toString().equals(approver) && layout.getStartButton().getVisibility() == View.VISIBLE) {
                return layout.getStartButton();
            }
        }
        return null;
    }

    private static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, TextView.class)) {
            if (!(view instanceof Button) && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static void click(View root, String text) {
        for (View view : views(root, Button.class)) {
            if (((Button) view).getText().toString().equals(text)) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    // endregion

    // region Accounts (as in AccountSecurityTest)

    private static String approvedGroup(String email, String... approvers) {
        String owner = register(email);
        List<ApprovalGroup.Approver> optional = new ArrayList<>();
        for (String approver : approvers) optional.add(new ApprovalGroup.Approver(approver, approver));
        await(new ApprovalGroupManager().saveApprovalGroup(new ApprovalGroup(List.of(), optional, approvers.length),
                new ApprovalGroup(List.of(), List.of(), 0)));
        for (String approver : approvers) {
            select(approver);
            ApprovalsManager approvals = new ApprovalsManager();
            Approval approval = await(approvals.approvalsList()).get(0);
            await(approvals.respondToApproval(approval, true));
        }
        select(owner);
        return owner;
    }

    private static String register(String email) {
        AppHost.register(email, null);
        return email;
    }

    // endregion

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the value is there (at most a minute). */
    private static <T> T waitFor(Supplier<T> value) {
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            idle();
            T found = value.get();
            if (found != null) return found;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
