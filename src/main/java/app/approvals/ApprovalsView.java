/*
 * Abstract activity that displays approval lists and accepts the presenter that ApprovalsNavigator
 * wires to it.
 */
package app.approvals;

import com.mitanex.mitanex.module.HomeUpActivity;

import java.util.List;

public abstract class ApprovalsView extends HomeUpActivity {
    public abstract void showApprovals(List<com.mitanex.mitanex.model.Approval> approvals);

    public abstract void setPresenter(ApprovalsViewPresenter presenter);

    public ApprovalsView() {
        super(true);
    }
}
