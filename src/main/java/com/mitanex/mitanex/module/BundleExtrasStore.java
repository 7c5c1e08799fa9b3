/*
 * Adapts an Android Bundle to SerializableStore, so BundleArguments can write positional values
 * straight into that Bundle and read them back.
 */
package com.mitanex.mitanex.module;

import android.os.Bundle;

import java.io.Serializable;

public final class BundleExtrasStore implements SerializableStore {

    //------------------------------------------------------
    //region Members
    //------------------------------------------------------

    private final Bundle bundle;

    //endregion

    //------------------------------------------------------
    //region Lifecycle
    //------------------------------------------------------

    public BundleExtrasStore(Bundle bundle) {
        this.bundle = bundle;
    }

    //endregion

    //------------------------------------------------------
    //region Getters & Setters
    //------------------------------------------------------

    @Override
    public void put(String key, Serializable element) {
        // Writes into the Bundle passed to the constructor, so the caller's Bundle carries the
        // value; a second put with the same key replaces the first.
        this.bundle.putSerializable(key, element);
    }

    @Override
    public Serializable get(String key) {
        // Returns null when the key is absent.
        return this.bundle.getSerializable(key);
    }

    //endregion
}
