/*
 * Stateless singleton function that turns the accept response's Optional into a Boolean. It
 * returns true when a value is present and false when it is absent, and a null argument throws.
 */
package app.drive.invite;

import com.google.common.base.Optional;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShareFilter extends Lambda implements Function1 {
    public static final ShareFilter INSTANCE = new ShareFilter();

    ShareFilter() {
        super(1);
    }

    public final Boolean isAccepted(Optional it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isPresent();
    }

    @Override
    public Object invoke(Object o) {
        return isAccepted((Optional) o);
    }
}
