/*
 * Declares the screen contract the email search presenter drives: it receives its presenter, each
 * updated search filter, and the mailbox list with a flag for whether a mailbox filter is set.
 */
package email.search2;

import com.mitanex.mitanex.model.managers.EmailSearchManager.SearchFilter;
import com.mitanex.mitanex.module.HomeUpActivity;
import com.mitanex.mitanex.module.email.mailbox.MailboxItem;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public abstract class EmailSearchView extends HomeUpActivity {
   public EmailSearchView() {
      super(true);
   }

   public abstract void setPresenter(@NotNull EmailSearchPresenter presenter);

   public abstract void setSearchFilter(@NotNull SearchFilter searchFilter);

   public abstract void setMailboxes(@NotNull List<MailboxItem> mailboxes, boolean hasMailboxFilter);
}
