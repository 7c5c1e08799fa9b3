package com.mitanex.mitanex.model.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
import com.mitanex.mitanex.api.operations.users.ApprovalGroupList;
import com.mitanex.mitanex.api.operations.users.UsersCheckCode;
import com.mitanex.mitanex.api.operations.users.UsersRegister;
import com.mitanex.mitanex.api.operations.users.VerifiedCode;
import com.mitanex.mitanex.api.registration.RegistrationManager;
import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.Approval;
import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.model.CouchbaseInitializer;
import com.mitanex.mitanex.model.DatabaseManager;
import com.mitanex.mitanex.model.Device;
import com.mitanex.mitanex.model.documents.AccountDocument;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

/** Approval groups, the recovery backup and the device list against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(0);
        System.setProperty("mitanex.baseUri", "http://127.0.0.1:" + server.port());
        File files = Files.createTempDirectory("security").toFile();
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getFilesDir() {
                return files;
            }
        };
        keystore.AndroidKeyStoreProvider.install();
        com.mitanex.mitanex.model.RealmInitializer.INSTANCE.initializeRealm(context);
        CouchbaseInitializer.INSTANCE.initializeCouchbase(context);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The new group takes effect once both approvers have approved the change. */
    @Test
    public void anApprovalGroupTakesEffectWhenBothApproversApprove() {
        String bob = register("bob@example.com");
        String cara = register("cara@example.com");
        String ann = register("ann@example.com");
        ApprovalGroup group = new ApprovalGroup(List.of(), List.of(new ApprovalGroup.Approver(bob, "Bob"),
                new ApprovalGroup.Approver(cara, "Cara")), 2);
        await(new ApprovalGroupManager().saveApprovalGroup(group, new ApprovalGroup(List.of(), List.of(), 0)));

        for (String approver : List.of(bob, cara)) {
            select(approver);
            ApprovalsManager approvals = new ApprovalsManager();
            Approval approval = await(approvals.approvalsList()).get(0);
            assertEquals(2, await(approvals.changeForApproval(approval)).getProposedApprovalGroup().getOptionalUsers().size());
            await(approvals.respondToApproval(approval, true));
        }

        select(ann);
        ApprovalGroup saved = await(new ApprovalGroupList(ann, null).operation(null));
        assertEquals(2, saved.getOptionalUsers().size());
        assertEquals(2, saved.getOptionalsRequiredCount());
    }

    /** A backup restores the account on a new device, from which the old one is locked and unlocked; then it is deleted. */
    @Test
    public void aBackupRestoresOnANewDeviceThatLocksTheOldOneAndIsDeleted() {
        String dave = register("dave@example.com");
        String oldDevice = Account.Companion.instanceIfExists(dave).getDevice().getId();
        BackupManager backups = new BackupManager();
        Pair<String, String> backup = await(backups.generateEncodedBackup("horse battery"));
        assertEquals(BackupProtocol.PASSPHRASE_PROTECTED, backups.protocolFromEncoding(backup.getFirst()));
        assertEquals(BackupManager.Error.Type.INCORRECT_PASSPHRASE,
                ((BackupManager.Error) error(backups.restore(backup.getFirst(), "staple"))).getType());

        await(backups.restore(backup.getFirst(), "horse battery"));
        assertFalse(oldDevice.equals(Account.Companion.instanceIfExists(dave).getDevice().getId()));
        assertEquals(Device.Status.LOCKED, toggleLock(oldDevice).getStatus());
        assertEquals(Device.Status.ACTIVE, toggleLock(oldDevice).getStatus());

        await(backups.deleteBackup(backup.getSecond()));
        assertNull(await(backups.fetchBackup()).getBackupID());
    }

    /** Toggles the lock of a device of the current user's list and returns the device as the reloaded list shows it. */
    private static Device toggleLock(String id) {
        UserDeviceManager devices = new UserDeviceManager();
        devices.reloadDevices();
        Device device = find(await(devices.getDevices().take(1)).getDevices(), id);
        assertFalse(device.isLocalDevice());
        await(devices.toggleLock(device));
        devices.reloadDevices();
        return find(await(devices.getDevices().skip(1).take(1)).getDevices(), id);
    }

    private static Device find(List<Device> devices, String id) {
        return devices.stream().filter(d -> d.getId().equals(id)).findFirst().get();
    }

    private static String register(String email) {
        await(new UsersRegister(email).operation(null));
        String code = server.verificationCode(email);
        VerifiedCode verified = await(new UsersCheckCode(email, code).operation(null));
        await(new RegistrationManager().completeWith(email, code, verified.getKeyVersion(), null));
        select(email);
        return email;
    }

    private static void select(String email) {
        CouchbaseInitializer.INSTANCE.selectAccount(
                AccountDocument.Companion.account(email, DatabaseManager.INSTANCE.getAccountsCouchbase()), null);
    }

    private static <T> TestObserver<T> run(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        long deadline = System.currentTimeMillis() + 60_000;
        while (!observer.isTerminated() && observer.valueCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer");
            observer.awaitTerminalEvent(5, TimeUnit.MILLISECONDS);
        }
        return observer;
    }

    private static <T> T await(Observable<T> observable) {
        TestObserver<T> observer = run(observable);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    private static Throwable error(Observable<?> observable) {
        TestObserver<?> observer = run(observable);
        assertEquals(1, observer.errorCount());
        return observer.errors().get(0);
    }
}
