/*
 * Shows the screen that waits for an incoming account transfer as a single list whose rows are
 * rebuilt for each stage. onCreate first constructs the module, which supplies the presenter and
 * the mode, then fills the list with instructions worded for that mode. When showPin arrives, the
 * rows are replaced by the pin and its instructions. A failed transfer shows a dialog whose OK
 * button runs the caller's completion. Destroying the activity cancels the presenter.
 */
package com.mitanex.mitanex.module.user.transfer.receive

import eu.davidea.flexibleadapter.FlexibleAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.mitanex.mitanex.R
import eu.davidea.flexibleadapter.items.IFlexible
import app.ui.rows.ExpandableHeaderItem
import app.ui.rows.ImageItem
import rows.HeaderItem
import app.ui.rows.LinkItem
import app.ui.rows.PinItem
import app.ui.rows.SpacerItem
import app.ui.rows.TitleItem
import app.util.getPrimaryColor
import com.mitanex.mitanex.module.user.transfer.receive.UserTransferReceiveModule.Mode
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

class UserTransferReceiveActivity : ReceiveView() {

    private lateinit var presenter: ReceivePresenter
    override fun setPresenter(presenter: ReceivePresenter) { this.presenter = presenter }

    /**
     * This is lateinit and is set by showMode, which the module's constructor calls. It is read
     * whenever rows are built in onCreate and showPin.
     */
    private lateinit var mode: Mode
    override fun showMode(mode: Mode) { this.mode = mode }

    /**
     * One adapter serves the screen's whole life; each stage swaps its entire data set through
     * updateDataSet.
     */
    private val adapter  = FlexibleAdapter<IFlexible<*>>(listOf())

    /**
     * Replaces every row, so the waiting instructions disappear once a pin is shown.
     */
    override fun showPin(pin: String) {
        title = "Connection Active"

        val items = mutableListOf<IFlexible<*>>(
                ImageItem(R.drawable.computer_phone),
                HeaderItem(
                    caption = getPinInstruction(this.mode),
                    title = "Enter this 8-digit code"
                ),
                PinItem(pin),
                SpacerItem(getPrimaryColor(), 1),
                LinkItem {
                    presenter.openSupportPage()
                }
        )

        adapter.updateDataSet(items)
    }

    /**
     * The when blocks over Mode need no else branch because Mode is sealed with two subclasses.
     * Adding a third subclass makes them fail to compile.
     */
    private fun getHeaderText(mode: Mode): String {
        return when (mode) {
            is Mode.DeviceMode -> "Connect to your existing MitaNex device"
            is Mode.ApproverMode -> "Ask your approver to connect with you from a device with their MitaNex account"
        }
    }

    private fun getInstructions(mode: Mode): List<String> {
        return when (mode) {
            is Mode.DeviceMode -> listOf("Go to \"Settings\"", "Select \"Add Device\"")
            is Mode.ApproverMode -> listOf("Go to \"Settings\"",
                    "Select \"Approve Recovery\"",
                    "Enter your account's email")
        }
    }

    private fun getPinInstruction(mode: Mode): String {
        return when (mode) {
            is Mode.DeviceMode -> "On your connected device"
            is Mode.ApproverMode -> "Ask your approver to"
        }
    }

    /**
     * Fills in the computer row's title. DeviceMode produces "Use a computer with your MitaNex
     * account".
     */
    private fun getPronoun(mode: Mode): String {
        return when (mode) {
            is Mode.DeviceMode -> "your"
            is Mode.ApproverMode -> "their"
        }
    }

    /**
     * Every item click is reported as handled.
     */
    private fun onItemLongClick(v: View, position: Int): Boolean = true

    override fun showTransferError(completion: () -> Unit) {
        val alert = AlertDialog.Builder(this)
        alert.setTitle("Transfer Failed")
        // Pressing OK is the only path here that runs completion.
        alert.setPositiveButton("OK") { _, _ ->
            completion()
        }
        val alertDialog = alert.create()
        alertDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come first. It sets presenter and mode, and the rows below read this.mode,
        // which would throw if it were still unset.
        UserTransferReceiveModule(this)

        title = "Awaiting Connection..."

        val layout = RecyclerView(this)
        layout.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        layout.layoutManager = SmoothScrollLinearLayoutManager(/* context = */ this)
        layout.adapter = adapter
        layout.overScrollMode = View.OVER_SCROLL_NEVER

        adapter.setDisplayHeadersAtStartUp(true)
        adapter.addListener(eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener { v, position -> onItemLongClick(v, position) })

        val items = mutableListOf<IFlexible<*>>(
            ImageItem(R.drawable.computer_phone),
            TitleItem(getHeaderText(this.mode)),
            SpacerItem(getPrimaryColor(), 1),
            ExpandableHeaderItem("Use a computer with ${getPronoun(this.mode)} MitaNex account", getInstructions(this.mode)),
            SpacerItem(getPrimaryColor() , 1),
            ExpandableHeaderItem("Use the MitaNex mobile app", getInstructions(this.mode)),
            SpacerItem(getPrimaryColor(), 1),
            LinkItem {
                presenter.openSupportPage()
            }
        )

        adapter.updateDataSet(items)

        setContentView(layout)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs on every destruction, including the one caused when restart recreates the activity.
        presenter.cancel()
    }
}
