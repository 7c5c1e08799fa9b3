/*
 * Declares the operations the verification view calls on its presenter, on top of the
 * lifecycle-host binding it inherits.
 */
package app.verification;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface VerifyCodeContract extends LifecycleActivityHost{

    void verifyCode(String code);

    void onDestroy();


    /**
     * Holds the static default that implementations call to bind until a given activity event.
     */
    abstract class ContractDefaults {
        public static LifecycleTransformer dispatchEvent(VerifyCodeContract contract, ActivityEvent event) {
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(contract, event);
        }
    }
}
