/*
 * Keeps the latest mailbox list delivered by MailboxPresenter and turns it into MailboxItem rows
 * for the activity, while MailboxRouter handles all navigation. The observer calls back through
 * the MailboxView overrides: showMailboxes, showOutboxEvent, showPendingItems, refresh and
 * setLoading. Selection is never stored here; it is worked out each time from the router's current
 * fragment tag. An expand state decides whether custom mailboxes are listed. start begins
 * observing and loading, onResume reloads approvals and outbox, and onDestroy stops the observer
 * and cancels any status toast.
 */
package com.mitanex.mitanex.module.email.mailbox

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import logging.Logger
import app.startup.LaunchPresenter.LaunchEvent
import app.util.attachmentDir
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.Mailbox
import com.mitanex.mitanex.model.MailboxType
import com.mitanex.mitanex.model.managers.ComposeAction
import com.mitanex.mitanex.model.managers.OutboxEvent
import com.mitanex.mitanex.module.VerificationCompleteView
import java.io.File

class MailboxListPresenter(
        private val view: BaseMailboxListActivity,
        private val module: MailboxRouter
) : MailboxView {
    private val localUser = LocalUser.instance()
    /**
     * The observer gets this presenter as its MailboxView, so its results come back through the
     * overrides below.
     */
    private val observer = MailboxPresenter(this)

    private var mailboxes = emptyList<Mailbox>()
    /**
     * Starts as NOT_EXPANDABLE and only showMailboxes moves it to COLLAPSED. No code here sets it
     * back to NOT_EXPANDABLE, even if custom mailboxes later disappear.
     */
    private var expandState = ExpandState.NOT_EXPANDABLE

    init {
        Logger.d(localUser.userID + " MailboxListPresenter created " + this)
    }

    fun start() {
        // Observing is set up before the first list reload is requested.
        this.observer.observeState()
        this.observer.reloadMailboxList()
    }

    fun onDestroy() {
        this.observer.onDestroy()
        // Safe-call because no outbox event may have created a toast yet.
        this.toast?.cancel()
        Logger.d(localUser.userID + " MailboxListPresenter destroyed " + this)
    }

    fun onResume() {
        this.observer.reloadApprovals()
        this.observer.reloadOutbox()
    }

    ////////////////////////////////////////////////////

    fun openDrive() {
        this.module.showDriveRoot()
    }

    fun openDriveInvitations() {
        this.module.openDriveInvitations()
    }

    fun openDriveCollections() {
        this.module.openDriveCollections()
    }

    fun openCompose() {
        this.module.openSearch()
    }

    fun onNewMessage() {
        this.module.openUserStart()
    }

    fun openSettings() {
        this.module.openSettings()
    }

    fun switchAccount(account: Account) {
        this.module.launchRootActivity(account.id, null, LaunchEvent.ACCOUNT_SWITCHED)
    }

    override fun refresh() {
        this.module.launchRootActivity(null, null, LaunchEvent.ACCOUNT_LOCKED)
    }

    /**
     * The flag is inverted: loading = true calls onLoadingChanged(false).
     */
    override fun setLoading(loading: Boolean) = this.view.onLoadingChanged(!loading)


    ////////////////////////////////////////////////////

    private var initialInboxSelected = false

    override fun showMailboxes(mailboxes: List<Mailbox>) {
        // Takes the first INBOX in list order, or null when there is none.
        val inbox = mailboxes.filter { it.mailboxType == MailboxType.INBOX }.firstOrNull()

        this.mailboxes = mailboxes

        // Opens the inbox once, on the first list that contains one. A list with no inbox leaves
        // the flag false, so a later list can still trigger it.
        if (!this.initialInboxSelected) {
            inbox?.let {
                this.initialInboxSelected = true
                this.module.showMailbox(it)
            }
        }

        // Example: the first list that holds two CUSTOM mailboxes moves NOT_EXPANDABLE to
        // COLLAPSED. A state that is already COLLAPSED or EXPANDED is kept as the user left it.
        if (this.getCustomMailboxes().isNotEmpty() && this.expandState == ExpandState.NOT_EXPANDABLE) {
            this.expandState = ExpandState.COLLAPSED
        }

        this.updateList()
    }

    fun selectInbox() {
        // If there is no inbox, nothing happens. When one is found, indexOf gives an index that
        // selectMailbox accepts.
        val inbox = this.mailboxes.filter { it.mailboxType == MailboxType.INBOX }.firstOrNull() ?: return

        this.selectMailbox(this.mailboxes.indexOf(inbox))
    }

    fun selectMailbox(index: Int) {
        // Indices at or past the list size are ignored.
        if (index >= this.mailboxes.size) return

        val mailbox = this.mailboxes[index]

        if (this.isSelected(mailbox)) return // already selected
        // Choosing the inbox pops the router back stack instead of pushing it again. Any other
        // mailbox is shown through showMailbox.
        if (mailbox.mailboxType == MailboxType.INBOX) module.popBackStack() else module.showMailbox(this.mailboxes[index])
    }

    override fun showOutboxEvent(outboxEvent: OutboxEvent, composeAction: ComposeAction) {
        // The earlier toast is cancelled so that each new status replaces it instead of queuing
        // behind it.
        this.toast?.cancel()
        this.toast = this.createStatusToast(outboxEvent = outboxEvent, composeAction = composeAction)
        this.toast?.show()
    }

    override fun showPendingItems(accounts: List<Account>) {
        this.view.onMailboxesLoaded(accounts, localUser)
    }

    fun reload() {
        this.observer.reloadMailboxList()
    }

    fun updateList() {
        // Each row's selected flag comes from the router's current tag through isSelected.
        val items = this.getVisibleMailboxes().map { MailboxItem(it, this.isSelected(it)) }

        this.view.onExpandStateChanged(items, this.expandState)
    }

    fun getAllMailboxes(): List<Mailbox> = this.mailboxes

    fun getVisibleMailboxes(): List<Mailbox> {
        return when (this.expandState) {
            // NOT_EXPANDABLE and EXPANDED list every mailbox. COLLAPSED hides CUSTOM ones, so with
            // 3 system and 2 custom mailboxes it shows 3.
            ExpandState.NOT_EXPANDABLE, ExpandState.EXPANDED -> this.mailboxes
            ExpandState.COLLAPSED -> this.getSystemMailboxes()
        }
    }

    fun getSystemMailboxes(): List<Mailbox> {
        return this.mailboxes.filter { it.mailboxType != MailboxType.CUSTOM }
    }

    fun getCustomMailboxes(): List<Mailbox> {
        return this.mailboxes.filter { it.mailboxType == MailboxType.CUSTOM }
    }

    fun toggleExpanded() {
        when (this.expandState) {
            // Only COLLAPSED and EXPANDED flip. The list is redrawn in every case.
            ExpandState.NOT_EXPANDABLE -> Unit // Do nothing
            ExpandState.COLLAPSED -> this.expandState = ExpandState.EXPANDED
            ExpandState.EXPANDED -> this.expandState = ExpandState.COLLAPSED
        }

        this.updateList()
    }

    fun observeMailboxes() {
        val observable = this.observer
                .fetchInvites()
                .compose(this.bindLifecycle())

        // Errors go to an empty handler and are dropped. An empty invite list gives a null
        // adapter, and no dialog is shown.
        observable.subscribe({
            val adapter = this.createAdapter(it) ?: return@subscribe

            val dialog = AlertDialog.Builder(this.getActivity())
                    .setView(adapter)
                    .show()

            // The dialog is hidden once the adapter reports that it has finished.
            adapter.finishHandler = { dialog.hide() }
        }, { })
    }

    private var toast: Toast? = null

    private fun createStatusToast(outboxEvent: OutboxEvent, composeAction: ComposeAction): Toast {
        // Both whens are exhaustive over their enums. Started messages use LENGTH_LONG; failed and
        // finished ones use LENGTH_SHORT.
        return when (outboxEvent) {
            OutboxEvent.DISPATCH_STARTED -> Toast.makeText(getContext(), when (composeAction) {
                ComposeAction.SAVE -> "Saving..."
                ComposeAction.SEND -> "Sending..."
            }, Toast.LENGTH_LONG)
            OutboxEvent.DISPATCH_FAILED -> Toast.makeText(getContext(), when (composeAction) {
                ComposeAction.SAVE -> "Save Failed"
                ComposeAction.SEND -> "Send Failed"
            }, Toast.LENGTH_SHORT)
            OutboxEvent.DISPATCH_FINISHED -> Toast.makeText(getContext(), when (composeAction) {
                ComposeAction.SAVE -> "Message Saved"
                ComposeAction.SEND -> "Message Sent"
            }, Toast.LENGTH_SHORT
            )
        }
    }

    fun sendSelectedMailbox() {
        // With no current fragment tag, onInviteSent is not called.
        val currentTag = module.currentFragmentTag() ?: return

        // A title tag supplies its title directly. An id tag is matched against the loaded
        // mailboxes; if no mailbox has that id, the method returns without notifying the view.
        val mailboxName = when (currentTag) {
            is MailboxRouter.FragmentTag.TitleFragmentTag -> currentTag.title
            is MailboxRouter.FragmentTag.IdFragmentTag -> {
                val mailbox = mailboxes.firstOrNull { it.identifier == currentTag.id }
                        ?: return

                // The selected flag passed here has no effect, since only the row's name is used.
                MailboxItem(mailbox, false).name
            }
        }

        this.view.onInviteSent(mailboxName, localUser.email)
    }

    fun sendMailbox(mailbox: Mailbox) {
        val mailboxName = MailboxItem(mailbox, false).name

        this.view.onInviteSent(mailboxName, localUser.email)
    }

    private fun createAdapter(invites: List<PendingData>): VerificationCompleteView? {
        // Null is the signal observeMailboxes uses to skip the dialog.
        if (invites.isEmpty()) return null

        return VerificationCompleteView(invites, this.view)
    }

    fun getExpandState(): ExpandState {
        return this.expandState
    }

    fun getSelectionState(): MailboxSelection {
        // No tag gives NoSelection. A title tag gives AccountSelection, and an id tag also gives
        // NoSelection.
        val currentTag = this.module.currentFragmentTag() ?: return MailboxSelection.NoSelection()

        return when(currentTag) {
            is MailboxRouter.FragmentTag.TitleFragmentTag -> MailboxSelection.AccountSelection()
            is MailboxRouter.FragmentTag.IdFragmentTag -> MailboxSelection.NoSelection()
        }
    }

    fun onSelectionChanged() {
        // Compose opens for NoSelection, which includes the case where a mailbox id tag is
        // current.
        when(this.getSelectionState()) {
            is MailboxSelection.AccountSelection -> Unit
            is MailboxSelection.NoSelection -> this.module.openCompose()
        }
    }

    fun updateSelection() {
        this.view.onPendingItemSelected(this.getSelectionState())
    }

    /////////////////

    private fun isSelected(mailbox: Mailbox): Boolean {
        // Only an id tag can mark a mailbox as selected. A title tag or no tag marks none.
        val currentTag = this.module.currentFragmentTag()

        if (currentTag is MailboxRouter.FragmentTag.IdFragmentTag) {
            return mailbox.identifier == currentTag.id
        }

        return false
    }

    override fun getActivity(): BaseMailboxListActivity = this.view
    /**
     * Broadcasts go through a LocalBroadcastManager tied to the application context instead of the
     * activity.
     */
    override fun getAdapter(): LocalBroadcastManager = LocalBroadcastManager.getInstance(this.view.applicationContext)
    override fun getAttachmentFile(attachmentID: String): File = attachmentDir(this.view, attachmentID)

    /**
     * Both subclasses carry no state and a new one is built on each call, so callers should check
     * the type rather than compare instances.
     */
    sealed class MailboxSelection {
        class NoSelection : MailboxSelection()
        class AccountSelection : MailboxSelection()
    }
}
