package start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mitanex.mitanex.module.MitaNexApplication;
import com.mitanex.mitanex.module.root.RootActivity;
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

// Starts the app as Android does (the manifest's Application, then the launcher RootActivity) against the
// stand-in server on 127.0.0.1, follows the screens it opens and prints what the first one holds.
// Run: mvn -q -B test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
@Config(application = MitaNexApplication.class)
public class StartApp {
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
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(RootActivity.class, launch).setup().get();
        Intent next;
        while ((next = Shadows.shadowOf(screen).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + screen.getTitle());
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
