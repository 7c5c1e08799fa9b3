/*
 * Follows the app's start through Robolectric and the AppHost class rule. Each test registers an
 * account and changes its device lock or the served client version on the server. It then follows
 * the activities the app starts with AppHost.next and checks their class or action bar title. Time
 * on the main looper passes only when a test idles it, so a polling screen moves on only after an
 * explicit idle or idleFor. lockThisDevice locks the account's own device and then makes one more
 * request, because the app records the lock only from that request's refusal.
 */
package com.mitanex.mitanex.module.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static start.AppHost.await;
import static start.AppHost.next;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.mitanex.mitanex.R;
import com.mitanex.mitanex.api.operations.users.DeviceLock;
import com.mitanex.mitanex.api.operations.users.UsersFetch;
import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.Device;
import com.mitanex.mitanex.module.MitaNexApplication;
import com.mitanex.mitanex.module.cuinotice.CUINoticeActivity;
import com.mitanex.mitanex.module.email.mailbox.MailboxListActivity;
import com.mitanex.mitanex.module.user.code.UserCodeActivity;
import com.mitanex.mitanex.module.user.locked.AccountLockedActivity;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.AppHost;

// A locked account never reaches the mailbox: the start opens the locked screen, which polls the server and
// starts again, into the mailbox, once the device is unlocked. An open mailbox moves there once the device is found
// locked, and the locked screen's drawer still adds another account.
@RunWith(RobolectricTestRunner.class)
@Config(application = MitaNexApplication.class)
public class LockedStartTest {
    /**
     * Static class rule, so one host and its server serve every test here; each test registers its
     * own distinct address.
     */
    @ClassRule
    public static final AppHost app = new AppHost();

    @Test
    public void aDeviceLockedAccountStartsOnTheLockedScreenUntilTheDeviceIsUnlocked() throws Exception {
        String carl = "carl@example.com";
        AppHost.register(carl, "Carl");
        // The device id is kept because the unlock request below names the device in its path.
        String device = lockThisDevice(carl);

        // next returns the activity that the launched RootActivity started, which for a locked
        // account is the locked screen and not the mailbox.
        Activity locked = next(AppHost.launch());
        assertEquals(AccountLockedActivity.class, locked.getClass());
        assertEquals("Account locked on this device", ((AccountLockedActivity) locked).getSupportActionBar().getTitle());
        // Twenty short idle rounds give the locked screen time to poll while the device is still
        // locked. The assertion after them shows that the polling alone starts nothing.
        for (int i = 0; i < 20; i++) AppHost.idle(20);
        assertNull(Shadows.shadowOf(locked).getNextStartedActivity());

        // The account's owner unlocks the device elsewhere; the screen's next poll finds it usable.
        Request unlock = new Request.Builder()
                .url("http://127.0.0.1:" + AppHost.server.port() + "/users/devices/keys/" + device + "/unlock")
                .header("Accept-Version", "v8")
                .patch(RequestBody.create(MediaType.get("application/json"), "{\"user_id\":\"" + carl + "\"}"))
                .build();
        // The PATCH goes straight to the server's port with a fresh OkHttp client, not through the
        // app, so the app can learn of the unlock only from its own next poll. The call runs
        // synchronously and must answer 200.
        assertEquals(200, new OkHttpClient().newCall(unlock).execute().code());
        // Advancing the main looper clock by five seconds runs the screen's next poll, which now
        // finds the device usable and starts RootActivity again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity root = next(locked);
        assertEquals(RootActivity.class, root.getClass());
        // The mailbox opens with the CUI notice over it.
        assertEquals(Set.of(MailboxListActivity.class.getName(), CUINoticeActivity.class.getName()), AppHost.opened(root));
    }

    @Test
    public void anOpenMailboxMovesToTheLockedScreenOnceTheDeviceIsLocked() {
        String dina = "dina@example.com";
        AppHost.register(dina, "Dina");
        RootActivity start = AppHost.launch();
        // RootActivity starts two activities here; the first next returns the CUI notice and the
        // second the mailbox, in the order the code reads them.
        next(start); // the CUI notice, started over the mailbox
        Activity mailbox = next(start);
        assertEquals(MailboxListActivity.class, mailbox.getClass());
        // Locking after the mailbox is open checks that an already running screen reacts, not only
        // the start.
        lockThisDevice(dina);

        // Once the lock is recorded, the mailbox starts RootActivity, and that RootActivity in
        // turn starts the locked screen.
        Activity root = next(mailbox);
        assertEquals(RootActivity.class, root.getClass());
        Activity locked = next(root);
        assertEquals("Account locked on this device", ((AccountLockedActivity) locked).getSupportActionBar().getTitle());
    }

    @Test
    public void addAccountFromTheLockedScreenCreatesANewAccount() {
        String gina = "gina@example.com";
        AppHost.register(gina, "Gina");
        lockThisDevice(gina);
        Activity locked = next(AppHost.launch());

        // The drawer's account switcher, opened, ends with "Add Account".
        ((DrawerLayout) locked.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // The drawer opens without animation, but its rows still need the looper idled before they
        // can be found by text.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tapping the current account's name row is what shows the switcher rows that the next
        // steps scroll through.
        AppHost.tapRow(locked, "Gina");
        // The other accounts of this device come before it; the list scrolls to its end.
        RecyclerView drawer = (RecyclerView) AppHost.views(locked, RecyclerView.class).get(1);
        // Index 1 takes the second RecyclerView in view order. Scrolling to the last adapter
        // position binds the "Add Account" row, because a RecyclerView creates views only for
        // positions near the screen.
        drawer.scrollToPosition(drawer.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppHost.tapRow(locked, "Add Account");

        // The add-account path starts the start screen over the locked one, and a new account can
        // still be created from there.
        Activity start = next(locked);
        AppHost.click(start, "Create New Account");
        Activity email = next(start);
        ((EditText) AppHost.views(email, EditText.class).get(0)).setText("erin@example.com");
        AppHost.click(email, "Continue");
        // The server, asked by the current (locked) account, mailed the new address its code.
        assertEquals(UserCodeActivity.class, next(email).getClass());
        // A non-null code for the new address shows that the server received and answered the
        // request.
        assertNotNull(AppHost.server.verificationCode("erin@example.com"));
    }

    /** The account locks its device on this one; the server's refusal (423) of the next request marks it locked here. Its id. */
    private static String lockThisDevice(String email) {
        String device = Account.Companion.instanceIfExists(email).getDevice().getId();
        // await blocks until the lock is done on the server, so the fetch below is the first
        // request to meet it.
        await(new DeviceLock(device, email).operation(null));
        // The fetch's result is not read. Only the refusal and the state it leaves in the app
        // matter.
        AppHost.run(new UsersFetch(List.of(email), null).operation(null));
        return device;
    }

    @Test
    public void anAppBelowTheLowestServedVersionStartsOnTheOutdatedScreenUntilItIsServedAgain() {
        String dora = "dora@example.com";
        AppHost.register(dora, "Dora");
        // Setting the lowest served version to the app's own version string plus ".1" puts the app
        // just below it; for example, "x" becomes "x.1".
        AppHost.server.lowestClientVersion(Device.versionString + ".1");
        // The server's refusal (406) of the next request marks the app outdated.
        AppHost.run(new UsersFetch(List.of(dora), null).operation(null));

        Activity outdated = next(AppHost.launch());
        // The outdated state uses the same AccountLockedActivity class as a device lock and
        // differs only in the title.
        assertEquals("Outdated app version", ((AccountLockedActivity) outdated).getSupportActionBar().getTitle());
        // Clearing the lowest version with null serves every client again, and the screen finds
        // this on its next poll after the five seconds idled below.
        AppHost.server.lowestClientVersion(null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(RootActivity.class, next(outdated).getClass());
    }
}
