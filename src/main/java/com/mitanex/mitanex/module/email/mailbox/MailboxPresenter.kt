package com.mitanex.mitanex.module.email.mailbox

import androidx.lifecycle.ProcessLifecycleOwner
import app.util.decodeBase64
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.mitanex.mitanex.api.operations.users.InviteMetadataList
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.managers.AccountsManager
import com.mitanex.mitanex.model.managers.ApprovalGroupManager
import com.mitanex.mitanex.model.managers.DeviceTokenManager
import com.mitanex.mitanex.model.managers.MailboxesManager
import com.mitanex.mitanex.model.managers.UserNotificationManager
import com.mitanex.mitanex.module.TokenRefreshListener
import logging.Logger
import mail.proto.MailMetadataMessage
import java.util.Locale

/**
 * Presenter for the mailbox screen; each manager it creates is closed in onDestroy, and the
 * lifecycle observer is added in observeState and removed there.
 */
class MailboxPresenter(private val presenter: MailboxView) :
    TokenRefreshListener(presenter.getAppContext()) {

    private val mailboxes = MailboxesManager()
    private val deviceTokens = DeviceTokenManager()
    private val approvalGroups = ApprovalGroupManager()
    private val accounts = AccountsManager()
    /**
     * Outbox operations are submitted through the view's adapter; attachment files and outbox
     * events are resolved through the view.
     */
    private val outbox =
        MailboxesManager.outboxManager(
            broadcastManager = presenter.adapter,
            { attachmentId -> presenter.getAttachmentFile(attachmentId) },
            { event, action -> presenter.showOutboxEvent(event, action) }
        )
    private val notifications = UserNotificationManager()

    /**
     * Forwards process resume and pause to the notification manager while registered with
     * ProcessLifecycleOwner.
     */
    private val lifecycleObserver: ApplicationLifecycleObserver = ApplicationLifecycleObserver(
        { notifications.onResume() },
        { notifications.onPause() }
    )

    /**
     * Force a check for new changes to approvals.
     */
    fun reloadApprovals() = approvalGroups.reloadApprovalGroup()
    /**
     * Reload the mailbox list.
     */
    fun reloadMailboxList() = mailboxes.reloadMailboxes()
    /**
     * Reload the outbox.
     */
    fun reloadOutbox() = outbox.reload()

    /**
     * Attempt to fetch the current push token
     */
    private fun fetchPushToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task -> onTokenFetched(task) }
    }

    /**
     * A failed fetch is logged and dropped; a successful fetch with a null token is ignored
     * without logging.
     */
    private fun onTokenFetched(task: Task<String>) {
        if (!task.isSuccessful) {
            Logger.logError(task.exception, "FirebaseInstanceId fetching failed")
            return
        }
        val deviceToken = task.result
        if(deviceToken == null) {
            return
        }
        // The stored token is removed first and the new one is set only after removal completes,
        // so the two calls never overlap.
        deviceTokens.removePushToken()
            .flatMap { deviceTokens.setPushToken(deviceToken) }
            .compose(presenter.bindLifecycle())
            .subscribe()
    }

    /**
     * Observe all required state changes
     */
    fun observeState() {
        // Update mailboxes when the mailboxes state changes
        mailboxes.mailboxes
            .compose(presenter.bindLifecycle())
            .subscribe { mailboxes -> presenter.showMailboxes(mailboxes) }

        // Pass the approval group's validity on to the view.
        approvalGroups.approvalGroupSubject
            .compose(presenter.bindLifecycle())
            .subscribe { group -> presenter.setLoading(group.isValid) }

        // Pass the account list on to the view.
        accounts.getAccounts()
            .compose(presenter.bindLifecycle())
            .subscribe { accounts -> presenter.showPendingItems(accounts) }

        // Show the locked account screen once the current account is locked.
        accounts.getCurrentAccountState()
            .filter { state -> state.isLocked() }
            .compose(presenter.bindLifecycle())
            .subscribe { presenter.refresh() }

        // Request an update of the local user's organization; the result is not used.
        val localUser = LocalUser.instance()
        // Passing null as the second argument; subscribed only so the request runs, bound to the
        // view lifecycle.
        AccountsManager.updatedOrg(localUser.userID, null)
            .compose(presenter.bindLifecycle())
            .subscribe { }

        // Attempt to fetch a new push token.
        fetchPushToken()
        // Fetch the push token again whenever a refresh is requested.
        register { fetchPushToken() }

        // Register for application lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Unregister first so a token refresh arriving during teardown cannot start a fetch on closed
     * managers.
     */
    fun onDestroy() {
        unregister()
        mailboxes.close()
        deviceTokens.close()
        approvalGroups.close()
        accounts.close()
        outbox.close()
        // The observer is removed before notifications are destroyed, so no resume or pause
        // reaches a destroyed manager.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        notifications.onDestroy()
    }

    /**
     * Fetch the invites sent to the local user as pending items.
     */
    fun fetchInvites() =
        InviteMetadataList(InviteMetadataList.Mode.Invitee(LocalUser.instance().userID)).operation()
            .map {
            // Each invite becomes an inviter and item type pair; invites that fail to decode or
            // have another kind are dropped.
            metaDataList ->
            val metaData = metaDataList.mapNotNull { metaData  ->

                val messageData = decodeBase64(metaData.metadata)
                // A malformed metadata payload throws here and only skips that invite instead of
                // failing the whole list.
                try {
                    val metadataMessage = MailMetadataMessage.parseFrom(messageData)
                    // Inviter is lowercased with Locale.ROOT so the result does not depend on the
                    // device locale.
                    metaData.inviter.lowercase(Locale.ROOT) to when (metadataMessage.type) {
                        MailMetadataMessage.MetadataKind.MAIL -> PendingData.PendingType.MAIL
                        MailMetadataMessage.MetadataKind.SHARE -> PendingData.PendingType.SHARE
                        else -> return@mapNotNull null
                    }
                } catch (e: Exception) {
                    return@mapNotNull null
                }
            }
            // Order of the surviving invites matches the order returned by the operation.
            metaData.map { (inviter, pendingItem)-> PendingData(inviter, pendingItem) }
        }
}
