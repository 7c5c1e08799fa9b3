package com.mitanex.mitanex.module;

import A5.LifecycleTransformer;
import A5.RxLifecycle;

import android.content.Context;

/**
 * Lets code bind Rx streams to the lifecycle of a host activity.
 */
public interface LifecycleActivityHost {

    HomeUpActivity getActivity();

    Context getAppContext();

    LifecycleTransformer bindLifecycle(B5.a_2 event);

    public static abstract class LifecycleHostDefaults {
        public static Context applicationContextOf(LifecycleActivityHost host) {
            // Fails if the host's activity is null.
            return host.getActivity().getApplicationContext();
        }

        public static LifecycleTransformer bindUntilEvent2(
                LifecycleActivityHost host,
                B5.a_2 event) {
            LifecycleTransformer transformer = RxLifecycle.bindUntilEvent(
                    host.getActivity().L(), event
            );
            return transformer;
        }

        // Default-argument bridge: bit 0 of mask selects DESTROY as the event
        public static LifecycleTransformer bindLifecycleDefault(
                LifecycleActivityHost host,
                B5.a_2 event,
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
                    event = B5.a_2.DESTROY;
                }
                return host.bindLifecycle(event);
            }
        }
    }
}
