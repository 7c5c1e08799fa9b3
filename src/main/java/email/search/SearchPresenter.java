package email.search;

import I6.Intrinsics;

import com.mitanex.mitanex.module.LifecycleActivityHost;

public interface SearchPresenter extends LifecycleActivityHost {
    /**
     * Routes lifecycle events for any search presenter through the shared presenter defaults.
     */
    abstract class EventHandling {
        public static A5.a_2 handle(SearchPresenter searchPresenter, B5.a_2 event) {
            Intrinsics.f(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(searchPresenter, event);
        }
    }
}
