/*
 * Shows a recovery group that the user can edit as a list and turns the user's actions into
 * presenter calls; the presenter sends results back through the overridden show methods. onCreate
 * builds a frame that holds the recycler and a hidden loading overlay. showApprovalGroup rebuilds
 * the recycler's whole item list on each call and enables Save according to whether the group is
 * valid. Taps on the required-count row or on a highlighted title, and the Save menu item, go to
 * the presenter. showSaving and showError switch the overlay and the Save item in opposite
 * directions, and two dialogs collect a new approver or a required count.
 */
package com.mitanex.mitanex.module.user.approval.edit

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import app.approval.detail.ApprovalEditPresenter
import app.approval.detail.ApprovalGroupPresenter
import app.approval.detail.ApprovalGroupView
import app.approval.detail.ApproverInputView
import app.approval.ui.ApproverItem
import app.approval.ui.RequiredApprovalsItem
import app.util.DimenUtils
import app.util.KeyboardUtils
import app.util.getGreyLightColor
import app.util.getGreyLightestColor
import app.util.getGreyWhiteColor

import com.mitanex.mitanex.model.ApprovalGroup
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.module.HeaderItem
import com.mitanex.mitanex.module.TextItem
import com.mitanex.mitanex.module.TitleItem
import com.tokenautocomplete.FilteredArrayAdapter

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

class UserApprovalEditActivity: ApprovalGroupView() {
    private val saveMenuId = 0

    /** View widgets to reference */
    private var saveItem: MenuItem? = null
    private var progressOverlay: FrameLayout? = null

    /**
     * Starts empty and is filled only by showApprovalGroup; the click listener and the divider
     * provider both look up rows in it by adapter position.
     */
    private val adapter = eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(listOf())

    /** The background presenter that is connected with the view */
    var presenter: ApprovalEditPresenter? = null
        /**
         * Assigned only in attachPresenter, so every presenter?. call in this class does nothing
         * until the presenter has attached itself.
         */
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The created object is not stored here; this view gets its presenter only through the
        // attachPresenter callback.
        ApprovalGroupPresenter(this)
        title = "Recovery Group"

        // Setup the adapter for the recycler view
        adapter.addListener(eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener { _, position ->
            var result = false
            // The listener returns true only when it handled the row; any other row type, and an
            // unhighlighted title, give false.
            val item = adapter.getItem(position)

            when (item) {
                is RequiredApprovalsItem -> {
                    presenter?.onRequiredCountClicked()
                    result = true
                }
                is TitleItem -> {
                    // The "Add Approver..." row is a TitleItem, so the isHighlighted check decides
                    // whether tapping that title opens the add dialog.
                    if (item.isHighlighted) {
                        presenter?.onAddClicked()
                        result = true
                    }
                }
            }
            result
        })

        val rootFrame = FrameLayout(this)
        rootFrame.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        rootFrame.setBackgroundColor(getGreyLightestColor(this))

        // Make the recycler that contains the actual recovery info
        val recycler = RecyclerView(this)
        recycler.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        recycler.layoutManager = SmoothScrollLinearLayoutManager(this)
        recycler.adapter = adapter
        recycler.setBackgroundColor(getGreyWhiteColor(this))
        // Dividers are hidden below text items
        recycler.addItemDecoration(com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
            .showLastDivider()
            .size(1)
            .color(getGreyLightColor(this))
            .visibilityProvider { position, _ -> adapter.getItem(position) is TextItem }
            .build()
        )
        rootFrame.addView(recycler)

        // Setup the loading view to display during save
        progressOverlay = FrameLayout(this)
        progressOverlay!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // A clickable full-screen overlay takes all touches, so the list underneath cannot be
        // tapped while a save is in progress.
        progressOverlay!!.isClickable = true
        // Alpha 153 out of 255 makes the grey layer about 60% opaque, so the list stays faintly
        // visible behind the spinner.
        progressOverlay!!.setBackgroundColor(Color.argb(153, 153, 153, 153))

        val spinner = ProgressBar(this)
        spinner.isIndeterminate = true
        spinner.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)

        progressOverlay!!.addView(spinner)
        // Hidden until showSaving makes it visible.
        progressOverlay!!.visibility = View.GONE

        // The overlay is added after the recycler, and FrameLayout draws later children on top, so
        // the overlay covers the list.
        rootFrame.addView(progressOverlay!!)

        this.setContentView(rootFrame)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Item id 0 is what onOptionsItemSelected compares against to detect a Save tap.
        saveItem = menu?.add(0, saveMenuId, 0, "Save")

        saveItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveItem?.setTitle("Save")
        // Save starts disabled; showApprovalGroup enables it only for a valid group, and
        // showSaving and showError toggle it later.
        saveItem?.isEnabled = false

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter?.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The base class gets the first chance to handle the item, and only unhandled items reach
        // the Save check.
        if (super.onOptionsItemSelected(item)) return true

        when (item.itemId) {
            saveMenuId -> {
                presenter?.saveGroup()
                return true
            }
        }

        return false
    }

    override fun onResume() {
        super.onResume()

        presenter?.onResume()
    }

    override fun attachPresenter(presenter: ApprovalEditPresenter?) {
        this.presenter = presenter
    }

    override fun showAddApprover() {
        // Build the layout for the dialog
        val rootLayout = FrameLayout(this)
        rootLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        // Pads the dialog content by 20 dp on every side, converted to pixels for this screen.
        val padding = DimenUtils.dpToPx(20, this)
        rootLayout.setPadding(padding, padding, padding, padding)

        // Create the approver input view and add it to the root layout
        val approverEmailView = ApproverInputView(this)

        approverEmailView.setHint("Approver Email")
        rootLayout.addView(approverEmailView)

        // Show the alert dialog with the custom view
        val builder = AlertDialog.Builder(this)
            .setTitle("Add Approver:")
            .setView(rootLayout)
            .setNegativeButton("Cancel", null)
            .setPositiveButton("Add Approver") {_, _ ->
                val email = approverEmailView.text.toString()
                // An empty field closes the dialog without adding anything; non-empty text becomes
                // a Recipient built only from the typed email.
                if (email.isEmpty()) return@setPositiveButton

                presenter?.addApprover(Recipient(null, email, null))
            }

        // The shown dialog is kept so that the suggestion callback below can dismiss it, which is
        // why that callback is set up only after this call.
        val dialog = KeyboardUtils.showWithKeyboard(builder)

        // Picking a suggestion is a second way to add an approver: it passes the full Recipient
        // and closes the dialog without the Add button being pressed.
        approverEmailView.setOnAdd { approver ->
            presenter?.addApprover(approver)
            dialog.dismiss()
        }

        // Get the list of suggestions and create the adapter for search completion
        val contacts = presenter?.approvers.orEmpty()
        // Suggestions come from presenter.approvers, or from an empty list when there is no
        // presenter, so the field then offers no completions.
        approverEmailView.setAdapter<FilteredArrayAdapter<Recipient>>(object : FilteredArrayAdapter<Recipient>(
            this,
            android.R.layout.simple_list_item_1, contacts
        ) {
            override fun keepObject(contact: Recipient, mask: String): Boolean {
                // Each contact stays in the dropdown only while containsQuery matches the text
                // typed so far.
                return contact.containsQuery(mask)
            }
        })
    }

    override fun showApprovalGroup(approvalGroup: ApprovalGroup) {
        // If the menu has not been created yet, saveItem is null and this enable step is skipped.
        saveItem?.isEnabled = approvalGroup.isValid

        // Create the updated adapter items
        var adapterItems: MutableList<eu.davidea.flexibleadapter.items.IFlexible<*>> = mutableListOf()

        // Add the optional group display
        val approversTitle = HeaderItem("Approvers")
        // plus returns a new list, and toMutableList makes it mutable again so that the fixed rows
        // below can be appended.
        adapterItems = adapterItems.plus(
            approvalGroup.optionalUsers.map {
                // Each approver row carries a callback that removes that user by userID. With two
                // optional users the list becomes two approver rows, then the add title, then a
                // note, then the count row, then a note: six rows.
                ApproverItem(approversTitle, it, { presenter?.removeApprover(it.userID) })
            }
        ).toMutableList()

        // Add the add approver button
        adapterItems.add(TitleItem(approversTitle, "Add Approver..."))
        adapterItems.add(TextItem(approversTitle, "Only MitaNex members can be part of your " +
                "Recovery Group, and you should only add people you trust."))

        val requiredApprovalsTitle = HeaderItem("Options")
        adapterItems.add(RequiredApprovalsItem(requiredApprovalsTitle, approvalGroup.optionalsRequiredCount))
        adapterItems.add(TextItem(requiredApprovalsTitle, "Choose how many Recovery Group members you need to regain access to your account."))

        // Replace the current set of adapter items with the newly generated items
        adapter.updateDataSet(adapterItems)
    }

    override fun showError(description: String) {
        val errorBuilder = AlertDialog.Builder(this)
            .setTitle("Error")
            .setMessage(description)
            .setNegativeButton("OK", null)

        errorBuilder.show()

        // After a failed save the overlay is removed and Save is enabled again, so the user can
        // retry.
        progressOverlay?.visibility = View.GONE
        saveItem?.isEnabled = true
    }

    override fun showSaving() {
        progressOverlay?.visibility = View.VISIBLE
        // Disabling Save while the overlay is visible stops a second save from starting during the
        // first.
        saveItem?.isEnabled = false
    }

    override fun showRequiredCountDialog(maximumCount: Int, currentValue: Int) {
        // Show the alert dialog with the custom view
        val builder = AlertDialog.Builder(this)

        builder.setTitle("Select Number of Required Approvals:")

        val numberPicker = NumberPicker(this)

        numberPicker.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The picker offers 1 to maximumCount with no wrap-around. For example, maximumCount 3 and
        // currentValue 2 show 1, 2 and 3 with 2 selected, and scrolling past 3 does not jump back
        // to 1.
        numberPicker.minValue = 1
        numberPicker.maxValue = maximumCount
        numberPicker.value = currentValue
        numberPicker.wrapSelectorWheel = false

        builder.setView(numberPicker)

        // Only Set sends the chosen value to the presenter; Cancel leaves the count as it was.
        builder.setPositiveButton("Set") { _, _ ->
            presenter?.setRequiredCount(numberPicker.value)
        }

        builder.setNegativeButton("Cancel", null)

        builder.show()
    }
}
