package com.mitanex.mitanex.module.drive.select;

import I6.Intrinsics;

import com.mitanex.mitanex.module.LifecycleActivityHost;

public interface DriveSelectContract extends LifecycleActivityHost {

    abstract class EventRouter {
        /**
         * Routes lifecycle binding through the shared host default, so every presenter of this
         * contract binds events the same way.
         */
        public static A5.a_2 dispatchEvent(DriveSelectContract driveSelectContract, B5.a_2 event) {
            Intrinsics.f(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(driveSelectContract, event);
        }
    }
}
