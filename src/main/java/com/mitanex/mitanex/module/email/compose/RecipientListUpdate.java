/*
 * Pairs a recipient list with the kind of change that produced it. The list reference is stored as
 * given, so it shows later edits made by RecipientList.
 */
package com.mitanex.mitanex.module.email.compose;

import app.recipient.RecipientWrapper;

import java.util.List;

public final class RecipientListUpdate {
    private final List<RecipientWrapper> recipients;

    private final RecipientList.RecipientChange type;

    public RecipientListUpdate(List<RecipientWrapper> recipients, RecipientList.RecipientChange type) {
        this.recipients = recipients;
        this.type = type;
    }

    public final List<RecipientWrapper> getRecipients() {
        return this.recipients;
    }

    public final RecipientList.RecipientChange getType() {
        return this.type;
    }
}
