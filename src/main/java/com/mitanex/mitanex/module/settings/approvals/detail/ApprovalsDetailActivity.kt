/*
 * Shows one approval request as a two-tab screen (a member and options list for the proposed
 * group, and a status and creation-time list) and asks for confirmation before approving or voting
 * no. The tab bar, list and buttons are built in onCreate. Tab changes, lifecycle events and
 * confirmed votes go to the presenter, which calls back showApprovalData with the data to render
 * for whichever tab it reports as selected.
 */
package com.mitanex.mitanex.module.settings.approvals.detail

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.approval.ui.RequiredApprovalsItem
import app.util.formatDateTime
import app.util.getBackground
import app.util.getColor
import app.util.getColorInactive
import com.google.android.material.tabs.TabLayout
import com.mitanex.mitanex.R
import com.mitanex.mitanex.model.Approval
import com.mitanex.mitanex.model.ApprovalGroupChange
import com.mitanex.mitanex.module.HeaderItem
import com.mitanex.mitanex.module.TitleItem
import com.mitanex.mitanex.module.TitleSubtextItem
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter
import approvaldetail.ApprovalDetailBaseActivity
import approvaldetail.ApprovalDetailNavigator
import approvaldetail.ApprovalDetailPresenter
import approvaldetail.ApprovalDetailTab

class ApprovalsDetailActivity: ApprovalDetailBaseActivity() {

    /**
     * Set only through setPresenter; while it is null, every forwarded lifecycle, tab and vote
     * call is skipped by the safe calls.
     */
    private var presenter: ApprovalDetailPresenter? = null
    /**
     * Starts empty and is shared by both tabs; showApprovalData replaces its whole content through
     * updateDataSet on each call.
     */
    private val adapter = ItemAdapter<IFlexible<*>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApprovalDetailNavigator(this)

        setContentView(R.layout.approval_detail_activity)

        val tabLayout = findViewById<TabLayout>(R.id.approvals_tab)
        // The selected tab text and the indicator use the theme color from getColor, and
        // unselected tab text uses getColorInactive.
        tabLayout.setSelectedTabIndicatorColor(getColor(this))
        tabLayout.setTabTextColors(getColorInactive(this), getColor(this))
        tabLayout.setBackgroundColor(Color.WHITE)

        // Each tab carries its ApprovalDetailTab as the tag, and the selection listener reads the
        // tag rather than the text to tell the tabs apart.
        tabLayout.apply {
            newTab().also {
                it.text = ApprovalDetailTab.GROUP.title()
                it.tag = ApprovalDetailTab.GROUP
                addTab(it)
            }
            newTab().also {
                it.text = ApprovalDetailTab.DETAILS.title()
                it.tag = ApprovalDetailTab.DETAILS
                addTab(it)
            }
        }

        // Attached after both tabs exist, so TabLayout's automatic selection of the first added
        // tab (GROUP) does not reach the presenter; only later changes are forwarded.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab without an ApprovalDetailTab tag is ignored.
                val selectedTab = tab?.tag as? ApprovalDetailTab ?: return
                currentPresenter()?.onTabSelected(selectedTab)
            }
        })

        findViewById<RecyclerView>(R.id.list).apply {
            this.layoutManager = SmoothScrollLinearLayoutManager(this@ApprovalsDetailActivity)
            this.adapter = this@ApprovalsDetailActivity.adapter
            setBackgroundColor(getBackground(this@ApprovalsDetailActivity))
        }

        // Both buttons only open a confirmation dialog; the presenter hears about a vote only
        // after the user confirms it.
        findViewById<Button>(R.id.approve_button).setOnClickListener(::onApproveClicked)
        findViewById<Button>(R.id.vote_no_button).setOnClickListener(::onVoteNoClicked)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is notified after the superclass teardown has run.
        currentPresenter()?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        currentPresenter()?.onResume()
    }

    override fun setPresenter(presenter: ApprovalDetailPresenter) {
        this.presenter = presenter
    }

    /**
     * Picks the rows from the presenter's selected tab, not from the tab bar's state; with no
     * presenter or no tab, the when reaches null and the list keeps its previous content.
     */
    override fun showApprovalData(approval: Approval, change: ApprovalGroupChange) {
        when (currentPresenter()?.selectedTab()) {
            ApprovalDetailTab.GROUP -> {
                val membersHeader = HeaderItem("Members")
                // Optional users come first, then required users, one row per user labelled with
                // userID; a user present in both lists gets two rows.
                val membersItems = (change.proposedApprovalGroup.optionalUsers + change.proposedApprovalGroup.requiredUsers).map { user ->
                    TitleItem(
                        membersHeader,
                        user.userID
                    )
                }

                // A single row under the Options header carries optionalsRequiredCount and is
                // appended after all member rows.
                val optionalsRequiredCount = change.proposedApprovalGroup.optionalsRequiredCount
                val optionalsRequiredHeader = HeaderItem("Options")
                val optionalsRequiredItems = listOf(
                    RequiredApprovalsItem(
                        optionalsRequiredHeader,
                        optionalsRequiredCount,
                        false
                    )
                )

                adapter.updateDataSet(membersItems + optionalsRequiredItems)
            }
            ApprovalDetailTab.DETAILS -> {
                // Falls back to a fixed text when the request payload has no date.
                val createdAt = approval.requestPayload.date?.formatDateTime() ?: "Unknown creation time"
                adapter.updateDataSet(
                    listOf(
                        TitleSubtextItem(HeaderItem(""), "Status", approval.status, false),
                        TitleSubtextItem(HeaderItem(""), "Created", createdAt, false)
                    )
                )
            }
            // No tab is known yet, so the list is left untouched.
            null -> {
            }
        }

    }

    private fun onApproveClicked(view: View) {
        confirmVote(true)
    }

    private fun onVoteNoClicked(view: View) {
        confirmVote(false)
    }

    /**
     * The same title labels the dialog and its positive button; for example, false gives the title
     * "Vote No" and the message "Are you sure you want to vote no on this request?". Cancel has no
     * listener and only dismisses the dialog.
     */
    fun confirmVote(isApprove: Boolean) {
        val title = if (isApprove) "Approve" else "Vote No"
        val message = "Are you sure you want to ${if (isApprove) "approve" else "vote no on"} this request?"

        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(title) { dialog, which -> onDialogConfirmed(isApprove, dialog, which)}
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    /**
     * Routes the confirmed choice to approve or voteNo; if the presenter is still null, nothing is
     * sent.
     */
    private fun onDialogConfirmed(isApprove: Boolean, dialog: DialogInterface, which: Int) {
        val presenter = currentPresenter()
        if (isApprove) {
            presenter?.approve()
        } else {
            presenter?.voteNo()
        }
    }

    /**
     * The single accessor through which every callback in this class reaches the presenter.
     */
    fun currentPresenter() : ApprovalDetailPresenter? {
        return presenter
    }

}
