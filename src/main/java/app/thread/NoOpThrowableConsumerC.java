package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error handler that does nothing; a failed thread reload is dropped without notice.
 */
final class NoOpThrowableConsumerC extends Lambda implements Function1 {
    public static final NoOpThrowableConsumerC INSTANCE = new NoOpThrowableConsumerC();

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
    }

    NoOpThrowableConsumerC() {
        super(1);
    }
}
