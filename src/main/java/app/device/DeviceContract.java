/*
 * Presenter contract for the device screen as a LifecycleActivityHost; Defaults maps an activity
 * event to a lifecycle transformer through LifecycleHostDefaults.bindUntilEvent2.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.module.LifecycleActivityHost;

public interface DeviceContract extends LifecycleActivityHost {

    abstract class Defaults {
        public static com.trello.rxlifecycle3.LifecycleTransformer dispatch(DeviceContract presenter, com.trello.rxlifecycle3.android.ActivityEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");

            return LifecycleHostDefaults.bindUntilEvent2(presenter, event);
        }
    }

}
