/*
 * Presenter for the check-email screen. The constructor registers itself with the view and at once
 * shows the given email and mode. After that it only sends support-page requests to the module. It
 * keeps the module but not the view.
 */
package com.mitanex.mitanex.module.user.checkemail;

import kotlin.jvm.internal.Intrinsics;

public final class CheckEmailPresenter {
    private final UserCheckEmailModule module;

    public CheckEmailPresenter(CheckEmailView view, UserCheckEmailModule module, String email, UserCheckEmailModule.Mode mode) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.module = module;
        // The view gets its presenter before showEmail runs, so it already holds it while
        // rendering.
        view.setPresenter(this);
        view.showEmail(email, mode);
    }

    public final void openSupportPage() {
        this.module.openUrl("https://www.vendor.example/support");
    }
}
