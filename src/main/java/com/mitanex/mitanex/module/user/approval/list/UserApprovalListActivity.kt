/*
 * Shows the current recovery group as a read-only list and sends the user to editing or to pending
 * changes. showApprovalGroup rebuilds all rows from the display data and records two things:
 * whether the group is managed by an organisation, and an ApprovalState. The click listener and
 * the Edit menu item then read these. An invalid group gets a setup prompt instead of the list,
 * and the prompt cannot be tapped when the group is organisation-managed. A valid group lists its
 * approvers and the required count, with a tappable pending-changes title first when changes
 * exist.
 */
package com.mitanex.mitanex.module.user.approval.list

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.approval.loader.ApprovalGroupDisplayData
import app.approval.loader.ApprovalGroupModule
import app.approval.loader.ApprovalGroupPresenter
import app.approval.loader.ApprovalGroupView
import app.approval.ui.ApproverItem
import app.approval.ui.RequiredApprovalsItem
import app.util.getGreyLightColor
import app.util.getGreyWhiteColor

import com.mitanex.mitanex.module.HeaderItem
import com.mitanex.mitanex.module.TextItem
import com.mitanex.mitanex.module.TitleItem

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

class UserApprovalListActivity: ApprovalGroupView() {
    /** What a tap on the highlighted title item leads to */
    private enum class ApprovalState { SET, NOT_SET, PENDING_CHANGES }

    /**
     * Item id 0 identifies the Edit item in onOptionsItemSelected.
     */
    private val editMenuId = 0

    /** View widgets to reference */
    private var editItem: MenuItem? = null

    private val adapter = eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(listOf())

    /** The background presenter that is connected with the view */
    var presenter: ApprovalGroupPresenter? = null
        /**
         * Assigned only in attachPresenter; until then the presenter?. calls below do nothing.
         */
        private set

    /** Manually managed fields that track how to interact with the recycler */
    private var isAdminManaged = false
    /**
     * Both fields are rewritten on each showApprovalGroup call. isAdminManaged is stored so that a
     * menu created after the data arrives still gets the right Edit state.
     */
    private var state = ApprovalState.SET

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The created object is not kept; the presenter reaches this view only through
        // attachPresenter.
        ApprovalGroupModule(this)
        title = "Recovery Group"

        // Setup the adapter for the recycler view
        adapter.addListener(eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener { _, position ->
            val item = adapter.getItem(position)

            // Only respond to highlighted title items
            if (item !is TitleItem || !item.isHighlighted) {
                // Every other row, including an unhighlighted title, is reported as not handled.
                false
            } else {
                when (state) {
                    ApprovalState.NOT_SET -> {
                        presenter?.editApprovalGroup()
                    }
                    ApprovalState.PENDING_CHANGES -> {
                        presenter?.viewApprovalGroupChanges()
                    }
                    else -> {}
                }
                // A highlighted title is reported as handled even in the SET state, where it
                // triggers nothing.
                true
            }
        })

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

        setContentView(recycler)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // With no menu the method returns false, so no options menu is shown and editItem stays
        // null.
        editItem = menu?.add(0, editMenuId, 0, "Edit") ?: return false

        editItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        editItem?.setTitle("Edit")
        // Edit is disabled for organisation-managed groups, using the flag stored by the last
        // showApprovalGroup call.
        editItem?.isEnabled = !isAdminManaged

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter?.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (super.onOptionsItemSelected(item)) return true

        when (item.itemId) {
            editMenuId -> {
                // Opens editing in any state, but only while the item is enabled, which means the
                // group is not organisation-managed.
                presenter?.editApprovalGroup()
                return true
            }
        }

        return false
    }

    override fun onResume() {
        super.onResume()

        presenter?.onResume()
    }

    override fun attachPresenter(presenter: ApprovalGroupPresenter?) {
        this.presenter = presenter
    }

    override fun showApprovalGroup(approvalGroupDisplayData: ApprovalGroupDisplayData) {
        isAdminManaged = approvalGroupDisplayData.isOrgMember
        // If the menu does not exist yet, this step is skipped and onCreateOptionsMenu applies the
        // stored flag instead.
        editItem?.isEnabled = !isAdminManaged

        val approvalGroup = approvalGroupDisplayData.approvalGroup
        val approvalGroupChange = approvalGroupDisplayData.approvalGroupChange

        // If the approval group is invalid ask for setup if allowed
        if (!approvalGroup.isValid) {
            var adapterItems: MutableList<eu.davidea.flexibleadapter.items.IFlexible<*>> = mutableListOf()

            val setupTitle = HeaderItem(null)

            if (isAdminManaged) {
                // An unhighlighted title fails the click listener's isHighlighted check, so
                // organisation-managed users cannot open setup by tapping it.
                val highlight = false
                adapterItems.add(
                    TitleItem(
                        setupTitle,
                        "Please contact your administrator to set up your recovery group.",
                        highlight
                    )
                )
            } else {
                adapterItems.add(TitleItem(setupTitle, "Set up your recovery group..."))
            }

            adapterItems.add(TextItem(setupTitle, "Your recovery group can help you regain " +
                    "access to your account even if you lose all your MitaNex devices."))

            adapter.updateDataSet(adapterItems)
            // NOT_SET makes a tap on the highlighted setup title open the editor.
            state = ApprovalState.NOT_SET

            // The invalid case stops here, so no approver or options rows are shown.
            return
        }

        // Build up the adapter items based on the current approval group data
        var adapterItems: MutableList<eu.davidea.flexibleadapter.items.IFlexible<*>> = mutableListOf()

        if (approvalGroupChange != null) {
            // This title leads the list, and a tap on it opens the pending changes because of the
            // PENDING_CHANGES state.
            adapterItems.add(TitleItem(HeaderItem(null), "Updates awaiting approval"))
            state = ApprovalState.PENDING_CHANGES
        } else {
            state = ApprovalState.SET
        }

        // Add the optional group display
        val approversTitle = HeaderItem("Approvers")
        adapterItems = adapterItems.plus(
            approvalGroup.optionalUsers.map {
                // The null callback leaves approver rows without a remove action, so this screen
                // cannot change the group.
                ApproverItem(approversTitle, it, null)
            }
        ).toMutableList()

        val optionsTitle = HeaderItem("Options")
        // A valid group with a pending change and three optional users ends up with five rows: the
        // pending title, three approvers and this count row.
        adapterItems.add(
            RequiredApprovalsItem(
                optionsTitle,
                approvalGroup.optionalsRequiredCount,
                false
            )
        )

        // Replace the current set of adapter items with the newly generated items
        adapter.updateDataSet(adapterItems)
    }
}
