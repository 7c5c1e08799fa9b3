/*
 * Host contract for the share screen: a lifecycle host that can also show a message, with a bridge
 * to the host's default lifecycle binding.
 */
package app.share;

import com.mitanex.mitanex.module.LifecycleActivityHost;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;

import kotlin.jvm.internal.Intrinsics;

public interface SharingCallbacks extends LifecycleActivityHost {
    void showMessage(String message);

    abstract class EventBridge {
        /**
         * Binds a stream until the given activity event by passing this host to bindUntilEvent2; a
         * null event fails the check first.
         */
        public static LifecycleTransformer dispatch(SharingCallbacks self, ActivityEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(self, event);
        }
    }
}
