/*
 * Lifecycle host contract for the invite screen, plus a helper that builds an RxLifecycle
 * transformer that ends a stream at a given activity event.
 */
package app.drive.invite;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import kotlin.jvm.internal.Intrinsics;

public interface ShareInviteContract extends LifecycleActivityHost {
    public abstract class EventHelper {
        public static com.trello.rxlifecycle3.LifecycleTransformer dispatch(ShareInviteContract contract, com.trello.rxlifecycle3.android.ActivityEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(contract, event);
        }
    }
}
