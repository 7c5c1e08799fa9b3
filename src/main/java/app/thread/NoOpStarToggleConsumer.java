/*
 * One shared instance serves wherever a Kotlin (Unit) -> Unit success callback is expected for a
 * star toggle.
 */
package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success handler that does nothing, used for the Unit result of toggling the thread's star.
 */
final class NoOpStarToggleConsumer extends Lambda implements Function1 {
    public static final NoOpStarToggleConsumer INSTANCE = new NoOpStarToggleConsumer();

    @Override
    public Object invoke(Object o) {
        // The erased entry casts first, so a non-Unit argument throws ClassCastException;
        // otherwise it returns Unit.
        invoke((Unit) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit it) {
    }

    NoOpStarToggleConsumer() {
        super(1);
    }
}
