package com.mitanex.mitanex.model.managers;

import static org.junit.Assert.assertEquals;
import static start.AppHost.approvedGroup;
import static start.AppHost.await;
import static start.AppHost.error;
import static start.AppHost.register;
import static start.AppHost.server;

import android.net.Uri;
import com.mitanex.mitanex.api.operations.users.UsersRecoverSecret;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

/** The recovery rule that no screen reaches (its Done stays off until the approvals are in), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @ClassRule public static final AppHost app = AppHost.withDatabases();

    /** Finishing before the approvers' shards are in is refused as NOT_ENOUGH_SHARDS. */
    @Test
    public void aRecoveryCannotFinishWithoutTheApproversShards() {
        String hal = "hal@example.com", ida = "ida@example.com";
        register(hal, null);
        register(ida, null);
        String gil = approvedGroup("gil@example.com", hal, ida);

        await(new UsersRecoverSecret(gil).operation(null));
        RecoveryManager recovery = new RecoveryManager(gil, Uri.parse(server.recoverLink(gil)).getQueryParameter("secret"));
        await(recovery.start());
        assertEquals(RecoveryManager.RecoveryErrorType.NOT_ENOUGH_SHARDS,
                ((RecoveryManager.RecoveryError) error(recovery.finish())).getType());
    }
}
