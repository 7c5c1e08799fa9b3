/*
 * Builds the page's presenter at construction and runs the round trip to the passphrase screen. A
 * receiver is registered under a completion key, then that screen is launched carrying the same
 * key, so its result comes back through that broadcast to the waiting callback.
 */
package backup

import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.user.passphrase.UserPassphraseActivity
import com.mitanex.mitanex.module.user.passphrase.UserPassphraseModule

/** Gives the recovery-file page its presenter; asks the passphrase screen for the file's password. */
class BackupModule(view: BackupView) : ContextModule(view) {
    /**
     * The receiver and the launch share this one key, which is what lets the result broadcast
     * reach the receiver.
     */
    private val passphraseKey = broadcastKeyFor(ContextModule.BroadcastType.COMPLETION) + UserPassphraseModule::class

    init {
        view.setPresenter(BackupPresenter(view, this))
    }

    /** Opens the passphrase screen in GENERATION mode; the password typed there comes back to [completion]. */
    fun requestEmail(completion: (String) -> Unit) {
        // The receiver is registered before the launch, so it is in place when the passphrase
        // screen reports back.
        registerReceiver(passphraseKey) { completion(UserPassphraseModule.PassphraseArgs(it).getPassphrase()) }
        startActivityWith(UserPassphraseActivity::class.java) {
            UserPassphraseModule.LaunchArgs(it).putValues(passphraseKey, UserPassphraseModule.Mode.GENERATION)
        }
    }

    /**
     * Closes the whole recovery-file page when the error dialog goes away.
     */
    fun onErrorDialogDismissed(view: BackupView) = finishActivity(view)
}
