/*
 * Persists a single Flag in Realm by storing its string form and turns it back into a Flag through
 * Flag.flagForString when read. Every read and write goes through the realmGet$/realmSet$ pair, so
 * a managed Realm proxy can send it to the database, while an unmanaged instance just uses the
 * field. Two instances are equal when their stored strings are equal.
 */
package com.mitanex.mitanex.model.objects;

import com.mitanex.mitanex.model.Flag;

import io.realm.RealmObject;
import io.realm.com_mitanex_mitanex_model_objects_FlagObjectRealmProxyInterface;

public class FlagObject extends RealmObject implements com_mitanex_mitanex_model_objects_FlagObjectRealmProxyInterface {

    //------------------------------------------------------
    //region Members
    //------------------------------------------------------

    private String flagValue;

    //endregion

    //------------------------------------------------------
    //region Lifecycle
    //------------------------------------------------------

    public FlagObject() {
    }

    //endregion

    //------------------------------------------------------
    //region Getters & Setters
    //------------------------------------------------------

    public void setFlag(Flag flag) {
        // Stores flag.toString(), so getFlag only round-trips if flagForString accepts that same
        // string.
        realmSet$flagValue(flag.toString());
    }

    public Flag getFlag() {
        return Flag.flagForString(realmGet$flagValue());
    }

    /**
     * Writes the raw string without going through Flag, so whatever is set here is exactly what
     * getFlag later hands to flagForString.
     */
    public void setFlagValue(String value) {
        realmSet$flagValue(value);
    }

    //endregion

    //------------------------------------------------------
    //region Method Overrides
    //------------------------------------------------------

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FlagObject)) {
            return false;
        }

        FlagObject flagObj = (FlagObject) obj;

        // Compares the stored strings rather than Flag values, so two objects given the same text
        // through setFlagValue count as equal.
        return flagObj.realmGet$flagValue().equals(this.realmGet$flagValue());
    }

    //endregion

    //------------------------------------------------------
    //region Realm overrides
    //------------------------------------------------------

    @Override
    public String realmGet$flagValue() {
        return flagValue;
    }

    @Override
    public void realmSet$flagValue(String value) {
        this.flagValue = value;
    }

    //endregion
}
