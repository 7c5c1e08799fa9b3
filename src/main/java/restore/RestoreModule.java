/*
 * Handles navigation and broadcast receivers for the restore flow. The constructor derives two
 * receiver keys, one for scanner results and one for passphrase results, then builds the
 * RestorePresenter and hands it to the view. startScan and startPassphrase each register a
 * completion receiver under their key before launching the matching activity with that key in its
 * Intent. cancelPending removes both receivers, and notifyRestored ends the flow by launching the
 * root activity.
 */
package restore;

import android.content.Intent;

import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.module.ContextModule;
import com.mitanex.mitanex.module.user.passphrase.UserPassphraseActivity;
import com.mitanex.mitanex.module.user.passphrase.UserPassphraseModule;
import com.mitanex.mitanex.module.user.transfer.send.scan.ScanActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import qr.scan.QrScanPresenter;

import app.startup.LaunchPresenter;

public final class RestoreModule extends ContextModule {
    private final String passphraseTag;
    private final String scanTag;

    public RestoreModule(RestoreView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        ContextModule.BroadcastType completion = BroadcastType.COMPLETION;
        // Both keys share the COMPLETION prefix and differ only in the appended Kotlin class, so
        // scanner results and passphrase results go to separate receivers.
        this.scanTag = this.broadcastKeyFor(completion) + Reflection.getOrCreateKotlinClass(QrScanPresenter.class);
        this.passphraseTag = this.broadcastKeyFor(completion) + Reflection.getOrCreateKotlinClass(UserPassphraseModule.class);
        // The presenter is built last, after both keys are set.
        view.setPresenter(new RestorePresenter(view, this));
    }

    /**
     * These static accessors let the anonymous Intent builders below read the tags.
     */
    public static final String getPassphraseTag(RestoreModule module) {
        return module.passphraseTag;
    }

    public static final String getScanTag(RestoreModule module) {
        return module.scanTag;
    }

    public final void startScan(Function1 completionHandler) {
        Intrinsics.checkNotNullParameter(completionHandler, "completionHandler");
        // The receiver is registered before the scanner activity starts, so it is already in place
        // when a result can arrive.
        this.registerReceiver(this.scanTag, new ScanCompletionHandler(completionHandler));
        this.startActivityWith(ScanActivity.class, (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.prepare((Intent)value);
                return Unit.INSTANCE;
            }

            // Puts scanTag into the launch Intent as the completion key, matching the key the
            // receiver above listens on.
            public final void prepare(Intent intent) {
                Intrinsics.checkNotNullParameter(intent, "intent");
                (new QrScanPresenter.CompletionKeyIntent(intent)).setCompletionKey(RestoreModule.getScanTag(RestoreModule.this));
            }
        }));
    }

    public final void startPassphrase(Function1 completionHandler) {
        Intrinsics.checkNotNullParameter(completionHandler, "completionHandler");
        this.registerReceiver(this.passphraseTag, new CompletionHandler(completionHandler));
        this.startActivityWith(UserPassphraseActivity.class, (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.prepare((Intent)value);
                return Unit.INSTANCE;
            }

            // Puts the passphrase tag and RESTORATION mode into the launch Intent, matching the
            // key of the receiver registered above.
            public final void prepare(Intent intent) {
                Intrinsics.checkNotNullParameter(intent, "intent");
                (new UserPassphraseModule.LaunchArgs(intent)).putValues(RestoreModule.getPassphraseTag(RestoreModule.this), UserPassphraseModule.Mode.RESTORATION);
            }
        }));
    }

    public final void notifyRestored(Account account, List userKeys) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(userKeys, "userKeys");
        // Passes the account id, the restored keys and ACCOUNT_RESTORED to the root activity.
        this.launchRootActivity(account.getId(), userKeys, LaunchPresenter.LaunchEvent.ACCOUNT_RESTORED);
    }

    /**
     * RestorePresenter calls this on every resume to drop receivers left over from an earlier
     * launch.
     */
    public final void cancelPending() {
        this.unregisterReceiver(this.scanTag);
        this.unregisterReceiver(this.passphraseTag);
    }
}
