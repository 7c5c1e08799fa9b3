package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success handler that does nothing, used for the Unit result of marking a thread read.
 */
final class NoOpUnitConsumerC extends Lambda implements Function1 {
    public static final NoOpUnitConsumerC INSTANCE = new NoOpUnitConsumerC();

    @Override
    public Object invoke(Object o) {
        invoke((Unit) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit it) {
    }

    NoOpUnitConsumerC() {
        super(1);
    }
}
