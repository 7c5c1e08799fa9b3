/*
 * Connects an ApprovalsView to the approvals stream and handles taps. It builds an
 * ApprovalsPresenter with itself as the contract, then stores and shows each list that arrives in
 * setApprovals. It uses that stored list to turn a tapped position into an approval for the
 * navigator, and onResume asks for a reload.
 */
package app.approvals;

import androidx.appcompat.app.AlertDialog;

import com.mitanex.mitanex.model.Approval;

import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.trello.rxlifecycle3.LifecycleTransformer;

public final class ApprovalsViewPresenter implements ApprovalsPresenterContract {
    private final ApprovalsView view;
    private final ApprovalsNavigator navigator;
    private final ApprovalsPresenter presenter;
    /**
     * Stays empty until the first list arrives, so a tap before then fails in get.
     */
    private List<Approval> approvals;

    public ApprovalsViewPresenter(ApprovalsView view, ApprovalsNavigator module) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        this.view = view;
        this.navigator = module;
        this.presenter = new ApprovalsPresenter(this);
        this.approvals = CollectionsKt.emptyList();
    }

    /**
     * position indexes the list last passed to setApprovals and must be in range, or get throws.
     * Request types that are not supported get an alert instead of navigation.
     */
    public final void onApprovalClicked(int position) {
        if (!((Approval) this.approvals.get(position)).getRequestPayload().getRequestType().isSupported()) {
            AlertDialog.Builder builder = (new AlertDialog.Builder(this.getActivity()))
                    .setTitle("Unsupported approval request")
                    .setMessage("This type of approval request is currently unsupported on Android. Please vote on this request on your PC or Mac.");
            builder.setPositiveButton("OK", null).show();
        } else {
            navigator.openApproval((Approval) (this.approvals.get(position)));
        }
    }

    public final void onDestroy() {
    }

    public final void onResume() {
        this.presenter.reloadApprovals();
    }

    @Override
    public ApprovalsView getActivity() {
        return this.view;
    }

    @Override
    public LifecycleTransformer bindLifecycle(ActivityEvent event) {
        return ApprovalsPresenterContract.PresenterDelegate.handleEvent(this, event);
    }

    @Override
    public void setApprovals(List approvals) {
        Intrinsics.checkNotNullParameter(approvals, "approvals");
        // Stored before it is shown, so a tap on the newly shown rows reads this same list.
        this.approvals = approvals;
        this.getActivity().showApprovals(approvals);
    }
}
