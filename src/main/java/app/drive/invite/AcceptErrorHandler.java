package app.drive.invite;

import H6.Function1;

import I6.Lambda;

import u6.Unit;

final class AcceptErrorHandler extends Lambda implements Function1 {
    final InviteViewCallback callback;

    @Override
    public Object invoke(Object p1) {
        this.invoke((Throwable)p1);
        return Unit.a;
    }

    public final void invoke(Throwable error) {
        // The Throwable is ignored; the user always sees this one fixed message.
        callback.getActivity().showError("Failed to accept invitation");
    }

    AcceptErrorHandler(InviteViewCallback callback) {
        super(1);
        this.callback = callback;
    }
}
