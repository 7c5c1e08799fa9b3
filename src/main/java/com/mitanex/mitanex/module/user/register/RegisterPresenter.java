/*
 * Presenter for the name step of registration. It checks that first and last names are non-empty,
 * then starts verification with the stored VerifiedCode's user ID, code and key version plus the
 * joined full name. The constructor registers itself with the view. onResume shows the form again,
 * and onDestroy cancels everything in the request queue this presenter owns.
 */
package com.mitanex.mitanex.module.user.register;

import register.RegisterModule;
import register.RequestQueue;

import com.mitanex.mitanex.api.operations.users.VerifiedCode;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import com.trello.rxlifecycle3.android.ActivityEvent;

import kotlin.jvm.internal.Intrinsics;

import com.trello.rxlifecycle3.LifecycleTransformer;

public final class RegisterPresenter implements LifecycleActivityHost {
    private final RegisterModule module;
    private final RequestQueue requestQueue;
    private final RegisterView view;
    /**
     * Result of the earlier code step; here it is only read when submitting the name.
     */
    private final VerifiedCode verifiedCode;

    public RegisterPresenter(RegisterView view, RegisterModule module, VerifiedCode verifiedCode) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(verifiedCode, "verifiedCode");
        this.view = view;
        this.module = module;
        this.verifiedCode = verifiedCode;
        // Owned by this presenter: created here and cancelled in onDestroy.
        this.requestQueue = new RequestQueue();
        // Called last, so the view receives a presenter whose fields are all set.
        getActivity().setPresenter(this);
    }

    @Override
    public RegisterView getActivity() {
        return this.view;
    }

    public final void submitName(String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        // Only empty strings are rejected, so whitespace-only names pass. The first name is
        // checked first, so with both empty only FIRST_NAME_EMPTY is shown.
        if (firstName.length() == 0) {
            getActivity().showNameError(RegisterView.NameValidationError.FIRST_NAME_EMPTY);
            return;
        }
        if (lastName.length() == 0) {
            getActivity().showNameError(RegisterView.NameValidationError.LAST_NAME_EMPTY);
            return;
        }
        // Joined with one space; for example "A" and "B" give "A B".
        String fullName = firstName + " " + lastName;
        this.module.startVerify(this.verifiedCode.getUserID(), this.verifiedCode.getCode(), this.verifiedCode.getKeyVersion(), fullName);
    }

    public final void onResume() {
        // Shows the form on every resume.
        getActivity().showForm();
    }

    public final void onDestroy() {
        this.requestQueue.cancelAll();
    }

    @Override
    public LifecycleTransformer bindLifecycle(ActivityEvent event) {
        return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(this, event);
    }
}
