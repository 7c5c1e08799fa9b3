package app.share;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import kotlin.jvm.internal.Intrinsics;

public interface SharingCallbacks extends LifecycleActivityHost {
    void showMessage(String message);

    abstract class EventBridge {
        /**
         * Forwards to the default lifecycle binding. A null event throws before forwarding.
         */
        public static A5.a_2 dispatch(SharingCallbacks self, B5.a_2 event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(self, event);
        }
    }
}
