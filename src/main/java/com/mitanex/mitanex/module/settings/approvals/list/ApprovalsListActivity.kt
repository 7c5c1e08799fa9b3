/*
 * Lists pending approval requests in a full-screen list built in code and passes taps to the
 * presenter by position. Lifecycle events go to the presenter, which supplies data back through
 * showApprovals. The rows are rebuilt from scratch on each call, all under one "Awaiting Approval"
 * header.
 */
package com.mitanex.mitanex.module.settings.approvals.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.approvals.ApprovalsNavigator
import app.approvals.ApprovalsViewPresenter
import app.approvals.ApprovalsView
import app.util.formatDate
import app.util.getBackground
import app.util.getSeparator
import com.mitanex.mitanex.model.Approval
import com.mitanex.mitanex.module.HeaderItem
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import eu.davidea.flexibleadapter.items.IFlexible
import decoration.DecorationFactory
import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter
import approvallistitems.ApprovalItem

class ApprovalsListActivity: ApprovalsView() {

    /**
     * Filled by setPresenter; until then, lifecycle and click forwarding are skipped by the safe
     * calls.
     */
    private var presenter: ApprovalsViewPresenter? = null
    /**
     * Starts empty; showApprovals replaces its content wholesale.
     */
    private val adapter = ItemAdapter<IFlexible<*>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApprovalsNavigator(this)
        title = "Approval Requests"

        // Every click is forwarded with its adapter position; handleItemClick applies the header
        // offset.
        adapter.addListener(ItemAdapter.OnItemClickListener { item, position ->
            handleItemClick(item, position)
        })

        val context = this
        val view = RecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            this.layoutManager = SmoothScrollLinearLayoutManager(context)
            this.adapter = this@ApprovalsListActivity.adapter
            setBackgroundColor(getBackground(context))

            // Draws separators of size 1 in the theme separator color between rows.
            addItemDecoration(
                DecorationFactory.DecorationBuilder(context)
                    .withDefaults()
                    .size(1)
                    .color(getSeparator(context))
                    .build()
            )
        }

        setContentView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        currentPresenter()?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        currentPresenter()?.onResume()
    }

    override fun setPresenter(presenter: ApprovalsViewPresenter) {
        this.presenter = presenter
    }

    /**
     * Each approval becomes a row showing requesterID, status and the formatted date, or a fixed
     * text when the payload has no date. An empty list clears all rows.
     */
    override fun showApprovals(approvals: List<Approval>) {
        val header = HeaderItem("Awaiting Approval")
        val items = approvals
            .map { approval ->
                val createdAt = approval.requestPayload.date?.formatDate() ?: "Unknown creation time"
                ApprovalItem(header, approval.requestPayload.requesterID, approval.status, createdAt)
            }
        adapter.updateDataSet(items)
    }

    private fun handleItemClick(view: View, position: Int): Boolean {
        // The header counts as position 0, so a tap at position 3 is reported as approval index 2.
        // Returning true marks the click as handled.
        currentPresenter()?.onApprovalClicked(position - 1) // account for header
        return true
    }

    fun currentPresenter() : ApprovalsViewPresenter? {
        return presenter
    }
}
