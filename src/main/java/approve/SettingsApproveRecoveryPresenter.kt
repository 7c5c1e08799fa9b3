package approve

/** "Get Started" leads to the send screen, where the approver sends their shard of the other user's key. */
class SettingsApproveRecoveryPresenter(private val module: SettingsApproveRecoveryInitializer) {
    fun start() = module.openApproveRecovery()
}
