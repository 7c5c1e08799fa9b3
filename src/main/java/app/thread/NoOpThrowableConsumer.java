/*
 * Kotlin function object that takes a Throwable and ignores it; its single INSTANCE is the error
 * handler when the presenter toggles the star on one message.
 */
package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpThrowableConsumer extends Lambda implements Function1 {
    public static final NoOpThrowableConsumer INSTANCE = new NoOpThrowableConsumer();

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
    }

    NoOpThrowableConsumer() {
        super(1);
    }
}
