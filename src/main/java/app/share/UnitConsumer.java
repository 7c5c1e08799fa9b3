/*
 * Stateless one-argument function singleton that ignores its input and returns Unit; the presenter
 * uses it as the success handler for saved changes.
 */
package app.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UnitConsumer extends Lambda implements Function1 {
    public static final UnitConsumer INSTANCE = new UnitConsumer();

    UnitConsumer() {
        super(1);
    }
    @Override
    public Object invoke(Object p1) {
        // The cast means a non-Unit argument throws ClassCastException.
        invoke((Unit) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit it) {
    }
}
