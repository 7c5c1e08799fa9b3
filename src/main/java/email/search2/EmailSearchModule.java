package email.search2;

import I6.k_2;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import events.DeviceEvent;
import lifecycle.LifecycleTransformer;

import org.jetbrains.annotations.NotNull;

/**
 * Search module that takes part in the host activity's lifecycle events.
 */
public interface EmailSearchModule extends LifecycleActivityHost {
   abstract class ModuleEventHelper {
      @NotNull
      public static LifecycleTransformer dispatchEvent(@NotNull EmailSearchModule $this, @NotNull DeviceEvent event) {
         k_2.f(event, "event");
         return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2($this, event);
      }
   }
}
