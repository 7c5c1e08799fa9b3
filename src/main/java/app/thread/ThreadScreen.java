/*
 * Abstract activity that EmailThreadPresenter drives: it shows thread rows with a summary and the
 * mailbox choices, opens an attachment from the name string the presenter passes, and enables or
 * disables the thread actions.
 */
package app.thread;

import email.thread.data.ThreadSummary;

import com.mitanex.mitanex.module.HomeUpActivity;

import java.util.List;

public abstract class ThreadScreen extends HomeUpActivity {
    public abstract void openAttachment(String path);

    public abstract void setPresenter(EmailThreadPresenter presenter);

    public abstract void setActionsEnabled(boolean enabled);

    public abstract void showMailboxChoices(List<com.mitanex.mitanex.module.email.mailbox.MailboxItem> choices);

    public abstract void showThread(List<email.thread.data.MessageDetail> messages, ThreadSummary threadInfo);

    public ThreadScreen() {
        super(true);
    }
}
