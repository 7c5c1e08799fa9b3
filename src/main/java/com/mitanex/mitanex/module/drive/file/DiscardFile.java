/*
 * Stateless one-argument callback that accepts the decrypted cache file and does nothing, so the
 * presenter's stream has a result consumer; the single shared INSTANCE is the one used.
 */
package com.mitanex.mitanex.module.drive.file;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.io.File;

// Ignores the written file; displaying it is handled before subscription.
final class DiscardFile extends Lambda implements Function1 {
    public static final DiscardFile INSTANCE = new DiscardFile();

    DiscardFile() {
        super(1);
    }

    public final void consume(File it) {
    }

    @Override
    public Object invoke(Object p1) {
        // The cast fails with ClassCastException if anything other than a java.io.File arrives.
        consume((File) p1);
        return Unit.INSTANCE;
    }
}
