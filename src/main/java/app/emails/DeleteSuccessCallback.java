/*
 * Stateless Kotlin Function1 that EmailListModel.deleteEmail subscribes for delete results; it
 * casts each emitted value to Boolean, discards it and returns Unit.
 */
package app.emails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeleteSuccessCallback extends Lambda implements Function1 {

    public static final DeleteSuccessCallback INSTANCE = new DeleteSuccessCallback();

    DeleteSuccessCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        invoke((Boolean) result);
        return Unit.INSTANCE;
    }

    // The delete result is ignored
    public final void invoke(Boolean aBoolean) {

    }
}
