/*
 * Starts the app through its manifest Application and the launcher RootActivity, then checks where
 * RootActivity sends a fresh install and a claim-account link whose key version is malformed: both
 * lead to UserStartActivity.
 */
package com.mitanex.mitanex.module.root;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.mitanex.mitanex.module.MitaNexApplication;
import com.mitanex.mitanex.module.user.start.UserStartActivity;
import java.util.ArrayList;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.AppHost;

// The app's start as Android runs it: the manifest's Application, then the launcher screen.
@RunWith(RobolectricTestRunner.class)
@Config(application = MitaNexApplication.class)
public class AppStartTest {
    @ClassRule
    public static final AppHost app = new AppHost();

    @Test
    public void aFreshInstallLandsOnTheStartScreenWithNoAccountsToSwitchTo() {
        // The launcher screen only routes; the screen it picks is read from its next started
        // intent.
        RootActivity root = AppHost.launch();

        Intent next = Shadows.shadowOf(root).getNextStartedActivity();
        assertEquals(UserStartActivity.class.getName(), next.getComponent().getClassName());
        UserStartActivity start = Robolectric.buildActivity(UserStartActivity.class, next).setup().get();
        View content = start.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, "Create New Account", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.clear();
        // Only visible views are found: with no account on the device the "Accounts" entry stays hidden.
        content.findViewsWithText(found, "Accounts", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, found.size());
    }

    /** A claim-account link whose key version is no number is no link the app knows: the app starts as a plain start does. */
    @Test
    public void aClaimAccountLinkWithAKeyVersionThatIsNoNumberStartsTheAppAsUsual() {
        // The app is put in the foreground before the link is opened.
        AppHost.foreground();
        RootActivity root = (RootActivity) AppHost.openLink("https://mitanex.example/claim-account?user_id=ann@example.com&secret=s&key_version=two");

        assertEquals(UserStartActivity.class.getName(), Shadows.shadowOf(root).getNextStartedActivity().getComponent().getClassName());
    }
}
