/*
 * No-op Function0 that serves as VerificationCompleteView's OK handler until a caller sets its
 * own. The shared INSTANCE returns Unit when invoked, as Kotlin's Function0 requires.
 */
package com.mitanex.mitanex.module;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Class is marked as final.
final class VerifyDefaultHandler extends Lambda implements Function0 {
    public static final VerifyDefaultHandler INSTANCE = new VerifyDefaultHandler();

    VerifyDefaultHandler() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
