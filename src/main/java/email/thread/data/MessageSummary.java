/*
 * Thin view over an EmailMeta for list rows. Every getter reads the wrapped meta at call time, and
 * the snippet, date and subject are transformed on each call.
 */
package email.thread.data;

import com.mitanex.mitanex.model.EmailMeta;

import app.util.DateFormattingKt;
import app.util.FolderNameValidator;

public final class MessageSummary {
    private final EmailMeta meta;

    public MessageSummary(EmailMeta email) {
        this.meta = email;
    }

    public final String getSnippet() {
        // Quoted reply text is stripped on each call, not stored.
        return FolderNameValidator.stripQuotedReply(this.meta.getMessageBodySnippet());
    }

    public final boolean hasAttachments() {
        return this.meta.getHasAttachments();
    }

    public final String getMessageId() {
        return this.meta.getMessageID();
    }

    public final String getSenderSummary() {
        return this.meta.getSenderRecipientsSummary();
    }

    public final String getShortDate() {
        // Formatted with the short date form, unlike MessageDetail, which uses the date-time form.
        String dateString = DateFormattingKt.formatDate(this.meta.getMessageDate());
        return dateString;
    }

    public final boolean isStarred() {
        return this.meta.getStarred();
    }

    public final String getSubject() {
        // An empty subject becomes "(No subject)", the same placeholder MessageDetail uses.
        return this.meta.getSubject().length() == 0 ? "(No subject)" : this.meta.getSubject();
    }

    public final int getThreadCount() {
        return this.meta.getThreadCount();
    }

    public final boolean isUnread() {
        return this.meta.getUnread();
    }
}
