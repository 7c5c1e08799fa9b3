/*
 * Base for typed argument holders that write values into a SerializableStore by position and read
 * them back by the same position. A subclass calls putElements with its values in a fixed order,
 * then reads each one with getElement at the matching index.
 */
package com.mitanex.mitanex.module;

import java.io.Serializable;

public abstract class BundleArguments {

    //------------------------------------------------------
    //region Members
    //------------------------------------------------------

    private final SerializableStore bundle;

    //endregion

    //------------------------------------------------------
    //region Lifecycle
    //------------------------------------------------------

    protected BundleArguments(SerializableStore bundle) {
        this.bundle = bundle;
    }

    //endregion

    //------------------------------------------------------
    //region Helpers
    //------------------------------------------------------

    private String keyFor(int idx) {
        // Index 0 maps to "bundleKey0", index 1 to "bundleKey1", and so on.
        return "bundleKey" + idx;
    }

    //endregion

    //------------------------------------------------------
    //region Protected
    //------------------------------------------------------

    protected final void putElements(Serializable... elements) {
        // Keys follow argument order, so putElements(a, b) writes a under bundleKey0 and b under
        // bundleKey1. A later call with fewer values leaves the higher keys from an earlier call
        // in place.
        int idx = 0;
        for (Serializable element : elements) {
            this.bundle.put(keyFor(idx), element);
            idx++;
        }
    }

    @SuppressWarnings("unchecked")
    protected final <T extends Serializable> T getElement(int idx) {
        // The cast is unchecked, so a type mismatch shows up as a ClassCastException where the
        // caller uses the result.
        return (T) this.bundle.get(keyFor(idx));
    }

    //endregion
}
