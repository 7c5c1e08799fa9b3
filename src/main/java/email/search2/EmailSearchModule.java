/*
 * Gives email search presenters a lifecycle host whose binding helper rejects a null event and
 * hands off to the host defaults.
 */
package email.search2;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.LifecycleTransformer;

import org.jetbrains.annotations.NotNull;

public interface EmailSearchModule extends LifecycleActivityHost {
   abstract class ModuleEventHelper {
      @NotNull
      public static LifecycleTransformer dispatchEvent(@NotNull EmailSearchModule $this, @NotNull ActivityEvent event) {
         Intrinsics.checkNotNullParameter(event, "event");
         // The calling presenter is passed through as the host argument.
         return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2($this, event);
      }
   }
}
