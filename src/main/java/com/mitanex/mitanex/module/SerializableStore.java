package com.mitanex.mitanex.module;

import java.io.Serializable;

/**
 * Interface for storing serializable values by key
 */
public interface SerializableStore {

    /**
     * Storing under an existing key replaces the earlier value.
     */
    void put(String key, Serializable element);

    Serializable get(String key);
}
