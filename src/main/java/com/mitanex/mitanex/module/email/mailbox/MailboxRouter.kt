/*
 * Routes the mailbox screen, swapping fragments in one container view and starting other
 * activities. On construction it reads the launch intent's thread id and compose flag, starts the
 * list presenter and, after every back stack change, has that presenter resend the selected
 * mailbox and refresh its list and selection. The mailbox and drive root fragments replace
 * whatever is in the container, and currentFragmentTag classifies the fragment on display by its
 * tag. The IntentArgs class stores and reads the launch values by position.
 */
package com.mitanex.mitanex.module.email.mailbox

import account.select.AccountChoicePresenter
import androidx.fragment.app.FragmentManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.drive.directory.DirectoryFragment
import app.drive.directory.DirectoryNavigator
import app.emails.MailboxFragment
import app.emails.MailboxNavigator
import app.thread.EmailNavigator
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.Mailbox
import com.mitanex.mitanex.model.managers.MailboxesManager
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.drive.collections.DriveCollectionsActivity
import com.mitanex.mitanex.module.drive.invitations.DriveInvitationsActivity
import com.mitanex.mitanex.module.email.compose.EmailComposeActivity
import com.mitanex.mitanex.module.email.compose.EmailComposePresenter
import com.mitanex.mitanex.module.email.search.EmailSearchActivity
import com.mitanex.mitanex.module.email.thread.EmailThreadActivity
import com.mitanex.mitanex.module.settings.SettingsActivity
import com.mitanex.mitanex.module.user.start.UserStartActivity

/**
 * Handles screen transitions for the mailbox screen.
 */
class MailboxRouter(
    view: BaseMailboxListActivity,
    isFromRestore: Boolean,
    // Fragment manager that swaps the fragments shown in the container.
    private val fragmentManager: FragmentManager,
    // Id of the container view that holds the displayed fragment.
    private val containerId: Int
) : ContextModule(view) {
    /**
     * Handles the mechanics of mailbox list display and interaction.
     */
    private val screenPresenter = MailboxListPresenter(view, this)

    /**
     * Identifies the fragment shown in the container.
     */
    sealed class FragmentTag {
        // Tag of a MailboxFragment, holding the mailbox identifier that showMailbox used as the
        // fragment tag.
        class IdFragmentTag(val id: String) : FragmentTag()
        // Tag used for any other fragment, such as the drive root tagged "My MitaNex".
        class TitleFragmentTag(val title: String) : FragmentTag()
    }

    // Apply the launch arguments; the requested thread is not reopened when restoring.
    init {
        // IntentArgs reads the extras by position: element 0 is the thread id and element 1 the
        // compose flag, which must be a Boolean for the cast to succeed.
        val arguments = IntentArgs(view.intent)
        val threadId = arguments.getThreadId()
        val shouldCompose = arguments.shouldCompose()
        view.onMailboxSelected(screenPresenter)
        screenPresenter.start()
        // After any push or pop, the presenter resends the selected mailbox and refreshes its list
        // and selection, so it matches the fragment left on display.
        fragmentManager.addOnBackStackChangedListener(this::startPresenter)

        if (shouldCompose) {
            screenPresenter.observeMailboxes()
        }

        if(threadId != null) {
            // When the screen is restored from saved state the thread is not opened again, so the
            // thread screen is not started a second time.
            if(!isFromRestore) {
                openThreadFor(threadId)
            }
        }
    }

    private fun startPresenter() {
        screenPresenter.sendSelectedMailbox()
        screenPresenter.updateList()
        screenPresenter.updateSelection()
    }

    /**
     * Opens the user start screen.
     */
    fun openUserStart() = startActivityWith(UserStartActivity::class.java) { intent ->
        AccountChoicePresenter.AccountChoiceIntent(intent).setEnabled(false)
    }

    /**
     * Opens the compose screen for a new email.
     */
    fun openCompose() = startActivityWith(EmailComposeActivity::class.java) { intent ->
        EmailComposePresenter.ComposeModeStore(intent).setMode(
            EmailComposePresenter.ComposeMode.NewMode())
    }

    /**
     * Shows the root drive directory in the container.
     */
    fun showDriveRoot() {
        val rootDirectory = DirectoryFragment()
        rootDirectory.setArguments(Bundle().also {
            DirectoryNavigator.DirectoryArgs(it).putDirectoryArgs(DirectoryNavigator.DirectoryMode.RootMode(), false, DirectoryNavigator.Selectability.Unrestricted()) })
        fragmentManager.beginTransaction().apply {
            replace(containerId, rootDirectory, "My MitaNex")
            // If the container shows no tagged fragment, as on first display, the transaction
            // stays off the back stack. Otherwise the top entry is popped and this one is added,
            // so back does not step through every fragment shown before.
            if(currentFragmentTag() != null) {
                fragmentManager.popBackStack()
                addToBackStack(null)
            }
            commit()
        }
    }

    /**
     * Opens the drive invitations screen.
     */
    fun openDriveInvitations() = startActivityWith(DriveInvitationsActivity::class.java) { _ -> }

    /**
     * Opens the drive collections screen.
     */
    fun openDriveCollections() = startActivityWith(DriveCollectionsActivity::class.java) { }


    fun showMailbox(mailbox: Mailbox) {
        val mailboxFragment = MailboxFragment()
        mailboxFragment.setArguments(Bundle().apply { MailboxNavigator.MailboxArgs(this).setMailbox(mailbox) })
        fragmentManager.beginTransaction().apply {
            replace(containerId, mailboxFragment, mailbox.identifier)
            // Same back stack handling as in showDriveRoot: the first fragment is not recorded,
            // and later ones replace the top entry.
            if(currentFragmentTag() != null) {
                fragmentManager.popBackStack()
                addToBackStack(null)
            }
            commit()
        }
        // The presenter learns of the new mailbox after the fragment transaction has been
        // committed.
        screenPresenter.sendMailbox(mailbox)
    }

    private fun openThreadFor(threadId: String) {
        // The thread always opens in the local user's inbox. With no inbox id, or no mailbox for
        // that id, the method returns and nothing is opened.
        val mailbox = LocalUser.instance().inboxID?.let { MailboxesManager.mailboxForID(it) } ?: return
        startActivityWith(EmailThreadActivity::class.java) { EmailNavigator.ThreadArgs(it).putArgs(threadId, mailbox) }
    }

    fun openSearch() {
        // The fade animations replace the default transition. The override is applied only when
        // the context is an Activity.
        startActivityWith(EmailSearchActivity::class.java, null)
        (context as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun openSettings() = startActivityWith(SettingsActivity::class.java, null)

    fun currentFragmentTag(): FragmentTag? {
        // Returns null when the container is empty or the shown fragment has no tag. A
        // MailboxFragment yields an IdFragmentTag, and any other fragment yields a
        // TitleFragmentTag.
        val displayedFragment = fragmentManager.findFragmentById(containerId) ?: return null
        val title = displayedFragment.tag ?: return null
        return if (displayedFragment is MailboxFragment)
            FragmentTag.IdFragmentTag(title)
        else
            FragmentTag.TitleFragmentTag(title)
    }

    fun popBackStack() {
        fragmentManager.popBackStack()
    }

    class IntentArgs(intent: Intent): BundleArguments(IntentExtrasStore(intent)) {
        /**
         * The thread id and the compose flag are stored in this order, and getThreadId and
         * shouldCompose read them back by index 0 and 1.
         */
        fun setThreadArgs(threadId: String?, shouldCompose: Boolean) {
            putElements(threadId, shouldCompose)
        }
        fun getThreadId() = getElement(0) as? String
        fun shouldCompose() = getElement(1) as Boolean
    }
}
