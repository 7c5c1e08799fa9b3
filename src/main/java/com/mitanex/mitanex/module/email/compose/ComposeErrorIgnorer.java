/*
 * Stateless shared Function1 whose typed invoke ignores its Throwable;
 * ComposePresenter.loadComposeMode passes it as the error callback, so a failed lookup ends
 * quietly.
 */
package com.mitanex.mitanex.module.email.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Error handler that swallows failures of the compose type stream.
final class ComposeErrorIgnorer extends Lambda implements Function1 {
    public static final ComposeErrorIgnorer INSTANCE = new ComposeErrorIgnorer();

    ComposeErrorIgnorer() {
        // Arity 1 marks this Lambda as a one-argument function.
        super(1);
    }

    public final void invoke(Throwable it) {
    }

    @Override
    public Object invoke(Object obj) {
        // Bridge for callers holding a raw Function1: cast the argument, then return Unit.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
