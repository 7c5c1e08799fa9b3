/*
 * Shows a proposed change to the user's recovery group in a two-tab list: the member and option
 * changes, and the approval responses received so far. onCreate builds the tab bar, a RecyclerView
 * bound to one shared adapter, and a cancel button. Tab selections go to the presenter, and its
 * currentTab() decides what showApprovalGroup puts into the adapter. Cancelling needs confirmation
 * in a dialog before the presenter's cancelChanges runs. onResume and onDestroy are passed on to
 * the presenter after the framework's own steps.
 */
package com.mitanex.mitanex.module.user.approval.changes

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.mitanex.mitanex.R
import com.mitanex.mitanex.module.HeaderItem
import com.mitanex.mitanex.module.TitleItem

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

import app.approval.change.ApprovalGroupChangeListener
import app.approval.change.ApprovalGroupChangePresenter
import app.approval.change.ApprovalGroupChangeView
import approvalchanges.ApprovalTab

import app.approval.ui.ChangeItem
import app.approval.ui.RequiredApprovalsItem
import app.approval.ui.ResponseItem

import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter

import app.util.ThemeColors

import decoration.DecorationFactory

class UserApprovalChangesActivity : ApprovalGroupChangeView() {

    /**
     * Only the positive button leads to onCancelConfirmed; "Go Back" has no listener, so it just
     * closes the dialog.
     */
    private fun onCancelClicked(context: Context, view: View) {
        AlertDialog.Builder(context).apply {
            setTitle("Cancel Changes")
            setMessage("Are you sure you want to cancel the request to change your recovery group?")
            setPositiveButton("Cancel Changes") { _, _ ->
                onCancelConfirmed(context)
            }
            setNegativeButton("Go Back", null)
        }.create().show()
    }

    private fun onCancelConfirmed(context: Context) {
        getPresenter()?.cancelChanges()
    }

    /**
     * Set only through setPresenter; all uses are safe calls, so with no presenter the tabs, the
     * cancel button and the lifecycle forwarding do nothing.
     */
    private var presenter: ApprovalGroupChangeListener? = null

    override fun setPresenter(presenter: ApprovalGroupChangeListener?) {
        this.presenter = presenter
    }
    
    fun getPresenter() = presenter

    /**
     * Starts empty and is shared with the RecyclerView in onCreate; showApprovalGroup replaces its
     * whole data set on each call.
     */
    private val adapter = ItemAdapter(listOf())
    /**
     * If there is no presenter, or the tab is neither CHANGE nor RESPONSES, the adapter keeps the
     * items it already shows.
     */
    override fun showApprovalGroup(proposedApprovalGroup: ApprovalChanges) {
        when (getPresenter()?.currentTab()) {
            ApprovalTab.CHANGE -> {
                val membersHeader = HeaderItem("Members")
                val pastMembersHeader = HeaderItem("Past Members (Removed)")
                val optionsHeader = HeaderItem("Options")
                // Builds the list as members not removed, then removed members under their own
                // header, then one required-approvals item last. For example, changes A added, B
                // removed and C kept give A, C, B, then the options row.
                adapter.updateDataSet(proposedApprovalGroup.memberChanges
                    .filter { it.change != ProposedMemberChange.MemberChangeType.REMOVED }
                    .map { ChangeItem(membersHeader, it) } +
                    proposedApprovalGroup.memberChanges
                        .filter { it.change == ProposedMemberChange.MemberChangeType.REMOVED }
                        .map { ChangeItem(pastMembersHeader, it) } +
                    listOf(RequiredApprovalsItem(
                        optionsHeader,
                        proposedApprovalGroup.requiredCount,
                        false
                    ))
                )
            }
            ApprovalTab.RESPONSES -> {
                // Counts only APPROVED responses against the required count. For example,
                // 2 approved of 3 required reads "2 of 3".
                val approval = proposedApprovalGroup.responses
                    .count { it.response == ApproverResponse.ResponseStatus.APPROVED }
                val total = proposedApprovalGroup.requiredCount
                val summaryHeader = HeaderItem("Summary")
                // The summary title comes first, followed by one item for every response of any
                // status, all under the same header.
                adapter.updateDataSet(listOf(
                    TitleItem(summaryHeader, "You have received $approval of $total required approvals"),
                ) + proposedApprovalGroup.responses.map { ResponseItem(summaryHeader, it) })
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter object is not kept here; the field is filled only through setPresenter.
        ApprovalGroupChangePresenter(this)

        setContentView(2131493146)

        val tabs = findViewById<TabLayout>(R.id.tabLayout)

        tabs.setSelectedTabIndicatorColor(ThemeColors.red(this))
        tabs.setTabTextColors(
            ThemeColors.redTranslucent(this), // Not selected
            ThemeColors.red(this), // Selected
        )

        tabs.setBackgroundColor(Color.WHITE)

        tabs.addTab(tabs.newTab().apply {
            setText(ApprovalTab.CHANGE.titleRes())
            setTag(ApprovalTab.CHANGE)
        })
        tabs.addTab(tabs.newTab().apply {
            setText(ApprovalTab.RESPONSES.titleRes())
            setTag(ApprovalTab.RESPONSES)
        })
        // Tabs whose tag is not an ApprovalTab are ignored, and reselecting or leaving a tab sends
        // nothing to the presenter.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val approvalTab = tab?.tag as? ApprovalTab ?: return
                getPresenter()?.onTabSelected(approvalTab)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        val scrollView = findViewById<RecyclerView>(R.id.scrollView).apply {
            layoutManager = SmoothScrollLinearLayoutManager(this@UserApprovalChangesActivity)
            // The label is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@UserApprovalChangesActivity.adapter
            setBackgroundColor(ThemeColors.androidRed1(this@UserApprovalChangesActivity))
            addItemDecoration(DecorationFactory.DecorationBuilder(this@UserApprovalChangesActivity)
                .withDeco()
                .setStrokeWidth(1)
                .setColor(ThemeColors.dark2(this@UserApprovalChangesActivity))
                .build()
            )
        }
        findViewById<Button>(R.id.cancelChangesButton).setOnClickListener {
            onCancelClicked(this, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told only after the framework's own teardown has run.
        getPresenter()?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        getPresenter()?.onResume()
    }
}
