/*
 * Groups email messages into a thread and keeps the thread's date equal to its newest message's
 * date. addMessage and removeMessage change the message list and then call updateDate. updateDate
 * and subject both read the list through sortedMessages, which orders it newest first. Sorting
 * needs a managed list, so on an unmanaged thread the date does not change and subject returns
 * null.
 */
package com.mitanex.mitanex.model.objects;

import io.realm.com_mitanex_mitanex_model_objects_EmailThreadObjectRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.UUID;

public class EmailThreadObject extends RealmObject implements com_mitanex_mitanex_model_objects_EmailThreadObjectRealmProxyInterface {
    private String identifier;
    private RealmList<EmailMessageObject> messages;
    private Date date;

    public EmailThreadObject() {
        this.realmSet$identifier(UUID.randomUUID().toString());
        this.realmSet$date(new Date());
        this.realmSet$messages(new RealmList<>());
    }

    private void updateDate() {
        RealmResults sortedMessages = this.sortedMessages();
        if (sortedMessages == null)
            return;

        // first(null) on the descending results is the newest message, so messages at times t1 <
        // t2 give the thread the date t2. An empty list gives null and keeps the current date.
        EmailMessageObject latestMessage = (EmailMessageObject)sortedMessages.first(null);
        this.realmSet$date(latestMessage == null ? this.realmGet$date() : latestMessage.getDate());
    }

    public void addMessage(EmailMessageObject message) {
        // Duplicates are ignored, so adding the same message twice leaves one entry and does not
        // change the date.
        if (realmGet$messages().contains(message))
            return;

        this.realmGet$messages().add(message);
        message.setThread(this);
        this.updateDate();
    }

    public Date getDate() {
        return realmGet$date();
    }

    public String getIdentifier() {
        return realmGet$identifier();
    }

    public RealmList<EmailMessageObject> getMessages() {
        return realmGet$messages();
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$identifier() {
        return identifier;
    }

    @Override
    public RealmList realmGet$messages() {
        return messages;
    }

    @Override
    public void realmSet$date(Date value) {
        this.date = value;
    }

    @Override
    public void realmSet$identifier(String value) {
        this.identifier = value;
    }

    @Override
    public void realmSet$messages(RealmList value) {
        this.messages = value;
    }

    public void removeMessage(EmailMessageObject message) {
        // The date is refreshed only when the message was really in the list and was removed;
        // otherwise nothing happens.
        if (!this.realmGet$messages().remove(message))
            return;

        this.updateDate();
    }

    public void setIdentifier(String value) {
        realmSet$identifier(value);
    }

    /**
     * Newest-first results, or null when the list check isManaged() fails, so callers must handle null.
     */
    public RealmResults sortedMessages() {
        if (this.realmGet$messages().isManaged()) {
            return this.realmGet$messages().sort("date", Sort.DESCENDING);
        }
        return null;
    }

    public String subject() {
        RealmResults sortedMesages = this.sortedMessages();
        if (sortedMesages == null)
            return null;

        // last(null) on the newest-first results is the oldest message, so the subject comes from
        // the thread's first message. An empty managed list gives an empty string.
        EmailMessageObject latestMessage = (EmailMessageObject)sortedMesages.last(null);
        return latestMessage == null ? "" : latestMessage.getSubject();
    }
}
