/*
 * Kotlin function object that takes a Boolean and does nothing; its single INSTANCE is the success
 * handler when the presenter deletes a draft and ignores the result.
 */
package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpBooleanConsumer extends Lambda implements Function1 {
    public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

    @Override
    public Object invoke(Object o) {
        invoke((Boolean) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Boolean it) {
    }

    NoOpBooleanConsumer() {
        super(1);
    }
}
