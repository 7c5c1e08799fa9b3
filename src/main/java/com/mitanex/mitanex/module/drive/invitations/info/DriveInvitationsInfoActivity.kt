/*
 * Shows one invitation as a fixed list: folder, owner, access, an optional expiry row, and a last
 * row with accept and reject buttons. onCreate builds the layout, constructs ShareInvitePresenter,
 * and then reads presentedShare from the callback that constructor must already have bound through
 * bindCallback. The buttons and onDestroy go back to that callback. showLoading and showError
 * toggle a spinner that starts hidden.
 */
package com.mitanex.mitanex.module.drive.invitations.info

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.drive.invite.FolderItem
import app.drive.invite.InviteView
import app.drive.invite.InviteViewCallback
import app.drive.invite.KeyValueItem
import app.drive.invite.ShareInviteItem
import app.drive.invite.ShareInvitePresenter
import app.util.DateFormattingKt
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

/**
 * One invitation's details (folder, owner, access, expiry) with accept and reject buttons; opened
 * from a row of the invitations list with the share in its Intent.
 */
class DriveInvitationsInfoActivity : InviteView() {
    private var callback: InviteViewCallback? = null
    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Invitation"
        val frame = FrameLayout(this)
        val list = RecyclerView(this)
        list.layoutManager = SmoothScrollLinearLayoutManager(this)
        frame.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val spinner = ProgressBar(this)
        spinner.isIndeterminate = true
        spinner.visibility = View.GONE
        frame.addView(spinner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressBar = spinner
        setContentView(frame)
        ShareInvitePresenter(this)
        // The !! throws unless the ShareInvitePresenter constructor above has already called
        // bindCallback.
        val share = callback!!.presentedShare
        val items = mutableListOf<IFlexible<*>>(FolderItem(share.folderName), KeyValueItem("Owner", share.owner),
            KeyValueItem("Access", share.permissions))
        // Added only when the share has an expiration, so an invitation without one shows three
        // detail rows before the buttons.
        share.expiration?.let { items.add(KeyValueItem("Expires", DateFormattingKt.formatDate(it))) }
        // Added last, so the buttons always sit below the details.
        items.add(ShareInviteItem({ callback?.showAcceptDialog() }, { callback?.showRejectDialog() }))
        // The list is built once here, and later calls only change the spinner or show a dialog.
        list.adapter = FlexibleAdapter(items)
    }

    override fun bindCallback(presenter: InviteViewCallback) {
        callback = presenter
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun showError(error: String) {
        // Hides the spinner before the dialog, so a failed action does not leave loading on
        // screen.
        progressBar?.visibility = View.GONE
        AlertDialog.Builder(this).setMessage(error).setPositiveButton("OK", null).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.onDestroy()
    }
}
