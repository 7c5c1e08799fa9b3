/*
 * Lists pending drive invitations in a RecyclerView with a centred spinner layered above it.
 * onCreate builds the views, then constructs ShareModule, and the presenter arrives through
 * setListener. Every user action reaches the presenter by list position: a row tap asks for
 * details, and each row's accept and reject buttons ask for a prompt for that index.
 * setInvitations replaces the whole list and hides the spinner. Resume and destroy are forwarded
 * to the presenter.
 */
package com.mitanex.mitanex.module.drive.invitations

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.drive.share.InvitationItem
import app.drive.share.InvitationsPresenter
import app.drive.share.InvitesView
import app.drive.share.ShareModule
import app.drive.share.SharedFolderInvitationItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

/**
 * The pending drive invitations (the mailbox drawer's "Invitations"): one row per invitation with
 * accept and reject buttons; a tap on a row opens its details.
 */
class DriveInvitationsActivity : InvitesView() {
    private var presenter: InvitationsPresenter? = null
    private var progressBar: ProgressBar? = null
    /**
     * Starts empty, and setInvitations swaps in the whole data set each time.
     */
    private val adapter = FlexibleAdapter(emptyList<SharedFolderInvitationItem>())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frame = FrameLayout(this)
        val list = RecyclerView(this)
        list.layoutManager = SmoothScrollLinearLayoutManager(this)
        list.adapter = adapter
        // The position is the adapter position, which matches the index used in setInvitations
        // because the list is rebuilt in the presenter's order. Returning true marks the click as
        // handled.
        adapter.addListener(FlexibleAdapter.OnItemClickListener { _, position ->
            presenter?.showDetails(position)
            true
        })
        frame.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val spinner = ProgressBar(this)
        spinner.isIndeterminate = true
        // Visible from the start, so the spinner shows until the first setInvitations call or
        // setLoading(false).
        frame.addView(spinner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressBar = spinner
        setContentView(frame)
        ShareModule(this)
    }

    override fun setListener(invitesPresenter: InvitationsPresenter) {
        presenter = invitesPresenter
    }

    override fun setLoading(isLoading: Boolean) {
        progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun setInvitations(shares: List<InvitationItem>) {
        // Any delivered list ends loading, even an empty one, which leaves a blank list with no
        // spinner.
        setLoading(false)
        // Each row's buttons capture their index when the row is built. For example, the third
        // invitation's accept button calls showAcceptPrompt(2).
        adapter.updateDataSet(shares.mapIndexed { index, item ->
            SharedFolderInvitationItem(item.folderName, item.shareDescription,
                { presenter?.showAcceptPrompt(index) }, { presenter?.showRejectPrompt(index) })
        })
    }

    override fun showError(title: String, message: String) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("OK", null).show()
    }

    override fun onResume() {
        super.onResume()
        // Forwards every resume to the presenter, including the first one right after onCreate.
        presenter?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }
}
