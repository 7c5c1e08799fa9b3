/*
 * Abstract activity contract for the check-email screen: subclasses receive their presenter and
 * show the email for a mode.
 */
package com.mitanex.mitanex.module.user.checkemail;

import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class CheckEmailView extends HomeUpActivity {
    public abstract void setPresenter(CheckEmailPresenter presenter);

    public abstract void showEmail(String email, UserCheckEmailModule.Mode mode);

    public CheckEmailView() {
        super(false, 1, null);
    }
}
