/*
 * Abstract activity base that the presenter renders into; subclasses supply the display and
 * presenter-attachment hooks.
 */
package app.approval.loader;

import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class ApprovalGroupView extends HomeUpActivity {

    public ApprovalGroupView() {
        super(true);
    }

    public abstract void showApprovalGroup(ApprovalGroupDisplayData data);

    public abstract void attachPresenter(ApprovalGroupPresenter presenter);

}
