/*
 * No-op Function0 that serves as FinishScreenView's finish handler until a caller sets its own.
 * One shared instance is exposed as INSTANCE, and invoking it returns Unit, as Kotlin's Function0
 * contract expects.
 */
package com.mitanex.mitanex.module;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Class is marked as final.
final class FinishDefaultHandler extends Lambda implements Function0 {
    public static final FinishDefaultHandler INSTANCE = new FinishDefaultHandler();

    FinishDefaultHandler() {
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
