/*
 * Error callback for the accept request: any failure of the accept Observable shows a fixed
 * failure message on the invite activity, and the Throwable itself is never inspected.
 */
package app.drive.invite;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class AcceptErrorHandler extends Lambda implements Function1 {
    final InviteViewCallback callback;

    @Override
    public Object invoke(Object p1) {
        this.invoke((Throwable)p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        callback.getActivity().showError("Failed to accept invitation");
    }

    AcceptErrorHandler(InviteViewCallback callback) {
        super(1);
        this.callback = callback;
    }
}
