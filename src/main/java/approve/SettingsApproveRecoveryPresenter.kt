/*
 * Holds the initializer and forwards the page's start action to it.
 */
package approve

/** "Get Started" asks for the account whose recovery to approve; its send screen then sends the approver's shard of that user's key. */
class SettingsApproveRecoveryPresenter(private val module: SettingsApproveRecoveryInitializer) {
    /**
     * Keeps no state of its own and passes the call straight through.
     */
    fun start() = module.openApproveRecovery()
}
