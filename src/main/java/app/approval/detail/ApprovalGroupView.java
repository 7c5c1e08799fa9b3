/*
 * Screen contract the approval presenter drives: the group display, the add-approver and
 * required-count prompts, the saving state and error messages; the constructor passes true to
 * HomeUpActivity.
 */
package app.approval.detail;

import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class ApprovalGroupView extends HomeUpActivity {

  public ApprovalGroupView() {
    super(true);
  }

  public abstract void attachPresenter(ApprovalEditPresenter presenter);

  public abstract void showApprovalGroup(ApprovalGroup approvalGroup);

  public abstract void showAddApprover();

  public abstract void showRequiredCountDialog(int optionalsCount, int optionalsRequiredCount);

  public abstract void showSaving();

  public abstract void showError(String msg);
}
