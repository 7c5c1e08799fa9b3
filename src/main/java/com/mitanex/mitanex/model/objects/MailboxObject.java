/*
 * Realm record for a mailbox, holding a string identifier, an optional type kept as its enum
 * constant name, and a display name. A new instance gets a random UUID identifier, which
 * setIdentifier can overwrite. Reading the type turns the stored name back into a MailboxType.
 * Every accessor goes through the realmGet$/realmSet$ pair, so a managed proxy can reach the
 * database.
 */
package com.mitanex.mitanex.model.objects;

import com.mitanex.mitanex.model.MailboxType;

import io.realm.RealmObject;
import io.realm.com_mitanex_mitanex_model_objects_MailboxObjectRealmProxyInterface;

import java.util.UUID;

public class MailboxObject extends RealmObject implements com_mitanex_mitanex_model_objects_MailboxObjectRealmProxyInterface {

    //------------------------------------------------------
    //region Members
    //------------------------------------------------------

    private String identifier;
    /**
     * Holds MailboxType.toString(); null means no type has been set yet.
     */
    private String mailboxTypeValue;
    private String name;

    //endregion

    //------------------------------------------------------
    //region Lifecycle
    //------------------------------------------------------

    public MailboxObject() {
        // Each new instance starts with a unique random identifier, so callers need not assign
        // one.
        realmSet$identifier(UUID.randomUUID().toString());
    }

    //endregion

    //------------------------------------------------------
    //region Getters & Setters
    //------------------------------------------------------

    public String getIdentifier() {
        return realmGet$identifier();
    }

    public MailboxType getMailboxType() {
        // A missing type maps to null here instead of reaching valueOf, which rejects null.
        if (realmGet$mailboxTypeValue() == null) {
            return null;
        }
        // valueOf throws IllegalArgumentException if the stored text matches no MailboxType
        // constant.
        return MailboxType.valueOf(realmGet$mailboxTypeValue());
    }

    public String getName() {
        return realmGet$name();
    }

    public void setIdentifier(String identifier) {
        realmSet$identifier(identifier);
    }

    public void setMailboxType(MailboxType mailboxType) {
        // Stored as toString(), which valueOf can read back as long as the enum keeps the default
        // toString.
        realmSet$mailboxTypeValue(mailboxType.toString());
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    //endregion

    //------------------------------------------------------
    //region Realm overrides
    //------------------------------------------------------

    @Override
    public String realmGet$identifier() {
        return identifier;
    }

    @Override
    public String realmGet$mailboxTypeValue() {
        return mailboxTypeValue;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$identifier(String value) {
        identifier = value;
    }

    @Override
    public void realmSet$mailboxTypeValue(String value) {
        mailboxTypeValue = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    //endregion
}
