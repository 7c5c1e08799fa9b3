/*
 * Realm wrapper around one message ID string, with a factory that builds a filled-in instance
 * outside any Realm. Reads and writes go through the realmGet$/realmSet$ pair, so the same code
 * works whether or not the object is managed.
 */
package com.mitanex.mitanex.model.objects;

import io.realm.RealmObject;
import io.realm.com_mitanex_mitanex_model_objects_MessageIDObjectRealmProxyInterface;

public class MessageIDObject extends RealmObject implements com_mitanex_mitanex_model_objects_MessageIDObjectRealmProxyInterface {

    //------------------------------------------------------
    //region Members
    //------------------------------------------------------

    private String messageID;

    //endregion

    //------------------------------------------------------
    //region Lifecycle
    //------------------------------------------------------

    public MessageIDObject() {
    }

    /**
     * Returns a new unmanaged object with the ID already set; it is only persisted once a caller
     * copies it into a Realm.
     */
    public static MessageIDObject createUnmanaged(String messageIDStr) {
        MessageIDObject returnObj = new MessageIDObject();
        returnObj.realmSet$messageID(messageIDStr);
        return returnObj;
    }

    //endregion

    //------------------------------------------------------
    //region Getters & Setters
    //------------------------------------------------------

    public String getMessageIDString() {
        // Returns null on an instance built with the no-argument constructor whose ID was never
        // set.
        return this.realmGet$messageID();
    }

    //endregion

    //------------------------------------------------------
    //region Realm overrides
    //------------------------------------------------------

    @Override
    public String realmGet$messageID() {
        return messageID;
    }

    @Override
    public void realmSet$messageID(String value) {
        this.messageID = value;
    }

    //endregion
}
