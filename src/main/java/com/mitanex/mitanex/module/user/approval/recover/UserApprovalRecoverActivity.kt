/*
 * Shows how far account recovery has got as a list of rows, with a "Done" menu item and a grey
 * overlay with a spinner drawn over the list while loading. The presenter reaches this screen only
 * through setPresenter, and it drives the screen through showRecovery and setLoading. The `done`
 * flag carries completion state between those calls and the options menu, so Done is correct
 * whichever runs first. Done and the success dialog's finish handler both end in
 * presenter.loadAccount.
 */
package com.mitanex.mitanex.module.user.approval.recover

import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.approval.ui.AvailableApproverItem
import com.mitanex.mitanex.module.FinishScreenView
import decoration.DecorationFactory
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import eu.davidea.flexibleadapter.items.IFlexible
import app.recovery.TransferReceivePresenter
import app.recovery.RecoveryPresentation
import app.recovery.RecoveryPresenter
import app.recovery.RecoveryView
import app.recovery.ApproverDisplayData
import rows.HeaderItem
import app.ui.rows.ImageItem
import app.ui.rows.LinkItem
import app.ui.rows.SpacerItem
import app.util.dividerColor

class UserApprovalRecoverActivity : RecoveryView() {

    /**
     * Every use goes through ?., so calls made before setPresenter runs do nothing.
     */
    private var presenter: RecoveryPresenter? = null
    override fun setPresenter(presenter: RecoveryPresenter) { this.presenter = presenter }
    /**
     * Starts empty; each showRecovery replaces the whole data set instead of changing single rows.
     */
    private val iAdapter = ItemAdapter<IFlexible<*>>(emptyList())

    /**
     * Holds isComplete from the last showRecovery, defaulting to false. It is kept so that
     * onCreateOptionsMenu and setLoading can enable Done correctly even when they run after that
     * call.
     */
    private var done = false
    /**
     * The same id is used to add the menu item and to match it in onOptionsItemSelected.
     */
    private var doneMenuId = 0
    private var doneMenuItem: MenuItem? = null
    /**
     * Null until onCreate builds it, so setLoading does nothing before then.
     */
    private var loading: FrameLayout? = null


    private fun showSuccessDialog() {
        val view = FinishScreenView("Success", "Your Acme account is now available to use on this device", this)
        val alertDialog = AlertDialog.Builder(this)
        val dialog = alertDialog.setView(view).show()
        // The dialog is dismissed before loadAccount, which is the same action the Done item
        // takes.
        view.setFinishHandler {
            dialog.dismiss()
            presenter?.loadAccount()
        }
    }

    override fun setLoading(loading: Boolean) {
        // Enabled only when both are true: loading=false with done=true enables Done, while
        // loading=true disables it whatever done is.
        doneMenuItem?.isEnabled = !loading && done
        this.loading?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showRecovery(recoveryPresentation: RecoveryPresentation?) {
        done = recoveryPresentation?.isComplete ?: false
        doneMenuItem?.isEnabled = done
        // Runs on every call that carries a complete presentation, not only the first one.
        if (done) showSuccessDialog()

        // The image row always comes first, so a null presentation leaves a list holding only that
        // row.
        val items = mutableListOf<IFlexible<*>>(ImageItem(2131230922))
        if (recoveryPresentation == null) {
            iAdapter.updateDataSet(items)
        } else {
            recoveryPresentation.let { presentation ->
                items.add(HeaderItem("You have received", "${presentation.completed} of ${presentation.required} required approvals"))
                items.add(SpacerItem(0, 15))

                val approverItems = presentation.approvers.map {
                    // The row's callback casts its argument to ApproverDisplayData and passes its
                    // email to requestApproval.
                    AvailableApproverItem(it) { p -> presenter?.requestApproval((p as ApproverDisplayData).email) }
                }
                items.addAll(approverItems)

                items.add(LinkItem { presenter?.openSupport() })
                iAdapter.updateDataSet(items)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is not stored here; this screen gets its presenter only through setPresenter.
        TransferReceivePresenter(this)
        title = "Recovery Group"

        val frameContainer = FrameLayout(this)
        frameContainer.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        val recycleSide = RecyclerView(this)
        recycleSide.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        recycleSide.layoutManager = SmoothScrollLinearLayoutManager(this)
        recycleSide.adapter = iAdapter
        recycleSide.addItemDecoration(
            DecorationFactory.DecorationBuilder(this)
                .edges()
                .spacing(2)
                .color(dividerColor(this))
                // Decoration applies to every row except spacers and approvers
                .where { i, _ ->
                    val current = iAdapter.getItem(i)
                    current !is SpacerItem && current !is AvailableApproverItem
                }
                .build()
        )
        frameContainer.addView(recycleSide)

        // Added after the list, so it draws on top. Being clickable and full size, it catches
        // touches meant for the list while visible.
        loading = FrameLayout(this)
        loading?.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        loading?.isClickable = true
        // Alpha is 128 + 25 = 153 out of 255, a part-transparent grey.
        loading?.setBackgroundColor(Color.argb(128 + 25, 153, 153, 153))
        val progressBar = ProgressBar(this)
        progressBar.isIndeterminate = true
        progressBar.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)
        loading?.addView(progressBar)
        loading?.visibility = View.GONE
        frameContainer.addView(loading)

        setContentView(frameContainer)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // If menu is null, doneMenuItem stays null and every later ?. call on it is skipped.
        doneMenuItem = menu?.add(Menu.NONE, doneMenuId, Menu.NONE, "Done")
        doneMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        doneMenuItem?.title = "Done"
        // Applies any completion already reported by showRecovery before the menu existed.
        doneMenuItem?.isEnabled = done
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == doneMenuId) {
            presenter?.loadAccount()
            return true
        }

        // Returning false leaves items other than Done to the default menu handling.
        return false
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }
}
