/*
 * Supplies the search screen's mailboxes by returning the mailbox manager's sorted list; clear()
 * has an empty body.
 */
package email.search2;

import com.mitanex.mitanex.model.Mailbox;
import com.mitanex.mitanex.model.managers.MailboxesManager;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class MailboxProvider {
   public final void clear() {
   }

   @NotNull
   public final List<Mailbox> getMailboxes() {
      return MailboxesManager.Companion.sortedMailboxes();
   }
}
