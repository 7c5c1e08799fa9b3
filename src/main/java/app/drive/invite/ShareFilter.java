package app.drive.invite;

import app.drive.api.ShareEntry;

import H6.Function1;

import I6.Intrinsics;
import I6.Lambda;

final class ShareFilter extends Lambda implements Function1 {
    public static final ShareFilter INSTANCE = new ShareFilter();

    ShareFilter() {
        super(1);
    }

    /**
     * True when the entry reports it was added; AcceptResultHandler reads this flag.
     */
    public final Boolean isAccepted(ShareEntry it) {
        Intrinsics.f(it, "it");
        return it.isAdded();
    }

    @Override
    public Object invoke(Object o) {
        return isAccepted((ShareEntry) o);
    }
}
