/*
 * Shared stateless Function1 that maps any Throwable to Boolean.FALSE. The directory menu's
 * onErrorReturn uses it, so a failed entity lookup counts as a different entity instead of ending
 * the stream.
 */
package app.drive.directory;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReturnFalseOnError extends Lambda implements Function1 {
    public static final ReturnFalseOnError INSTANCE;

    public final Boolean invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.FALSE;
    }

    @Override
    public Object invoke(Object p0) {
        return this.invoke((Throwable) p0);
    }

    ReturnFalseOnError() {
        super(1);
    }

    static {
        ReturnFalseOnError instance = new ReturnFalseOnError();
        INSTANCE = instance;
    }
}
