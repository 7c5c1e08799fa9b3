/*
 * One shared instance serves wherever a Kotlin (Throwable) -> Unit error callback is expected for
 * a draft delete.
 */
package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error handler that does nothing; a failed draft delete is dropped without notice.
 */
final class NoOpDeleteErrorConsumer extends Lambda implements Function1 {
    public static final NoOpDeleteErrorConsumer INSTANCE = new NoOpDeleteErrorConsumer();

    @Override
    public Object invoke(Object o) {
        // The erased entry point casts first, so a non-Throwable argument throws
        // ClassCastException.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
    }

    NoOpDeleteErrorConsumer() {
        super(1);
    }
}
