package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error handler that does nothing; a failed draft delete is dropped without notice.
 */
final class NoOpThrowableConsumerB extends Lambda implements Function1 {
    public static final NoOpThrowableConsumerB INSTANCE = new NoOpThrowableConsumerB();

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
    }

    NoOpThrowableConsumerB() {
        super(1);
    }
}
