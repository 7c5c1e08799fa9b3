/*
 * Wraps one RecoveryManager and forwards each call to it. The presenter calls startRecovery,
 * listens on getRecoverySubject, feeds arriving shards through setShard, calls finishRecovery, and
 * finally closes the manager. Observables come back without being subscribed, so the caller
 * chooses lifecycle binding.
 */
package app.recovery;

import com.mitanex.mitanex.model.LocalDevice;
import com.mitanex.mitanex.model.managers.RecoveryManager;

import kotlin.jvm.internal.Intrinsics;

public final class RecoveryInteractor {
    private final RecoveryPresenterContract presenter;
    private final RecoveryManager recoveryManager;

    /**
     * Only email and the presenter are null-checked. recoveryFilePath may be null and goes to the
     * manager unchanged, and each interactor builds its own manager.
     */
    public RecoveryInteractor(String email, String recoveryFilePath, RecoveryPresenterContract presenterInterface) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(presenterInterface, "presenterInterface");
        this.presenter = presenterInterface;
        this.recoveryManager = new RecoveryManager(email, recoveryFilePath);
    }

    /**
     * Cancels and then closes, in that order. closeManager is the path that skips cancellation,
     * which the presenter uses after a successful account load.
     */
    public final void cancelRecovery() {
        this.recoveryManager.cancel();
        this.recoveryManager.close();
    }

    public final void closeManager() {
        this.recoveryManager.close();
    }

    public final io.reactivex.Observable finishRecovery() {
        return this.recoveryManager.finish();
    }

    public final LocalDevice getProposedDevice() {
        return this.recoveryManager.proposedDevice();
    }

    public final io.reactivex.Observable getRecoverySubject() {
        return this.recoveryManager.getRecoverySubject();
    }

    public final String getSerializedRecoveryData() {
        return this.recoveryManager.serializedRecoveryData();
    }

    public final void setShard(String encodedShard, String approverID, String approverSignature, int pendingDuplicates) {
        Intrinsics.checkNotNullParameter(encodedShard, "encodedShard");
        Intrinsics.checkNotNullParameter(approverID, "approverID");
        Intrinsics.checkNotNullParameter(approverSignature, "approverSignature");
        this.recoveryManager.setShard(encodedShard, approverID, approverSignature, pendingDuplicates);
    }

    public final io.reactivex.Observable startRecovery() {
        return this.recoveryManager.start();
    }
}
