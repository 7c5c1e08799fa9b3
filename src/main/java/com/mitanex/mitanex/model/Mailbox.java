/*
 * Immutable model holding a mailbox's identifier, name and MailboxType, all set once in the
 * constructor.
 */
package com.mitanex.mitanex.model;

public class Mailbox extends BaseModel {

    public final String identifier;
    public final String name;
    public final MailboxType mailboxType;

    public Mailbox(String identifier, String name, MailboxType mailboxType) {
        this.identifier = identifier;
        this.name = name;
        this.mailboxType = mailboxType;
    }
}
