/*
 * Abstract activity for the invite screen; InviteViewCallback calls its showLoading and showError
 * while requests run.
 */
package app.drive.invite;

import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class InviteView extends HomeUpActivity {
    public InviteView() {
        super( true);
    }

    public abstract void bindCallback(InviteViewCallback presenter);

    public abstract void showLoading();

    public abstract void showError(String error);
}
