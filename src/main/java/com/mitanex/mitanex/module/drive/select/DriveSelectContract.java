/*
 * Marks hosts that bind lifecycle through LifecycleActivityHost and gives them one static router,
 * which null-checks the event and forwards it with the host to
 * LifecycleHostDefaults.bindUntilEvent2.
 */
package com.mitanex.mitanex.module.drive.select;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.module.LifecycleActivityHost;

public interface DriveSelectContract extends LifecycleActivityHost {

    abstract class EventRouter {
        public static com.trello.rxlifecycle3.LifecycleTransformer dispatchEvent(DriveSelectContract driveSelectContract, com.trello.rxlifecycle3.android.ActivityEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(driveSelectContract, event);
        }
    }
}
