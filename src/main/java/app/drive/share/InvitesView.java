/*
 * Abstract activity driven by the presenter: it receives its InvitationsPresenter as listener,
 * toggles loading, shows the invitation list and reports errors by title and message.
 */
package app.drive.share;

import com.mitanex.mitanex.module.HomeUpActivity;

import java.util.List;

public abstract class InvitesView extends HomeUpActivity {
    public InvitesView() {
        super(true);
    }

    public abstract void setListener(InvitationsPresenter invitesPresenter);
    public abstract void setLoading(boolean isLoading);
    public abstract void setInvitations(List<InvitationItem> shares);

    public abstract void showError(String title, String message);
}
