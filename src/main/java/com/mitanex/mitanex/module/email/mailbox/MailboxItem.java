/*
 * Captures what a mailbox list row needs from a Mailbox: a display name, the mailbox type and
 * whether the row is selected, all fixed at construction and never changed afterwards.
 */
package com.mitanex.mitanex.module.email.mailbox;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.model.Mailbox;
import com.mitanex.mitanex.model.MailboxType;

import app.util.FolderNameValidator;

public final class MailboxItem {
    public final boolean isSelected() {
        return this.isSelected;
    }

    public final MailboxType getMailboxType() {
        return this.mailboxType;
    }

    public final String getName() {
        return this.name;
    }

    public MailboxItem(Mailbox mailbox, boolean isSelected) {
        String name;
        Intrinsics.checkNotNullParameter(mailbox, "mailbox");
        this.isSelected = isSelected;
        name = mailbox.name;
        // The name goes through FolderNameValidator.capitalizeWords; a null name, or a null result
        // from that call, ends up as an empty string, so getName never returns null.
        String displayName = name != null ? FolderNameValidator.capitalizeWords(name) : null;
        if (displayName == null) {
            displayName = "";
        }
        this.name = displayName;
        this.mailboxType = mailbox.mailboxType;
    }

    private final String name;
    private final boolean isSelected;
    private final MailboxType mailboxType;
}
