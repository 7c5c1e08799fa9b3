/*
 * Swallows any Throwable handed to it, as a one-argument Kotlin function object that can be passed
 * wherever an error callback of type Function1 is expected.
 */
package app.device;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Error handler for lock toggling; it keeps no state and shows nothing to the user.
 */
final class IgnoreLockToggleError extends Lambda implements Function1 {
    /**
     * One shared instance, since the handler holds no state between calls.
     */
    public static final IgnoreLockToggleError instance = new IgnoreLockToggleError();

    @Override
    public Object invoke(Object o) {
        // The untyped entry point casts its argument, so a non-Throwable fails here with
        // ClassCastException, while null passes through to the typed overload.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable t) {
        // Ignore lock toggle errors.
    }

    IgnoreLockToggleError() {
        // Arity 1 tells the Kotlin runtime that this lambda takes one argument.
        super(1);
    }
}
