/*
 * Result callback for the reject request: each emitted item is cast to Unit, and the invite view
 * is then closed through the presenter module.
 */
package app.drive.invite;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class RejectResultHandler extends Lambda implements Function1 {
    final InviteViewCallback callback;

    @Override
    public Object invoke(Object p1) {
        this.invoke((Unit)p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit unit) {
        callback.getModule().closeView();
    }

    RejectResultHandler(InviteViewCallback callback) {
        super(1);
        this.callback = callback;
    }
}
