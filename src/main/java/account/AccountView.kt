package account

import com.mitanex.mitanex.module.HomeUpActivity

/** The account settings screen AccountPresenter drives. */
abstract class AccountView : HomeUpActivity(true) {
    /** Called with the presenter's flag whenever the recovery group's validity or the auth setting changes. */
    abstract fun setSettingsEnabled(enabled: Boolean)
}
