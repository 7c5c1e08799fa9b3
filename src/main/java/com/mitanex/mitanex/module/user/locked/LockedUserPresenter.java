/*
 * Interface for the locked-user presenter. It is a LifecycleActivityHost that also handles chosen
 * accounts and a retry action. The nested PresenterEvents helper builds a transformer that ends at
 * a given ActivityEvent, by delegating to LifecycleHostDefaults.bindUntilEvent2.
 */
package com.mitanex.mitanex.module.user.locked;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface LockedUserPresenter extends LifecycleActivityHost {

    void onKeysSelected(List<com.mitanex.mitanex.model.Account> selectedKeys);

    void onRetry();

    abstract class PresenterEvents {
        public static LifecycleTransformer bindEvent(LockedUserPresenter lockedUserPresenter, ActivityEvent event) {
            // Only the event is null-checked; the presenter argument is passed on as given.
            Intrinsics.checkNotNullParameter(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(lockedUserPresenter, event);
        }
    }

}
