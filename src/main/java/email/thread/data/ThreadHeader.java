/*
 * Immutable holder of a thread's identifier, subject and message count.
 */
package email.thread.data;

public final class ThreadHeader {
    private final int messageCount;
    private final String subject;
    private final String threadIdentifier;

    /**
     * The parameter order (identifier, subject, count) is the reverse of the field declaration
     * order.
     */
    public ThreadHeader(String threadIdentifier, String subject, int messageCount) {
        this.threadIdentifier = threadIdentifier;
        this.subject = subject;
        this.messageCount = messageCount;
    }

    public final String getThreadIdentifier() {
        return this.threadIdentifier;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final int getMessageCount() {
        return this.messageCount;
    }
}
