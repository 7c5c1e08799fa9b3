/*
 * Stateless singleton function that casts its argument to Throwable and discards it, so any error
 * passed to it is swallowed; the presenter uses it as the error handler when starting recovery.
 */
package app.recovery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreThrowable extends Lambda implements Function1 {
    public static final IgnoreThrowable INSTANCE = new IgnoreThrowable();

    IgnoreThrowable() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
    }
}
