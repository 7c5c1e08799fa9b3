/*
 * Stateless one-argument callback used as the result consumer when a file is opened in another
 * app; it accepts the written file and does nothing with it.
 */
package com.mitanex.mitanex.module.drive.file;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.io.File;

// Ignores the written file; opening it is handled before subscription.
final class DiscardFileOpen extends Lambda implements Function1 {
    public static final DiscardFileOpen INSTANCE = new DiscardFileOpen();

    DiscardFileOpen() {
        super(1);
    }

    public final void consume(File it) {
    }

    @Override
    public Object invoke(Object p1) {
        // Unit is returned because Function1 callers expect a value even though nothing is
        // produced.
        consume((File) p1);
        return Unit.INSTANCE;
    }
}
