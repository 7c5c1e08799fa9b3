/*
 * Drives the invite screen. It builds a ShareInviteModel and a PresentedShare from the resolved
 * share, then runs the accept and reject flows. Each flow starts from a confirmation dialog. The
 * dialog's positive button shows loading, subscribes to the model's Observable bound to the
 * activity lifecycle, and routes results and errors to the matching handler classes. Those
 * handlers reach back through getActivity and getModule, and onDestroy releases the model's
 * DriveManager.
 */
package app.drive.invite;

import app.drive.share.ResolvedShare;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.share.ShareTypeLabels;

public final class InviteViewCallback implements ShareInviteContract {
    private final InviteView view;
    private final ShareInvitePresenter module;
    private final ShareInviteModel shareModel;
    private final PresentedShare presentedShare;

    public InviteViewCallback(InviteView view, ShareInvitePresenter module, ResolvedShare resolvedShare) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(resolvedShare, "resolvedShare");

        this.view = view;
        this.module = module;
        this.shareModel = new ShareInviteModel(this, resolvedShare);
        // PresentedShare rejects a null folder name, sharer ID or type label, so a null among
        // these throws here; a null expiration is allowed.
        this.presentedShare = new PresentedShare(resolvedShare.getShare().getCollectionName(), resolvedShare.getShare().getSharerID(), ShareTypeLabels.label(resolvedShare.getShare().shareType()), resolvedShare.getShare().getExpiration());
    }

    private static final void onAcceptClicked(InviteViewCallback this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Loading is shown before subscribing; the result or error handler later either closes the
        // view or shows an error.
        this$0.getActivity().showLoading();

        // The lifecycle transformer ties this subscription to the activity lifecycle.
        Observable accepted = this$0.shareModel.getAcceptedShares()
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this$0, null, 1, null));
        Function1 onAccepted = new AcceptResultHandler(this$0);
        Function1 onAcceptFailed = new AcceptErrorHandler(this$0);
        // Results reach AcceptResultHandler as a Boolean, and errors reach AcceptErrorHandler.
        accepted.subscribe(result -> forwardAcceptResult(onAccepted, result), error -> forwardAcceptError(onAcceptFailed, error));
    }

    /**
     * Adapts a Function1 to the subscriber lambda and drops its return value.
     */
    private static final void forwardAcceptResult(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    private static final void forwardAcceptError(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    private static final void onRejectClicked(InviteViewCallback this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.getActivity().showLoading();

        Observable rejected = this$0.shareModel.getRejectedShares()
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this$0, null, 1, null));
        Function1 onRejected = new RejectResultHandler(this$0);
        Function1 onRejectFailed = new RejectErrorHandler(this$0);
        // This follows the accept flow, but items go to RejectResultHandler, which casts each one
        // to Unit and closes the view.
        rejected.subscribe(result -> forwardRejectResult(onRejected, result), error -> forwardRejectError(onRejectFailed, error));
    }

    private static final void forwardRejectResult(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    private static final void forwardRejectError(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    public final ShareInvitePresenter getModule() {
        return this.module;
    }

    public PresentedShare getPresentedShare() {
        return this.presentedShare;
    }

    @Override
    public InviteView getActivity() {
        return this.view;
    }

    /**
     * Cancel has no listener and only dismisses, so nothing is requested until Accept is pressed.
     */
    public void showAcceptDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Accept Invitation?")
                .setMessage("Do you want to accept the invitation to access " + this.getPresentedShare().getFolderName() + "?")
                .setPositiveButton("Accept", (vDialog, vWhich) -> onAcceptClicked(this, vDialog, vWhich))
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void showRejectDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Reject Invitation?")
                .setMessage("Do you want to reject the invitation to access " + this.getPresentedShare().getFolderName() + "?")
                .setPositiveButton("Reject", (vDialog, vWhich) -> onRejectClicked(this, vDialog, vWhich))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Disconnects the DriveManager that the model created in its constructor.
     */
    public final void onDestroy() {
        this.shareModel.disconnect();
    }

    @Override
    public com.trello.rxlifecycle3.LifecycleTransformer bindLifecycle(com.trello.rxlifecycle3.android.ActivityEvent event) {
        return ShareInviteContract.EventHelper.dispatch(this, event);
    }
}
