/*
 * Presenter for the transfer-receive screen, acting as the ReceiveCallbacks target of its own
 * ReceiveController. startReceive and cancel pass straight to the controller. The callbacks then
 * show a pin on the view, or show an error whose retry action makes the module restart with this
 * view. Otherwise they hand a received key or recovery shard to the module. It also opens a fixed
 * support URL through the module.
 */
package com.mitanex.mitanex.module.user.transfer.receive;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import callbacks.ReceiveCallbacks;

import com.mitanex.mitanex.api.transfer.TransferManager;
import com.mitanex.mitanex.model.LocalDevice;

public final class ReceivePresenter implements ReceiveCallbacks {
    private final UserTransferReceiveModule module;
    private final ReceiveController receiveController;
    private final ReceiveView view;

    public ReceivePresenter(ReceiveView view, UserTransferReceiveModule module) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        this.view = view;
        this.module = module;
        // The controller holds this presenter as its callback target, so its results arrive in the
        // methods below.
        this.receiveController = new ReceiveController(this);
    }

    public final void startReceive(String email, LocalDevice proposedDevice, UserTransferReceiveModule.Mode mode) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(proposedDevice, "proposedDevice");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.receiveController.start(email, proposedDevice, mode);
    }

    public final void cancel() {
        this.receiveController.cancel();
    }

    @Override
    public void onPin(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        this.view.showPin(pin);
    }

    /**
     * Retry action given to the view; invoking it restarts the receive flow through module.restart
     * with the same view.
     */
    final class RetryCallback extends Lambda implements Function0 {
        RetryCallback() {
            super(0);
        }

        @Override
        public Object invoke() {
            retry();
            return Unit.INSTANCE;
        }

        public final void retry() {
            ReceivePresenter.this.module.restart(ReceivePresenter.this.view);
        }
    }

    @Override
    public void onError(TransferManager.TransferError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The error value is not passed on; every TransferError shows the same retry prompt.
        this.view.showTransferError(new RetryCallback());
    }

    @Override
    public void onKey(String encodedPrivateKey, LocalDevice confirmedDevice) {
        Intrinsics.checkNotNullParameter(encodedPrivateKey, "encodedPrivateKey");
        Intrinsics.checkNotNullParameter(confirmedDevice, "confirmedDevice");
        // A received key ends the flow through module.finishWithKey along with the confirmed
        // device.
        this.module.finishWithKey(encodedPrivateKey, confirmedDevice);
    }

    @Override
    public void onShard(String encodedShard, String approverID, String approverSignature, int number) {
        Intrinsics.checkNotNullParameter(encodedShard, "encodedShard");
        Intrinsics.checkNotNullParameter(approverID, "approverID");
        Intrinsics.checkNotNullParameter(approverSignature, "approverSignature");
        // The view is passed to submitShard along with the shard data.
        this.module.submitShard(encodedShard, approverID, approverSignature, number, this.view);
    }

    public final void openSupportPage() {
        this.module.openUrl("https://www.vendor.example/support");
    }
}
