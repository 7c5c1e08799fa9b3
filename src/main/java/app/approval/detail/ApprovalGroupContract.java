package app.approval.detail;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public interface ApprovalGroupContract extends LifecycleActivityHost {

  /**
   * Default lifecycle binding: handleEvent delegates the event to the base LifecycleActivityHost
   * binding.
   */
  public static abstract class PresenterDefaults {
    @NotNull
    public static A5.a_2 handleEvent(ApprovalGroupContract contract, @NotNull B5.a_2 event) {
      Intrinsics.checkNotNullParameter(event, "event");
      return LifecycleHostDefaults.bindUntilEvent2((LifecycleActivityHost) contract, event);
    }
  }
}
