/*
 * Opens the email thread screen and launches the screens reachable from it. On construction it
 * reads a thread ID and a mailbox from the screen's intent, builds the thread presenter with this
 * navigator passed in, and hands that presenter to the screen. Each open method passes a target
 * activity class and a lambda to startActivityWith, and the lambda writes that screen's arguments
 * into the intent through its own argument wrapper.
 */
package app.thread

import android.content.Intent
import approvals.ApprovalsURLNavigator
import attachment.AttachmentModule
import com.mitanex.mitanex.model.EmailAttachment
import com.mitanex.mitanex.model.EmailMeta
import com.mitanex.mitanex.model.Mailbox
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.email.attachment.EmailAttachmentActivity
import com.mitanex.mitanex.module.email.compose.EmailComposeActivity
import com.mitanex.mitanex.module.email.compose.EmailComposePresenter
import com.mitanex.mitanex.module.settings.approvals.url.ApprovalsURLActivity
import email.thread.data.ComposeMode as ReplyAction

class EmailNavigator(view: ThreadScreen) : ContextModule(view) {

    /**
     * Created once in init and given this navigator, which lets the presenter call the open
     * methods below.
     */
    private val threadPresenter: EmailThreadPresenter

    init {
        val intent = view.intent
        // The ThreadArgs getters cast by position, so the intent must have been filled by putArgs
        // with a thread ID and a mailbox.
        val args = ThreadArgs(intent)
        val threadID = args.threadID
        val mailbox = args.mailbox
        threadPresenter = EmailThreadPresenter(view, this, mailbox, threadID)
        view.setPresenter(threadPresenter)
    }

    fun openApprovalsUrl(approvalID: String) {
        startActivityWith(ApprovalsURLActivity::class.java) { intent ->
            ApprovalsURLNavigator.ApprovalsURLArgs(intent)
                .putApprovalID(approvalID)
        }
    }

    /**
     * Draft mode reopens the given email for editing in the compose screen.
     */
    fun openCompose(email: EmailMeta) {
        startActivityWith(
            EmailComposeActivity::class.java,
            { intent ->
                EmailComposePresenter.ComposeModeStore(intent)
                    .setMode(EmailComposePresenter.ComposeMode.DraftMode(email))
            })
    }

    /**
     * Reply mode carries both the original email and the reply action, so the compose screen gets
     * both.
     */
    fun openReply(email: EmailMeta, replyAction: ReplyAction) {
        startActivityWith(
            EmailComposeActivity::class.java,
            { intent ->
                EmailComposePresenter.ComposeModeStore(intent)
                    .setMode(
                        EmailComposePresenter.ComposeMode.ReplyMode(email, replyAction)
                    )
            })
    }

    fun openAttachment(emailAttachment: EmailAttachment) {
        startActivityWith(EmailAttachmentActivity::class.java,
            { intent ->
                AttachmentModule.AttachmentArgs(intent)
                    .setAttachment(emailAttachment)
            })
    }

    /**
     * Arguments are stored by position: index 0 is the thread ID and index 1 is the mailbox.
     */
    class ThreadArgs(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {

        /**
         * The order given to putElements must match the indexes the getters read, or the casts
         * below fail.
         */
        fun putArgs(threadID: String, mailbox: Mailbox) = putElements(threadID, mailbox)

        val threadID: String
            get() = getElement(0) as String

        val mailbox: Mailbox
            get() = getElement(1) as Mailbox
    }
}
