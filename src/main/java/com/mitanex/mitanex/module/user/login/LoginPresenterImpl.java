/*
 * Presenter for the login screen. It validates an email and, by the LoginMode fixed at
 * construction, starts recovery, registration or login through an account manager, or hands a
 * send-shard transfer to the module. The account manager is built with this object as its
 * callbacks, so its results return through the LoginCallbacks methods here. Those methods either
 * hide progress or call module navigation. onResume hides progress and finishes the flow, and
 * onDestroy closes the manager.
 */
package com.mitanex.mitanex.module.user.login;

import androidx.appcompat.app.AlertDialog;

import login.LoginPresenter;

import app.util.EmailValidatorKt;

import com.mitanex.mitanex.api.operations.users.RegisterResult;
import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.LocalDevice;

import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.trello.rxlifecycle3.LifecycleTransformer;

public final class LoginPresenterImpl implements LoginCallbacks {
    /**
     * The imported login.LoginPresenter, distinct from the module-package LoginPresenter below; it
     * runs recover, register and login and is constructed with this object as its callbacks.
     */
    private final LoginPresenter accountManager;
    private final LoginView view;
    /**
     * Module-package LoginPresenter used for navigation: code entry, check-email, transfer screens
     * and finishing the flow.
     */
    private final com.mitanex.mitanex.module.user.login.LoginPresenter module;
    private final com.mitanex.mitanex.module.user.login.LoginPresenter.LoginMode mode;

    public LoginPresenterImpl(LoginView view, com.mitanex.mitanex.module.user.login.LoginPresenter module, com.mitanex.mitanex.module.user.login.LoginPresenter.LoginMode mode) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.view = view;
        this.module = module;
        this.mode = mode;
        // Created after view, module and mode are set, so callbacks into this object find those
        // fields assigned.
        this.accountManager = new LoginPresenter(this);
    }

    @Override
    public LoginView getActivity() {
        return this.view;
    }

    @Override
    public void onRegistered(String email, RegisterResult result) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(result, "result");
        // A completed registration moves on to code entry with the email and the RegisterResult.
        this.module.startCodeEntry(email, result);
    }

    @Override
    public void onContinue() {
        getActivity().hideProgress();
        this.module.startLogin();
    }

    @Override
    public void onCancel() {
        // Cancel only clears progress; it starts no navigation.
        getActivity().hideProgress();
    }

    @Override
    public void requestApproval(String email, LocalDevice proposedDevice, Function2 completionHandler) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(proposedDevice, "proposedDevice");
        Intrinsics.checkNotNullParameter(completionHandler, "completionHandler");
        // Approval goes to the transfer-receive flow, which receives the completion handler
        // unchanged.
        this.module.startTransferReceive(email, proposedDevice, completionHandler);
    }

    @Override
    public void onLoginSuccess(Account account, List userKeys) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(userKeys, "userKeys");
        this.module.notifyAccountTransferred(account, userKeys);
    }

    @Override
    public void onError() {
        getActivity().hideProgress();
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("Something went wrong")
                .setMessage("Please try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    public final void onResume() {
        getActivity().hideProgress();
        // On each resume, progress is cleared and the module is asked to finish the flow.
        this.module.finishFlow();
    }

    public final void onDestroy() {
        // Closes the account manager created in the constructor.
        this.accountManager.close();
    }

    @Override
    public void onEmailSubmitted(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.module.startCheckEmail(email);
    }

    public final void submitEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        // An invalid email stops here before progress is shown, so no request starts and only the
        // invalid-email message appears.
        if (!EmailValidatorKt.isValidEmail(email)) {
            this.getActivity().showInvalidEmail();
            return;
        }
        // Progress shows before dispatch. onContinue, onCancel, onError and onResume hide it.
        // onLoginSuccess, onRegistered, requestApproval and onEmailSubmitted do not.
        this.getActivity().showProgress();
        switch (this.mode) {
            case RECOVER:
                this.accountManager.recoverSecret(email);
                break;
            case CREATE:
                this.accountManager.register(email);
                break;
            case TRANSFER:
                this.accountManager.login(email);
                break;
            case SEND_SHARD:
                // SEND_SHARD skips the account manager and opens the send-transfer flow directly.
                this.module.startTransferSend(email);
                break;
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle(ActivityEvent event) {
        return LoginCallbacks.PresenterEvents.bindEvent(this, event);
    }
}
