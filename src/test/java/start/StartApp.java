/*
 * Starts the app under Robolectric through the AppHost class rule, follows each screen that the
 * current one opens, and prints the last screen's class, title and visible text. The rule wraps
 * the whole test class, so the host is in place before launch() returns the first activity.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mitanex.mitanex.module.MitaNexApplication;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

// Starts the app as Android does (the manifest's Application, then the launcher RootActivity) against the
// stand-in server on 127.0.0.1, follows the screens it opens and prints what the first one holds.
// Run: mvn -q -B test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
@Config(application = MitaNexApplication.class)
public class StartApp {
    @ClassRule
    public static final AppHost app = new AppHost();

    @Test
    public void start() {
        Activity screen = AppHost.launch();
        Intent next;
        // Each pass reads only the first activity the current screen started and moves on to it,
        // so any further starts from that screen are never followed; the loop stops at a screen
        // that starts nothing.
        while ((next = Shadows.shadowOf(screen).getNextStartedActivity()) != null) {
            // setup() takes the new activity through create, start and resume until it is visible,
            // so its views exist before the next pass or the print.
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + screen.getTitle());
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // An implicit intent has no component, so it fails here with a NullPointerException; a
            // class that cannot be found ends the test with an IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // A hidden or gone view skips its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and text fields are TextViews too, so their labels print as well; views with
        // empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
