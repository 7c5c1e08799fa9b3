/*
 * Implements a Kotlin one-argument function that takes a device-deletion error and does nothing
 * with it, so callers can pass it as an error callback that ignores failures.
 */
package app.device;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Error handler for device deletion that drops the error without any message.
 */
final class IgnoreDeviceDeleteError extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the handler keeps no state.
     */
    public static final IgnoreDeviceDeleteError instance = new IgnoreDeviceDeleteError();

    @Override
    public Object invoke(Object o) {
        // The generic entry point casts its argument to Throwable and returns Unit, as a Kotlin
        // function returning Unit must.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable t) {
        // Ignore deletion errors.
    }

    IgnoreDeviceDeleteError() {
        // The arity passed to Lambda is one, matching Function1.
        super(1);
    }
}
