/*
 * Declares the search presenter as a lifecycle host and gives its bindLifecycle a shared
 * implementation that binds streams until a given activity event.
 */
package email.search;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.module.LifecycleActivityHost;

public interface SearchPresenter extends LifecycleActivityHost {
    abstract class EventHandling {
        public static com.trello.rxlifecycle3.LifecycleTransformer handle(SearchPresenter searchPresenter, com.trello.rxlifecycle3.android.ActivityEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(searchPresenter, event);
        }
    }
}
