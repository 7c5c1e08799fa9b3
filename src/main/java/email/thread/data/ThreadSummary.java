/*
 * Immutable summary of a thread: identifier, subject, unread and starred flags, and a list of
 * message data.
 */
package email.thread.data;

import java.util.List;

public final class ThreadSummary {
    private final String identifier;
    private final boolean unread;
    private final String subject;
    private final boolean starred;
    private final List messages;

    /**
     * The arguments are ordered identifier, messageData, subject, unread, starred. The list is
     * stored as given, with no defensive copy.
     */
    public ThreadSummary(String identifier, List messageData, String subject, boolean unread, boolean starred) {
        this.identifier = identifier;
        this.messages = messageData;
        this.subject = subject;
        this.unread = unread;
        this.starred = starred;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final boolean isUnread() {
        return this.unread;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final boolean isStarred() {
        return this.starred;
    }
}
