/*
 * Lifecycle contract that a restore presenter implements on top of LifecycleActivityHost.
 */
package restore;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import kotlin.jvm.internal.Intrinsics;

public interface RestoreContract extends LifecycleActivityHost {
    void start();
    void onDestroy();
    void onResume();

    abstract class DefaultImpls {
        /**
         * Shared body for bindLifecycle: it binds a stream to the host until the given activity
         * event.
         */
        public static com.trello.rxlifecycle3.LifecycleTransformer handleEvent(RestoreContract contract, com.trello.rxlifecycle3.android.ActivityEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(contract, event);
        }
    }
}
