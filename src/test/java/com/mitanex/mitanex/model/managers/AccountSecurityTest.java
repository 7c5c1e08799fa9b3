package com.mitanex.mitanex.model.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static start.AppHost.await;
import static start.AppHost.register;
import static start.AppHost.run;
import static start.AppHost.select;
import static start.AppHost.server;

import account.AccountRepository;
import app.approval.loader.ApprovalGroupDisplayData;
import app.approvals2.ApprovalActionPresenter;
import app.approvals2.ApprovalActions;
import app.approvals2.OrgSubsumeInfo;
import app.approval.loader.ApprovalGroupLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitanex.mitanex.api.operations.users.ApprovalGroupList;
import com.mitanex.mitanex.api.operations.users.Responses;
import com.mitanex.mitanex.api.operations.users.UsersFetch;
import com.mitanex.mitanex.api.operations.users.UsersGetApproversShard;
import com.mitanex.mitanex.api.registration.RegistrationManager;
import com.mitanex.mitanex.api.transfer.SendManager;
import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.Approval;
import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.model.Device;
import com.mitanex.mitanex.model.EncryptorType;
import com.mitanex.mitanex.model.LocalUser;
import com.mitanex.mitanex.model.UserKeys;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.util.Base64;
import java.util.List;
import kotlin.Pair;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

/** Approval groups, the recovery backup and the device list against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @ClassRule public static final AppHost app = AppHost.withDatabases();

    /** The new group takes effect once both approvers have approved the change. */
    @Test
    public void anApprovalGroupTakesEffectWhenBothApproversApprove() {
        register("bob@example.com", null);
        register("cara@example.com", null);
        String ann = approvedGroup("ann@example.com", "bob@example.com", "cara@example.com");
        ApprovalGroup saved = await(new ApprovalGroupList(ann, null).operation(null));
        assertEquals(2, saved.getOptionalUsers().size());
        assertEquals(2, saved.getOptionalsRequiredCount());

        // A further change waits for the approvers, shown beside the group until the owner cancels it.
        ApprovalGroup proposed = new ApprovalGroup(List.of(), List.of(saved.getOptionalUsers().get(0), saved.getOptionalUsers().get(1)), 1);
        await(new ApprovalGroupManager().saveApprovalGroup(proposed, saved));
        ApprovalGroupDisplayData shown = await(new ApprovalGroupLoader().buildState());
        assertEquals(2, shown.getApprovalGroup().getOptionalsRequiredCount());
        assertEquals(1, shown.getApprovalGroupChange().getProposedApprovalGroup().getOptionalsRequiredCount());
        assertFalse(shown.isOrgMember());
        await(new ApprovalGroupManager().cancelApprovalGroupChange(shown.getApprovalGroupChange()));
        assertNull(await(new ApprovalGroupLoader().buildState()).getApprovalGroupChange());
    }

    /** The approvers' shards, opened with their keys, rebuild the key and bring the account onto a new device. */
    @Test
    public void anAccountIsRecoveredWithTheShardsOfItsApprovers() {
        String hal = "hal@example.com", ida = "ida@example.com";
        register(hal, null);
        register(ida, null);
        String gil = approvedGroup("gil@example.com", hal, ida);
        String oldDevice = Account.Companion.instanceIfExists(gil).getDevice().getId();

        // Each approver opens its shard with its own keys (on its own device, here one after the other).
        java.util.Map<String, String[]> shards = new java.util.HashMap<>();
        for (String approver : List.of(hal, ida)) {
            select(approver);
            Responses.ApproversShardResponse shard = await(new UsersGetApproversShard(approver, gil).operation(null));
            JsonObject secret = JsonParser.parseString(shard.getSecret()).getAsJsonObject();
            UserKeys keys = LocalUser.Companion.instance(approver).keysForVersion(shard.getKeyVersion());
            byte[] opened = EncryptorType.Companion.from(keys.getPublicKeySet(), keys.getPrivateKeySet(), EncryptorType.Mode.EMAIL, null)
                    .open(Base64.getDecoder().decode(secret.get("shard").getAsString()));
            shards.put(approver, new String[] {Base64.getEncoder().encodeToString(opened), String.valueOf(shard.getKeyVersion())});
        }

        RecoveryManager recovery = new RecoveryManager(gil, hal);
        await(recovery.start());
        assertEquals(RecoveryManager.RecoveryErrorType.NOT_ENOUGH_SHARDS,
                ((RecoveryManager.RecoveryError) error(recovery.finish())).getType());
        // Each approver's key signs the recovery's request, as its send screen does with the shard.
        shards.forEach((approver, shard) -> recovery.setShard(shard[0], approver, (String) SendManager.Mode.APPROVAL.keyTransferPayload(
                Account.Companion.instanceIfExists(approver), gil, shard[0], null, recovery.serializedRecoveryData()).get("approver_signature"),
                Integer.parseInt(shard[1])));
        await(recovery.finish());
        assertFalse(oldDevice.equals(Account.Companion.instanceIfExists(gil).getDevice().getId()));
        assertNull(RecoveryManagerKt.existingRecovery());
    }

    /** Disconnecting (push token, this device, then the local data) and deleting an account of no org both remove it from the device. */
    @Test
    public void disconnectingAndDeletingRemoveTheAccountFromTheDevice() {
        String jo = "jo@example.com";
        register(jo, null);
        AccountRepository account = new AccountRepository();
        await(account.signOut());
        assertNull(Account.Companion.instanceIfExists(jo));

        String kim = "kim@example.com";
        register(kim, null);
        account = new AccountRepository();
        assertTrue(await(account.fetchUser(kim)));
        await(account.deleteUser(kim));
        assertNull(Account.Companion.instanceIfExists(kim));
    }

    /** Joining an org that asked to take the account in grants it the log keys and puts the org on the account. */
    @Test
    public void anAccountJoinsTheOrgThatAsksToTakeItIn() {
        String admin = "admin@example.com", lee = "lee@example.com";
        register(admin, null);
        register(lee, null);
        UserKeys orgKey = RegistrationManager.Keys.Companion.create(true).userKeys(1);
        server.addOrg("org-1", "Example Org", Base64.getEncoder().encodeToString(orgKey.getPublicUserKey().toByteArray()));
        server.requestSubsume("org-1", admin, lee);

        Approval approval = await(new ApprovalsManager().approvalsList()).get(0);
        ApprovalActions actions = new ApprovalActions(new ApprovalActionPresenter() { }, approval);
        OrgSubsumeInfo info = await(actions.loadSubsumeInfo());
        assertEquals("Example Org", info.getOrganizationName());
        assertEquals(lee, info.getAccountAddress());
        await(actions.respondToSubsume(true));
        assertEquals("org-1", Account.Companion.instanceIfExists(lee).getOrg().getId());
    }

    /** A backup restores the account on a new device, from which the old one is locked and unlocked; then it is deleted. */
    @Test
    public void aBackupRestoresOnANewDeviceThatLocksTheOldOneAndIsDeleted() {
        String dave = "dave@example.com";
        register(dave, null);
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

    /** A group change the approvers approve gives the account a new key, which the server names in its 498 and the device takes on. */
    @Test
    public void anApprovedRekeyIsTakenOnFromTheServersAnswer() {
        String lia = "lia@example.com", max = "max@example.com";
        register(lia, null);
        register(max, null);
        String ned = approvedGroup("ned@example.com", lia, max);
        ApprovalGroup saved = await(new ApprovalGroupList(ned, null).operation(null));
        await(new ApprovalGroupManager().saveApprovalGroup(new ApprovalGroup(List.of(), saved.getOptionalUsers(), 1), saved));
        for (String approver : List.of(lia, max)) {
            select(approver);
            ApprovalsManager approvals = new ApprovalsManager();
            Approval change = await(approvals.approvalsList()).stream().filter(a -> a.getStatus().equals("pending")).findFirst().get();
            await(approvals.respondToApproval(change, true));
        }
        select(ned);
        assertEquals(1, LocalUser.Companion.instance(ned).getKeyVersion());

        assertEquals(1, await(new ApprovalGroupList(ned, null).operation(null)).getOptionalsRequiredCount());
        assertEquals(2, LocalUser.Companion.instance(ned).getKeyVersion());
    }

    /** A device key past its lifetime is answered 440; the device updates it and its request then goes through. */
    @Test
    public void anExpiredDeviceKeyIsUpdatedAndTheRequestGoesThrough() throws InterruptedException {
        String ola = "ola@example.com";
        register(ola, null);
        int keyVersion = Account.Companion.instanceIfExists(ola).getDevice().getKeyVersion();
        server.deviceKeyLifetime(3000);
        Thread.sleep(3100);
        try {
            assertEquals(ola, await(new UsersFetch(List.of(ola), null).operation(null)).getUsers().get(0).getUserID());
        } finally {
            server.deviceKeyLifetime(java.util.concurrent.TimeUnit.DAYS.toMillis(90));
        }
        assertEquals(keyVersion + 1, Account.Companion.instanceIfExists(ola).getDevice().getKeyVersion());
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

    /** Registers the owner and gives it a group of the approvers, approved by each of them; the owner is current again. */
    private static String approvedGroup(String email, String... approvers) {
        register(email, null);
        List<ApprovalGroup.Approver> optional = new java.util.ArrayList<>();
        for (String approver : approvers) optional.add(new ApprovalGroup.Approver(approver, approver));
        await(new ApprovalGroupManager().saveApprovalGroup(new ApprovalGroup(List.of(), optional, approvers.length),
                new ApprovalGroup(List.of(), List.of(), 0)));
        for (String approver : approvers) {
            select(approver);
            ApprovalsManager approvals = new ApprovalsManager();
            Approval approval = await(approvals.approvalsList()).get(0);
            assertEquals(approvers.length, await(approvals.changeForApproval(approval)).getProposedApprovalGroup().getOptionalUsers().size());
            await(approvals.respondToApproval(approval, true));
        }
        select(email);
        return email;
    }

    private static Device find(List<Device> devices, String id) {
        return devices.stream().filter(d -> d.getId().equals(id)).findFirst().get();
    }

    private static Throwable error(Observable<?> observable) {
        TestObserver<?> observer = run(observable);
        assertEquals(1, observer.errorCount());
        return observer.errors().get(0);
    }
}
