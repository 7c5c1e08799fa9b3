/*
 * Everything runs in the constructor: it finds the org of the local user's account, fetches that
 * org's notice setting, and shows the notice only when the value is true. No local user, no
 * account, no org, a false value or a failed request all close the screen. Results that arrive
 * after destroy are dropped.
 */
package w4

import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.managers.CUINoticeManager
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Asks the server whether the local user's org turned the CUI notice on; shows it if so, and
 * otherwise (no org, setting off or not reachable) closes the screen.
 */
class CuiNoticePresenterImpl(private val view: CuiNoticeView) : CuiNoticePresenter {

    companion object {
        /** The org setting that turns the notice on. */
        const val CUI_NOTICE_KEY = "cui_notice"
    }

    init {
        view.setPresenter(this)
        val orgId = LocalUser.instanceIfExists()?.let { Account.instanceIfExists(it.userID)?.org?.id }
        if (orgId == null) {
            view.finish()
        } else {
            CUINoticeManager().fetchCUINoticeSetting(orgId, CUI_NOTICE_KEY)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({ if (it.value) view.showCuiNotice() else view.finish() }, { view.finish() })
        }
    }
}
