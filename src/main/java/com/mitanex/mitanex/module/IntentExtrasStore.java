/*
 * Adapts an Android Intent's extras to SerializableStore, so BundleArguments can place positional
 * values on an Intent before it is sent and read them from one that was received.
 */
package com.mitanex.mitanex.module;

import android.content.Intent;

import java.io.Serializable;

public final class IntentExtrasStore implements SerializableStore {

    //------------------------------------------------------
    //region Members
    //------------------------------------------------------

    private final Intent intent;

    //endregion

    //------------------------------------------------------
    //region Lifecycle
    //------------------------------------------------------

    public IntentExtrasStore(Intent intent) {
        this.intent = intent;
    }

    //endregion

    //------------------------------------------------------
    //region Getters & Setters
    //------------------------------------------------------

    @Override
    public void put(String key, Serializable element) {
        // Writes to the given Intent itself; a repeated key replaces the earlier value.
        this.intent.putExtra(key, element);
    }

    @Override
    public Serializable get(String key) {
        // Returns null when the intent has no extra under the key.
        return this.intent.getSerializableExtra(key);
    }

    //endregion
}
