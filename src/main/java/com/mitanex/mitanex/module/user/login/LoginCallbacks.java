/*
 * Callbacks the login flow reports through: cancel and continue, approval requests with a
 * completion handler, errors, login success with account and keys, a registration result, and a
 * submitted email. As a LifecycleActivityHost it also supplies a lifecycle binding.
 * PresenterEvents.bindEvent gives implementers one shared way to build that binding from an
 * ActivityEvent.
 */
package com.mitanex.mitanex.module.user.login;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.api.operations.users.RegisterResult;
import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.LocalDevice;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface LoginCallbacks extends LifecycleActivityHost {
    void onCancel();

    void onContinue();

    /**
     * completionHandler is a two-argument Kotlin function passed along to whatever performs the
     * approval.
     */
    void requestApproval(String email, LocalDevice proposedDevice, Function2 completionHandler);

    void onError();

    void onLoginSuccess(Account account, List userKeys);

    void onRegistered(String email, RegisterResult result);

    void onEmailSubmitted(String email);

    abstract class PresenterEvents {
        public static LifecycleTransformer bindEvent(LoginCallbacks loginCallbacks, ActivityEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(loginCallbacks, event);
        }
    }
}
