/*
 * Runs the entered verification code through a checker for the stored user id, showing loading on
 * the view while the check is in flight. verifyCode binds the check to the activity lifecycle and
 * subscribes two Function1 handlers: SuccessHandler routes the verified result through the module,
 * and ErrorHandler turns each failure into an alert dialog. Each dialog's dismiss listener either
 * clears the loading state or asks the module to reset the view. onDestroy resets the checker, and
 * getActivity returns the view passed to the constructor.
 */
package app.verification;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import androidx.appcompat.app.AlertDialog;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import android.content.DialogInterface;

import com.mitanex.mitanex.api.operations.users.VerifiedCode;

import com.trello.rxlifecycle3.LifecycleTransformer;

import com.trello.rxlifecycle3.android.ActivityEvent;

public final class EmailListView implements VerifyCodeContract {

    private final VerifyView view;

    private final VerifyPresenter module;

    private final String userId;

    /**
     * A fresh checker belongs to each instance, and onDestroy resets it.
     */
    private final VerificationCodeChecker service = new VerificationCodeChecker();

    public EmailListView(VerifyView view, VerifyPresenter module, String userID) {
        this.view = view;
        this.module = module;
        this.userId = userID;
    }

    /**
     * This is a static entry point so the inner handlers can show the same generic "Something went
     * wrong" alert. The FAILED reason and any throwable that is not a CodeCheckException both end
     * up here.
     */
    public static final void reportGenericFailure(EmailListView listView) {
        listView.showErrorDialog();
    }

    public static final VerifyPresenter getModule(EmailListView listView) {
        return listView.module;
    }

    /**
     * The OK button has no click listener, so dismissing is the only way to act on this dialog.
     * Dismissal clears loading so the user can submit another code.
     */
    private final void showErrorDialog() {
        new AlertDialog.Builder(getActivity())
            .setTitle("Something went wrong")
            .setMessage("Please try again.")
            .setPositiveButton("OK", null)
            .setOnDismissListener(di -> dismissErrorDialog(EmailListView.this, di))
            .show();
    }

    private static final void dismissErrorDialog(EmailListView listView, DialogInterface di) {
        listView.getActivity().setLoading(false);
    }

    @Override
    public void verifyCode(String code) {
        // Loading is switched on before the request but never cleared here. Only dialog dismiss
        // paths turn it off or hand control to the module.
        getActivity().setLoading(true);
        // Lifecycle binding with its default argument (mask 1)
        Observable<VerifiedCode> observable = service.checkCode(userId, code)
            .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));

        // The handlers are Kotlin Function1 objects, so the RxJava consumers below forward to them
        // through invokeSuccess and invokeFailure, and the Unit they return is ignored.
        Function1 successHandler = new SuccessHandler();

        Consumer onSuccess = o1 ->
            invokeSuccess(successHandler, o1);

        Function1 errorHandler = new ErrorHandler();
        // The subscription is not kept; ending it is left to the lifecycle transformer composed
        // above. RxJava always passes a Throwable to the error consumer, which ErrorHandler casts.
        observable.subscribe(onSuccess, o1 ->
            invokeFailure(errorHandler, o1)
        );
    }

    @Override
    public VerifyView getActivity() {
        return view;
    }

    @Override
    public void onDestroy() {
        service.reset();
    }

    @Override
    public LifecycleTransformer bindLifecycle(ActivityEvent event) {
        return VerifyCodeContract.ContractDefaults.dispatchEvent(this, event);
    }

    private static void invokeSuccess(Function1 handler, Object o1) {
        handler.invoke(o1);
    }

    private static void invokeFailure(Function1 handler, Object o1) {
        handler.invoke(o1);
    }

    /**
     * Handles a successful check by branching on the account type carried in the VerifiedCode.
     */
    private final class SuccessHandler extends Lambda implements Function1 {

        SuccessHandler() {
            super(1);
        }

        private final void onConfirmOrg(EmailListView listView, VerifiedCode code, DialogInterface di) {
            VerifyPresenter presenter = getModule(listView);
            presenter.routeVerified(code);
        }

        /**
         * An Individual account is routed at once. An Org account shows its organization name and
         * display name first and is routed only when that dialog is dismissed. Any other account
         * type matches neither branch and returns without routing or showing a dialog.
         */
        public final void handleVerified(VerifiedCode code) {
            VerifiedCode.AccountType accountType = code.getAccountType();
            if (accountType instanceof VerifiedCode.AccountType.Individual) {
                VerifyPresenter presenter = getModule(EmailListView.this);
                presenter.routeVerified(code);
                return;
            }

            if (accountType instanceof VerifiedCode.AccountType.Org) {
                new AlertDialog.Builder(EmailListView.this.getActivity())
                    .setTitle("You are a member of the '" + ((VerifiedCode.AccountType.Org) code.getAccountType()).getOrgName() + "' organization")
                    .setMessage("Your name is '" + ((VerifiedCode.AccountType.Org) code.getAccountType()).getDisplayName() + "'")
                    .setPositiveButton("OK", null)
                    .setOnDismissListener(di -> onConfirmOrg(EmailListView.this, code, di))
                    .show();
            }
        }

        @Override
        public Object invoke(Object o1) {
            handleVerified((VerifiedCode) o1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Maps a failed check to user feedback, picking the dialog by the checker's failure reason.
     */
    private final class ErrorHandler extends Lambda implements Function1 {

        ErrorHandler() {
            super(1);
        }

        private final void onIncorrectCodeDismissed(EmailListView listView, DialogInterface di) {
            listView.getActivity().setLoading(false);
        }

        /**
         * Max-attempts and expired-code dismissals call the module's reset with the view, matching
         * the dialog text that asks the user to re-enter their email. An incorrect code, by
         * contrast, only clears loading.
         */
        private final void onMaxAttemptsDismissed(EmailListView listView, DialogInterface di) {
            getModule(listView).reset(listView.getActivity());
        }

        private final void onExpiredDismissed(EmailListView listView, DialogInterface di) {
            getModule(listView).reset(listView.getActivity());
        }

        /**
         * This bridge overload satisfies Function1 by casting to Throwable and calling the typed
         * overload below.
         */
        @Override
        public Object invoke(Object o1) {
            invoke((Throwable) o1);
            return Unit.INSTANCE;
        }

        /**
         * Only CodeCheckException carries a reason. Every other throwable, including network
         * errors, gets the generic dialog.
         */
        public final void invoke(Throwable e) {
            if (!(e instanceof VerificationCodeChecker.CodeCheckException)) {
                reportGenericFailure(EmailListView.this);
                return;
            }

            VerificationCodeChecker.CodeCheckException decodedError = (VerificationCodeChecker.CodeCheckException) e;
            VerificationCodeChecker.CodeCheckException.CodeCheckFailureReason reason = decodedError.getReason();
            switch (reason) {
                case INCORRECT_CODE:
                    new AlertDialog.Builder(EmailListView.this.getActivity())
                        .setTitle("Incorrect Code")
                        .setMessage("Please make sure the code you enter matches the code in the most recent email.")
                        .setPositiveButton("OK", null)
                        .setOnDismissListener(di -> onIncorrectCodeDismissed(EmailListView.this, di))
                        .show();
                    break;
                case FAILED:
                    reportGenericFailure(EmailListView.this);
                    break;
                case MAX_FAILED_ATTEMPTS:
                    new AlertDialog.Builder(EmailListView.this.getActivity())
                        .setTitle("You've Reached the Max Number of Failed Attempts")
                        .setMessage("Please re-enter your email address to receive a new code.")
                        .setPositiveButton("OK", null)
                        .setOnDismissListener(di -> onMaxAttemptsDismissed(EmailListView.this, di))
                        .show();
                    break;
                case EXPIRED_CODE:
                    new AlertDialog.Builder(EmailListView.this.getActivity())
                        .setTitle("Code Expired")
                        .setMessage("Please re-enter your email address to receive a new code.")
                        .setPositiveButton("OK", null)
                        .setOnDismissListener(di -> onExpiredDismissed(EmailListView.this, di))
                        .show();
                    break;
            }
        }
    }
}
