/*
 * One callback that routes a tapped message onward; MailboxNavigator opens its thread.
 */
package app.emails;

import com.mitanex.mitanex.model.EmailMeta;

/** Where a tapped row of the mailbox list goes. */
public interface EmailModule {

    void onEmailClick(EmailMeta email);
}
