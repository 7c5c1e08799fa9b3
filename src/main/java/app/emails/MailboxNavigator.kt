/*
 * Opens the thread screen for a tapped message and carries the mailbox into and out of the list
 * fragment's argument bundle.
 */
package app.emails

import android.content.Context
import android.os.Bundle
import app.thread.EmailNavigator
import com.mitanex.mitanex.model.EmailMeta
import com.mitanex.mitanex.model.Mailbox
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.BundleExtrasStore
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.email.thread.EmailThreadActivity

/**
 * Where the thread list of one mailbox goes: a tapped row opens its thread in that mailbox.
 */
class MailboxNavigator(context: Context, private val mailbox: Mailbox) : ContextModule(context), EmailModule {

    override fun onEmailClick(email: EmailMeta) {
        // ThreadArgs writes the message's thread ID and this navigator's mailbox into the new
        // activity's intent.
        startActivityWith(EmailThreadActivity::class.java) { intent ->
            EmailNavigator.ThreadArgs(intent).putArgs(email.threadID, mailbox)
        }
    }

    /** The fragment's arguments: element 0 is the mailbox shown. */
    class MailboxArgs(bundle: Bundle) : BundleArguments(BundleExtrasStore(bundle)) {
        /**
         * putElements stores the mailbox as element 0, the slot the getter below reads.
         */
        fun setMailbox(mailbox: Mailbox) = putElements(mailbox)

        /**
         * The cast fails when element 0 is not a Mailbox, null included.
         */
        val mailbox: Mailbox
            get() = getElement(0) as Mailbox
    }
}
