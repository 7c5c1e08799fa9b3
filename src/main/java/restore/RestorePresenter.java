/*
 * Drives the restore screen. The first resume opens the QR scanner, the scanned text is checked
 * for its protocol, a passphrase is requested when the backup is protected, and then BackupService
 * restores it. Results come back through callbacks registered by RestoreModule, and a success
 * hands the account and keys to the module, which opens the root activity. Errors clear the
 * loading state and show an alert.
 */
package restore;

import android.app.AlertDialog;

import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.managers.BackupManager;
import com.mitanex.mitanex.model.managers.BackupProtocol;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RestorePresenter implements RestoreContract {
    /**
     * Set on the first onResume, so later resumes do not reopen the scanner.
     */
    private boolean started;
    private final RestoreView view;

    private final RestoreModule module;
    private final BackupService backupService;

    public RestorePresenter(RestoreView view, RestoreModule module) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        this.view = view;
        this.module = module;
        this.backupService = new BackupService();
    }

    private final void handleScannedCode(String code) {
        BackupProtocol protocol = this.backupService.parseProtocol(code);
        // A null protocol means the text is not a recognised backup encoding.
        if (protocol == null) {
            this.showAlert("Restoration Failed", "Invalid QR code");
            return;
        }

        // Any protocol value without a case here leaves the screen unchanged.
        switch(protocol) {
            case PASSPHRASE_PROTECTED:
                this.module.startPassphrase((Function1) (new Function1() {

                    public Object invoke(Object value) {
                        String passphrase = (String)value;
                        Intrinsics.checkNotNullParameter(passphrase, "it");
                        RestorePresenter.this.restore(code, passphrase);
                        return Unit.INSTANCE;
                    }
                }));
                break;
                case PLAINTEXT:
                // Unprotected backups are restored at once with a null passphrase.
                this.restore(code, null);
        }

    }

    private final void restore(String code, String passphrase) {
        // Loading is switched on here and is only switched off on the error path; on success the
        // module opens the root activity instead.
        this.getActivity().setLoading(true);
        // Binds the stream to the activity lifecycle using the default event; the 1 marks the
        // event argument as left out.
        io.reactivex.Observable observable = this.backupService.restore(code, passphrase).compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        Function1 onRestored = (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.onSuccess((Pair)value);
                return Unit.INSTANCE;
            }

            public final void onSuccess(Pair result) {
                // The Pair carries the Account first and the List of user keys second.
                RestorePresenter.this.module.notifyRestored((Account)result.getFirst(), (List)result.getSecond());
            }
        });
        io.reactivex.functions.Consumer onNext = value -> onRestored.invoke(value);
        Function1 onFailure = (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.onError((Throwable)value);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable error) {
                RestorePresenter.this.getActivity().setLoading(false);
                // Only a BackupManager.Error of type INCORRECT_PASSPHRASE gets its own message;
                // every other error shows the generic one.
                if (error instanceof BackupManager.Error && ((BackupManager.Error)error).getType() == BackupManager.Error.Type.INCORRECT_PASSPHRASE) {
                    RestorePresenter.this.showAlert("Restoration Failed", "Incorrect password");
                } else {
                    RestorePresenter.this.showAlert("Restoration Failed", "Something went wrong");
                }

            }
        });
        observable.subscribe(onNext, value -> onFailure.invoke(value));
    }

    /**
     * With a null button listener, OK simply dismisses the dialog.
     */
    private final void showAlert(String title, String message) {
        (new AlertDialog.Builder(this.getActivity())).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    @Override
    public RestoreView getActivity() {
        return this.view;
    }

    @Override
    public void onResume() {
        // Each resume first removes both pending receivers, and only the first resume then starts
        // the scanner.
        this.module.cancelPending();
        if (!this.started) {
            this.started = true;
            this.startScanner();
        }

    }

    @Override
    public void start() {
        // Unlike onResume, this starts a scan without checking or setting started.
        this.startScanner();
    }

    @Override
    public void onDestroy() {
        this.backupService.release();
    }

    private final void startScanner() {
        this.module.startScan((Function1) (new Function1() {
            public Object invoke(Object value) {
                String code = (String)value;
                Intrinsics.checkNotNullParameter(code, "it");
                RestorePresenter.this.handleScannedCode(code);
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public com.trello.rxlifecycle3.LifecycleTransformer bindLifecycle(com.trello.rxlifecycle3.android.ActivityEvent event) {
        return RestoreContract.DefaultImpls.handleEvent(this, event);
    }
}
