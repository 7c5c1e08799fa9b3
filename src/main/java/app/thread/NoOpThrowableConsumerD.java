package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error handler that does nothing; a failure to mark the thread read is dropped without notice.
 */
final class NoOpThrowableConsumerD extends Lambda implements Function1 {
    public static final NoOpThrowableConsumerD INSTANCE = new NoOpThrowableConsumerD();

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
    }

    NoOpThrowableConsumerD() {
        super(1);
    }
}
