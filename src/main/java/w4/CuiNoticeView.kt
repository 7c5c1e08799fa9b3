/*
 * The abstract screen that takes its presenter and shows the CUI notice when asked to.
 */
package w4

import com.mitanex.mitanex.module.HomeUpActivity

/**
 * A screen that shows the CUI notice when its presenter finds the account's org asks for one.
 */
abstract class CuiNoticeView : HomeUpActivity(false) {
    abstract fun setPresenter(presenter: CuiNoticePresenter?)

    abstract fun showCuiNotice()
}
