/*
 * Starts and cancels a receive through a ReceiveManager and turns its Kotlin-function callbacks
 * into calls on a ReceiveCallbacks presenter. start picks the manager mode from the module mode.
 * DeviceMode gets a Transfer mode that reports a private key and device. ApproverMode gets a
 * Recovery mode, built from serialized recovery data and an approver ID, that reports a shard. Any
 * other mode throws NoWhenBranchMatchedException. Pin and error callbacks pass their values
 * unchanged to the presenter. The manager is kept so cancel can stop it; before start, cancel does
 * nothing.
 */
package com.mitanex.mitanex.module.user.transfer.receive;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import callbacks.ReceiveCallbacks;

import com.mitanex.mitanex.api.transfer.ReceiveManager;
import com.mitanex.mitanex.api.transfer.TransferManager;
import com.mitanex.mitanex.model.LocalDevice;

public final class ReceiveController {
    /**
     * Null until start runs; each start call stores its newest manager here.
     */
    private ReceiveManager manager;
    /**
     * Target of every callback; each inner callback class forwards to it.
     */
    private final ReceiveCallbacks presenter;

    public ReceiveController(ReceiveCallbacks presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
    }

    public final void cancel() {
        // Read once into a local of the TransferManager supertype, so the null check and the
        // cancel call use the same value.
        TransferManager transferManager = this.manager;
        if (transferManager != null) {
            transferManager.cancel();
        }
    }

    public final void start(String email, LocalDevice proposedDevice, UserTransferReceiveModule.Mode mode) {
        ReceiveManager manager;
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(proposedDevice, "proposedDevice");
        Intrinsics.checkNotNullParameter(mode, "mode");
        // Key transfer from another device, or recovery of a shard through an approver
        if (mode instanceof UserTransferReceiveModule.Mode.DeviceMode)
            manager = new ReceiveManager(new ReceiveManager.Mode.Transfer(new TransferKeyCallback()), email, proposedDevice, new PinCallback(), new TransferErrorCallback());
        else if (mode instanceof UserTransferReceiveModule.Mode.ApproverMode)
            manager = new ReceiveManager(new ReceiveManager.Mode.Recovery(((UserTransferReceiveModule.Mode.ApproverMode) mode).getSerializedRecoveryData(), ((UserTransferReceiveModule.Mode.ApproverMode) mode).getApproverID(), new RecoveryShardCallback()), email, proposedDevice, new RecoveryPinCallback(), new RecoveryErrorCallback());
        else
            throw new NoWhenBranchMatchedException();
        // Stored before the exchange begins, so cancel can reach this manager from then on.
        this.manager = manager;
        // Starts the key exchange; results come back through the callback objects passed to the
        // manager's constructor.
        manager.beginKeyExchange();
    }

    /**
     * Recovery result callback: passes the encoded shard, approver ID, approver signature and
     * number to presenter.onShard.
     */
    final class RecoveryShardCallback extends Lambda implements Function4 {
        RecoveryShardCallback() {
            // Arity 4 given to Lambda matches Function4.
            super(4);
        }

        public final void invoke(String encodedShard, String approverID, String approverSignature, int number) {
            Intrinsics.checkNotNullParameter(encodedShard, "encodedShard");
            Intrinsics.checkNotNullParameter(approverID, "approverID");
            Intrinsics.checkNotNullParameter(approverSignature, "approverSignature");
            ReceiveController.this.presenter.onShard(encodedShard, approverID, approverSignature, number);
        }

        /**
         * Generic Function4 entry point: it casts the arguments, unboxes the fourth through
         * Number.intValue, and returns Unit because the interface needs an Object result. A
         * wrongly typed argument throws ClassCastException.
         */
        public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
            invoke((String) obj, (String) obj2, (String) obj3, ((Number) obj4).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Pin callback for recovery mode; it forwards the pin to presenter.onPin, the same as
     * PinCallback.
     */
    final class RecoveryPinCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object obj) {
            invoke((String) obj);
            return Unit.INSTANCE;
        }

        RecoveryPinCallback() {
            super(1);
        }

        public final void invoke(String pin) {
            Intrinsics.checkNotNullParameter(pin, "pin");
            ReceiveController.this.presenter.onPin(pin);
        }
    }

    /**
     * Error callback for transfer mode; it forwards the TransferError to presenter.onError.
     */
    final class TransferErrorCallback extends Lambda implements Function1 {
        TransferErrorCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((TransferManager.TransferError) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(TransferManager.TransferError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            ReceiveController.this.presenter.onError(error);
        }
    }

    /**
     * Same forwarding as TransferErrorCallback, used for recovery mode; presenter.onError receives
     * only the error and not the mode it came from.
     */
    final class RecoveryErrorCallback extends Lambda implements Function1 {
        RecoveryErrorCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((TransferManager.TransferError) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(TransferManager.TransferError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            ReceiveController.this.presenter.onError(error);
        }
    }

    /**
     * Transfer result callback: forwards the encoded private key and the device to
     * presenter.onKey.
     */
    final class TransferKeyCallback extends Lambda implements Function2 {
        TransferKeyCallback() {
            super(2);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            // Casts to String and LocalDevice; a wrong type throws ClassCastException.
            invoke((String) obj, (LocalDevice) obj2);
            return Unit.INSTANCE;
        }

        public final void invoke(String encodedPrivateKey, LocalDevice device) {
            Intrinsics.checkNotNullParameter(encodedPrivateKey, "encodedPrivateKey");
            Intrinsics.checkNotNullParameter(device, "device");
            ReceiveController.this.presenter.onKey(encodedPrivateKey, device);
        }
    }

    /**
     * Pin callback for transfer mode.
     */
    final class PinCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object obj) {
            invoke((String) obj);
            return Unit.INSTANCE;
        }

        PinCallback() {
            super(1);
        }

        public final void invoke(String pin) {
            Intrinsics.checkNotNullParameter(pin, "pin");
            ReceiveController.this.presenter.onPin(pin);
        }
    }
}
