/*
 * Shows an invitation to join an organization, explains that accepting transfers account
 * ownership, and sends the user's confirmed answer to the presenter. The whole layout is built in
 * code in onCreate, which keeps references to the two text views and two buttons. The buttons stay
 * hidden until showSubsumeInfo fills in the texts. The presenter received through setPresenter can
 * enable or disable both buttons together, and its respond is called only after the confirmation
 * dialog.
 */
package com.mitanex.mitanex.module.settings.approvals.subsume

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.util.SpacerFactory
import app.util.StyledButton as ThemedButton
import app.util.createBodyView
import app.util.createTitleView
import app.util.dpToPx
import app.util.getError
import app.util.getTextSecondary
import app.util.setSecondaryBackground
import app.approvals2.ApprovalActionHandler
import app.approvals2.ApprovalPresenter
import app.approvals2.ApprovalView
import app.approvals2.OrgSubsumeInfo

class ApprovalsSubsumeActivity: ApprovalView() {

    /**
     * Null until setPresenter runs; any answer confirmed before then is dropped.
     */
    private var presenter: ApprovalActionHandler? = null

    /**
     * These view references are filled inside the apply blocks of onCreate; the update methods use
     * safe calls, so they do nothing before those blocks have run.
     */
    private var inviteText: TextView? = null
    private var descriptionText: TextView? = null
    private var approveButton: Button? = null
    private var rejectButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Join Organization"

        val context = this
        // 15 dp converted to pixels; the title gets twice this on top (30 dp), and both buttons
        // get 30 dp side margins.
        val padding = 15.dpToPx(this)

        val container = SpacerFactory.createContainer(this)

        container.addView(
            createTitleView(context).apply {
                setTypeface(null, Typeface.BOLD)
                setPadding(padding, padding * 2, padding, padding)
                inviteText = this
            }
        )

        container.addView(SpacerFactory.createSpacer(10, this))

        container.addView(
            createBodyView(context).apply {
                setTextColor(getTextSecondary(context))
                setPadding(padding, 0, padding, 0)
                descriptionText = this
            }
        )

        container.addView(SpacerFactory.createDefaultSpacer(context))

        container.addView(
            ThemedButton(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // width
                    LinearLayout.LayoutParams.WRAP_CONTENT // height
                ).also {
                    it.setMargins(padding * 2, 0, padding * 2, 0)
                }

                text = "Join This Organization"
                setOnClickListener(::onApproveClicked)
                // Hidden until showSubsumeInfo runs, so the user cannot answer before the
                // invitation text is shown.
                visibility = View.GONE
                approveButton = this
            }
        )

        container.addView(SpacerFactory.createSpacer(15, this))

        container.addView(
            ThemedButton(context).apply {
                setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                setTypeface(null, Typeface.BOLD)
                // Error-colored bold text on the secondary background sets the reject button apart
                // from the join button.
                setTextColor(getError(context))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // width
                    LinearLayout.LayoutParams.WRAP_CONTENT // height
                ).also {
                    it.setMargins(padding * 2, 0, padding * 2, 0)
                }
                text = "Reject Invitation"
                setOnClickListener(::onRejectClicked)
                setSecondaryBackground(this, context)
                visibility = View.GONE
                rejectButton = this
            }
        )

        container.addView(SpacerFactory.createSpacer(15, this))

        setContentView(container)

        // Created only after every view field is set, so any call it makes back into this view
        // finds the text views and buttons in place.
        ApprovalPresenter(this)
    }

    /**
     * Fills both texts from the invitation data and only then reveals both buttons.
     */
    override fun showSubsumeInfo(subsumeData: OrgSubsumeInfo) {
        inviteText?.setText(
            "You've been invited to join the organization '${subsumeData.organizationName}' by ${subsumeData.inviterName}."
        )

        descriptionText?.setText(
            "By joining this organization, you would be transferring ownership of your account (${subsumeData.accountAddress}) to the organization. " +
                    "If you choose to accept the invitation, all of your email messages and files will still be available to you. However your account will be managed by the administrators at the organization and some settings may change."
        )

        approveButton?.visibility = View.VISIBLE
        rejectButton?.visibility = View.VISIBLE
    }

    /**
     * Both buttons are always switched together.
     */
    override fun setButtonsEnabled(enabled: Boolean) {
        approveButton?.isEnabled = enabled
        rejectButton?.isEnabled = enabled
    }

    private fun onApproveClicked(view: View) {
        respondToInvitation(true)
    }

    private fun onRejectClicked(view: View) {
        respondToInvitation(false)
    }

    /**
     * The dialog title and positive button share one label, and the message lowercases it; for
     * example, false gives "Are you sure you want to reject this invitation?". Cancel only
     * dismisses the dialog.
     */
    private fun respondToInvitation(isApprove: Boolean) {
        val title = if (isApprove) "Join This Organization" else "Reject This Invitation"
        val message = "Are you sure you want to ${title.lowercase()}?"

        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(title) { dialog, which -> onDialogConfirmed(isApprove, dialog, which)}
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    private fun onDialogConfirmed(isApprove: Boolean, dialog: DialogInterface, which: Int) {
        // With a null presenter, the confirmed answer goes nowhere.
        currentPresenter()?.respond(isApprove)
    }

    fun currentPresenter() : ApprovalActionHandler? {
        return presenter
    }

    override fun setPresenter(presenter: ApprovalActionHandler) {
        this.presenter = presenter
    }

}
