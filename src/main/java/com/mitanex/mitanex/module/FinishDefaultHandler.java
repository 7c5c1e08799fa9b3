package com.mitanex.mitanex.module;

import H6.Function0;

import I6.Lambda;

import u6.Unit;

// Class is marked as final.
final class FinishDefaultHandler extends Lambda implements Function0 {
    /**
     * Shared no-op default, so the finish button is safe to press before a handler is set.
     */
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
