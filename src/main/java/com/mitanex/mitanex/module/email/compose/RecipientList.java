/*
 * Keeps an ordered recipient list and publishes a RecipientListUpdate through a BehaviorSubject
 * after each change, so a new subscriber receives the latest state at once. addRecipient skips
 * recipients already present by equals, and updateRecipient and removeRecipient find entries by
 * equals too. Each update wraps the same live list rather than a copy, so an older update reflects
 * later changes.
 */
package com.mitanex.mitanex.module.email.compose;

import app.recipient.RecipientWrapper;

import java.util.ArrayList;
import java.util.List;

public final class RecipientList {
    private final List<RecipientWrapper> recipients;
    private final io.reactivex.subjects.BehaviorSubject<RecipientListUpdate> recipientsRelay;

    public enum RecipientChange {
        ADD_RECIPIENT,
        UPDATE_RECIPIENT,
        REMOVE_RECIPIENT
    }

    public RecipientList() {
        ArrayList<RecipientWrapper> arrayList = new ArrayList<>();
        this.recipients = arrayList;
        // The seed update carries the empty list tagged ADD_RECIPIENT, so the first subscriber
        // sees an empty list.
        io.reactivex.subjects.BehaviorSubject<RecipientListUpdate> relay = io.reactivex.subjects.BehaviorSubject.createDefault(new RecipientListUpdate(arrayList, RecipientChange.ADD_RECIPIENT));
        this.recipientsRelay = relay;
    }

    public final io.reactivex.subjects.BehaviorSubject<RecipientListUpdate> getRecipientsRelay() {
        return this.recipientsRelay;
    }

    public final List<RecipientWrapper> getRecipients() {
        return this.recipients;
    }

    public final void addRecipient(RecipientWrapper recipient) {
        if (this.recipients.contains(recipient)) {
            return;
        }
        this.recipients.add(recipient);
        this.recipientsRelay.onNext(new RecipientListUpdate(this.recipients, RecipientChange.ADD_RECIPIENT));
    }

    public final void removeRecipient(RecipientWrapper recipient) {
        this.recipients.remove(recipient);
        // An update is published even when the recipient was not in the list.
        this.recipientsRelay.onNext(new RecipientListUpdate(this.recipients, RecipientChange.REMOVE_RECIPIENT));
    }

    public final List<String> getRecipientAddresses() {
        List<RecipientWrapper> list = this.recipients;
        // For this list the capacity equals its size; the default of 10 applies only to
        // non-collection iterables.
        ArrayList addresses = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (RecipientWrapper recipientWrapper : list) {
            addresses.add(recipientWrapper.getAddress());
        }
        return addresses;
    }

    public final void updateRecipient(RecipientWrapper recipient) {
        // The new instance replaces the equal entry in place; when none exists, no update is
        // published.
        int index = this.recipients.indexOf(recipient);
        if (index < 0) {
            return;
        }
        this.recipients.set(index, recipient);
        this.recipientsRelay.onNext(new RecipientListUpdate(this.recipients, RecipientChange.UPDATE_RECIPIENT));
    }
}
