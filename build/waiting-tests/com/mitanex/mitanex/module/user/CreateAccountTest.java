package com.mitanex.mitanex.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.mitanex.mitanex.model.LocalUser;
import com.mitanex.mitanex.module.MitaNexApplication;
import com.mitanex.mitanex.module.root.RootActivity;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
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

// Creating an account from a fresh install against the stand-in server: start screen, email, the code the
// server mailed, name, and the start again, which opens the new account's mailbox.
@RunWith(RobolectricTestRunner.class)
@Config(application = MitaNexApplication.class)
public class CreateAccountTest {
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
    public void anEmailItsCodeAndANameCreateAnAccountThatOpensItsMailbox() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = next(Robolectric.buildActivity(RootActivity.class, launch).setup().get());
        click(screen, "Create New Account");

        screen = next(screen);
        ((EditText) views(screen, EditText.class).get(0)).setText("dana@example.com");
        click(screen, "Continue");

        screen = next(screen);
        ((EditText) views(screen, EditText.class).get(0)).setText(server.verificationCode("dana@example.com"));

        screen = next(screen);
        List<View> names = views(screen, EditText.class);
        ((EditText) names.get(0)).setText("Dana");
        ((EditText) names.get(1)).setText("Reyes");
        click(screen, "Create Account");

        Intent root = waitForStart(next(screen));
        assertEquals(RootActivity.class.getName(), root.getComponent().getClassName());
        RootActivity again = Robolectric.buildActivity(RootActivity.class, root).setup().get();
        // The mailbox opens with the CUI notice over it.
        Set<String> opened = new HashSet<>();
        opened.add(waitForStart(again).getComponent().getClassName());
        opened.add(Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList("com.mitanex.mitanex.module.email.mailbox.MailboxListActivity",
                "com.mitanex.mitanex.module.cuinotice.CUINoticeActivity")), opened);
        LocalUser user = LocalUser.Companion.instanceIfExists(null);
        assertEquals("dana@example.com", user.getUserID());
        assertEquals("Dana Reyes", user.getDisplayName());
        assertNotNull(user.getMailCollectionID());
    }

    /** Waits (the server answers on other threads) for the screen to start another, and builds that one. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity screen) {
        Intent intent = waitForStart(screen);
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Intent waitForStart(Activity screen) {
        for (int i = 0; i < 500; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
            if (intent != null) return intent;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " started no screen");
    }

    private static void click(Activity screen, String text) {
        for (View view : views(screen, TextView.class)) {
            if (text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                return;
            }
        }
        // The start screen's "Add Your Existing Account" row is a layout around its labels.
        throw new AssertionError("no " + text + " on " + screen.getClass().getSimpleName());
    }

    private static List<View> views(Activity screen, Class<?> type) {
        List<View> found = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), type, found);
        return found;
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }
}
