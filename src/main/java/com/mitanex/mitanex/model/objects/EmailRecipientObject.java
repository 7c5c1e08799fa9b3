/*
 * Realm object linking one message recipient to a UserObject and storing the recipient type as a
 * string. The getters and setters convert between RecipientType and that stored string through the
 * realmGet$ and realmSet$ accessors.
 */
package com.mitanex.mitanex.model.objects;

import com.mitanex.mitanex.model.RecipientType;

import io.realm.com_mitanex_mitanex_model_objects_EmailRecipientObjectRealmProxyInterface;
import io.realm.RealmObject;

public class EmailRecipientObject extends RealmObject implements com_mitanex_mitanex_model_objects_EmailRecipientObjectRealmProxyInterface {
    private UserObject user;
    private String recipientTypeValue;

    public EmailRecipientObject() {
    }

    /**
     * Reads back what setRecipientType stored. RecipientType does not override toString, so the
     * stored value is the constant name, such as "CC", which valueOf accepts.
     */
    public RecipientType getRecipientType() {
        return RecipientType.valueOf(this.realmGet$recipientTypeValue());
    }

    public UserObject getUser() {
        return this.realmGet$user();
    }

    @Override
    public String realmGet$recipientTypeValue() {
        return recipientTypeValue;
    }

    @Override
    public UserObject realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$recipientTypeValue(String value) {
        this.recipientTypeValue = value;
    }

    @Override
    public void realmSet$user(UserObject value) {
        this.user = value;
    }

    public void setRecipientType(RecipientType value) {
        this.realmSet$recipientTypeValue(value.toString());
    }

    public void setUser(UserObject value) {
        this.realmSet$user(value);
    }
}
