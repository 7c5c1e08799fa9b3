package app.thread;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.model.EmailThread;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Callbacks the interactor uses to report results. The defaults class lets Java implementers reuse
 * the host's shared behaviour for the context and lifecycle events.
 */
public interface ThreadView extends LifecycleActivityHost {
    void showError(Throwable error);

    File getCacheDir();

    void showMailboxes(List mailboxes);

    /**
     * The map is keyed by raw content IDs, which may carry angle brackets.
     */
    void onThreadLoaded(EmailThread thread, Map inlineAttachments);

    abstract class ThreadViewDefaults {
        public static Context getContext(ThreadView host) {
            return LifecycleActivityHost.LifecycleHostDefaults.applicationContextOf(host);
        }

        public static A5.a_2 dispatchEvent(ThreadView host, B5.a_2 event) {
            Intrinsics.f(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(host, event);
        }
    }
}
