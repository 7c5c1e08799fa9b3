package restore;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import kotlin.jvm.internal.Intrinsics;

public interface RestoreContract extends LifecycleActivityHost {
    void start();
    void onDestroy();
    void onResume();

    abstract class DefaultImpls {
        public static A5.a_2 handleEvent(RestoreContract contract, B5.a_2 event) {
            Intrinsics.f(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(contract, event);
        }
    }
}
