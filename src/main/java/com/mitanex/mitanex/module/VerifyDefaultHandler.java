package com.mitanex.mitanex.module;

import H6.Function0;

import I6.Lambda;

import u6.Unit;

// Class is marked as final.
final class VerifyDefaultHandler extends Lambda implements Function0 {
    /**
     * Shared no-op default used as the OK handler.
     */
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
