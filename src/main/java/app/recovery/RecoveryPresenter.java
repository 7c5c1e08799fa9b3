/*
 * Drives the account-recovery screen. It turns recovery updates into view state, asks approvers
 * for their shards, finishes recovery into an account, and tears the manager down. The constructor
 * subscribes to the interactor's recovery stream; onResume starts recovery until the activity
 * pauses; requestApproval hands a shard callback to the transfer module; and loadAccount finishes
 * recovery and passes the account on. The accountLoaded flag decides in onDestroy whether recovery
 * is cancelled before the manager is closed.
 */
package app.recovery;

import androidx.appcompat.app.AlertDialog;

import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.LocalDevice;
import com.mitanex.mitanex.model.Recoverer;
import com.mitanex.mitanex.model.Recovery;
import com.mitanex.mitanex.model.managers.RecoveryManager;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecoveryPresenter implements RecoveryPresenterContract {
    /**
     * Set only by a successful finish in loadAccount; while it is false, onDestroy cancels the
     * recovery.
     */
    private boolean accountLoaded;
    private final String email;
    private final RecoveryInteractor interactor;
    private final TransferReceivePresenter module;
    private final RecoveryView view;

    public RecoveryPresenter(RecoveryView view, TransferReceivePresenter module, String email, String recoveryFilePath) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(email, "email");
        this.view = view;
        this.module = module;
        this.email = email;
        RecoveryInteractor recoveryInteractor = new RecoveryInteractor(email, recoveryFilePath, this);
        this.interactor = recoveryInteractor;
        // Composed with the default lifecycle binding before subscribing; each emitted Recovery is
        // rendered by the handler declared below.
        io.reactivex.Observable recoveryUpdates = recoveryInteractor.getRecoverySubject()
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class RecoveryHandler extends Lambda implements Function1 {
            RecoveryHandler() {
                super(1);
            }

            /**
             * A recovery with no email is passed to the view as null, so showRecovery must accept
             * a null presentation.
             */
            public final void handleRecovery(Recovery recovery) {
                if (recovery.getEmail() == null) {
                    RecoveryPresenter.this.getActivity().showRecovery(null);
                    return;
                }
                // The recovering user is not listed among their own approvers.
                Iterable approvers = recovery.getApprovers();
                ArrayList otherApprovers = new ArrayList<>();
                for (Object item : approvers) {
                    Recoverer approver = (Recoverer) item;
                    Locale locale = Locale.ROOT;
                    String approverEmail = approver.getEmail().toLowerCase(locale);
                    String recoveryEmail = recovery.getEmail().toLowerCase(locale);
                    if (!Intrinsics.areEqual(approverEmail, recoveryEmail)) {
                        otherApprovers.add(approver);
                    }
                }
                // Presized to the filtered count. Each remaining approver becomes display data
                // whose hasShard is true as soon as its shard is non-null.
                ArrayList displayData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(otherApprovers, 10));
                for (Object item : otherApprovers) {
                    Recoverer recoverer = (Recoverer) item;
                    displayData.add(new ApproverDisplayData(recoverer.getEmail(), recoverer.getShard() != null));
                }
                RecoveryPresenter.this.getActivity()
                        .showRecovery(new RecoveryPresentation(recovery.getEmail(), displayData, recovery.isComplete(),
                        recovery.getOptionalsRequired(), recovery.getCompleted()));
            }

            @Override
            public Object invoke(Object o) {
                handleRecovery((Recovery) o);
                return Unit.INSTANCE;
            }
        }
        Function1 onRecovery = new RecoveryHandler();
        recoveryUpdates.subscribe(o -> onRecovery.invoke(o));
    }

    /**
     * Maps each of the three known error types to a user-facing sentence. Any other type throws
     * NoWhenBranchMatchedException instead of returning a fallback, so a new type needs its own
     * case here.
     */
    private final String errorMessageFor(RecoveryManager.RecoveryError error) {
        RecoveryManager.RecoveryErrorType type = error.getType();
        switch (type) {
            case NOT_ENOUGH_SHARDS:
                return "Not enough approvers have approved your recovery.";
            case FAILED_RECONSTRUCTION:
                return "Your account couldn't be reconstructed.";
            case FAILED_COMPLETION:
                return "Your account recovery couldn't be completed";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void loadAccount() {
        // Loading is switched on before subscribing; in the shown handlers it is switched off
        // again only on failure.
        getActivity().setLoading(true);
        io.reactivex.Observable finishRecovery = this.interactor.finishRecovery()
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class AccountHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Pair) o);
                return Unit.INSTANCE;
            }

            /**
             * The pair carries the account first and a list second. accountLoaded is set before
             * both go to the module, so a later onDestroy only closes the manager rather than
             * cancelling the finished recovery.
             */
            public final void invoke(Pair result) {
                Account account = (Account) result.component1();
                List list = (List) result.component2();
                RecoveryPresenter.this.accountLoaded = true;
                RecoveryPresenter.this.module.finishRecovery(account, list, RecoveryPresenter.this.getActivity());
            }

            AccountHandler() {
                super(1);
            }
        }
        Function1 onAccount = new AccountHandler();
        io.reactivex.functions.Consumer onNext = o -> onAccount.invoke(o);
        final class FinishErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                RecoveryPresenter.this.getActivity().setLoading(false);
                RecoveryManager.RecoveryError recoveryError;
                if (error instanceof RecoveryManager.RecoveryError) {
                    recoveryError = (RecoveryManager.RecoveryError) error;
                } else {
                    recoveryError = null;
                }
                String message;
                // Any failure that is not a RecoveryError falls back to the generic retry text.
                // For example, an IllegalStateException shows "Please try again."
                if (recoveryError == null || (message = RecoveryPresenter.this.errorMessageFor(recoveryError)) == null) {
                    message = "Please try again.";
                }
                // Uses the activity as its context and has a single OK button with no listener, so
                // tapping it only dismisses the dialog.
                new AlertDialog.Builder(RecoveryPresenter.this.getActivity()).setTitle("Account Recover Failed")
                        .setMessage(message).setPositiveButton("OK", null).show();
            }

            FinishErrorHandler() {
                super(1);
            }
        }
        Function1 onError = new FinishErrorHandler();
        finishRecovery.subscribe(onNext, o -> onError.invoke(o));
    }

    /**
     * Returns silently, without telling the view, when the manager has no proposed device or no
     * serialized recovery data yet. Both must exist before an approver can be asked.
     */
    public final void requestApproval(String approverEmail) {
        Intrinsics.checkNotNullParameter(approverEmail, "approverEmail");
        LocalDevice proposedDevice = this.interactor.getProposedDevice();
        if (proposedDevice == null) {
            return;
        }
        String serializedRecoveryData = this.interactor.getSerializedRecoveryData();
        if (serializedRecoveryData == null) {
            return;
        }
        final class ShardCallback extends Lambda implements Function4 {
            ShardCallback() {
                super(4);
            }

            public final void receiveShard(String encodedShard, String approverID, String approverSignature, int pendingDuplicates) {
                Intrinsics.checkNotNullParameter(encodedShard, "encodedShard");
                Intrinsics.checkNotNullParameter(approverID, "approverID");
                Intrinsics.checkNotNullParameter(approverSignature, "approverSignature");
                RecoveryPresenter.this.interactor.setShard(encodedShard, approverID, approverSignature, pendingDuplicates);
            }

            @Override
            public Object invoke(Object encodedShard, Object approverID, Object approverSignature, Object pendingDuplicates) {
                // The fourth argument arrives boxed and is unboxed through Number.intValue, so any
                // Number subtype is accepted.
                receiveShard((String) encodedShard, (String) approverID, (String) approverSignature, ((Number) pendingDuplicates).intValue());
                return Unit.INSTANCE;
            }
        }
        // The module receives the recovering email, the approver's email, the device and the
        // serialized data. Shards it reports through the callback go straight to the interactor's
        // setShard.
        this.module.startTransferReceive(this.email, approverEmail, proposedDevice, serializedRecoveryData, new ShardCallback());
    }

    @Override
    public RecoveryView getActivity() {
        return this.view;
    }

    public final void openSupport() {
        this.module.openUrl("https://www.vendor.example/support");
    }

    /**
     * Cancellation is skipped once an account has loaded, but closeManager runs on every destroy.
     */
    public final void onDestroy() {
        if (!this.accountLoaded) {
            this.interactor.cancelRecovery();
        }
        this.interactor.closeManager();
    }

    public final void onResume() {
        // Each resume starts recovery again, bound until the next PAUSE event. Its Boolean result
        // and any error are discarded by the two no-op handlers.
        io.reactivex.Observable startRecovery = this.interactor.startRecovery().compose(bindLifecycle(com.trello.rxlifecycle3.android.ActivityEvent.PAUSE));
        Function1 ignoreResult = IgnoreBoolean.INSTANCE;
        io.reactivex.functions.Consumer onNext = o -> ignoreResult.invoke(o);
        Function1 ignoreError = IgnoreThrowable.INSTANCE;
        startRecovery.subscribe(onNext, o -> ignoreError.invoke(o));
        // Called right after subscribing, without waiting for the start observable to emit.
        this.module.complete();
    }

    @Override
    public com.trello.rxlifecycle3.LifecycleTransformer bindLifecycle(com.trello.rxlifecycle3.android.ActivityEvent action) {
        return RecoveryPresenterContract.PresenterDefaults.resolveAction(this, action);
    }
}
