/*
 * Runs the real application class and follows the authentication gate with screens started by
 * Robolectric: the gate opens on the first start, is passed through its callback, stays open for
 * the next screen, and opens again after time spent in the background. Every started screen is
 * paused and stopped by hand, which is what puts the process in the background, and then the main
 * looper's clock is moved forward.
 */
package com.mitanex.mitanex.module.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import app.util.AuthPreferencesKt;
import com.mitanex.mitanex.module.MitaNexApplication;
import com.mitanex.mitanex.module.user.start.UserStartActivity;
import java.time.Duration;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import start.AppHost;

// With authentication turned on, the first screen started opens the authentication screen; once it is passed,
// screens open freely until the app has been in the background for the timeout.
@RunWith(RobolectricTestRunner.class)
@Config(application = MitaNexApplication.class)
public class AuthGateTest {
    @ClassRule
    public static final AppHost app = new AppHost();

    @Test
    public void theAuthenticationScreenOpensAgainAfterTheBackgroundTimeout() {
        // Android starts the manifest's providers with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppHost.register("gale@example.com", "Gale");
        // Authentication is turned on after the user is registered, so the stored setting governs
        // the screens started next.
        AuthPreferencesKt.setAuthEnabled(RuntimeEnvironment.getApplication(), true);

        ActivityController<UserStartActivity> first = Robolectric.buildActivity(UserStartActivity.class).setup();
        Intent gate = Shadows.shadowOf(first.get()).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), gate.getComponent().getClassName());
        // The biometric prompt is the device's: it reports a success to the screen's callback.
        ActivityController<AuthenticationActivity> auth = Robolectric.buildActivity(AuthenticationActivity.class, gate).setup();
        // Calling the callback directly takes the place of a successful biometric check, and the
        // screen finishes itself in answer.
        auth.get().getCallback().onAuthenticated();
        assertTrue(auth.get().isFinishing());
        // Idling runs the work posted to the main looper by the success before the next screen
        // starts.
        AppHost.idle(0);

        ActivityController<UserStartActivity> second = Robolectric.buildActivity(UserStartActivity.class).setup();
        // No started activity means the gate stays open right after it has been passed.
        assertNull(Shadows.shadowOf(second.get()).getNextStartedActivity());

        // Every screen is stopped, so the process lifecycle sees the app go to the background.
        auth.pause().stop().destroy();
        second.pause().stop();
        first.pause().stop();
        // The clock moves 61 seconds, which is the background time this test allows before it
        // expects the gate again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        ActivityController<UserStartActivity> back = Robolectric.buildActivity(UserStartActivity.class).setup();
        assertEquals(AuthenticationActivity.class.getName(),
                Shadows.shadowOf(back.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
