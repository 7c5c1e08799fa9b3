/*
 * Abstract activity contract for the login screen. It holds its LoginPresenterImpl and LoginMode,
 * toggles progress, and shows an invalid-email message. It passes true to HomeUpActivity, as
 * RegisterView and ReceiveView do.
 */
package com.mitanex.mitanex.module.user.login;

import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class LoginView extends HomeUpActivity {


    public abstract void hideProgress();

    public abstract void setPresenter(LoginPresenterImpl loginPresenter);

    public abstract LoginPresenterImpl getPresenter();

    public abstract void showInvalidEmail();

    public abstract void setMode(LoginPresenter.LoginMode mode);

    public abstract LoginPresenter.LoginMode getMode();

    public abstract void showProgress();

    public LoginView() {
        super(true);
    }
}
