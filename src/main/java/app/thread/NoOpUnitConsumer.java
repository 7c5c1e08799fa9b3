/*
 * Kotlin function object that takes Unit and does nothing; its single INSTANCE is the success
 * handler when the presenter toggles the star on one message.
 */
package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpUnitConsumer extends Lambda implements Function1 {
    public static final NoOpUnitConsumer INSTANCE = new NoOpUnitConsumer();

    @Override
    public Object invoke(Object o) {
        invoke((Unit) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit it) {
    }

    NoOpUnitConsumer() {
        super(1);
    }
}
