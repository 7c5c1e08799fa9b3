package com.mitanex.mitanex.module;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import android.content.Context;

/**
 * Lets code bind Rx streams to the lifecycle of a host activity.
 */
public interface LifecycleActivityHost {

    HomeUpActivity getActivity();

    default Context getAppContext() {
        return LifecycleHostDefaults.applicationContextOf(this);
    }

    default LifecycleTransformer bindLifecycle(com.trello.rxlifecycle3.android.ActivityEvent event) {
        return LifecycleHostDefaults.bindUntilEvent2(this, event);
    }

    // The Kotlin default argument: DESTROY.
    default <T> LifecycleTransformer<T> bindLifecycle() {
        return LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null);
    }

    public static abstract class LifecycleHostDefaults {
        public static Context applicationContextOf(LifecycleActivityHost host) {
            // Fails if the host's activity is null.
            return host.getActivity().getApplicationContext();
        }

        public static LifecycleTransformer bindUntilEvent2(
                LifecycleActivityHost host,
                com.trello.rxlifecycle3.android.ActivityEvent event) {
            LifecycleTransformer transformer = RxLifecycle.bindUntilEvent(
                    host.getActivity().lifecycle(), event
            );
            return transformer;
        }

        // Default-argument bridge: bit 0 of mask selects DESTROY as the event
        public static LifecycleTransformer bindLifecycleDefault(
                LifecycleActivityHost host,
                com.trello.rxlifecycle3.android.ActivityEvent event,
                int mask,
                Object defaultMarker) {
            // A non-null marker means a super call that used default arguments, which this form
            // cannot support.
            if (defaultMarker != null) {
                throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: lifecycleTransformer"
                );
            } else {
                if ((mask & 1) != 0) {
                    // When bit 0 is set, the passed event is ignored and DESTROY is used in its
                    // place.
                    event = com.trello.rxlifecycle3.android.ActivityEvent.DESTROY;
                }
                return host.bindLifecycle(event);
            }
        }
    }
}
