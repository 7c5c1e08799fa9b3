/*
 * Passes each submission straight to the module along with the view; it holds no state, so the
 * lifecycle calls have nothing to do.
 */
package passphrase

import com.mitanex.mitanex.module.user.passphrase.PassphraseView
import com.mitanex.mitanex.module.user.passphrase.UserPassphraseModule

/** Hands the typed passphrase to the module, which sends it to the screen that asked and closes this one. */
class DefaultPassphrasePresenter(
    private val view: PassphraseView,
    private val module: UserPassphraseModule
) : PassphrasePresenter {
    override fun submit(passphrase: String) = module.submit(passphrase, view)

    override fun onDestroy() {}

    override fun onResume() {}
}
