package com.mitanex.mitanex.module.root;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.mitanex.mitanex.module.MitaNexApplication;
import com.mitanex.mitanex.module.user.start.UserStartActivity;
import java.io.IOException;
import keystore.AndroidKeyStoreProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import server.StubServer;

// The app's start as Android runs it: the manifest's Application, then the launcher screen.
@RunWith(RobolectricTestRunner.class)
@Config(application = MitaNexApplication.class)
public class AppStartTest {
    private static StubServer server;

    @BeforeClass
    public static void host() throws IOException {
        server = new StubServer().start(0);
        System.setProperty("mitanex.baseUri", "http://127.0.0.1:" + server.port());
        AndroidKeyStoreProvider.install();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aFreshInstallLandsOnTheStartScreenWithNoAccountsToSwitchTo() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        RootActivity root = Robolectric.buildActivity(RootActivity.class, launch).setup().get();

        Intent next = Shadows.shadowOf(root).getNextStartedActivity();
        assertEquals(UserStartActivity.class.getName(), next.getComponent().getClassName());
        UserStartActivity start = Robolectric.buildActivity(UserStartActivity.class, next).setup().get();
        View content = start.findViewById(android.R.id.content);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        content.findViewsWithText(found, "Create New Account", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.clear();
        // Only visible views are found: with no account on the device the "Accounts" entry stays hidden.
        content.findViewsWithText(found, "Accounts", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, found.size());
    }
}
