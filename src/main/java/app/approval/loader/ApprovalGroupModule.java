/*
 * Creates the presenter for an approval-group screen and opens follow-up screens with the chosen
 * group written into the launch intent. The constructor hands the new presenter straight to the
 * view, so attachPresenter runs before this module finishes constructing. Each show method passes
 * startActivityWith a target activity class and a one-argument function. That function receives
 * the Intent and writes the arguments through an args helper, then returns Unit as Kotlin function
 * types require.
 */
package app.approval.loader;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.model.ApprovalGroupChange;
import com.mitanex.mitanex.module.ContextModule;
import com.mitanex.mitanex.module.user.approval.changes.UserApprovalChangesActivity;
import com.mitanex.mitanex.module.user.approval.edit.UserApprovalEditActivity;

import app.approval.change.ApprovalGroupChangePresenter;
import app.approval.detail.ApprovalGroupPresenter.ApprovalGroupArgs;

import kotlin.Unit;

public final class ApprovalGroupModule extends ContextModule {

    public ApprovalGroupModule(ApprovalGroupView activity) {
        super(activity);

        // The presenter only stores this module reference, so passing it before construction ends
        // does not expose half-built state to it.
        activity.attachPresenter(new ApprovalGroupPresenter(activity, this));
    }

    public final void showApprovalGroupChanges(ApprovalGroup approvalGroup,
                                               ApprovalGroupChange approvalGroupChange) {
        startActivityWith(UserApprovalChangesActivity.class,
                          new ChangesIntentSetup(approvalGroup, approvalGroupChange));
    }

    public final void showApprovalGroupEdit(ApprovalGroup approvalGroup) {
        startActivityWith(UserApprovalEditActivity.class, new EditIntentSetup(approvalGroup));
    }

    /**
     * Captures the group and change when the show call is made, so later changes to the
     * presenter's selection do not affect the intent.
     */
    static final class ChangesIntentSetup extends Lambda implements Function1 {

        final ApprovalGroup approvalGroup;
        final ApprovalGroupChange approvalGroupChange;

        ChangesIntentSetup(ApprovalGroup approvalGroup,
                           ApprovalGroupChange approvalGroupChange) {
            // super(1) declares the function's arity to Kotlin's Lambda base class.
            super(1);

            this.approvalGroup = approvalGroup;
            this.approvalGroupChange = approvalGroupChange;
        }

        public final void populateIntent(Intent intent) {
            new ApprovalGroupChangePresenter.ApprovalGroupChangeArgs(intent)
                .putApprovalGroupAndChange(this.approvalGroup, this.approvalGroupChange);
        }

        /**
         * Erased Function1 entry point; an argument that is not an Intent fails here with
         * ClassCastException.
         */
        @Override
        public Object invoke(Object intent) {
            populateIntent((Intent) intent);

            return Unit.INSTANCE;
        }

    }

    final static class EditIntentSetup extends Lambda implements Function1 {

        final ApprovalGroup approvalGroup;

        public EditIntentSetup(ApprovalGroup approvalGroup) {
            super(1);

            this.approvalGroup = approvalGroup;
        }

        public final void populateIntent(Intent intent) {
            // Only the group is written, so the edit screen receives no change even if one exists.
            new ApprovalGroupArgs(intent).setApprovalGroup(this.approvalGroup);
        }

        @Override
        public Object invoke(Object intent) {
            populateIntent((Intent) intent);

            return Unit.INSTANCE;
        }

    }

}
