/*
 * Handles the org-subsume screen. It loads the subsume info as soon as it is built and shows it,
 * or shows an error dialog if loading fails. respond sends the user's answer with the buttons
 * disabled: success closes the screen through ApprovalPresenter, and failure turns the buttons
 * back on and shows an error. Both calls deliver results on the main thread and stay bound to the
 * screen's lifecycle.
 */
package app.approvals2

import androidx.appcompat.app.AlertDialog
import com.mitanex.mitanex.model.Approval
import com.mitanex.mitanex.module.HomeUpActivity
import com.mitanex.mitanex.module.LifecycleActivityHost
import io.reactivex.android.schedulers.AndroidSchedulers

/** Loads the subsume request into the view and sends the user's answer; the screen closes once it is sent. */
class ApprovalActionHandler(private val view: ApprovalView, private val module: ApprovalPresenter, approval: Approval) :
    ApprovalActionPresenter, LifecycleActivityHost {

    /**
     * The actions are given this handler as the presenter they work for.
     */
    private val actions = ApprovalActions(this, approval)

    init {
        // Loading starts in the constructor, so building the handler is enough to fill the screen.
        actions.loadSubsumeInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle<OrgSubsumeInfo>())
            .subscribe({ view.showSubsumeInfo(it) }) { showError("The invitation could not be loaded.") }
    }

    override fun getActivity(): HomeUpActivity = view

    fun respond(approved: Boolean) {
        // The buttons are disabled before sending, so a second tap cannot send a second answer.
        // They are turned back on only after a failure, since success closes the screen.
        view.setButtonsEnabled(false)
        actions.respondToSubsume(approved)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle<Unit>())
            .subscribe({ module.finishActivity(view) }) {
                view.setButtonsEnabled(true)
                showError("Your answer could not be sent.")
            }
    }

    private fun showError(message: String) {
        AlertDialog.Builder(view).setTitle("Error").setMessage(message).setNegativeButton("OK", null).show()
    }
}
