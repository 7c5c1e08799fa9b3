package app.sharedfolders;

import com.mitanex.mitanex.module.LifecycleActivityHost;

/**
 * Events that the shared folders screen passes on to its presenter.
 */
public interface SharedFoldersController extends LifecycleActivityHost {
    void onDestroy();

    void onResume();

    void onCollectionSelected(int position);

    /**
     * Routes lifecycle binding to the shared default in LifecycleActivityHost.
     */
    abstract class EventDispatcher {
        public static A5.a_2 dispatch(SharedFoldersController sharedFoldersController, B5.a_2 event) {
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(sharedFoldersController, event);
        }
    }
}
