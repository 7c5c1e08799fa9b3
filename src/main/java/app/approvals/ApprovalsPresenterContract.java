/*
 * Contract that ApprovalsPresenter pushes filtered lists into. As a LifecycleActivityHost it also
 * binds streams to a lifecycle, and PresenterDelegate.handleEvent lets implementations answer
 * bindLifecycle by delegating to bindUntilEvent2.
 */
package app.approvals;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface ApprovalsPresenterContract extends LifecycleActivityHost {
    public static abstract class PresenterDelegate {
        public static LifecycleTransformer handleEvent(ApprovalsPresenterContract presenter, ActivityEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(presenter, event);
        }
    }

    void setApprovals(List approvals);
}
