/*
 * Checks account-key rules through the operations and managers under the AppHost class rule, whose
 * server object the tests also drive directly for recovery links and the device-key lifetime.
 * approvedGroup gives an account whose approval requests go to the two registered users, and
 * select switches which account acts.
 */
package com.mitanex.mitanex.model.managers;

import static org.junit.Assert.assertEquals;
import static start.AppHost.approvedGroup;
import static start.AppHost.await;
import static start.AppHost.error;
import static start.AppHost.register;
import static start.AppHost.select;
import static start.AppHost.server;

import android.net.Uri;
import com.mitanex.mitanex.api.operations.users.ApprovalGroupList;
import com.mitanex.mitanex.api.operations.users.UsersFetch;
import com.mitanex.mitanex.api.operations.users.UsersRecoverSecret;
import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.Approval;
import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.model.LocalUser;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

/** The account-key rules that no screen shows (a refused recovery finish, the 498 rekey, the 440 device key), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @ClassRule public static final AppHost app = AppHost.withDatabases();

    /** Finishing before the approvers' shards are in is refused as NOT_ENOUGH_SHARDS (the recovery screen's Done stays off until then). */
    @Test
    public void aRecoveryCannotFinishWithoutTheApproversShards() {
        String hal = "hal@example.com", ida = "ida@example.com";
        register(hal, null);
        register(ida, null);
        String gil = approvedGroup("gil@example.com", hal, ida);

        await(new UsersRecoverSecret(gil).operation(null));
        // The recovery secret is read from the secret query parameter of the link the server holds
        // after the recover request.
        RecoveryManager recovery = new RecoveryManager(gil, Uri.parse(server.recoverLink(gil)).getQueryParameter("secret"));
        await(recovery.start());
        // finish is called right after start, before any approver has responded.
        assertEquals(RecoveryManager.RecoveryErrorType.NOT_ENOUGH_SHARDS,
                ((RecoveryManager.RecoveryError) error(recovery.finish())).getType());
    }

    /** A group change the approvers approve gives the account a new key, which the server names in its 498 and the device takes on. */
    @Test
    public void anApprovedRekeyIsTakenOnFromTheServersAnswer() {
        String lia = "lia@example.com", max = "max@example.com";
        register(lia, null);
        register(max, null);
        String ned = approvedGroup("ned@example.com", lia, max);
        ApprovalGroup saved = await(new ApprovalGroupList(ned, null).operation(null));
        // Saves a group with no required users, the same optional users and one required optional
        // user, a change the approvers must approve.
        await(new ApprovalGroupManager().saveApprovalGroup(new ApprovalGroup(List.of(), saved.getOptionalUsers(), 1), saved));
        for (String approver : List.of(lia, max)) {
            select(approver);
            ApprovalsManager approvals = new ApprovalsManager();
            // Each approver, under its own account, approves the first pending approval in its
            // list.
            Approval change = await(approvals.approvalsList()).stream().filter(a -> a.getStatus().equals("pending")).findFirst().get();
            await(approvals.respondToApproval(change, true));
        }
        select(ned);
        // Right after the approvals the key version is still 1; only the next request, answered
        // with 498, moves it to 2.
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
        // A 3-second lifetime followed by a 3.1-second sleep leaves the current device key expired
        // for the next request.
        server.deviceKeyLifetime(3000);
        Thread.sleep(3100);
        try {
            assertEquals(ola, await(new UsersFetch(List.of(ola), null).operation(null)).getUsers().get(0).getUserID());
        } finally {
            // Restored in finally so that later tests, which share the server, do not meet 440
            // answers.
            server.deviceKeyLifetime(java.util.concurrent.TimeUnit.DAYS.toMillis(90));
        }
        // The version has gone up by one after the 440, so the request succeeded with an updated
        // key.
        assertEquals(keyVersion + 1, Account.Companion.instanceIfExists(ola).getDevice().getKeyVersion());
    }
}
