/*
 * Registers two accounts and opens the start screen with its account choice turned on. The test
 * then picks hana from the "Accounts" dialog and checks that RootActivity opens her mailbox and
 * that she is the current user.
 */
package com.mitanex.mitanex.module.user.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import account.select.AccountChoicePresenter;
import androidx.appcompat.app.AlertDialog;
import com.mitanex.mitanex.model.LocalUser;
import com.mitanex.mitanex.module.MitaNexApplication;
import com.mitanex.mitanex.module.cuinotice.CUINoticeActivity;
import com.mitanex.mitanex.module.email.mailbox.MailboxListActivity;
import com.mitanex.mitanex.module.root.RootActivity;
import java.util.Set;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.AppHost;

// Two accounts on the device: the start screen's account picker switches to the other one, whose mailbox opens.
@RunWith(RobolectricTestRunner.class)
@Config(application = MitaNexApplication.class)
public class AccountSwitchTest {
    @ClassRule
    public static final AppHost app = new AppHost();

    @Test
    public void pickingTheOtherAccountStartsAgainIntoItsMailbox() {
        AppHost.register("hana@example.com", "Hana");
        AppHost.register("ivan@example.com", "Ivan");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserStartActivity.class);
        // Without this flag on the intent, the screen's account choice is not enabled.
        new AccountChoicePresenter.AccountChoiceIntent(intent).setEnabled(true);
        Activity start = Robolectric.buildActivity(UserStartActivity.class, intent).setup().get();
        // Lets the screen load the accounts before the "Accounts" button is looked up.
        AppHost.idle(50);
        AppHost.click(start, "Accounts");
        ListView accounts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, accounts.getCount());
        // The list order is not fixed, so the position is chosen by comparing the item at 0. For
        // example, if position 0 holds ivan, hana is at 1.
        int hana = "hana@example.com".equals(accounts.getItemAtPosition(0)) ? 0 : 1;
        // The row's view, position and id go to the dialog's click listener as a real tap would
        // pass them.
        accounts.performItemClick(accounts.getChildAt(hana), hana, hana);

        Activity root = AppHost.next(start);
        assertEquals(RootActivity.class, root.getClass());
        assertEquals(Set.of(MailboxListActivity.class.getName(), CUINoticeActivity.class.getName()), AppHost.opened(root));
        // The choice changes the current user before the mailbox opens.
        assertEquals("hana@example.com", LocalUser.Companion.instanceIfExists(null).getUserID());
    }
}
