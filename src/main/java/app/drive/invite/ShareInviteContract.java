package app.drive.invite;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import I6.Intrinsics;

public interface ShareInviteContract extends LifecycleActivityHost {
    public abstract class EventHelper {
        /**
         * The event must be non-null; the contract is passed on without a check.
         */
        public static A5.a_2 dispatch(ShareInviteContract contract, B5.a_2 event) {
            Intrinsics.f(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(contract, event);
        }
    }
}
