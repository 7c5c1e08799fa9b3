/*
 * Stateless singleton one-argument function that casts its argument to Boolean, discards it and
 * returns Unit; the presenter uses it as the result handler when starting recovery.
 */
package app.recovery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreBoolean extends Lambda implements Function1 {
    public static final IgnoreBoolean INSTANCE = new IgnoreBoolean();

    IgnoreBoolean() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Boolean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Boolean bool) {
    }
}
