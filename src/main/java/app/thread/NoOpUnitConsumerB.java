package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success handler that does nothing, used for the Unit result of a thread reload.
 */
final class NoOpUnitConsumerB extends Lambda implements Function1 {
    public static final NoOpUnitConsumerB INSTANCE = new NoOpUnitConsumerB();

    @Override
    public Object invoke(Object o) {
        invoke((Unit) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit it) {
    }

    NoOpUnitConsumerB() {
        super(1);
    }
}
