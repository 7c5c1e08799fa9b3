/*
 * Stores one email message as a Realm object: plain and HTML bodies, sender, recipients, flags,
 * attachments, threading identifiers and a signature. Every public getter and setter goes through
 * the realmGet$ and realmSet$ pairs of the proxy interface rather than through the fields. fill
 * replaces the bodies and rebuilds the recipient list from a map, resolving each address to a
 * UserObject in the given realm. flags, read and starred derive status from the stored flag
 * objects on each call. A message joins a thread through EmailThreadObject.addMessage, which sets
 * this message's thread.
 */
package com.mitanex.mitanex.model.objects;

import com.mitanex.mitanex.model.Flag;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.RecipientType;
import com.mitanex.mitanex.model.documents.Encoding;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_mitanex_mitanex_model_objects_EmailMessageObjectRealmProxyInterface;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class EmailMessageObject extends RealmObject implements com_mitanex_mitanex_model_objects_EmailMessageObjectRealmProxyInterface {
    private String identifier;
    private String collectionID;
    private String subject;
    private UserObject sender;
    private String body;
    private String htmlBody;
    private String bodySnippet;
    private Date date;
    private String version;
    private String mailboxID;
    private RealmList<EmailRecipientObject> recipients;
    /**
     * flagObjects, attachments and bodyBlocks are raw RealmLists, and flags() and getAttachments
     * treat their elements as FlagObject and EmailAttachmentObject without any check.
     */
    private RealmList flagObjects;
    private EmailThreadObject thread;
    private RealmList attachments;
    private RealmList bodyBlocks;
    /**
     * The encoding is kept in its string form so that it can be stored; getEncoding and
     * setEncoding convert it.
     */
    private String encodingValue;
    private byte[] signature;
    /**
     * inReplyTo, messageID and references hold MessageIDObject links. The constructor starts
     * references as an empty list but leaves inReplyTo and messageID null.
     */
    private MessageIDObject inReplyTo;
    private MessageIDObject messageID;
    private RealmList<MessageIDObject> references;

    /**
     * A new instance gets a fresh random UUID identifier, the current time as its date, empty
     * strings for subject, version and mailboxID, and empty unmanaged lists. Sender, thread,
     * bodies, snippet, collectionID, encoding and signature stay null.
     */
    public EmailMessageObject() {
        this.realmSet$identifier(UUID.randomUUID().toString());
        this.realmSet$subject("");
        this.realmSet$date(new Date());
        this.realmSet$version("");
        this.realmSet$mailboxID("");
        this.realmSet$recipients(new RealmList<>());
        this.realmSet$flagObjects(new RealmList<>());
        this.realmSet$attachments(new RealmList<>());
        this.realmSet$bodyBlocks(new RealmList<>());
        this.realmSet$references(new RealmList<>());
    }

    /**
     * Sets both bodies every time, then rebuilds recipients only when recipientsMap is non-null; a
     * null map leaves the existing recipient list untouched. realm must be non-null whenever the
     * map is, because the method uses it for transaction checks and user lookup.
     */
    public void fill(String body, String htmlBody, Map<RecipientType, List<Recipient>> recipientsMap, Realm realm) {
        this.realmSet$body(body);
        this.realmSet$htmlBody(htmlBody);

        if (recipientsMap == null)
            return;

        // Old entries are removed only inside a transaction: a managed list deletes its recipient
        // objects from the realm, and an unmanaged list is just emptied.
        if (realm.isInTransaction()) {
            if (this.realmGet$recipients().isManaged()) {
                this.realmGet$recipients().deleteAllFromRealm();
            } else {
                this.realmGet$recipients().clear();
            }
        }

        // Entries are walked in the map's own iteration order, and each recipient adds one
        // EmailRecipientObject, so two To recipients and one Cc recipient yield three entries,
        // each tagged with its type.
        for (Map.Entry<RecipientType, List<Recipient>> entry : recipientsMap.entrySet()) {
            List<Recipient> recipients = entry.getValue();
            RecipientType recipientType = entry.getKey();

            for (Recipient messageRecipient : recipients) {
                // Resolves the recipient's email and external email to a UserObject through the
                // realm; the new entry links to that user rather than copying the address.
                UserObject recipientUser = UserObject.Companion.userWithEmail(messageRecipient.getEmail(), messageRecipient.getExternalEmail(), realm);

                EmailRecipientObject emailRecipientObject = new EmailRecipientObject();
                // A supplied display name is written only when the user has none yet and a
                // transaction is open; in every other case it is dropped.
                if (messageRecipient.getDisplayName() != null) {

                    // For already established user with displayName, skip it
                    if (recipientUser.getDisplayName() == null && realm.isInTransaction()) {
                        recipientUser.setDisplayName(messageRecipient.getDisplayName());
                    }
                }

                emailRecipientObject.setRecipientType(recipientType);
                emailRecipientObject.setUser(recipientUser);
                this.realmGet$recipients().add(emailRecipientObject);
            }
        }
    }

    /**
     * Builds a fresh list by mapping each stored FlagObject to its Flag in stored order, so
     * changing the returned list does not change the message.
     */
    public List<Flag> flags() {
        return ((List<FlagObject>) this.realmGet$flagObjects()).stream()
            .map((flagObject) -> ((FlagObject)flagObject).getFlag())
            .collect(Collectors.toList());
    }

    /**
     * Returns the raw attachments list typed as EmailAttachmentObject elements; the contents are
     * not checked.
     */
    public RealmList<EmailAttachmentObject> getAttachments() {
        return realmGet$attachments();
    }

    public String getBody() {
        return realmGet$body();
    }

    public RealmList getBodyBlocks() {
        return realmGet$bodyBlocks();
    }

    public String getBodySnippet() {
        return realmGet$bodySnippet();
    }

    public String getCollectionID() {
        return realmGet$collectionID();
    }

    public Date getDate() {
        return realmGet$date();
    }

    /**
     * Parses the string stored by setEncoding back with Encoding.valueOf, so encodingValue must
     * hold the exact name of an Encoding constant.
     */
    public Encoding getEncoding() {
        return Encoding.valueOf(realmGet$encodingValue());
    }

    public RealmList<FlagObject> getFlagObjects() {
        return realmGet$flagObjects();
    }

    public String getHtmlBody() {
        return realmGet$htmlBody();
    }

    public String getIdentifier() {
        return realmGet$identifier();
    }

    public MessageIDObject getInReplyTo() {
        return realmGet$inReplyTo();
    }

    public String getMailboxID() {
        return realmGet$mailboxID();
    }

    public MessageIDObject getMessageID() {
        return realmGet$messageID();
    }

    public RealmList<EmailRecipientObject> getRecipients() {
        return realmGet$recipients();
    }

    public RealmList<MessageIDObject> getReferences() {
        return realmGet$references();
    }

    public UserObject getSender() {
        return realmGet$sender();
    }

    public byte[] getSignature() {
        return realmGet$signature();
    }

    public String getSubject() {
        return realmGet$subject();
    }

    public EmailThreadObject getThread() {
        return realmGet$thread();
    }

    public String getVersion() {
        return realmGet$version();
    }

    /**
     * read and starred rebuild the flag list on each call and scan it. A message with SEEN and
     * FLAGGED is both read and starred, and one with no flag objects is neither.
     */
    public boolean read() {
        return this.flags().indexOf(Flag.SEEN) != -1;
    }

    public boolean starred() {
        return this.flags().indexOf(Flag.FLAGGED) != -1;
    }

    /**
     * These proxy-interface accessors only read and write the Java fields here. All public getters
     * and setters call them instead of the fields, so an override of them changes every access
     * path.
     */
    @Override
    public RealmList realmGet$attachments() {
        return this.attachments;
    }

    @Override
    public String realmGet$body() {
        return this.body;
    }

    @Override
    public RealmList realmGet$bodyBlocks() {
        return this.bodyBlocks;
    }

    @Override
    public String realmGet$bodySnippet() {
        return this.bodySnippet;
    }

    @Override
    public String realmGet$collectionID() {
        return this.collectionID;
    }

    @Override
    public Date realmGet$date() {
        return this.date;
    }

    @Override
    public String realmGet$encodingValue() {
        return this.encodingValue;
    }

    @Override
    public RealmList realmGet$flagObjects() {
        return this.flagObjects;
    }

    @Override
    public String realmGet$htmlBody() {
        return this.htmlBody;
    }

    @Override
    public String realmGet$identifier() {
        return this.identifier;
    }

    @Override
    public MessageIDObject realmGet$inReplyTo() {
        return this.inReplyTo;
    }

    @Override
    public String realmGet$mailboxID() {
        return this.mailboxID;
    }

    @Override
    public MessageIDObject realmGet$messageID() {
        return this.messageID;
    }

    @Override
    public RealmList realmGet$recipients() {
        return this.recipients;
    }

    @Override
    public RealmList realmGet$references() {
        return this.references;
    }

    @Override
    public UserObject realmGet$sender() {
        return this.sender;
    }

    @Override
    public byte[] realmGet$signature() {
        return this.signature;
    }

    @Override
    public String realmGet$subject() {
        return this.subject;
    }

    @Override
    public EmailThreadObject realmGet$thread() {
        return this.thread;
    }

    @Override
    public String realmGet$version() {
        return this.version;
    }

    @Override
    public void realmSet$attachments(RealmList value) {
        this.attachments = value;
    }

    @Override
    public void realmSet$body(String value) {
        this.body = value;
    }

    @Override
    public void realmSet$bodyBlocks(RealmList value) {
        this.bodyBlocks = value;
    }

    @Override
    public void realmSet$bodySnippet(String value) {
        this.bodySnippet = value;
    }

    @Override
    public void realmSet$collectionID(String value) {
        this.collectionID = value;
    }

    @Override
    public void realmSet$date(Date value) {
        this.date = value;
    }

    @Override
    public void realmSet$encodingValue(String value) {
        this.encodingValue = value;
    }

    @Override
    public void realmSet$flagObjects(RealmList value) {
        this.flagObjects = value;
    }

    @Override
    public void realmSet$htmlBody(String value) {
        this.htmlBody = value;
    }

    @Override
    public void realmSet$identifier(String value) {
        this.identifier = value;
    }

    @Override
    public void realmSet$inReplyTo(MessageIDObject value) {
        this.inReplyTo = value;
    }

    @Override
    public void realmSet$mailboxID(String value) {
        this.mailboxID = value;
    }

    @Override
    public void realmSet$messageID(MessageIDObject value) {
        this.messageID = value;
    }

    @Override
    public void realmSet$recipients(RealmList value) {
        this.recipients = value;
    }

    @Override
    public void realmSet$references(RealmList value) {
        this.references = value;
    }

    @Override
    public void realmSet$sender(UserObject value) {
        this.sender = value;
    }

    @Override
    public void realmSet$signature(byte[] value) {
        this.signature = value;
    }

    @Override
    public void realmSet$subject(String value) {
        this.subject = value;
    }

    @Override
    public void realmSet$thread(EmailThreadObject value) {
        this.thread = value;
    }

    @Override
    public void realmSet$version(String value) {
        this.version = value;
    }

    /**
     * The public setters delegate to the realmSet$ methods. Recipients, flags, attachments, body
     * blocks and references have no setter and are changed through their lists.
     */
    public void setBody(String value) {
        this.realmSet$body(value);
    }

    public void setBodySnippet(String value) {
        this.realmSet$bodySnippet(value);
    }

    public void setCollectionID(String value) {
        this.realmSet$collectionID(value);
    }

    public void setDate(Date value) {
        this.realmSet$date(value);
    }

    /**
     * Stores encoding.toString(), which getEncoding reads back with valueOf, so the two stay in
     * step only while that string equals the constant name.
     */
    public void setEncoding(Encoding encoding) {
        this.realmSet$encodingValue(encoding.toString());
    }

    public void setHtmlBody(String value) {
        this.realmSet$htmlBody(value);
    }

    public void setIdentifier(String value) {
        this.realmSet$identifier(value);
    }

    public void setInReplyTo(MessageIDObject value) {
        this.realmSet$inReplyTo(value);
    }

    public void setMailboxID(String value) {
        this.realmSet$mailboxID(value);
    }

    public void setMessageID(MessageIDObject value) {
        this.realmSet$messageID(value);
    }

    public void setSender(UserObject value) {
        this.realmSet$sender(value);
    }

    public void setSignature(byte[] value) {
        this.realmSet$signature(value);
    }

    public void setSubject(String value) {
        this.realmSet$subject(value);
    }

    /**
     * Sets only this side of the link; EmailThreadObject.addMessage calls it after adding the
     * message to the thread's list.
     */
    public void setThread(EmailThreadObject value) {
        this.realmSet$thread(value);
    }

    public void setVersion(String value) {
        this.realmSet$version(value);
    }
}
