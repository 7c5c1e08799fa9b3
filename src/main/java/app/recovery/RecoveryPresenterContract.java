/*
 * Presenter-side lifecycle host. Its nested helper null-checks the event and delegates to
 * bindUntilEvent2, which gives implementers a transformer that ends a stream at that activity
 * event.
 */
package app.recovery;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import kotlin.jvm.internal.Intrinsics;

public interface RecoveryPresenterContract extends LifecycleActivityHost {
    abstract class PresenterDefaults {
        public static com.trello.rxlifecycle3.LifecycleTransformer resolveAction(RecoveryPresenterContract recoveryPresenterContract, com.trello.rxlifecycle3.android.ActivityEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(recoveryPresenterContract, event);
        }
    }
}
