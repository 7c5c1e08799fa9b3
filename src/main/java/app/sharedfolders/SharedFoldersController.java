/*
 * Declares the screen callbacks a shared-folders controller handles: resume, destroy and a row
 * picked by position. EventDispatcher forwards lifecycle binding for an activity event to the
 * host's bindUntilEvent2 default.
 */
package app.sharedfolders;

import com.mitanex.mitanex.module.LifecycleActivityHost;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;

public interface SharedFoldersController extends LifecycleActivityHost {
    void onDestroy();

    void onResume();

    void onCollectionSelected(int position);

    abstract class EventDispatcher {
        public static LifecycleTransformer dispatch(SharedFoldersController sharedFoldersController, ActivityEvent event) {
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(sharedFoldersController, event);
        }
    }
}
