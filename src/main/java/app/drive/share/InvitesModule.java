/*
 * Declares the host contract for the invitations screen and provides, as a static helper, the
 * binding that keeps a stream alive until a given activity event.
 */
package app.drive.share;

import com.trello.rxlifecycle3.LifecycleTransformer;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.mitanex.mitanex.module.LifecycleActivityHost;

public interface InvitesModule extends LifecycleActivityHost {
    // Default implementations of the interface's methods.
    public abstract class ModuleEventBridge {
        public static LifecycleTransformer wrapEvent(InvitesModule module, ActivityEvent event) {
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(module, event);
        }
    }
}
