// Stand-in for the Realm annotation processor's output: the field accessors of EmailMessageObject.
package io.realm;

public interface com_mitanex_mitanex_model_objects_EmailMessageObjectRealmProxyInterface {
    public RealmList<com.mitanex.mitanex.model.objects.EmailAttachmentObject> realmGet$attachments();
    public void realmSet$attachments(RealmList<com.mitanex.mitanex.model.objects.EmailAttachmentObject> value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public RealmList<com.mitanex.mitanex.model.objects.BlockObject> realmGet$bodyBlocks();
    public void realmSet$bodyBlocks(RealmList<com.mitanex.mitanex.model.objects.BlockObject> value);
    public String realmGet$bodySnippet();
    public void realmSet$bodySnippet(String value);
    public String realmGet$collectionID();
    public void realmSet$collectionID(String value);
    public java.util.Date realmGet$date();
    public void realmSet$date(java.util.Date value);
    public String realmGet$encodingValue();
    public void realmSet$encodingValue(String value);
    public RealmList<com.mitanex.mitanex.model.objects.FlagObject> realmGet$flagObjects();
    public void realmSet$flagObjects(RealmList<com.mitanex.mitanex.model.objects.FlagObject> value);
    public String realmGet$htmlBody();
    public void realmSet$htmlBody(String value);
    public String realmGet$identifier();
    public void realmSet$identifier(String value);
    public com.mitanex.mitanex.model.objects.MessageIDObject realmGet$inReplyTo();
    public void realmSet$inReplyTo(com.mitanex.mitanex.model.objects.MessageIDObject value);
    public String realmGet$mailboxID();
    public void realmSet$mailboxID(String value);
    public com.mitanex.mitanex.model.objects.MessageIDObject realmGet$messageID();
    public void realmSet$messageID(com.mitanex.mitanex.model.objects.MessageIDObject value);
    public RealmList<com.mitanex.mitanex.model.objects.EmailRecipientObject> realmGet$recipients();
    public void realmSet$recipients(RealmList<com.mitanex.mitanex.model.objects.EmailRecipientObject> value);
    public RealmList<com.mitanex.mitanex.model.objects.MessageIDObject> realmGet$references();
    public void realmSet$references(RealmList<com.mitanex.mitanex.model.objects.MessageIDObject> value);
    public com.mitanex.mitanex.model.objects.UserObject realmGet$sender();
    public void realmSet$sender(com.mitanex.mitanex.model.objects.UserObject value);
    public byte[] realmGet$signature();
    public void realmSet$signature(byte[] value);
    public String realmGet$subject();
    public void realmSet$subject(String value);
    public com.mitanex.mitanex.model.objects.EmailThreadObject realmGet$thread();
    public void realmSet$thread(com.mitanex.mitanex.model.objects.EmailThreadObject value);
    public String realmGet$version();
    public void realmSet$version(String value);
}
