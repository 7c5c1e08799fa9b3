package app.device;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.module.LifecycleActivityHost;

public interface DeviceContract extends LifecycleActivityHost {

    /**
     * Static helpers stand in for default interface methods so implementers can share one
     * bindLifecycle body.
     */
    abstract class Defaults {
        public static A5.a_2 dispatch(DeviceContract presenter, B5.a_2 event) {
            Intrinsics.checkNotNullParameter(event, "event");

            // Event must be non-null; presenter is passed through unchecked.
            return LifecycleHostDefaults.bindUntilEvent2(presenter, event);
        }
    }

}
