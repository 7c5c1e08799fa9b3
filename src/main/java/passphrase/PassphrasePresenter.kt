/*
 * Receives the typed passphrase and the screen's resume and destroy events.
 */
package passphrase

/** What the passphrase screen tells its presenter. */
interface PassphrasePresenter {
    fun submit(passphrase: String)

    fun onDestroy()

    fun onResume()
}
