/*
 * Walks a fresh install through account creation with Robolectric and the AppHost class rule,
 * moving screen by screen with AppHost.next. The code screen is first given a code that differs
 * from the one the server mailed, and it must show an "Incorrect Code" dialog. The test then
 * enters the mailed code, fills in the name, follows the RootActivity intent that creation starts,
 * and builds it to check the stored user.
 */
package com.mitanex.mitanex.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static start.AppHost.click;
import static start.AppHost.idle;
import static start.AppHost.next;
import static start.AppHost.views;
import static start.AppHost.waitForStart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.mitanex.mitanex.model.LocalUser;
import com.mitanex.mitanex.module.MitaNexApplication;
import com.mitanex.mitanex.module.root.RootActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.AppHost;

// Creating an account from a fresh install against the stand-in server: start screen, email, a wrong code and
// then the code the server mailed, name, and the start again, which opens the new account's mailbox.
@RunWith(RobolectricTestRunner.class)
@Config(application = MitaNexApplication.class)
public class CreateAccountTest {
    @ClassRule
    public static final AppHost app = new AppHost();

    @Test
    public void anEmailItsCodeAndANameCreateAnAccountThatOpensItsMailbox() {
        Activity screen = next(AppHost.launch());
        click(screen, "Create New Account");

        screen = next(screen);
        ((EditText) views(screen, EditText.class).get(0)).setText("dana@example.com");
        click(screen, "Continue");

        screen = next(screen);
        EditText code = (EditText) views(screen, EditText.class).get(0);
        String mailed = AppHost.server.verificationCode("dana@example.com");
        // Picks whichever of two fixed six-digit strings differs from the mailed code, so the
        // first entry is always wrong.
        code.setText(mailed.equals("000000") ? "111111" : "000000");
        Dialog refused = null;
        // Polls up to 500 short idle rounds for the refusal dialog, stopping as soon as one
        // appears.
        for (int i = 0; i < 500 && refused == null; i++) {
            idle(20);
            refused = ShadowDialog.getLatestDialog();
        }
        ArrayList<View> title = new ArrayList<>();
        refused.getWindow().getDecorView().findViewsWithText(title, "Incorrect Code", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        refused.dismiss();
        idle(0);
        // Setting the mailed code is enough: the screen moves on without a Continue tap, as the
        // next call shows.
        code.setText(mailed);

        screen = next(screen);
        List<View> names = views(screen, EditText.class);
        ((EditText) names.get(0)).setText("Dana");
        ((EditText) names.get(1)).setText("Reyes");
        click(screen, "Create Account");

        // The start is read as an intent and built by hand, so the RootActivity runs with the
        // extras creation gave it.
        Intent root = waitForStart(next(screen));
        assertEquals(RootActivity.class.getName(), root.getComponent().getClassName());
        RootActivity again = Robolectric.buildActivity(RootActivity.class, root).setup().get();
        // With the account saved, the start opens its mailbox, with the CUI notice over it.
        assertEquals(Set.of("com.mitanex.mitanex.module.email.mailbox.MailboxListActivity",
                "com.mitanex.mitanex.module.cuinotice.CUINoticeActivity"), AppHost.opened(again));
        LocalUser user = LocalUser.Companion.instanceIfExists(null);
        assertEquals("dana@example.com", user.getUserID());
        // The display name joins the first and last name fields with a space.
        assertEquals("Dana Reyes", user.getDisplayName());
        assertNotNull(user.getMailCollectionID());
    }
}
