/*
 * One shared instance serves wherever a Kotlin (Throwable) -> Unit callback is needed for a
 * star-toggle failure.
 */
package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error handler that does nothing; a failed star toggle is dropped without notice.
 */
final class NoOpStarToggleErrorConsumer extends Lambda implements Function1 {
    public static final NoOpStarToggleErrorConsumer INSTANCE = new NoOpStarToggleErrorConsumer();

    @Override
    public Object invoke(Object o) {
        // The generic entry casts before calling the typed one, so anything but a Throwable throws
        // ClassCastException.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
    }

    NoOpStarToggleErrorConsumer() {
        super(1);
    }
}
