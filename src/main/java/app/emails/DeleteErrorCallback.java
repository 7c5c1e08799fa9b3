/*
 * Stateless Kotlin Function1 that EmailListModel.deleteEmail subscribes as the delete error
 * handler; it casts the argument to Throwable, discards it and returns Unit.
 */
package app.emails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeleteErrorCallback extends Lambda implements Function1 {

    public static final DeleteErrorCallback INSTANCE = new DeleteErrorCallback();

    DeleteErrorCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    // Delete errors are ignored
    public final void invoke(Throwable throwable) {

    }
}
