/*
 * Lifecycle host contract for approval presenters, with a shared default that binds streams until
 * a given activity event.
 */
package app.approval.detail;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public interface ApprovalGroupContract extends LifecycleActivityHost {

  public static abstract class PresenterDefaults {
    @NotNull
    public static com.trello.rxlifecycle3.LifecycleTransformer handleEvent(ApprovalGroupContract contract, @NotNull com.trello.rxlifecycle3.android.ActivityEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      return LifecycleHostDefaults.bindUntilEvent2((LifecycleActivityHost) contract, event);
    }
  }
}
