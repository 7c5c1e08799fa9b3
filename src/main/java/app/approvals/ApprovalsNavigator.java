/*
 * Routes a tapped approval to the screen that handles its request type. The constructor gives the
 * view a new ApprovalsViewPresenter that holds this navigator, so the presenter's click handler
 * can call back into openApproval. Each route starts an activity through startActivityWith. It
 * also passes a one-argument function object that takes the launch Intent and writes the approval
 * into it through the target screen's IntentArgs helper.
 */
package app.approvals;

import android.content.Intent;

import approvaldetail.ApprovalDetailPresenter;
import app.approvals2.ApprovalPresenter;

import com.mitanex.mitanex.model.Approval;
import com.mitanex.mitanex.model.RequestType;
import com.mitanex.mitanex.module.ContextModule;
import com.mitanex.mitanex.module.settings.approvals.detail.ApprovalsDetailActivity;
import com.mitanex.mitanex.module.settings.approvals.subsume.ApprovalsSubsumeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApprovalsNavigator extends ContextModule {
    public ApprovalsNavigator(ApprovalsView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        // The view keeps the presenter and this navigator keeps no reference to it, so the
        // navigator can reach that presenter only through the view.
        view.setPresenter(new ApprovalsViewPresenter(view, this));
    }

    public final void openApproval(Approval approval) {
        Intrinsics.checkNotNullParameter(approval, "approval");
        RequestType requestType = approval.getRequestPayload().getRequestType();
        // Both group-change types share the detail screen, and a subsume request gets its own
        // screen. UNSUPPORTED throws, while any other type returns without opening anything.
        switch (requestType) {
            case CHANGE_APPROVAL_GROUP:
            case REKEY_AND_CHANGE_APPROVAL_GROUP:
                startActivityWith(ApprovalsDetailActivity.class, (new DetailIntentInit(approval)));
                break;
            case SUBSUME_ACCOUNT:
                startActivityWith(ApprovalsSubsumeActivity.class, (new SubsumeIntentInit(approval)));
                break;
            case UNSUPPORTED:
                // sneakyThrow always throws, so this throw statement never receives a value. It
                // only marks the case as ending abruptly.
                throw sneakyThrow(new Exception("Unsupported approval type"));
            default:
                return;
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Holds the approval until the launch Intent exists. super(1) marks the function as taking one
     * argument.
     */
    static final class DetailIntentInit extends Lambda implements Function1 {
        final Approval approval;

        DetailIntentInit(Approval approval) {
            super(1);
            this.approval = approval;
        }

        public final void putApproval(Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            new ApprovalDetailPresenter.IntentArgs(intent).setApproval(approval);
        }

        @Override
        public Object invoke(Object o) {
            putApproval((Intent) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Works like DetailIntentInit but writes through ApprovalPresenter.IntentArgs, the helper used
     * for the subsume screen.
     */
    static final class SubsumeIntentInit extends Lambda implements Function1 {
        final Approval approval;

        SubsumeIntentInit(Approval approval) {
            super(1);
            this.approval = approval;
        }

        public final void putApproval(Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            new ApprovalPresenter.IntentArgs(intent).setApproval(approval);
        }

        @Override
        public Object invoke(Object o) {
            putApproval((Intent) o);
            return Unit.INSTANCE;
        }
    }
}
