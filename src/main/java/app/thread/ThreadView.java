/*
 * Callback contract for a thread presenter: report load errors, name a cache directory, take
 * mailbox lists and take a loaded thread with its inline-attachment map. ThreadViewDefaults holds
 * bodies that implementers delegate to; both forward to
 * LifecycleActivityHost.LifecycleHostDefaults, one for the application context and one for a
 * lifecycle transformer tied to an event.
 */
package app.thread;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.model.EmailThread;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ThreadView extends LifecycleActivityHost {
    void showError(Throwable error);

    File getCacheDir();

    void showMailboxes(List mailboxes);

    void onThreadLoaded(EmailThread thread, Map inlineAttachments);

    abstract class ThreadViewDefaults {
        public static Context getContext(ThreadView host) {
            return LifecycleActivityHost.LifecycleHostDefaults.applicationContextOf(host);
        }

        public static com.trello.rxlifecycle3.LifecycleTransformer dispatchEvent(ThreadView host, com.trello.rxlifecycle3.android.ActivityEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(host, event);
        }
    }
}
