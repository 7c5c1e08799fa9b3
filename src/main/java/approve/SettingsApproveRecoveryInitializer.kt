package approve

import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.user.transfer.send.UserTransferSendActivity
import com.mitanex.mitanex.module.user.transfer.send.UserTransferSendModule

/** Gives the screen its presenter and opens the send screen in APPROVE_RECOVERY mode. */
class SettingsApproveRecoveryInitializer(view: SettingsApproveRecoveryView) : ContextModule(view) {
    init {
        view.setPresenter(SettingsApproveRecoveryPresenter(this))
    }

    fun openApproveRecovery() = startActivityWith(UserTransferSendActivity::class.java) {
        UserTransferSendModule.ModuleArguments(it).putArguments(UserTransferSendModule.Mode.APPROVE_RECOVERY)
    }
}
