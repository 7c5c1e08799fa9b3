/*
 * Checks the three texts the pending-invites dialog builds from a list of PendingData: a summary
 * with one line per inviter and kind, and a header and an online message that switch between
 * singular and plural with the number of items.
 */
package com.mitanex.mitanex.module;

import static org.junit.Assert.assertEquals;

import com.mitanex.mitanex.module.email.mailbox.PendingData;
import com.mitanex.mitanex.module.email.mailbox.PendingData.PendingType;
import java.util.List;
import org.junit.Test;

/** The texts of the pending-invites dialog the mailbox screen shows. */
public class PendingDataTextTest {

    @Test
    public void equalItemsAreCountedPerInviterAndKindInTheOrderTheyCame() {
        List<PendingData> pending = List.of(new PendingData("ann@example.com", PendingType.MAIL),
                new PendingData("bob@example.com", PendingType.SHARE), new PendingData("ann@example.com", PendingType.MAIL));
        // The two MAIL items from the same inviter collapse into one line counted 2, and the lines
        // keep the order in which each inviter and kind first appeared.
        assertEquals("2 emails from ann@example.com\n1 shared folder from bob@example.com", PendingDataTextKt.pendingItemsSummary(pending));
        assertEquals("You have pending messages:", PendingDataTextKt.pendingMessagesHeader(pending));
        assertEquals("You will receive this data when these users are online.", PendingDataTextKt.usersOnlineMessage(pending));
        List<PendingData> one = List.of(new PendingData("ann@example.com", PendingType.SHARE));
        assertEquals("You have a pending message:", PendingDataTextKt.pendingMessagesHeader(one));
        assertEquals("You will receive this data when this user is online.", PendingDataTextKt.usersOnlineMessage(one));
    }
}
