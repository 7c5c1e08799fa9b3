/*
 * One shared instance serves wherever a Kotlin (Unit) -> Unit success callback is expected for
 * marking read.
 */
package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success handler that does nothing, used for the Unit result of marking a thread read.
 */
final class NoOpMarkReadConsumer extends Lambda implements Function1 {
    public static final NoOpMarkReadConsumer INSTANCE = new NoOpMarkReadConsumer();

    @Override
    public Object invoke(Object o) {
        // The erased entry casts first, so a non-Unit argument throws ClassCastException;
        // otherwise it returns Unit.
        invoke((Unit) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit it) {
    }

    NoOpMarkReadConsumer() {
        super(1);
    }
}
